/*
 * markAllRead on the presenter is answered by onAllMessagesRead, a view callback that carries no
 * data.
 */
package com.peltavan.fenqi.ui.lend.contract;

import com.library.common.base.BaseView;

/**
 * Controller类：一键阅读消息
 */
public interface MessageAllReadContract {
    //视图层---view
    interface View extends BaseView {

        void onAllMessagesRead();

    }

    //逻辑层---Presenter
    interface presenter {

        void markAllRead();
    }
}
