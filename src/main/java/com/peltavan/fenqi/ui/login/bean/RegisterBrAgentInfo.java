package com.peltavan.fenqi.ui.login.bean;

import java.util.List;

/**
 * 百融注册事件上报的返回
 */
public class RegisterBrAgentInfo {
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
        private String af_swift_number;

        public String getEvent() {
            return event;
        }

        public String getAf_swift_number() {
            return af_swift_number;
        }
    }
}
