/*
 * Links a presenter's parameterless loadCouponDialog request to a view callback that receives the
 * coupon dialog data as a single bean.
 */
package com.peltavan.fenqi.ui.lend.contract;

import com.peltavan.fenqi.ui.lend.bean.CouponDialogBean;
import com.library.common.base.BaseView;

/**
 * Controller类：优惠券dialog
 */
public interface CouponDialogContract {
    //视图层---view
    interface View extends BaseView {

        void showCouponDialog(CouponDialogBean couponDialogBean);
    }

    //逻辑层---Presenter
    interface Presenter {

        void loadCouponDialog();
    }
}
