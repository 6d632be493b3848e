/*
 * Carries one page of wallet change details: a page count and a list of entries. Each entry has a
 * creation time, an amount and a transaction type name, all kept as strings.
 */
package com.peltavan.fenqi.ui.my.bean;

import java.util.List;

/**
 * 零钱明细(分页)
 */
public class WalletDetailsBean {
    private int pages;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The amount is kept as a string, so any sum, comparison or sorting needs the caller to parse
     * it first.
     */
    public static class ListBean {
        private String createTime;
        private String transactionMoney;
        private String transactionTypeName;

        public String getCreateTime() {
            return createTime;
        }

        public String getTransactionMoney() {
            return transactionMoney;
        }

        public String getTransactionTypeName() {
            return transactionTypeName;
        }
    }
}
