package com.peltavan.fenqi.events;

/**
 * 通知各页签刷新数据
 */
public class FragmentRefreshEvent extends BaseEvent {
    private final int type;

    public FragmentRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
