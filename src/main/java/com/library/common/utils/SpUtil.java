/*
 * Static wrapper around one private SharedPreferences file shared by the whole app. init must run
 * first; until it does, sp is null and every getter and setter throws a NullPointerException.
 */
package com.library.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取, 使用前需在 Application 中调用 init
 */
public class SpUtil {
    private static final String FILE_NAME = "common_config";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 没有存过时返回空串, 不返回 null
     */
    public static String getString(String key) {
        return sp.getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // it already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false, exactly like a stored false; getFloat likewise returns 0f
        // for a missing key.
        return sp.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public static float getFloat(String key) {
        return sp.getFloat(key, 0f);
    }

    public static void putFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }
}
