/*
 * An EditText that rewrites its text after every change into digits grouped with spaces, and shows
 * a clear icon on the right while the text is not empty. A TextWatcher runs the formatting first
 * and then the icon update. Because the formatting itself replaces the text, the watcher fires
 * again inside it; the formatting flag makes that nested call skip straight to the icon update.
 */
package com.library.common.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.library.common.R;

/**
 * 手机号输入框: 按 3-4-4 自动加空格(如 "138 1234 5678", 最多 11 位数字),
 * 有内容时右侧显示清除图标(点击清除由使用方处理)
 */
public class PhoneClearEditText extends EditText {

    private static final int MAX_DIGITS = 11;
    /**
     * Kept even while hidden so it can be shown again; its bounds are set once, in the
     * constructor.
     */
    private Drawable clearDrawable;
    private boolean formatting;

    public PhoneClearEditText(Context context) {
        this(context, null);
    }

    public PhoneClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PhoneClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A right drawable from XML is used as the clear icon, otherwise the default one.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, R.drawable.widget_ic_clear);
        }
        // setCompoundDrawables uses the bounds as they are, so without its intrinsic size the icon
        // would have empty bounds.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!formatting) {
                    formatPhone(s);
                }
                updateClearIcon();
            }
        });
        // Hides the icon at once when the field starts out empty, including an icon given in XML.
        updateClearIcon();
    }

    private void formatPhone(Editable s) {
        StringBuilder digits = new StringBuilder();
        // Non-digits are dropped and digits past the 11th are ignored; e.g. "12-34" becomes "1234"
        // and then "123 4".
        for (int i = 0; i < s.length() && digits.length() < MAX_DIGITS; i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        // Spaces go after the 3rd and the 7th digit, and only when more digits follow.
        if (digits.length() > 7) {
            // Inserting at 7 before inserting at 3 keeps index 7 pointing just after the 7th
            // digit; e.g. "12345678901" becomes "1234567 8901" and then "123 4567 8901".
            digits.insert(7, ' ');
        }
        if (digits.length() > 3) {
            digits.insert(3, ' ');
        }
        String formatted = digits.toString();
        // Text is written back only when it changed, so text that is already formatted ends the
        // loop. The cursor then moves to the end.
        if (!formatted.contentEquals(s)) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
            setSelection(s.length());
        }
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = length() > 0 ? clearDrawable : null;
        // The drawables are swapped only when the icon's presence changes, so typing more
        // characters does not set the compound drawables again.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }
}
