/*
 * Submits a registration with phone, SMS code, password, source, invite code and userFrom under a
 * loading indicator, and passes the new user's UserInfoBean to the view. The indicator is cleared
 * on error and on completion, and failures reach showErrorMsg untagged.
 */
package com.peltavan.fenqi.ui.login.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.login.contract.RegisterContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.library.common.bean.UserInfoBean;

import io.reactivex.disposables.Disposable;

/**
 * 注册, 密码已用 RSA 公钥加密
 */
public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    @Override
    public void register(String phone, String code, String password, String source, String inviteCode, String userFrom) {
        // The six strings are forwarded in the order of the API method's parameters. All are
        // Strings, so a swapped argument would still compile and would send wrong data.
        subscribe(HttpManager.getApi().register(phone, code, password, source, inviteCode, userFrom), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("注册中...");
            }

            @Override
            public void onNext(Object bean) {
                view.onRegisterSuccess((UserInfoBean) bean);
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
