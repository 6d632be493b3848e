/*
 * Submits a withdrawal of an amount to an account, authorised by a pay password, and reports the
 * outcome to the view. On success the WithdrawalSuccessBean goes to showWithdrawalSuccess. On
 * failure the error goes to onWithdrawalError instead of the generic showErrorMsg.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.bean.WithdrawalSuccessBean;
import com.peltavan.fenqi.ui.my.contract.WithdrawalContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class WithdrawalPresenter extends BasePresenter<WithdrawalContract.View>
        implements WithdrawalContract.Presenter {
    @Override
    public void submitWithdrawal(String amount, String accountId, String payPwd) {
        subscribe(HttpManager.getApi().getWithdrawal(amount, accountId, payPwd), new HttpSubscriber() {
            @Override
            protected void onError(ErrorBean error) {
                // The view gets the raw code and message as separate values, not the ErrorBean
                // itself.
                view.onWithdrawalError(error.getCode(), error.getMessage());
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("");
            }

            @Override
            public void onNext(Object o) {
                handleWithdrawalSuccess((WithdrawalSuccessBean) o);
            }

            public void handleWithdrawalSuccess(WithdrawalSuccessBean bean) {
                view.showWithdrawalSuccess(bean);
            }
        });
    }
}
