/*
 * Pages through transactions, passing page number and size as strings, and returns each page to
 * the view as a TransactionBean.
 */
package com.peltavan.fenqi.ui.my.contract;

import com.peltavan.fenqi.ui.my.bean.TransactionBean;
import com.library.common.base.BaseView;

public interface TransactionRecordContract {
    interface View extends BaseView {
        void showTransactions(TransactionBean transactionBean);
    }

    interface presenter {
        void loadTransactions(String pageNum, String pageSize);
    }
}
