/*
 * The presenter sends the old and new passwords, and the view is notified of success without data.
 */
package com.peltavan.fenqi.ui.login.contract;

import com.library.common.base.BaseView;

/**
 * 修改登录密码
 */
public interface UpdataPwdContract {
    interface View extends BaseView {
        void updataPwdSuccess();
    }

    interface Presenter {
        void updataPwd(String oldPassword, String newPassword);
    }
}
