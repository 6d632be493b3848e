/*
 * A request with no parameters loads withdrawal details, which reach the view as a single
 * WithdrawalDetailBean.
 */
package com.peltavan.fenqi.ui.my.contract;

import com.peltavan.fenqi.ui.my.bean.WithdrawalDetailBean;
import com.library.common.base.BaseView;

public interface WithdrawalDetailsContract {
    interface View extends BaseView {
        void showWithdrawalDetails(WithdrawalDetailBean withdrawalDetailBean);
    }

    interface Presenter {
        void loadWithdrawalDetails();
    }
}
