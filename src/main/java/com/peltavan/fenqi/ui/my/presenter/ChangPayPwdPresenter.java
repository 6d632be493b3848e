/*
 * Sends the old and new payment passwords to changePayPassWord and reports the outcome to
 * ChangePayPwdContract.View: loading at subscription, onChangePayPwdSuccess for any emitted value,
 * showErrorMsg on error and stopLoading on completion.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.contract.ChangePayPwdContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class ChangPayPwdPresenter extends BasePresenter<ChangePayPwdContract.View> implements ChangePayPwdContract.Presenter {
    @Override
    public void changePayPassword(String originalPassword, String newPassword) {
        // Both passwords are forwarded exactly as given; this presenter does not check them.
        subscribe(HttpManager.getApi().changePayPassWord(originalPassword, newPassword), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("");
            }

            @Override
            public void onNext(Object bean) {
                // The response body is not read.
                view.onChangePayPwdSuccess();
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                view.showErrorMsg(errorBean);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }
}
