/*
 * Requests one page of coupons with the caller's parameter map and passes the result to
 * DiscountCouponContract.View. A response is cast to DiscountCouponBean and forwarded only if its
 * list is non-null; otherwise the view gets an error message instead. Loading is shown at
 * subscription, and stopLoading is called on completion.
 */
package com.peltavan.fenqi.ui.my.presenter;

import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.http.HttpSubscriber;
import com.peltavan.fenqi.ui.my.bean.DiscountCouponBean;
import com.peltavan.fenqi.ui.my.contract.DiscountCouponContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class DiscountCouponPresenter extends BasePresenter<DiscountCouponContract.View> implements DiscountCouponContract.presenter {
    @Override
    public void loadDiscountCoupons(Map<String, String> param) {
        // The map goes to getCouponFindList as the caller built it, for example with pageNum,
        // pageSize and status entries.
        subscribe(HttpManager.getApi().getCouponFindList(param), new HttpSubscriber() {
            @Override
            public void onNext(Object object) {
                showDiscountCoupons((DiscountCouponBean) object);
            }

            @Override
            public void onSubscribe(Disposable d) {
                view.showLoading("");
            }

            public void showDiscountCoupons(DiscountCouponBean object) {
                // Because of this check, the view's showDiscountCoupons is only reached with a
                // non-null list.
                if (object.getList()!=null){
                    view.showDiscountCoupons(object);
                }else {
                    view.showErrorMsg(new ErrorBean("数据获取失败，请重新获取"));
                }
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                view.showErrorMsg(errorBean);
            }

            @Override
            protected void onCompleted() {
                view.stopLoading();
            }
        });
    }
}
