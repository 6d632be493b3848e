/*
 * Loads the bank list through HttpManager's API and forwards it to BankListContract.View.
 * Subscribing shows the loading indicator. An emitted value is cast to BankListBean and passed to
 * showBankList, an error goes to showErrorMsg, and completion calls stopLoading.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.bean.BankListBean;
import com.peltavan.fenqi.ui.my.contract.BankListContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class BankListPresenter extends BasePresenter<BankListContract.View> implements BankListContract.presenter {
    @Override
    public void loadBankList() {
        subscribe(HttpManager.getApi().getBankList(), new HttpSubscriber() {
            @Override
            public void onNext(Object object) {
                // The cast requires getBankList to emit a BankListBean; any other type throws
                // ClassCastException here.
                showBankList((BankListBean) object);
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                view.showErrorMsg(errorBean);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("");
            }

            public void showBankList(BankListBean object) {
                view.showBankList(object);
            }
        });
    }
}
