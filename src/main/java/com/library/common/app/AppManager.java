/*
 * Tracks the activities that are alive. BaseActivity adds itself in onCreate and removes itself in
 * onDestroy. exitApp finishes every tracked activity except the one passed in.
 */
package com.library.common.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 管理所有打开的activity
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭所有activity
     */
    public void exitApp(Activity current) {
        // The current activity is left for its caller to finish. The stack is then cleared, so
        // later removeActivity calls from the finishing screens change nothing.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != current && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
