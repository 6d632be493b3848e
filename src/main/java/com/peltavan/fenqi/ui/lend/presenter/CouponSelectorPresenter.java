/*
 * Loads the coupons usable for a loan and passes them to the view as a CouponSelectorBean. A
 * loading indicator with empty text spans the request, stopLoading runs in onCompleted, and errors
 * go to showErrorMsg untagged.
 */
package com.peltavan.fenqi.ui.lend.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.lend.bean.CouponSelectorBean;
import com.peltavan.fenqi.ui.lend.contract.CouponSelectorContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * 借款可用的优惠券
 */
public class CouponSelectorPresenter extends BasePresenter<CouponSelectorContract.View> implements CouponSelectorContract.Presenter {

    @Override
    public void loadCoupons(String useType, Map<String, String> params) {
        // Both useType and the params map are forwarded unchanged. This presenter neither
        // validates the map nor copies it.
        subscribe(HttpManager.getApi().loanCoupons(useType, params), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("");
            }

            @Override
            public void onNext(Object o) {
                view.showCouponSelector((CouponSelectorBean) o);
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
