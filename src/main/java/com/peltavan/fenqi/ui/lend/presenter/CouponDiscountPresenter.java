/*
 * Fetches the coupon discount offer with no arguments and no loading indicator, and passes the
 * result straight to the view as a CouponDiscountBean. Failure and completion are both ignored, so
 * a failed request leaves the screen unchanged.
 */
package com.peltavan.fenqi.ui.lend.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.lend.bean.CouponDiscountBean;
import com.peltavan.fenqi.ui.lend.contract.CouponDiscountContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

/**
 * 登录用户的优惠券弹窗
 */
public class CouponDiscountPresenter extends BasePresenter<CouponDiscountContract.View> implements CouponDiscountContract.Presenter {

    @Override
    public void getCouponDiscount() {
        // Nothing is shown on subscribe, so onError and onCompleted have nothing to clear.
        subscribe(HttpManager.getApi().couponDiscount(), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                view.showCouponDiscount((CouponDiscountBean) o);
            }

            @Override
            protected void onError(ErrorBean error) {
            }

            @Override
            protected void onCompleted() {
            }
        });
    }
}
