/*
 * Read-only holder of an SMS-code response: a status code, plus the captcha key and image URL that
 * pair with a later retry.
 */
package com.peltavan.fenqi.ui.login.bean;

/**
 * 获取短信验证码结果: code 0 已发送, 其它需先输入图形验证码
 */
public class RegisterCodeBean {
    private int code;
    private String captcha_key;
    private String captcha_url;

    public int getCode() {
        return code;
    }

    public String getCaptcha_key() {
        return captcha_key;
    }

    public String getCaptcha_url() {
        return captcha_url;
    }
}
