/*
 * Filled by JSON parsing of a server answer. A missing or null code counts as failure, and message
 * and msg map two separate keys.
 */
package com.library.common.bean;

/**
 * 服务器返回的统一格式: code 为 "0" 时成功, data 为业务数据
 */
public class BaseResponse<T> {
    private String code;
    private String message;
    private String msg;
    private String time;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getTime() {
        return time;
    }

    public T getData() {
        return data;
    }

    public boolean success() {
        return "0".equals(code);
    }
}
