/*
 * An EditText that is drawn as a row of cells showing one dot per typed character instead of the
 * text. init creates the paints and reads the maximum length. The TextWatcher stores the current
 * length, redraws, and passes the full text to PaymentCodeResult once the length equals the
 * maximum. deleteLast and clearText change the text, so they go through the same watcher.
 */
package com.library.common.widgets.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import java.lang.reflect.Field;

/**
 * 描述：支付密码输入框
 */

public class PaymentCodeEditText extends AppCompatEditText implements TextWatcher {

    public interface PaymentCodeResult {
        void onCodeComplete(String code);
    }

    /**
     * Null until it is set; without it, a complete code is only drawn.
     */
    private PaymentCodeResult resultListener;

    public void setPaymentCodeResultListener(PaymentCodeResult resultListener) {
        this.resultListener = resultListener;
    }

    // 外边框的画笔
    private Paint borderPaint;
    // 分割线的画笔
    private Paint dividerPaint;
    // 小圆点的画笔
    private Paint dotPaint;
    // 背景的画笔
    private Paint backgroundPaint;
    // 小圆点的半径
    private int dotRadius;
    // 最大长度
    private int maxLength;
    // 当前长度
    private int currentLength;

    public PaymentCodeEditText(Context context) {
        this(context, null);
    }

    public PaymentCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PaymentCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.parseColor("#999999"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(Color.parseColor("#d9d9d9"));
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setStrokeWidth(1);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#ffffff"));

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(Color.parseColor("#333333"));
        // 8 dp rounded to pixels, for example 16 px at density 2.
        dotRadius = dpToPx(8);

        // 隐藏光标
        setCursorVisible(false);
        // 禁止复制，粘贴，选择
        setLongClickable(false);

        addTextChangedListener(this);
        // Read once here. An XML maxLength has already been applied by the superclass constructor,
        // but filters set later are not picked up.
        maxLength = getMaxLength();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The opaque background is painted after super.onDraw, so it covers the drawn text and
        // only the border, dividers and dots remain visible.
        super.onDraw(canvas);
        // 画背景
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);

        // 画外边框
        float borderWidth = borderPaint.getStrokeWidth();
        RectF rect = new RectF(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth);
        canvas.drawRoundRect(rect, dpToPx(4), dpToPx(4), borderPaint);

        // 画分割线
        for (int i = 0; i < maxLength; i++) {
            if (i > 0) {
                // Integer division: a width of 600 and maxLength 6 give 100 px cells with dividers
                // at x = 100 to 500. A width of 605 leaves the last cell 5 px wider.
                int x = getWidth() / maxLength * i;
                canvas.drawLine(x, borderWidth, x, getHeight() - borderWidth, dividerPaint);
            }
        }

        // 画小圆点
        for (int i = 0; i < currentLength; i++) {
            int dotWidth = getWidth() / maxLength;
            // Dot i sits at the centre of cell i; with 100 px cells the dots fall at 50, 150, 250
            // and so on.
            int centerX = dotWidth / 2 + dotWidth * i;
            int centerY = getHeight() / 2;
            canvas.drawCircle(centerX, centerY, dotRadius, dotPaint);
        }
    }

    public int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; 4 dp at density 2.625 is 10.5,
        // which becomes 11.
        return (int) (0.5 + dp * getResources().getDisplayMetrics().density);
    }

    public void clearText() {
        setText("");
    }

    public void deleteLast() {
        if (length() > 0) {
            // Drops the last character. setText triggers afterTextChanged, which updates the dot
            // count.
            setText(getText().subSequence(0, length() - 1));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        currentLength = s.length();
        invalidate();
        // The callback fires each time the length reaches maxLength, so deleting and retyping the
        // last digit reports the code again.
        if (currentLength == maxLength && resultListener != null) {
            resultListener.onCodeComplete(s.toString());
        }
    }

    public int getMaxLength() {
        // 6 is used when no matching LengthFilter is found.
        int maxLength = 6;
        try {
            // 通过反射获得mMax变量和他的值
            InputFilter[] filters = getFilters();
            for (InputFilter filter : filters) {
                Class<?> clazz = filter.getClass();
                // Matches the platform LengthFilter only by its exact class name, so subclasses
                // are skipped. Its private mMax is then read by reflection, and if several filters
                // match, the last one wins.
                if ("android.text.InputFilter$LengthFilter".equals(clazz.getName())) {
                    Field[] fields = clazz.getDeclaredFields();
                    for (Field f : fields) {
                        if ("mMax".equals(f.getName())) {
                            // 开启私有变量访问开关
                            f.setAccessible(true);
                            maxLength = (int) f.get(filter);
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            // An access failure leaves the default or the value already read.
            e.printStackTrace();
        }
        return maxLength;
    }
}
