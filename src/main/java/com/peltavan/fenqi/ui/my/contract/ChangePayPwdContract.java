/*
 * The presenter takes the old and new payment passwords, and the view is notified only when the
 * change succeeds.
 */
package com.peltavan.fenqi.ui.my.contract;

import com.library.common.base.BaseView;

public interface ChangePayPwdContract {
    interface View extends BaseView {
        void onChangePayPwdSuccess();
    }

    interface Presenter {
        void changePayPassword(String oldPassword, String newPassword);
    }
}
