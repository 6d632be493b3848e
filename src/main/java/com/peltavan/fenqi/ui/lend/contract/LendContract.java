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

        void initSwipeBack();

        void showConfirmLoan(ConfirmLoanBean confirmLoanBean);
    }

    //逻辑层---Presenter
    interface Presenter {

        void loadHomeIndex();

        /**
         * All four arguments are Strings, is_approve included.
         */
        void applyLoan(String card_no, String sn, String image_sn, String is_approve);

        /**
         * Takes only sn, which is also one of the applyLoan arguments.
         */
        void confirmLoan(String sn);
    }
}
