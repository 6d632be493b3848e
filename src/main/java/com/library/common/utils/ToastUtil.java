/*
 * Keeps one app-wide Toast built from the context given to init and reuses it, so a new message
 * replaces the one on screen instead of queuing behind it. show ignores null or empty text. cancel
 * hides the current toast and drops it.
 */
package com.library.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 全局 Toast, 使用前需在 Application 中调用 init; 新消息替换正在显示的消息
 */
public class ToastUtil {
    private static Context context;
    private static Toast toast;

    public static void init(Context context) {
        ToastUtil.context = context;
    }

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast == null) {
            // The first show relies on init having run, because makeText uses the stored context.
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            // Cleared so that the next show creates a new Toast instead of reusing the cancelled
            // one.
            toast = null;
        }
    }
}
