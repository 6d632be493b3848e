/*
 * Loan application reply. Its nested item carries the new order id and is passed whole to
 * ApplyLoanContract.View.applyLoanSuccess.
 */
package com.peltavan.fenqi.ui.lend.bean;

/**
 * 借款申请结果
 */
public class ApplyLoanBean {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }
    }
}
