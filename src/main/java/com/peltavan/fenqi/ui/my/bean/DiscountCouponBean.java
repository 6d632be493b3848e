/*
 * Carries one page of coupons together with the total page count and a link. Each coupon gives
 * display strings for title, type, discount, condition and time, plus an int status.
 */
package com.peltavan.fenqi.ui.my.bean;

import java.util.List;

/**
 * 优惠券列表(分页)
 */
public class DiscountCouponBean {
    private int pages;
    private String link_url;
    private List<ListBean> list;

    public int getPages() {
        return pages;
    }

    public String getLink_url() {
        return link_url;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Only status is an int; the other fields are strings ready to show.
     */
    public static class ListBean {
        private String title;
        private String couponTypeView;
        private String discountView;
        private String useCondition;
        private String time;
        /**
         * 1 未使用, 2 已使用, 3 已过期
         */
        private int status;

        public String getTitle() {
            return title;
        }

        public String getCouponTypeView() {
            return couponTypeView;
        }

        public String getDiscountView() {
            return discountView;
        }

        public String getUseCondition() {
            return useCondition;
        }

        public String getTime() {
            return time;
        }

        public int getStatus() {
            return status;
        }
    }
}
