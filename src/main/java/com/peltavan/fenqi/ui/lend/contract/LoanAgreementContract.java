/*
 * Pairs a presenter's parameterless loadData with a view that receives the loan agreement content
 * as one bean.
 */
package com.peltavan.fenqi.ui.lend.contract;

import com.peltavan.fenqi.ui.lend.bean.LoanAgreementBean;
import com.library.common.base.BaseView;

/**
 * Controller类：借款协议书
 */
public interface LoanAgreementContract {
    //视图层---view
    interface View extends BaseView {

        void showLoanAgreement(LoanAgreementBean loanAgreementBean);
    }

    //逻辑层---Presenter
    interface Presenter {

        void loadData();
    }
}
