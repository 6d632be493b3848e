/*
 * Reply to a device-risk report: a code plus one entry per event with its af_swift_number.
 */
package com.peltavan.fenqi.ui.lend.bean;

import java.util.List;

/**
 * 设备风险上报(借款/认证事件)的回复
 */
public class LendBrAgentBean {
    private String code;
    private List<ResponseBean> response;

    public String getCode() {
        return code;
    }

    public List<ResponseBean> getResponse() {
        return response;
    }

    public static class ResponseBean {
        private String event;
        /**
         * These have the same names as the brEvent and afSwiftNumber parameters of applyLoan in
         * ApplyLoanContract.
         */
        private String af_swift_number;

        public String getEvent() {
            return event;
        }

        public String getAf_swift_number() {
            return af_swift_number;
        }
    }
}
