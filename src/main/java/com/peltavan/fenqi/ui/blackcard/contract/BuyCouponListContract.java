/*
 * Defines the two sides of the coupon purchase screen: the presenter loads the coupon list and
 * performs the purchase, then answers through the view's callbacks.
 */
package com.peltavan.fenqi.ui.blackcard.contract;

import com.peltavan.fenqi.ui.blackcard.bean.BuyCouponBean;
import com.peltavan.fenqi.ui.blackcard.bean.BuyCouponResultBean;
import com.library.common.base.BaseView;

public interface BuyCouponListContract {
    /**
     * The coupon dialog implements this view; its showBuyResult and showMessage both close the
     * dialog before showing anything else.
     */
    interface View extends BaseView {
        /**
         * 显示列表
         *
         * @param couponBean
         */
        void showCouponList(BuyCouponBean couponBean);


        /**
         * 显示购买结果
         *
         * @param resultBean
         */
        void showBuyResult(BuyCouponResultBean resultBean);

        /**
         * 提示
         *
         * @param msg 提示信息
         */
        void showMessage(String msg);
    }

    interface Presenter {
        /**
         * 加载数据
         */
        void loadData();

        /**
         * 购买
         */
        void buyCoupon();
    }
}
