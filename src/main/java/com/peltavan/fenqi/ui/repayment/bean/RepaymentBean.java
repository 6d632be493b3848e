/*
 * Holds a single RepaymentItemBean under the key item, with no logic of its own.
 */
package com.peltavan.fenqi.ui.repayment.bean;

public class RepaymentBean {

    private RepaymentItemBean item;

    public RepaymentItemBean getItem() {
        return item;
    }

    public void setItem(RepaymentItemBean item) {
        this.item = item;
    }
}
