/*
 * Base for payloads that also carry the server's code and message. code can only be set here and
 * stays 0 until it is.
 */
package com.library.common.bean;

/**
 * 需要知道服务器 code 与提示信息的业务数据继承此类
 */
public class CommonResponse {
    private int code;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
