/*
 * Same shape as the login upload contract: a parameter map goes up, and the view hears only of
 * success.
 */
package com.peltavan.fenqi.ui.login.contract;

import com.library.common.base.BaseView;

import java.util.HashMap;

/**
 * 注册后把百融返回的事件流水号交给服务器
 */
public interface RegisterBrAgentContract {
    interface View extends BaseView {
        void onBrAgentEventUploaded();
    }

    interface Presenter {
        void registerBrAgent(HashMap<String, String> params);
    }
}
