/*
 * Holds the address of the result page returned by a one-key repayment.
 */
package com.peltavan.fenqi.ui.repayment.bean;

/**
 * 一键还款结果: 结果页地址
 */
public class OneKeyRepayBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
