/*
 * Verification takes account, code, real name, ID number and type. The view's submitNewPassword
 * callback is the success signal.
 */
package com.peltavan.fenqi.ui.login.contract;

import com.library.common.base.BaseView;

/**
 * 找回密码: 先校验短信验证码
 */
public interface VerifyResetPwdContract {
    interface View extends BaseView {
        void submitNewPassword();
    }

    interface Presenter {
        void verifyResetPwd(String username, String code, String realName, String idNumber, String type);
    }
}
