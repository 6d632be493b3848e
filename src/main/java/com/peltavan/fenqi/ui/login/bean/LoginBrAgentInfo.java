package com.peltavan.fenqi.ui.login.bean;

import com.peltavan.fenqi.ui.lend.bean.LendBrAgentBean;

/**
 * 百融登录事件上报的返回，与借款事件的回复同形
 */
public class LoginBrAgentInfo extends LendBrAgentBean {
}
