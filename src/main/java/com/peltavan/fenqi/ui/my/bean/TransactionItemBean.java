/*
 * Wraps one list of record entries; the getter returns the stored list itself, which is null until
 * set.
 */
package com.peltavan.fenqi.ui.my.bean;

import java.util.List;

public class TransactionItemBean {
    private List<TransactionRecordListBean> list;

    public List<TransactionRecordListBean> getList() {
        return list;
    }

    public void setList(List<TransactionRecordListBean> list) {
        this.list = list;
    }
}
