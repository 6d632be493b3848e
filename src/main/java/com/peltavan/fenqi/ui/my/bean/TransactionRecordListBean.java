/*
 * Read-only holder for one loan record row (title, time, status text and link). No setter or
 * constructor assigns the fields, so whatever fills the object must set them directly.
 */
package com.peltavan.fenqi.ui.my.bean;

/**
 * 一条借款记录, text 为带样式的状态文字
 */
public class TransactionRecordListBean {
    private String title;
    private String time;
    private String text;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
