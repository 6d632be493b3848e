/*
 * Sends one phone number to the verification endpoint and hands the VerificationPhoneBean to the
 * view. A loading indicator covers the request and is stopped on both error and completion.
 * Failures bypass the shared showErrorMsg and go to showError, with the message and code taken out
 * of the ErrorBean.
 */
package com.peltavan.fenqi.ui.login.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.login.bean.VerificationPhoneBean;
import com.peltavan.fenqi.ui.login.contract.ChooseEntranceContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * 校验手机号是否已注册, 结果决定去设置密码还是去登录
 */
public class ChooseEntrancePresenter extends BasePresenter<ChooseEntranceContract.View> implements ChooseEntranceContract.Presenter {
    @Override
    public void verificationPhone(String phone) {
        subscribe(HttpManager.getApi().verificationPhone(phone), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("");
            }

            @Override
            public void onNext(Object bean) {
                view.onVerificationResult((VerificationPhoneBean) bean);
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                view.stopLoading();
                // Passing the code as well as the message lets the view treat specific server
                // codes differently from plain text.
                view.showError(errorBean.getMessage(), errorBean.getCode());
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }
}
