/*
 * The presenter takes the account, a type, and the captcha text and key from an earlier
 * RegisterCodeBean. The view receives the new RegisterCodeBean.
 */
package com.peltavan.fenqi.ui.login.contract;

import com.peltavan.fenqi.ui.login.bean.RegisterCodeBean;
import com.library.common.base.BaseView;

/**
 * 找回密码的短信验证码, 服务器要求时附带图形验证码
 */
public interface ForgetPwdContract {
    interface View extends BaseView {
        void onCaptchaResult(RegisterCodeBean registerCodeBean);
    }

    interface Presenter {
        void requestSmsCode(String username, String type, String captcha, String captchaKey);
    }
}
