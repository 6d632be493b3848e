/*
 * Three two-value saves share one outcome: the view keeps BaseView's loading and error methods and
 * adds only onSaveSuccess.
 */
package com.peltavan.fenqi.ui.authentication.contract;

import com.library.common.base.BaseView;

/**
 * Controller类：保存个人信息、紧急联系人、工作信息
 */
public interface SaveInformationContract {
    //视图层---view
    interface View extends BaseView {

        void onSaveSuccess();
    }

    //逻辑层---Presenter
    interface Presenter {

        void savePersonalInformation(String name, String idNumber);

        void saveEmergencyContact(String name, String phone);

        void saveWorkDetails(String companyName, String companyPhone);
    }
}
