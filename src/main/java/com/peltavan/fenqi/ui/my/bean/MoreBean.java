/*
 * Wraps a single item reference, which stays null until setItem stores one.
 */
package com.peltavan.fenqi.ui.my.bean;

public class MoreBean {


    private MoreContentBean item;

    public MoreContentBean getItem() {
        return item;
    }

    public void setItem(MoreContentBean item) {
        this.item = item;
    }
}
