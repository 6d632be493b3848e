package com.peltavan.fenqi.events;

import com.peltavan.fenqi.ui.main.FragmentFactory;

/**
 * 切换首页底部的页签
 */
public class ChangeTabMainEvent extends UIBaseEvent {
    private final FragmentFactory.FragmentStatus tab;

    public ChangeTabMainEvent(FragmentFactory.FragmentStatus tab) {
        this.tab = tab;
    }

    public FragmentFactory.FragmentStatus getTab() {
        return tab;
    }
}
