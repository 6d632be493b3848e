package com.peltavan.fenqi.ui.my.contract;

import com.peltavan.fenqi.ui.my.bean.WithdrawalSuccessBean;
import com.library.common.base.BaseView;

/**
 * A failed withdrawal comes back through onWithdrawalError with a rate and the wallet value.
 */
public interface WithdrawalContract {
    interface View extends BaseView {

        void showWithdrawalSuccess(WithdrawalSuccessBean withdrawalSuccessBean);

        void onWithdrawalError(int rate, String wallet);
    }

    interface Presenter {

        void submitWithdrawal(String wallet, String payWord, String payType);
    }
}
