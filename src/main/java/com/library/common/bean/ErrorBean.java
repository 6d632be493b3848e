/*
 * Error handed to BaseView.showErrorMsg. A tag can be attached after construction, and
 * isNotNetWork compares code with NOT_NETWORK.
 */
package com.library.common.bean;

/**
 * 请求失败的信息, code 为 -4 时表示没有网络
 */
public class ErrorBean {
    public static final int NOT_NETWORK = -4;
    /**
     * A message-only error keeps -1, which stays distinct from NOT_NETWORK.
     */
    private int code = -1;
    private String message;
    private String tag;

    public ErrorBean(String message) {
        this.message = message;
    }

    public ErrorBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isNotNetWork() {
        return code == NOT_NETWORK;
    }
}
