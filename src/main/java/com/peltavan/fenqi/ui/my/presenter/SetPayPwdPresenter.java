/*
 * Sends a new payment password to the server through the inherited subscribe and reports the
 * outcome to the view. A loading indicator with its own text shows in onSubscribe,
 * onSetPayPwdSuccess fires on a received item, errors go to showErrorMsg and stopLoading runs in
 * onCompleted.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.contract.SetPayPwdContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class SetPayPwdPresenter extends BasePresenter<SetPayPwdContract.View>
        implements SetPayPwdContract.Presenter {
    @Override
    public void setPayPassword(String password) {
        // The password goes to setPayPwd as given, with no local length or format check.
        subscribe(HttpManager
                // 设置支付密码
                .getApi().setPayPwd(password), new HttpSubscriber() {
            @Override
            protected void onError(ErrorBean error) {
                view.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }

            @Override
            public void onNext(Object o) {
                // The response body is ignored, so any emitted item means the password was set.
                view.onSetPayPwdSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("设置中...");
            }
        });
    }
}
