/*
 * Each call copies the TextView's current text, spans included, into a SpannableStringBuilder,
 * adds one span and sets the result back on the view.
 */
package com.library.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 给 TextView 当前文字的一段设置样式; 已有的样式保留, 可以连续调用
 */
public class TextViewUtil {

    /**
     * [start, end) 这段文字的字号
     *
     * @param size 像素值
     */
    public static void setPartTextSize(TextView textView, int start, int end, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText());
        // start and end must satisfy 0 <= start <= end <= length, or setSpan throws.
        // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge does not take the style.
        builder.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * [start, end) 这段文字的颜色
     *
     * @param color 颜色值
     */
    public static void setPartTextColor(TextView textView, int start, int end, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText());
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
