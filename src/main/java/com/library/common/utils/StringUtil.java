/*
 * Phone-number helpers for display and validation. Both formatters delegate to Tool.maskPhone, so
 * null gives "" and strings shorter than 11 characters come back unmasked.
 */
package com.library.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 字符串处理
 */
public class StringUtil {
    // 1 开头, 第二位 3-9, 共 11 位
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 账号显示: 手机号中间四位打码, 未登录(空)时为空串
     */
    public static String formatAccount(String username) {
        return Tool.maskPhone(username);
    }

    /**
     * 登录页显示的账号: 手机号中间四位打码
     */
    public static String getPhoneTag(String phone) {
        return Tool.maskPhone(phone);
    }

    public static boolean isMobileNumber(String phone) {
        // matches() requires the whole string to match: "13812345678" passes, "12812345678" fails
        // on its second digit and "+8613812345678" fails on its prefix.
        return !TextUtils.isEmpty(phone) && MOBILE_PATTERN.matcher(phone).matches();
    }
}
