/*
 * Defines the view callbacks and presenter requests for a screen that loads one data bundle and
 * receives tasks by id.
 */
package com.peltavan.fenqi.ui.wanle.contract;

import com.peltavan.fenqi.ui.wanle.bean.WanLeBean;
import com.library.common.base.BaseView;

public interface WanLeContract {
    interface View extends BaseView {
        void showData(WanLeBean wanLeBean);

        void onTaskReceived();
    }

    interface Presenter {
        void loadData();

        void receiveTask(String taskId);
    }
}
