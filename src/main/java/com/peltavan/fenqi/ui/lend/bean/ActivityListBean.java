/*
 * One activity-center entry; ActivityListPresenter casts the reply to a List of these. It has the
 * same four string fields as ActivityBean but is kept as a separate type.
 */
package com.peltavan.fenqi.ui.lend.bean;

/**
 * 活动中心列表项
 */
public class ActivityListBean {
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
