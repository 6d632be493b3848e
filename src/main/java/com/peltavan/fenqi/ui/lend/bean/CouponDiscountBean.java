/*
 * Data for the home-screen coupon popup, passed by Java serialization. It holds a flag plus a list
 * of coupons, each with a type, value and condition as strings.
 */
package com.peltavan.fenqi.ui.lend.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页优惠券弹窗
 */
public class CouponDiscountBean implements Serializable {
    private String is_discount_coupon;
    private List<DiscountCouponList> discount_coupon_list;

    public String getIs_discount_coupon() {
        return is_discount_coupon;
    }

    public List<DiscountCouponList> getDiscount_coupon_list() {
        return discount_coupon_list;
    }

    /**
     * Must also be Serializable, because serializing the outer object writes every list element. A
     * non-serializable element would throw NotSerializableException.
     */
    public static class DiscountCouponList implements Serializable {
        private String discount_coupon_type;
        private String discount_coupon_value;
        private String discount_coupon_condition;

        public String getDiscount_coupon_type() {
            return discount_coupon_type;
        }

        public String getDiscount_coupon_value() {
            return discount_coupon_value;
        }

        public String getDiscount_coupon_condition() {
            return discount_coupon_condition;
        }
    }
}
