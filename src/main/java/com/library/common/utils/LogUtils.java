/*
 * Debug log under one fixed tag. A null message is printed as the text null instead of failing.
 */
package com.library.common.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    /**
     * 有参数时按 String.format 拼接, 否则原样输出(消息里的 % 不会被当成格式符)
     */
    public static void log(String msg, Object... args) {
        if (args != null && args.length > 0) {
            msg = String.format(msg, args);
        }
        Log.d(TAG, String.valueOf(msg));
    }
}
