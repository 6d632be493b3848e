/*
 * Request body for a message push, carrying title, content and an integer type through plain
 * getters and setters. Nothing is validated, and type defaults to 0.
 */
package com.peltavan.fenqi.xgpush.bean;

public class MsgPushRequestBean {
    private String title;
    private String content;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
