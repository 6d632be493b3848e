/*
 * Sends username and password to the login endpoint under a loading indicator and passes the
 * returned UserInfoBean to the view. The password goes to the API exactly as received, so any
 * encryption happens before login is called. Failures clear the indicator and reach showErrorMsg
 * untagged.
 */
package com.peltavan.fenqi.ui.login.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.login.contract.LoginContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.library.common.bean.UserInfoBean;

import io.reactivex.disposables.Disposable;

/**
 * 手机号加密码登录, 密码已用 RSA 公钥加密
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    @Override
    public void login(String username, String password) {
        subscribe(HttpManager.getApi().login(username, password), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("登录中...");
            }

            @Override
            public void onNext(Object bean) {
                // The bean is passed on as is; storing it is left to the view.
                view.onLoginSuccess((UserInfoBean) bean);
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
