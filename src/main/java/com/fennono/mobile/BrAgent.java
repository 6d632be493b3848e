/*
 * Static entry point holding one shared helper. init creates the helper on its first call, points
 * the device registration URL and the event URL at the given host, then passes on the api code.
 * report forwards to that helper, and any report made before init is dropped without a callback.
 */
package com.fennono.mobile;

import android.content.Context;

import com.fennono.mobile.bean.FraudInfo;
import com.fennono.mobile.net.HttpUrl;
import com.fennono.mobile.utils.CallBack;

/**
 * 对外入口: 启动上报线程, 上报登录、注册、借款、提现事件
 */
public class BrAgent {
    private static BrAgentHelper helper;

    /**
     * Starts the report thread once and registers the device. host is the address (ending in /)
     * that both the device registration and the event reports go to.
     */
    public static synchronized void init(Context context, String apiCode, String host) {
        if (helper == null) {
            helper = BrAgentHelper.newInstance();
        }
        // This is written on every init call, so calling init again with another host redirects
        // all later requests.
        HttpUrl.gidUrl = host + "MoblieGid.do";
        helper.setHttpHost(host + "receiveData.do?is_stream=yes");
        helper.initWithApiCode(context, apiCode);
    }

    /**
     * Reports by the runtime type of info. Nothing is sent before init.
     */
    public static void report(Context context, FraudInfo info, CallBack callBack) {
        if (helper != null) {
            helper.report(context, info, callBack);
        }
    }
}
