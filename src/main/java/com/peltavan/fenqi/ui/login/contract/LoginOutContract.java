/*
 * A no-argument logout request whose success reaches the view as a single callback without data.
 */
package com.peltavan.fenqi.ui.login.contract;

import com.library.common.base.BaseView;

/**
 * 退出登录
 */
public interface LoginOutContract {
    interface View extends BaseView {
        void loginOutSuccess();
    }

    interface Presenter {
        void loginOut();
    }
}
