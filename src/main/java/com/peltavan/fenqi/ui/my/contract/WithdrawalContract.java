package com.peltavan.fenqi.ui.my.contract;

import com.peltavan.fenqi.ui.my.bean.WithdrawalSuccessBean;
import com.library.common.base.BaseView;

/**
 * A failed withdrawal comes back through onWithdrawalError with the error code and message.
 */
public interface WithdrawalContract {
    interface View extends BaseView {

        void showWithdrawalSuccess(WithdrawalSuccessBean withdrawalSuccessBean);

        void onWithdrawalError(int code, String message);
    }

    interface Presenter {

        void submitWithdrawal(String amount, String accountId, String payPwd);
    }
}
