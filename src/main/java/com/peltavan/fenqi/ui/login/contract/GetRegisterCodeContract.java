/*
 * The presenter sends a phone number with captcha text and key. The view receives a
 * RegisterCodeBean, or a message with its code.
 */
package com.peltavan.fenqi.ui.login.contract;

import com.peltavan.fenqi.ui.login.bean.RegisterCodeBean;
import com.library.common.base.BaseView;

/**
 * 注册短信验证码, 服务器要求时附带图形验证码
 */
public interface GetRegisterCodeContract {
    interface View extends BaseView {
        void onRegisterCodeReceived(RegisterCodeBean bean);

        void showMessage(String message, int code);
    }

    interface Presenter {
        void getRegisterCode(String phone, String captcha, String captchaKey);
    }
}
