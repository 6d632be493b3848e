/*
 * Writes debug-level lines under one fixed tag, formatted as title, colon, message.
 */
package com.fennono.mobile.utils;

import android.util.Log;

/**
 * 日志
 */
public class CommonUtil {
    private static final String TAG = "BrAgent";

    public static void log(String title, String message) {
        Log.d(TAG, title + ": " + message);
    }
}
