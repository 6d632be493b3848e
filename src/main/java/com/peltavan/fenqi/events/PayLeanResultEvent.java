package com.peltavan.fenqi.events;

/**
 * 借款或提现的结果
 */
public class PayLeanResultEvent extends RefreshUIEvent {
    private final int code;
    private final String message;
    private final String result;
    private final String errMessage;

    public PayLeanResultEvent(int type, int code, String message, String result, String errMessage) {
        super(type);
        this.code = code;
        this.message = message;
        this.result = result;
        this.errMessage = errMessage;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public String getErrMessage() {
        return errMessage;
    }
}
