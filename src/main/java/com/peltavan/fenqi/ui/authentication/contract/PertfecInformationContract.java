/*
 * Pairs the authentication center view with its presenter. Loading hands the parsed reply to
 * showInformation, and a commit ends in onSubmitSuccess or onRequestError. onRequestError gets
 * only the message, while load failures use BaseView's showErrorMsg.
 */
package com.peltavan.fenqi.ui.authentication.contract;

import com.peltavan.fenqi.ui.authentication.bean.PertfecInformationRequestBean;
import com.library.common.base.BaseView;

/**
 * Controller类：认证中心
 */
public interface PertfecInformationContract {
    //视图层---view
    interface View extends BaseView {

        void showInformation(PertfecInformationRequestBean bean);

        void onSubmitSuccess();

        void onRequestError(String message);
    }

    //逻辑层---Presenter
    interface Presenter {

        void loadInformation();

        void commitInformation(String mac, String blackBox, String brEvent, String afSwiftNumber, String sceneCodeFirst, String sceneCodeSecond);
    }
}
