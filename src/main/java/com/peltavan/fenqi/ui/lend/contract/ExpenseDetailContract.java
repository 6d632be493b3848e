package com.peltavan.fenqi.ui.lend.contract;

import com.peltavan.fenqi.ui.lend.bean.ExpenseDetailBean;
import com.library.common.base.BaseView;

import java.util.List;

/**
 * Controller类：费用明细
 */
public interface ExpenseDetailContract {
    //视图层---view
    interface View extends BaseView {

        void showExpenseDetail(List<ExpenseDetailBean> list);
    }

    //逻辑层---Presenter
    interface Presenter {

        /**
         * All five values, amounts included, are passed as unparsed Strings.
         */
        void loadExpenseDetail(String money, String period, String speedType, String isFenQi, String discountMoney);
    }
}
