/*
 * Loads the installment schedule for the loan described by a parameter map and passes it to the
 * view as an InstallmentDetailsListBean. The map is sent as given. The indicator raised in
 * onSubscribe is hidden on both exit paths: in onError before the message is shown, and in
 * onCompleted.
 */
package com.peltavan.fenqi.ui.lend.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.lend.bean.InstallmentDetailsListBean;
import com.peltavan.fenqi.ui.lend.contract.InstallmentDetailsContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 分期明细
 */
public class InstallmentDetailsPresenter extends BasePresenter<InstallmentDetailsContract.View> implements InstallmentDetailsContract.Presenter {

    @Override
    public void loadInstallmentDetails(Map<String, String> params) {
        subscribe(HttpManager.getApi().installmentDetails(params), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("加载中...");
            }

            @Override
            public void onNext(Object o) {
                view.showInstallmentDetails((InstallmentDetailsListBean) o);
            }

            @Override
            protected void onError(ErrorBean error) {
                // Stopping the loading here keeps the indicator from staying up when the request
                // fails.
                view.stopLoading();
                view.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }
}
