/*
 * Submits a loan application in one request and reports the outcome to ApplyLoanContract.View. The
 * thirteen string arguments are forwarded unchanged and in order to the API call, and a loading
 * indicator covers the request. Success delivers an ApplyLoanBean, and failure delivers the server
 * code and message as separate values.
 */
package com.peltavan.fenqi.ui.lend.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.lend.bean.ApplyLoanBean;
import com.peltavan.fenqi.ui.lend.contract.ApplyLoanContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * 申请借款
 */
public class ApplyLoanPresenter extends BasePresenter<ApplyLoanContract.View> implements ApplyLoanContract.Presenter {

    @Override
    public void applyLoan(String money, String period, String payPassword, String speedType, String isFenqi, String mac,
                          String blackBox, String brEvent, String afSwiftNumber, String couponId,
                          String timedPoints, String untimedPoints, String usageId) {
        // Argument order must match the API method exactly. Every value is a String, so the
        // compiler would not catch two swapped arguments.
        subscribe(HttpManager.getApi().applyLoan(money, period, payPassword, speedType, isFenqi, mac, blackBox, brEvent,
                afSwiftNumber, couponId, timedPoints, untimedPoints, usageId), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("提交中...");
            }

            @Override
            public void onNext(Object o) {
                view.applyLoanSuccess((ApplyLoanBean) o);
            }

            @Override
            protected void onError(ErrorBean error) {
                // The indicator is cleared here as well as in onCompleted, so it disappears
                // whichever way the request ends.
                view.stopLoading();
                // The error is split into code and message, which lets the view branch on the code
                // rather than only showing text.
                view.applyLoanFailed(error.getCode(), error.getMessage());
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }
}
