package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Umeng analytics SDK (served as com.umeng.umsdk:analytics, but its classes fail
 * the JVM's bytecode verifier under Robolectric): it records each call in memory instead of
 * sending it.
 */
public class MobclickAgent {
    public static final List<String> records = new ArrayList<>();

    public static void onResume(Context context) {
        records.add("resume:" + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        records.add("pause:" + context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        records.add("pageStart:" + page);
    }

    public static void onPageEnd(String page) {
        records.add("pageEnd:" + page);
    }

    public static void onEvent(Context context, String event) {
        records.add("event:" + event);
    }
}
