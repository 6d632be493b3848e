package com.peltavan.fenqi.ui.lend.contract;

import com.library.common.base.BaseView;

/**
 * Controller类------标记优惠券已读
 */
public interface CouponReadContract {
    //视图层---view
    interface View extends BaseView {

        /**
         * Marking read gives the view no data, only this callback.
         */
        void onCouponRead();

    }

    //逻辑层---Presenter
    interface Presenter {

        void markCouponRead();
    }
}
