/*
 * Runs two requests for a dialog view. sendMessage submits a withdrawal with amount, account id
 * and pay password, and passes the resulting bean to showWithdrawalSuccess. getMessageDialog
 * requests a message for a phone number and only signals onMessageConfirmed. Each hands its
 * request and an anonymous HttpSubscriber to the inherited subscribe. That subscriber shows a
 * loading indicator in onSubscribe, stops it in onCompleted and routes errors to showErrorMsg.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.bean.WithdrawalSuccessBean;
import com.peltavan.fenqi.ui.my.contract.MessageDialogContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class MessageDialogPresenter extends BasePresenter<MessageDialogContract.View>
        implements MessageDialogContract.Presenter {
    @Override
    public void sendMessage(String amount, String accountId, String payPwd) {
        // The three arguments go to the withdrawal request as given, with no null or empty check
        // here.
        subscribe(HttpManager.getApi().getWithdrawal(amount, accountId, payPwd), new HttpSubscriber() {
            @Override
            protected void onError(ErrorBean error) {
                view.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Empty text means the loading indicator shows no message.
                view.showLoading("");
            }

            @Override
            public void onNext(Object o) {
                // The cast assumes a WithdrawalSuccessBean, and any other type throws
                // ClassCastException. A null passes the cast and reaches showWithdrawalSuccess
                // unchecked.
                handleWithdrawalSuccess((WithdrawalSuccessBean) o);
            }

            public void handleWithdrawalSuccess(WithdrawalSuccessBean bean) {
                view.showWithdrawalSuccess(bean);
            }
        });
    }

    @Override
    public void getMessageDialog(String phone) {
        subscribe(HttpManager.getApi().getMessage(phone), new HttpSubscriber() {
            @Override
            protected void onError(ErrorBean error) {
                view.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("加载中...");
            }

            @Override
            public void onNext(Object o) {
                // The response body is ignored, so any emitted item counts as confirmation.
                view.onMessageConfirmed();
            }

        });
    }

}
