/*
 * Holds four strings, a title, front and back icon URLs and a target URL, through plain getters
 * and setters. Nothing checks that any URL is present or well formed.
 */
package com.peltavan.fenqi.ui.my.bean;

public class PurchaseStagesBean {
    private String mallTitle;
    private String mallIconFrontUrl;
    /**
     * The front and back icons are independent fields; the bean never falls back from one to the
     * other.
     */
    private String mallIconBackUrl;
    private String mallUrl;

    public String getMallTitle() {
        return mallTitle;
    }

    public void setMallTitle(String mallTitle) {
        this.mallTitle = mallTitle;
    }

    public String getMallIconFrontUrl() {
        return mallIconFrontUrl;
    }

    public void setMallIconFrontUrl(String mallIconFrontUrl) {
        this.mallIconFrontUrl = mallIconFrontUrl;
    }

    public String getMallIconBackUrl() {
        return mallIconBackUrl;
    }

    public void setMallIconBackUrl(String mallIconBackUrl) {
        this.mallIconBackUrl = mallIconBackUrl;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public void setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
    }
}
