/*
 * Holds two int paging values that start at 0 until set. The setters store any int, including zero
 * or negative values.
 */
package com.peltavan.fenqi.ui.my.bean;

public class TransactionRequestBean {
    private int page;
    private int pagsize;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagsize() {
        return pagsize;
    }

    public void setPagsize(int pagsize) {
        this.pagsize = pagsize;
    }
}
