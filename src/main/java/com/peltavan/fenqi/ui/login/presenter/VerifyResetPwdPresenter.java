/*
 * Sends the phone number, SMS code, real name, ID number and type to the reset-password check and
 * drives the view from the reply. A loading indicator shows while the request runs, success moves
 * the view on to the new-password step, and failure stops loading and shows the error.
 */
package com.peltavan.fenqi.ui.login.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.login.contract.VerifyResetPwdContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * 校验找回密码的短信验证码, 通过后页面提交新密码
 */
public class VerifyResetPwdPresenter extends BasePresenter<VerifyResetPwdContract.View> implements VerifyResetPwdContract.Presenter {
    @Override
    public void verifyResetPwd(String username, String code, String realName, String idNumber, String type) {
        subscribe(HttpManager.getApi().verifyResetPwd(username, code, realName, idNumber, type), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("");
            }

            @Override
            public void onNext(Object bean) {
                // Loading is not stopped here; onCompleted does that after this item.
                view.submitNewPassword();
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
