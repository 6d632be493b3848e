/*
 * Loads wallet details for the caller's parameter map through getWalletDetails and hands them to
 * HappyDetailsContract.View. An emitted value is cast to WalletDetailsBean and passed on without
 * checks. Errors go to showErrorMsg, subscription shows a loading message, and completion calls
 * stopLoading.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.bean.WalletDetailsBean;
import com.peltavan.fenqi.ui.my.contract.HappyDetailsContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class HappyDetailsPresenter extends BasePresenter<HappyDetailsContract.View> implements HappyDetailsContract.Presenter {
    @Override
    public void loadWalletDetails(Map<String, String> param) {
        subscribe(HttpManager.getApi().getWalletDetails(param), new HttpSubscriber() {
            @Override
            public void onNext(Object object) {
                // The cast requires the response to be a WalletDetailsBean; a null passes through
                // the cast and reaches the view as null.
                showWalletDetails((WalletDetailsBean) object);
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
                view.showLoading("设置中...");
            }

            public void showWalletDetails(WalletDetailsBean object) {
                view.showWalletDetails(object);
            }
        });
    }
}
