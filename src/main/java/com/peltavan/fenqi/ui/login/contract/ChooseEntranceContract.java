/*
 * Pairs a view that receives the phone-check result, or an error message with its code, with a
 * presenter that starts the check for one phone number.
 */
package com.peltavan.fenqi.ui.login.contract;

import com.peltavan.fenqi.ui.login.bean.VerificationPhoneBean;
import com.library.common.base.BaseView;

/**
 * 输入手机号: 校验是否已注册
 */
public interface ChooseEntranceContract {
    interface View extends BaseView {
        void onVerificationResult(VerificationPhoneBean verificationPhoneBean);

        void showError(String msg, int errorCode);
    }

    interface Presenter {
        void verificationPhone(String phone);
    }
}
