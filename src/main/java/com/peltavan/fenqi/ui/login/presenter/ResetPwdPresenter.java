/*
 * Sends the account, SMS code and new password to the reset endpoint under a loading indicator.
 * Success shows the view's dialog. Failure clears the indicator before reporting an untagged error
 * through showErrorMsg.
 */
package com.peltavan.fenqi.ui.login.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.login.contract.ResetPwdContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * 用短信验证码设置新的登录密码
 */
public class ResetPwdPresenter extends BasePresenter<ResetPwdContract.View> implements ResetPwdContract.Presenter {
    @Override
    public void resetPwd(String username, String code, String password) {
        subscribe(HttpManager.getApi().resetPwd(username, code, password), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("重置中...");
            }

            @Override
            public void onNext(Object bean) {
                // The response body is not used; any success result triggers the dialog.
                view.showSuccessDialog();
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                view.stopLoading();
                view.showErrorMsg(errorBean);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }
}
