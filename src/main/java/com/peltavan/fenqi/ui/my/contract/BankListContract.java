/*
 * Pairs a presenter call that loads the bank list with a view callback that receives the loaded
 * BankListBean.
 */
package com.peltavan.fenqi.ui.my.contract;

import com.peltavan.fenqi.ui.my.bean.BankListBean;
import com.library.common.base.BaseView;

public interface BankListContract {
    interface View extends BaseView {
        void showBankList(BankListBean bankListBean);
    }

    interface presenter {
        void loadBankList();
    }
}
