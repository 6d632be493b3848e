/*
 * Static helpers: a blank-string test, a double-click guard, phone masking (also used by
 * StringUtil), submit-button enabling driven by text and check listeners, a checked/unchecked icon
 * for RadioButtons, and installed-package checks. lastClickTime is the only shared state: a single
 * timestamp for every caller in the process.
 */
package com.library.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 常用工具
 */
public class Tool {
    // 两次点击间隔小于这个值(毫秒)算重复点击
    private static final long FAST_CLICK_INTERVAL = 500;
    // 初始值保证第一次点击不算重复点击
    private static long lastClickTime = -FAST_CLICK_INTERVAL;

    public static boolean isEmpty(String str) {
        // A whitespace-only string counts as empty, unlike TextUtils.isEmpty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 距上次调用不足 500ms 时返回 true; 每次调用都会记下本次时间
     */
    public static boolean isFastClick() {
        // elapsedRealtime is monotonic, so changing the wall clock can't make a click look fast or
        // slow.
        long now = SystemClock.elapsedRealtime();
        // One timestamp serves every button, so a tap on one button 300 ms after a tap on another
        // also counts as fast. A rejected tap still resets the time, so taps every 400 ms stay
        // fast indefinitely.
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /**
     * 手机号中间四位打码, 如 13812345678 -> 138****5678; 不足 11 位原样返回, null 返回空串
     */
    public static String maskPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 11) {
            return phone;
        }
        // Keeps the first three and last four characters and puts exactly four asterisks between
        // them whatever the length, so "123456789012" becomes "123****9012".
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 绑定提交按钮: 所有输入框都满足长度、所有勾选框都已勾选时按钮才可点击。
     * 输入框的 tag 为 Integer 时表示最少字数, 否则至少 1 个字。
     */
    public static void bindSubmitEnable(final TextView submit, final TextView... views) {
        // One watcher is shared by all the text fields, and any change to any of them re-checks
        // every view.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                submit.setEnabled(isSubmitEnable(views));
            }
        };
        CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                submit.setEnabled(isSubmitEnable(views));
            }
        };
        // CompoundButton extends TextView, so check boxes and radio buttons arrive in the same
        // varargs; they get a checked listener, which replaces any listener they already had.
        for (TextView view : views) {
            if (view instanceof CompoundButton) {
                ((CompoundButton) view).setOnCheckedChangeListener(checkedListener);
            } else {
                view.addTextChangedListener(watcher);
            }
        }
        // Sets the starting state before any edit happens, so an empty form opens with the button
        // disabled.
        submit.setEnabled(isSubmitEnable(views));
    }

    private static boolean isSubmitEnable(TextView... views) {
        for (TextView view : views) {
            if (view instanceof CompoundButton) {
                if (!((CompoundButton) view).isChecked()) {
                    return false;
                }
            } else {
                // A tag of 6 requires at least 6 characters and a tag of 0 makes the field
                // optional; spaces count towards the length.
                int minLength = view.getTag() instanceof Integer ? (Integer) view.getTag() : 1;
                if (view.getText().length() < minLength) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 用两张图做按钮上方的图标: 未选中 normal, 选中 checked
     */
    public static void setStateDrawables(RadioButton button, Drawable normal, Drawable checked) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first matching entry, and the empty state set matches
        // everything, so it must be added last.
        drawable.addState(new int[]{android.R.attr.state_checked}, checked);
        drawable.addState(new int[]{}, normal);
        // The drawable goes in the top position, above the button's text.
        button.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    public static boolean isAlipayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    public static boolean isWeixinInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package with that name is visible to
     * this app, which is reported as not installed.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
