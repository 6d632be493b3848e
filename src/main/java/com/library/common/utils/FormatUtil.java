/*
 * Rounds half-up to two decimals through BigDecimal.valueOf, which uses the double's shortest
 * decimal text. So 2.675 becomes 2.68.
 */
package com.library.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额格式化
 */
public class FormatUtil {

    /**
     * 金额保留两位小数(四舍五入), 如 12.5 -> "12.50"
     */
    public static String formatMoney(double money) {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 最多两位小数并去掉末尾的 0, 如 12.50 -> "12.5", 3.00 -> "3"
     */
    public static String format(double number) {
        // stripTrailingZeros turns 100.00 into 1E+2, and toPlainString prints it back as 100.
        return BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
