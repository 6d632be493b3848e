/*
 * Describes what a web page asks to share: an int type that decides where the share action is
 * offered, plus the link, title, body and logo strings used when sharing.
 */
package com.peltavan.fenqi.ui.my.bean;

/**
 * 网页分享内容, type 为 1 时在标题栏右侧放"分享", 否则直接分享
 */
public class WebShareBean {
    private int type;
    private String share_url;
    private String share_title;
    private String share_body;
    private String share_logo;

    public int getType() {
        return type;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_body() {
        return share_body;
    }

    public String getShare_logo() {
        return share_logo;
    }
}
