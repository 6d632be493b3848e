/*
 * Keeps the numeric server code next to the message so callers can read it through getCode.
 */
package com.library.common.http;

/**
 * 服务器返回失败 code 时的异常
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(String message, int code, String time) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
