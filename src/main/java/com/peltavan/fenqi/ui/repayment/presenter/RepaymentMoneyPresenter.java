/*
 * Each repay call sends one request and shows a loading message while it runs. It passes the
 * result bean to the view unchanged and stops loading on completion.
 */
package com.peltavan.fenqi.ui.repayment.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.repayment.bean.OneKeyRepayBean;
import com.peltavan.fenqi.ui.repayment.contract.RepaymentMoneyContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * Submits a repayment of the given order ids and reports the outcome to the view.
 */
public class RepaymentMoneyPresenter extends BasePresenter<RepaymentMoneyContract.View> implements RepaymentMoneyContract.Presenter {
    /**
     * Written onto every error bean from repay before the view sees it; the field is public, so it
     * can be changed before a call.
     */
    public String errorTag = "oneKeyRepay";

    @Override
    public void repay(String orderIds) {
        subscribe(HttpManager.getApi().repayment(orderIds), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("还款中...");
            }

            @Override
            public void onNext(Object t) {
                handleRepayResult((OneKeyRepayBean) t);
            }

            public void handleRepayResult(OneKeyRepayBean item) {
                view.showRepayResult(item);
            }

            @Override
            protected void onError(ErrorBean bean) {
                // The tag is set on the incoming bean itself, so the view gets that same object
                // marked with errorTag.
                bean.setTag(errorTag);
                view.showErrorMsg(bean);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }
}
