/*
 * Sets a new payment password in one call, and the view hears back only on success.
 */
package com.peltavan.fenqi.ui.my.contract;

import com.library.common.base.BaseView;

public interface SetPayPwdContract {
    interface View extends BaseView {
        void onSetPayPwdSuccess();
    }

    interface Presenter {
        void setPayPassword(String newPwd);
    }
}
