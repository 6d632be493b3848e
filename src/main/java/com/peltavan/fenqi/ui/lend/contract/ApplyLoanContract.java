/*
 * Contract between the pay-password screen and its presenter. applyLoan takes every field as a
 * String, so int ids such as the coupon id or usage id become text first. The view gets either the
 * parsed reply or a failure code and message.
 */
package com.peltavan.fenqi.ui.lend.contract;

import com.peltavan.fenqi.ui.lend.bean.ApplyLoanBean;
import com.library.common.base.BaseView;

/**
 * Controller类：输入支付密码后申请借款
 */
public interface ApplyLoanContract {
    //视图层---view
    interface View extends BaseView {

        void applyLoanSuccess(ApplyLoanBean applyLoanBean);

        /**
         * Failure arrives as a bare code and message rather than an ErrorBean.
         */
        void applyLoanFailed(int code, String message);
    }

    //逻辑层---Presenter
    interface Presenter {

        /**
         * payPassword 为 RSA 密文
         */
        void applyLoan(String money, String period, String payPassword, String speedType, String isFenqi, String mac,
                       String blackBox, String brEvent, String afSwiftNumber, String couponId,
                       String timedPoints, String untimedPoints, String usageId);
    }
}
