/*
 * Runnable that posts one JSON array of events to HttpUrl.receiveUrl. Afterwards it messages the
 * handler with what, on success and on failure alike, so the waiting side always learns that the
 * batch has ended.
 */
package com.fennono.mobile.net;

import android.os.Handler;

import com.fennono.mobile.utils.CallBack;
import com.fennono.mobile.utils.CommonUtil;

import org.json.JSONArray;

/**
 * 把一批反欺诈事件发到数据接收接口, 应答交给回调 (失败时为 null). 发完后向 handler 发送 what,
 * 由 BrAgentHelper 清空待发数据.
 */
public class SendAFRequests implements Runnable {
    private final int what;
    private final CallBack callBack;
    private final JSONArray requests;
    private final Handler handler;

    public SendAFRequests(int what, CallBack callBack, JSONArray requests, Handler handler) {
        this.what = what;
        this.callBack = callBack;
        this.requests = requests;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            String response = HttpEngine.getInstance().post(HttpUrl.receiveUrl, requests.toString(), callBack);
            CommonUtil.log("requests response", response);
        } catch (Exception e) {
            CommonUtil.log("requests failed", String.valueOf(e));
            // HttpEngine invokes the callback only once a response has arrived. This line is how
            // failures still reach the caller, with null.
            callBack.onResult(null);
        }
        handler.sendEmptyMessage(what);
    }
}
