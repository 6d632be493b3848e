package com.peltavan.fenqi.ui.blackcard.contract;

import com.peltavan.fenqi.ui.blackcard.bean.BlackCardBean;
import com.library.common.base.BaseView;

import java.util.List;

/**
 * Contract between the black card screen and its presenter; loadData delivers its results through
 * the View callbacks below.
 */
public interface BlackCardContract {
    interface View extends BaseView {
        /**
         * 显示服务列表
         *
         * @param serviceList
         */
        void showServiceList(List<BlackCardBean.ServiceListBean> serviceList);

        /**
         * 提示
         *
         * @param msg 提示信息
         */
        void showMessage(String msg);

        /**
         * 显示额度
         *
         * @param availMoney 可用额度
         * @param totalMoney 总额度
         */
        void showAmounts(String availMoney, String totalMoney);

        /**
         * 显示黑卡状态
         *
         * @param status    黑卡状态
         * @param operation 按钮文字
         */
        void showCardStatus(int status, String operation);
    }

    interface Presenter {
        /**
         * 加载数据
         */
        void loadData();
    }
}
