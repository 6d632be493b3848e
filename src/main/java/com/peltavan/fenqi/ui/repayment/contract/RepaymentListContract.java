/*
 * Pairs a view that draws a RepaymentItemBean with a presenter that loads it, with no arguments
 * needed.
 */
package com.peltavan.fenqi.ui.repayment.contract;

import com.peltavan.fenqi.ui.repayment.bean.RepaymentItemBean;
import com.library.common.base.BaseView;

/**
 * 还款列表 契约类
 */

public interface RepaymentListContract {
    interface View extends BaseView {

        void showRepaymentList(RepaymentItemBean result);
    }

    interface Presenter {
        void loadRepaymentList();
    }
}
