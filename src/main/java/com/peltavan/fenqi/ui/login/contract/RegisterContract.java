/*
 * Registration sends phone, SMS code, password, source, invite code and userFrom, and returns the
 * new user's UserInfoBean to the view.
 */
package com.peltavan.fenqi.ui.login.contract;

import com.library.common.base.BaseView;
import com.library.common.bean.UserInfoBean;

/**
 * 注册
 */
public interface RegisterContract {
    interface View extends BaseView {
        void onRegisterSuccess(UserInfoBean userInfoBean);
    }

    interface Presenter {
        void register(String phone, String code, String password, String source, String inviteCode, String userFrom);
    }
}
