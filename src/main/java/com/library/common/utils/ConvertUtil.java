/*
 * Static helpers for unit conversion and Gson conversion, sharing one Gson instance. The dp and sp
 * helpers scale by the current display metrics and round to whole pixels.
 */
package com.library.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

/**
 * 单位换算与 JSON 转换
 */
public class ConvertUtil {
    private static final Gson gson = new Gson();

    /**
     * dp 转 px, 四舍五入
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values. For example, 10 dp at density 2.625
        // is 26.25 px, plus 0.5 is 26.75, which truncates to 26.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * sp 转 px, 四舍五入
     */
    public static int sp2px(Context context, float sp) {
        // sp also applies the user's font scale, so the same number can give more pixels than
        // dp2px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 对象转 JSON, null 转为空串
     */
    public static String beanToString(Object bean) {
        if (bean == null) {
            return "";
        }
        return gson.toJson(bean);
    }

    /**
     * JSON 转对象, 空串或格式错误返回 null
     */
    public static <T> T toObject(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * JSON 转泛型对象(如 List), 空串返回 null
     */
    public static <T> T fromJsonByType(String json, TypeToken<T> typeToken) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Unlike toObject, this lets a JsonSyntaxException for malformed JSON reach the caller.
        return gson.fromJson(json, typeToken.getType());
    }
}
