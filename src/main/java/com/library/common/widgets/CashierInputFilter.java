/*
 * Money input filter for an EditText. It builds the text that the edit would produce, accepts the
 * edit if that text matches MONEY_PATTERN, and otherwise drops the inserted characters by
 * returning "".
 */
package com.library.common.widgets;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入过滤: 只能输入数字和一个小数点, 最多两位小数, 整数部分不能以 0 开头(0.xx 除外)
 */
public class CashierInputFilter implements InputFilter {

    /**
     * "0", "12.", "0.5" and "12.34" match, while "012", "1.234" and ".5" don't.
     */
    private static final Pattern MONEY_PATTERN = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{0,2})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Deleting is always allowed.
        if (end <= start) {
            return null;
        }
        // The candidate is the text before the replaced range, then the new characters, then the
        // text after the range; returning null keeps the edit unchanged.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        return MONEY_PATTERN.matcher(result).matches() ? null : "";
    }
}
