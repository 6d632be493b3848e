/*
 * Fetches withdrawal details for the view by handing the request and an anonymous HttpSubscriber
 * to the inherited subscribe. That subscriber shows a loading indicator in onSubscribe, passes the
 * cast bean to showWithdrawalDetails, routes errors to showErrorMsg and stops loading in
 * onCompleted.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.bean.WithdrawalDetailBean;
import com.peltavan.fenqi.ui.my.contract.WithdrawalDetailsContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * Loads withdrawal details. The request takes no parameters.
 */
public class WithdrawalDetailsPresenter extends BasePresenter<WithdrawalDetailsContract.View>
        implements WithdrawalDetailsContract.Presenter {
    @Override
    public void loadWithdrawalDetails() {
        subscribe(HttpManager.getApi().getWithdrawalDetail(), new HttpSubscriber() {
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
                // The cast assumes a WithdrawalDetailBean. A null bean reaches
                // showWithdrawalDetails unchecked.
                handleWithdrawalDetail((WithdrawalDetailBean) o);
            }

            // The bean is forwarded as is and none of its fields are checked, unlike the
            // invite-record and more-content loads, which turn a missing body into an error with
            // code -1.
            public void handleWithdrawalDetail(WithdrawalDetailBean bean) {
                view.showWithdrawalDetails(bean);
            }
        });
    }
}
