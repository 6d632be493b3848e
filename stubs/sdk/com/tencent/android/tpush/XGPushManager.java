package com.tencent.android.tpush;

import android.content.Context;

/**
 * Stand-in for the Tencent XG push SDK (not served by any registry here): it records the
 * account the device is registered with and answers with a token made from the device.
 */
public class XGPushManager {
    private static boolean registered;
    private static String account;

    public static void registerPush(Context context, XGIOperateCallback callback) {
        registerPush(context, null, callback);
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        XGPushManager.account = account;
        registered = true;
        // Answers at once with a package-name token; Tencent's SDK answers later with the token
        // its push service issues.
        callback.onSuccess("token-" + context.getPackageName(), 0);
    }

    public static void unregisterPush(Context context, XGIOperateCallback callback) {
        if (registered) {
            registered = false;
            account = null;
            callback.onSuccess(null, 0);
        } else {
            callback.onFail(null, -1, "not registered");
        }
    }

    public static boolean isRegistered() {
        return registered;
    }

    public static String getAccount() {
        return account;
    }
}
