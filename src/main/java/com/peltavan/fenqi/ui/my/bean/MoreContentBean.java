/*
 * Holds the profile page data: level, balance and several links, counters for coupons, repayments
 * and unread news, sign-in and game VIP status, and the bound card and verification status as
 * nested objects. It is Serializable so that MoreActivity can receive it through
 * getSerializableExtra.
 */
package com.peltavan.fenqi.ui.my.bean;

import java.io.Serializable;

/**
 * 我的页面数据
 */
public class MoreContentBean implements Serializable {
    private String userLevel;
    private String user_level_img;
    private String user_account_money;
    private String user_account_url;
    private String happy_ious_url;
    private String blackCardAmount;
    private String blackCardUrl;
    private String borrowing_record_num;
    /**
     * The counts here are ints, while borrowing_record_num above is a String.
     */
    private int discount_coupon_number;
    private int repayCount;
    private int unReadNewsCount;
    private String have_news;
    private int sign_status;
    private String sign_url;
    private String game_vip_status;
    private String game_vip_url;
    private String card_url;
    /**
     * isOverdue, have_news and game_vip_status are flags kept as strings.
     */
    private String isOverdue;
    private CardInfoBean card_info;
    /**
     * MoreActivity reads real_pay_pwd_status from this object and treats null here as no pay
     * password.
     */
    private VerifyInfoBean verify_info;

    public String getUserLevel() {
        return userLevel;
    }

    public String getUser_level_img() {
        return user_level_img;
    }

    public String getUser_account_money() {
        return user_account_money;
    }

    public String getUser_account_url() {
        return user_account_url;
    }

    public String getHappy_ious_url() {
        return happy_ious_url;
    }

    public String getBlackCardAmount() {
        return blackCardAmount;
    }

    public String getBlackCardUrl() {
        return blackCardUrl;
    }

    public String getBorrowing_record_num() {
        return borrowing_record_num;
    }

    public int getDiscount_coupon_number() {
        return discount_coupon_number;
    }

    public int getRepayCount() {
        return repayCount;
    }

    public int getUnReadNewsCount() {
        return unReadNewsCount;
    }

    public String getHave_news() {
        return have_news;
    }

    public int getSign_status() {
        return sign_status;
    }

    public String getSign_url() {
        return sign_url;
    }

    public String getGame_vip_status() {
        return game_vip_status;
    }

    public String getGame_vip_url() {
        return game_vip_url;
    }

    public String getCard_url() {
        return card_url;
    }

    public String getIsOverdue() {
        return isOverdue;
    }

    public CardInfoBean getCard_info() {
        return card_info;
    }

    public VerifyInfoBean getVerify_info() {
        return verify_info;
    }

    /**
     * 绑定的银行卡
     */
    public static class CardInfoBean implements Serializable {
        /**
         * card_no_end is kept as a string, so leading zeros survive.
         */
        private String bank_name;
        private String card_no_end;

        public String getBank_name() {
            return bank_name;
        }

        public String getCard_no_end() {
            return card_no_end;
        }
    }

    /**
     * 认证状态: 实名认证, 交易密码, "1" 为已完成
     */
    public static class VerifyInfoBean implements Serializable {
        /**
         * The nested beans must be Serializable too, or writing the outer bean into an Intent
         * fails with NotSerializableException.
         */
        private String real_verify_status;
        private String real_pay_pwd_status;

        public String getReal_verify_status() {
            return real_verify_status;
        }

        public String getReal_pay_pwd_status() {
            return real_pay_pwd_status;
        }
    }
}
