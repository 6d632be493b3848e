/*
 * Pairs a view that shows an activity, a message and a menu with a presenter whose two
 * parameterless load calls supply them through those show methods.
 */
package com.peltavan.fenqi.ui.lend.contract;

import com.peltavan.fenqi.ui.lend.bean.ActivityBean;
import com.peltavan.fenqi.ui.my.bean.MenuBean;
import com.library.common.base.BaseView;

/**
 * Controller类：活动
 */
public interface ActivityContract {
    //视图层---view
    interface View extends BaseView {

        void showActivity(ActivityBean activityBean);

        void showMessage(String appmsg);

        void showMenu(MenuBean menuBean);
    }

    //逻辑层---Presenter
    interface Presenter {

        void loadActivityInfo();

        void loadMenu();
    }
}
