/*
 * One authentication item as received: a title, a tag that selects its kind, a status, and extra
 * text and URL fields exposed only through getters.
 */
package com.peltavan.fenqi.ui.authentication.bean;

/**
 * 认证项
 */
public class AuthenticationinformationBean {
    /**
     * With no setters or constructor, the fields can only be filled reflectively, as Gson does, so
     * renaming a field stops it reading its key.
     */
    private String title;
    /**
     * 1 个人信息, 2 工作信息, 3 紧急联系人, 4 银行卡, 5 运营商, 7 更多认证, 8 芝麻, 9/11 网页,
     * 10 魔蝎数据导入 (eventType 为导入类型), 0 选填资料
     */
    private int tag;
    /**
     * 0 未认证, 1 已认证
     */
    private int status;
    private String url;
    private String eventType;
    private String tipMsg;
    private String desc;

    public String getTitle() {
        return title;
    }

    public int getTag() {
        return tag;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getEventType() {
        return eventType;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public String getDesc() {
        return desc;
    }
}
