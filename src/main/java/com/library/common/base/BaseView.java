/*
 * Callbacks every screen offers its presenter for a loading indicator and for request errors.
 */
package com.library.common.base;

import com.library.common.bean.ErrorBean;

public interface BaseView {

    void showLoading(String msg);

    void stopLoading();

    void showErrorMsg(ErrorBean errorBean);
}
