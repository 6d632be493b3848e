/*
 * Pairs a presenter whose parameterless loadActivityList call fetches activities with a view that
 * receives the whole result as one list.
 */
package com.peltavan.fenqi.ui.lend.contract;

import com.peltavan.fenqi.ui.lend.bean.ActivityListBean;
import com.library.common.base.BaseView;

import java.util.List;

/**
 * Controller类：活动列表
 */
public interface ActivityListContract {
    //视图层---view
    interface View extends BaseView {

        void showActivityList(List<ActivityListBean> bean);
    }

    //逻辑层---Presenter
    interface Presenter {

        void loadActivityList();
    }
}
