/*
 * The presenter loads installment details from a caller-built map of string parameters and hands
 * the whole result to the view as one list bean.
 */
package com.peltavan.fenqi.ui.lend.contract;

import com.peltavan.fenqi.ui.lend.bean.InstallmentDetailsListBean;
import com.library.common.base.BaseView;

import java.util.Map;

/**
 * Controller类：分期详情
 */
public interface InstallmentDetailsContract {
    //视图层---view
    interface View extends BaseView {

        void showInstallmentDetails(InstallmentDetailsListBean bean);

    }

    //逻辑层---Presenter
    interface Presenter {
        void loadInstallmentDetails(Map<String, String> params);

    }
}
