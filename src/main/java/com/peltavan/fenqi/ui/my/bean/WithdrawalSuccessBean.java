/*
 * Holds the single time string returned after a withdrawal request.
 */
package com.peltavan.fenqi.ui.my.bean;

/**
 * 提现申请结果
 */
public class WithdrawalSuccessBean {
    private String time;

    public String getTime() {
        return time;
    }
}
