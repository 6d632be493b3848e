/*
 * Serves the coupon purchase view with two independent requests: loadData fetches the coupon bag
 * list and buyCoupon makes the purchase. Both map subscribe to showLoading, with a different label
 * for each, and completion to stopLoading, and both hand the typed result straight to the view.
 * The two differ in error handling: a list error goes to showErrorMsg, while a purchase error
 * shows only the error's message text.
 */
package com.peltavan.fenqi.ui.blackcard.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.blackcard.bean.BuyCouponBean;
import com.peltavan.fenqi.ui.blackcard.bean.BuyCouponResultBean;
import com.peltavan.fenqi.ui.blackcard.contract.BuyCouponListContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class BuyCouponListPresenter extends BasePresenter<BuyCouponListContract.View> implements BuyCouponListContract.Presenter {

    @Override
    public void loadData() {
        subscribe(HttpManager.getApi().couponList(), new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                // The untyped result is cast to BuyCouponBean and passed to the view whole.
                handleCouponList((BuyCouponBean)o);
            }

            @Override
            protected void onError(ErrorBean error) {
                // A list failure is reported through the view's error callback with the full
                // ErrorBean.
                view.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("加载中");
            }

            public void handleCouponList(BuyCouponBean data) {
                view.showCouponList(data);
            }
        });
    }

    @Override
    public void buyCoupon() {
        subscribe(HttpManager.getApi().buyCouponBag(), new HttpSubscriber() {
            @Override
            public void onNext(Object o) {
                // The purchase response is cast to BuyCouponResultBean, and the view decides what
                // to show for it.
                handleBuyResult((BuyCouponResultBean)o);
            }

            @Override
            protected void onError(ErrorBean error) {
                // A failed purchase goes to showMessage rather than showErrorMsg, so only the
                // error text reaches the view.
                view.showMessage(error.getMessage());
            }

            @Override
            protected void onCompleted() {
              view.stopLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
               // Shows "购买中" while buying; the list load shows "加载中", so the view can tell the two
               // requests apart.
               view.showLoading("购买中");
            }

            public void handleBuyResult(BuyCouponResultBean data) {
                view.showBuyResult(data);
            }
        });
    }
}
