/*
 * Read-only holder of a phone-check response: a status code, a server message and the from_app
 * value.
 */
package com.peltavan.fenqi.ui.login.bean;

/**
 * 手机号校验结果: code 0 未注册, 其它为已注册
 */
public class VerificationPhoneBean {
    private int code;
    private String message;
    private String from_app;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getFrom_app() {
        return from_app;
    }
}
