/*
 * Login takes a username and a password. On success the view receives the signed-in user's
 * UserInfoBean.
 */
package com.peltavan.fenqi.ui.login.contract;

import com.library.common.base.BaseView;
import com.library.common.bean.UserInfoBean;

/**
 * 手机号加密码登录
 */
public interface LoginContract {
    interface View extends BaseView {
        void onLoginSuccess(UserInfoBean userInfoBean);
    }

    interface Presenter {
        void login(String username, String password);
    }
}
