/*
 * Coupon-pack offer made of descriptive text, the buy button label and the coupons inside, whose
 * list goes to CouponBuyAdapter.
 */
package com.peltavan.fenqi.ui.blackcard.bean;

import java.util.List;

/**
 * 券包: 说明, 购买按钮文字与包内的券
 */
public class BuyCouponBean {
    private String couponDesc;
    private String buyDesc;
    /**
     * CouponBuyAdapter.setData turns null into an empty list, so a missing list shows zero rows.
     */
    private List<CouponListBean> couponList;

    public String getCouponDesc() {
        return couponDesc;
    }

    public String getBuyDesc() {
        return buyDesc;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public static class CouponListBean {
        /**
         * Kept as text, and the adapter prepends ￥ without any formatting.
         */
        private String money;
        private String title;
        private String condition;

        public String getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }

        public String getCondition() {
            return condition;
        }
    }
}
