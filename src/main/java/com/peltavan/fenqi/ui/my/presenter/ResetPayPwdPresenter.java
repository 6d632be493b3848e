/*
 * Sends the pay password reset request and maps the subscriber callbacks onto the view.
 * Subscribing shows a loading message, each emitted item reports success, a failure passes the
 * error to the view, and completion stops loading.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.contract.ResetPayPwdContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class ResetPayPwdPresenter extends BasePresenter<ResetPayPwdContract.View>
        implements ResetPayPwdContract.Presenter {
    @Override
    public void resetPayPassword(String loginPwd, String newPwd) {
        // 重置支付密码
        subscribe(HttpManager.getApi().resetPayPwd(loginPwd, newPwd), new HttpSubscriber() {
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
                // The emitted body is ignored, so any item the reset call emits counts as success.
                view.onResetPayPwdSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("提交中...");
            }
        });
    }
}
