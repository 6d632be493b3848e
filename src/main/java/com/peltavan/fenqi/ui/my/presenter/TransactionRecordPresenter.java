/*
 * Requests one page of transaction records and passes the result to the view. Subscribing shows a
 * blank loading message, completion calls stopLoading, and a failure is forwarded as an ErrorBean.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.bean.TransactionBean;
import com.peltavan.fenqi.ui.my.contract.TransactionRecordContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class TransactionRecordPresenter extends BasePresenter<TransactionRecordContract.View> implements
        TransactionRecordContract.presenter {
    @Override
    public void loadTransactions(String currentPage, String pageSize) {
        subscribe(HttpManager.getApi().recordRequest(currentPage, pageSize), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("");
            }

            @Override
            public void onNext(Object o) {
                handleTransactions((TransactionBean) o);
            }

            public void handleTransactions(TransactionBean bean) {
                // Only a null item counts as a failure, and the bean itself is read without a null
                // check. On success the whole bean, not just its item, goes to showTransactions.
                if (bean.getItem() != null) {
                    view.showTransactions(bean);
                } else {
                    // This ErrorBean is built from the message alone, with no explicit code.
                    view.showErrorMsg(new ErrorBean("数据获取失败，请重新获取"));
                }
            }

            @Override
            protected void onError(ErrorBean error) {
                view.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }
}
