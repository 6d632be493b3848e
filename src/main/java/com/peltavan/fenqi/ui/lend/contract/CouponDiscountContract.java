/*
 * Links a presenter's parameterless getCouponDiscount request to a view callback that receives the
 * discount result as a single bean.
 */
package com.peltavan.fenqi.ui.lend.contract;

import com.peltavan.fenqi.ui.lend.bean.CouponDiscountBean;
import com.library.common.base.BaseView;

/**
 * Controller类：优惠券折扣
 */
public interface CouponDiscountContract {
    //视图层---view
    interface View extends BaseView {

        void showCouponDiscount(CouponDiscountBean couponDiscountBean);
    }

    //逻辑层---Presenter
    interface Presenter {

        void getCouponDiscount();
    }
}
