/*
 * Holds one page of loan records as read from a response: the total number of records and the
 * records on this page.
 */
package com.peltavan.fenqi.ui.my.bean;

import java.util.List;

/**
 * 借款记录(分页), pageTotal 为记录总数
 */
public class TransactionBean {
    private int pageTotal;
    private List<TransactionRecordListBean> item;

    public int getPageTotal() {
        return pageTotal;
    }

    public List<TransactionRecordListBean> getItem() {
        return item;
    }
}
