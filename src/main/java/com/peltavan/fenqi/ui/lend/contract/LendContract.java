/*
 * Connects the home screen view to a presenter that loads the home index, requests quotes by
 * amount, period, installment flag and coupon id, and handles the status button.
 */
package com.peltavan.fenqi.ui.lend.contract;

import com.peltavan.fenqi.ui.lend.bean.ConfirmLoanBean;
import com.peltavan.fenqi.ui.lend.bean.HomeIndexResponseBean;
import com.library.common.base.BaseView;

/**
 * Controller类：首页
 */
public interface LendContract {
    //视图层---view
    interface View extends BaseView {

        void showHomeIndex(HomeIndexResponseBean homeIndexResponseBean);

        /**
         * Signals only that the status-button request finished; no data is passed back.
         */
        void onStatusButtonHandled();

        void showConfirmLoan(ConfirmLoanBean confirmLoanBean);
    }

    //逻辑层---Presenter
    interface Presenter {

        void loadHomeIndex();

        /**
         * 首页借款: 按金额与期限取报价
         */
        void toLoan(String money, String period, String is_fenqi, String couponId);

        /**
         * 借款状态按钮, id 原样交给服务器
         */
        void handleStatusButton(String id);

        /**
         * 确认借款页换券后重新报价
         */
        void getConfirmLoan(String money, String period, String is_fenqi, String couponId);
    }
}
