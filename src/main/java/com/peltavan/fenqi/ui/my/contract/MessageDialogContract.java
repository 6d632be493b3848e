/*
 * The presenter either sends an amount, account id and payment password or requests the dialog for
 * a phone number, and the view receives a confirmation or a WithdrawalSuccessBean.
 */
package com.peltavan.fenqi.ui.my.contract;

import com.peltavan.fenqi.ui.my.bean.WithdrawalSuccessBean;
import com.library.common.base.BaseView;

public interface MessageDialogContract {
    interface View extends BaseView {
        void onMessageConfirmed();

        void showWithdrawalSuccess(WithdrawalSuccessBean withdrawalSuccessBean);
    }

    interface Presenter {
        void sendMessage(String amount, String accountId, String payPwd);

        void getMessageDialog(String phone);
    }
}
