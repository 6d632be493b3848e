/*
 * Pairs a view that receives a OneKeyRepayBean with a presenter that repays the order ids passed
 * as one string.
 */
package com.peltavan.fenqi.ui.repayment.contract;

import com.peltavan.fenqi.ui.repayment.bean.OneKeyRepayBean;
import com.library.common.base.BaseView;

/**
 * 立即还款 契约类
 */

public interface RepaymentMoneyContract {
    interface View extends BaseView {
        void showRepayResult(OneKeyRepayBean result);
    }

    interface Presenter {
        /**
         * LendListFragment passes the distinct order ids joined with commas, or null when there
         * are none.
         */
        void repay(String orderIds);
    }
}
