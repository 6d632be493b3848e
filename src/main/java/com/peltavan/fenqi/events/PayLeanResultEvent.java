package com.peltavan.fenqi.events;

/**
 * 借款或提现的结果
 */
public class PayLeanResultEvent extends RefreshUIEvent {
    private final String errMessage;

    public PayLeanResultEvent(int type, int code, String message, String result, String errMessage) {
        super(type);
        this.errMessage = errMessage;
    }

    public String getErrMessage() {
        return errMessage;
    }
}
