/*
 * Data for the home-screen activity popup: status, image, target url and login flag, all strings.
 * It has the same fields as ActivityListBean but is a separate type.
 */
package com.peltavan.fenqi.ui.lend.bean;

/**
 * 首页活动弹窗
 */
public class ActivityBean {
    private String actStatus;
    private String actImage;
    private String actUrl;
    private String needLogin;

    public String getActStatus() {
        return actStatus;
    }

    public String getActImage() {
        return actImage;
    }

    public String getActUrl() {
        return actUrl;
    }

    public String getNeedLogin() {
        return needLogin;
    }
}
