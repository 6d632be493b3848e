/*
 * Coupon loading takes its query as a string map, which DiscountCouponFragment fills with pageNum,
 * pageSize and status, and returns a DiscountCouponBean to the view.
 */
package com.peltavan.fenqi.ui.my.contract;

import com.peltavan.fenqi.ui.my.bean.DiscountCouponBean;
import com.library.common.base.BaseView;

import java.util.Map;

public interface DiscountCouponContract {
    interface View extends BaseView {
        void showDiscountCoupons(DiscountCouponBean couponBean);
    }

    interface presenter {
        void loadDiscountCoupons(Map<String, String> map);
    }
}
