/*
 * Drives the home loan screen through three requests: the home index, the loan quote and the
 * status-button action. toLoan and getConfirmLoan share the private confirmLoan and differ only in
 * the tag stamped on a failure, so the view's single showErrorMsg can tell which action failed.
 * Home-index failures are tagged "index" and status-button failures "failed". No request shows an
 * indicator on subscribe, but each calls stopLoading on error and on completion.
 */
package com.peltavan.fenqi.ui.lend.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.lend.bean.ConfirmLoanBean;
import com.peltavan.fenqi.ui.lend.bean.HomeIndexResponseBean;
import com.peltavan.fenqi.ui.lend.contract.LendContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * 首页借款: 首页数据, 报价, 借款状态按钮
 */
public class LendPresenter extends BasePresenter<LendContract.View> implements LendContract.Presenter {

    @Override
    public void loadHomeIndex() {
        subscribe(HttpManager.getApi().homeIndex(), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                view.showHomeIndex((HomeIndexResponseBean) o);
            }

            @Override
            protected void onError(ErrorBean error) {
                view.stopLoading();
                // The tag lets showErrorMsg tell a home-index failure from the other failures this
                // presenter reports.
                error.setTag("index");
                view.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }

    @Override
    public void toLoan(String money, String period, String is_fenqi, String couponId) {
        confirmLoan(money, period, is_fenqi, couponId, "toLoan");
    }

    @Override
    public void getConfirmLoan(String money, String period, String is_fenqi, String couponId) {
        confirmLoan(money, period, is_fenqi, couponId, "confirmLoan");
    }

    /**
     * tag is final so the anonymous subscriber can capture it. It is only read on failure; success
     * always goes to showConfirmLoan, whichever entry point was used.
     */
    private void confirmLoan(String money, String period, String is_fenqi, String couponId, final String tag) {
        subscribe(HttpManager.getApi().confirmLoan(money, period, is_fenqi, couponId), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                view.showConfirmLoan((ConfirmLoanBean) o);
            }

            @Override
            protected void onError(ErrorBean error) {
                view.stopLoading();
                error.setTag(tag);
                view.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }

    @Override
    public void handleStatusButton(String id) {
        subscribe(HttpManager.getApi().loanStatusButton(id), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                // The response body is ignored; only the fact of success is reported.
                view.onStatusButtonHandled();
            }

            @Override
            protected void onError(ErrorBean error) {
                view.stopLoading();
                error.setTag("failed");
                view.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }
}
