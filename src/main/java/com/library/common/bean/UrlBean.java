/*
 * Plain data holder with getters and setters for the strings mdOpen and app_url.
 */
package com.library.common.bean;

public class UrlBean {
    private String mdOpen;

    public String getMdOpen() {
        return mdOpen;
    }

    public void setMdOpen(String mdOpen) {
        this.mdOpen = mdOpen;
    }

    private String app_url;

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }
}
