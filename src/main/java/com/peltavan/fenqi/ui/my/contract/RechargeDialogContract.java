/*
 * Loads recharge coupons from a string parameter map and reuses DiscountCouponBean as the result
 * type that the view displays.
 */
package com.peltavan.fenqi.ui.my.contract;

import com.peltavan.fenqi.ui.my.bean.DiscountCouponBean;
import com.library.common.base.BaseView;

import java.util.Map;

public interface RechargeDialogContract {
    interface View extends BaseView {
        void showRechargeCoupons(DiscountCouponBean couponBean);
    }

    interface presenter {
        void loadRechargeCoupons(Map<String, String> map);
    }
}
