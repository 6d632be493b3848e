/*
 * Pairs the view callback for a successful reset with the presenter call that sends the login
 * password and the new pay password together.
 */
package com.peltavan.fenqi.ui.my.contract;

import com.library.common.base.BaseView;

/**
 * Resets a forgotten pay password; the login password proves who the user is.
 */
public interface ResetPayPwdContract {
    interface View extends BaseView {
        void onResetPayPwdSuccess();
    }

    interface Presenter {
        void resetPayPassword(String loginPwd, String newPwd);
    }
}
