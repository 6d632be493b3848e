/*
 * Registers the device with Tencent XG push. The device is bound to the stored username when the
 * user is logged in, and registered without an account otherwise. With forceRefresh, it
 * unregisters first and registers inside the unregister callback, whether unregistering succeeds
 * or fails. Every registration reports through one shared callback that only logs the outcome.
 */
package com.peltavan.fenqi.xgpush;

import android.content.Context;
import android.text.TextUtils;

import com.peltavan.fenqi.app.App;
import com.library.common.utils.LogUtils;
import com.library.common.utils.SpUtil;
import com.orhanobut.logger.Logger;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

public class XGPushHelper {
    /**
     * Single shared instance, created lazily on the first getInstance call.
     */
    private volatile static XGPushHelper instance;
    private XGPushHelper(){};
    public static XGPushHelper getInstance(){
        if (instance == null){
            instance = new XGPushHelper();
        }
        return instance;
    }
    /**
     * Shared by all registration calls; on success the data passed back is logged as the device
     * token.
     */
    private XGIOperateCallback callback = new XGIOperateCallback() {
        @Override
        public void onSuccess(Object data, int flag) {
            Logger.d("注册成功，设备token为：" + data);
        }

        @Override
        public void onFail(Object data, int errCode, String msg) {
            LogUtils.log("注册失败，错误码：" + errCode + ",错误信息：" + msg);
        }
    };

    /**
     * @param forceRefresh 是否需要先注销再注册
     */
    public void registerAccount(Context context,boolean forceRefresh){
        // When the user is not logged in, the account is empty, which later selects account-less
        // registration.
        String account = App.getConfig().isLoggedIn() ? SpUtil.getString("username") : "";
        // Registering inside the unregister callback orders the two steps, and handling onFail the
        // same way keeps a failed unregister from blocking registration.
        if (forceRefresh){
            final String finalAccount = account;
            unregister(context, new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    LogUtils.log("注册账号:"+finalAccount);
                    if (TextUtils.isEmpty(finalAccount)){
                        XGPushManager.registerPush(context, callback);
                    }else {

                        XGPushManager.registerPush(context, finalAccount, callback);
                    }
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    LogUtils.log("注册账号:"+finalAccount);
                    if (TextUtils.isEmpty(finalAccount)){
                        XGPushManager.registerPush(context, callback);
                    }else {

                        XGPushManager.registerPush(context, finalAccount, callback);
                    }
                }
            });
        }else {
            LogUtils.log("注册账号:"+account);
            // An empty account registers the device alone; otherwise the device is also bound to
            // that account.
            if (TextUtils.isEmpty(account)){
                XGPushManager.registerPush(context, callback);
            }else {

                XGPushManager.registerPush(context, account, callback);
            }
        }

    }

    /**
     * Passes the caller's callback rather than the shared logging one, so the caller decides what
     * follows.
     */
    public void unregister(Context context,XGIOperateCallback callback){
        XGPushManager.unregisterPush(context, callback);
    }

}
