package com.fennono.mobile.bean;

/**
 * 反欺诈评估上报信息的基类: 登录、注册、借款、提现
 */
public abstract class FraudInfo {
}
