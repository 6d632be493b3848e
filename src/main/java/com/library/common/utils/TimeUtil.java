/*
 * Formats the current date and time after shifting it by an amount of one Calendar field.
 */
package com.library.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期
 */
public class TimeUtil {

    /**
     * 当前时间加上一段时间后按 pattern 格式化
     *
     * @param field  Calendar 的字段, 如 Calendar.DATE(5)
     * @param amount 增加的数量, 可为负
     */
    public static String getDateAfter(String pattern, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        // add carries into the larger fields, so adding 1 to DATE on the 31st gives the 1st of the
        // next month.
        calendar.add(field, amount);
        // A new formatter is made for each call, so concurrent callers share no SimpleDateFormat
        // state; Locale.CHINA governs locale-dependent text such as month names.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }
}
