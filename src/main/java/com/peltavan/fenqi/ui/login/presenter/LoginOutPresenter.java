/*
 * Calls the logout endpoint with no arguments, reporting success to the view without data and
 * failures through showErrorMsg. A loading indicator spans the request and is cleared both when it
 * fails and when it completes. This presenter touches no stored state itself; whatever follows
 * logout happens in loginOutSuccess.
 */
package com.peltavan.fenqi.ui.login.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.login.contract.LoginOutContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * 退出登录, 服务器结束当前会话
 */
public class LoginOutPresenter extends BasePresenter<LoginOutContract.View> implements LoginOutContract.Presenter {
    @Override
    public void loginOut() {
        subscribe(HttpManager.getApi().loginOut(), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("");
            }

            @Override
            public void onNext(Object bean) {
                // The response object is ignored.
                view.loginOutSuccess();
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
