/*
 * Reply to a coupon-pack purchase. It adds a nested item with status, tip and url to the common
 * response fields.
 */
package com.peltavan.fenqi.ui.blackcard.bean;

import com.library.common.bean.CommonResponse;

/**
 * 购买券包的结果, status "0" 为成功
 */
public class BuyCouponResultBean extends CommonResponse {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public static class ItemBean {
        /**
         * Text, so success is matched against the string "0", not the number 0.
         */
        private String status;
        private String tip;
        private String url;

        public String getStatus() {
            return status;
        }

        public String getTip() {
            return tip;
        }

        public String getUrl() {
            return url;
        }
    }
}
