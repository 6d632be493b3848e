/*
 * Flat holder for a push message response. It combines a code and message with the payload fields
 * content, title and URL, and the integer fields flag, msgType, status and count. Accessors only
 * get and set values, so integers start at 0 and strings at null until they are filled.
 */
package com.peltavan.fenqi.xgpush.bean;

public class MsgPushResponseBean {

    /**
     * Nothing in this class reads or interprets code or the other integer fields; callers decide
     * their meaning.
     */
    private int code;
    private String message;
    private String content;
    private int flag;
    private int msgType;
    private String url;
    private int status;
    private String title;
    private int count;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
