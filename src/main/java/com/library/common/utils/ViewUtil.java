/*
 * Screen and window size queries, all in pixels. getDecorHeight prefers an Activity's visible
 * window frame. Otherwise, it falls back to the screen height minus the status bar height, read
 * from the system dimen resource.
 */
package com.library.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

/**
 * 屏幕与窗口尺寸
 */
public class ViewUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 窗口可见区域的高度(不含状态栏); 非 Activity 时用屏幕高度减状态栏高度
     */
    public static int getDecorHeight(Context context) {
        if (context instanceof Activity) {
            Rect rect = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // The frame can still be empty before the window is laid out; zero height falls
            // through to the screen-based value.
            if (rect.height() > 0) {
                return rect.height();
            }
        }
        return context.getResources().getDisplayMetrics().heightPixels - getStatusBarHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        // The framework dimen is looked up by name; if it isn't found the id is 0, and the height
        // is reported as 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
