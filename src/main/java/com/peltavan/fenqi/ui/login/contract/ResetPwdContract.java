/*
 * The presenter submits the account, SMS code and new password, and the view then shows a success
 * dialog.
 */
package com.peltavan.fenqi.ui.login.contract;

import com.library.common.base.BaseView;

/**
 * 找回密码: 设置新密码
 */
public interface ResetPwdContract {
    interface View extends BaseView {
        void showSuccessDialog();
    }

    interface Presenter {
        void resetPwd(String username, String code, String password);
    }
}
