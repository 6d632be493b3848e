package com.peltavan.fenqi.ui.lend.contract;

import com.peltavan.fenqi.ui.lend.bean.CouponSelectorBean;
import com.library.common.base.BaseView;

import java.util.Map;

/**
 * Controller类：选择优惠券
 */
public interface CouponSelectorContract {
    //视图层---view
    interface View extends BaseView {

        void showCouponSelector(CouponSelectorBean couponSelectorBean);
    }

    //逻辑层---Presenter
    interface Presenter {

        /**
         * useType is passed as a String, separate from the caller-built parameter map.
         */
        void loadCoupons(String useType, Map<String, String> params);
    }
}
