/*
 * Holds the title, text, logo and link of a share, read through getters only, since the class has
 * no setters.
 */
package com.peltavan.fenqi.ui.my.bean;

/**
 * 分享内容
 */
public class AppShareBean {
    private String share_title;
    private String share_content;
    private String share_logo;
    private String share_url;

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_logo() {
        return share_logo;
    }

    public String getShare_url() {
        return share_url;
    }
}
