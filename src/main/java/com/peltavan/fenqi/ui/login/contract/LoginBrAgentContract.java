/*
 * The presenter uploads a map of event parameters, and the view is told only that the upload
 * succeeded, with no payload.
 */
package com.peltavan.fenqi.ui.login.contract;

import com.library.common.base.BaseView;

import java.util.HashMap;

/**
 * 登录后把百融返回的事件流水号交给服务器
 */
public interface LoginBrAgentContract {
    interface View extends BaseView {
        void onBrAgentEventUploaded();
    }

    interface Presenter {
        void uploadBrAgentEvent(HashMap<String, String> params);
    }
}
