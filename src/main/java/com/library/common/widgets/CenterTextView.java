/*
 * TextView that centres its left compound drawable and its text together as one block. The text is
 * laid out from the left, and onDraw shifts the canvas right by half the leftover width.
 */
package com.library.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 左侧图标和文字作为一个整体水平居中的 TextView
 */
public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        this(context, null);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The text is laid out from the left and onDraw shifts icon and text together, so the
        // horizontal gravity from XML is replaced by left.
        setGravity(Gravity.LEFT | (getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is measured as a single line, so text that wraps measures wider than the view
        // and gets no shift.
        float bodyWidth = getPaint().measureText(getText().toString());
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            bodyWidth += left.getBounds().width() + getCompoundDrawablePadding();
        }
        // Example: width 300 with 10 px padding on each side, text 120 and an icon 24 wide with
        // padding 8 give bodyWidth 152, space 128 and a shift of 64.
        float space = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
        canvas.save();
        // Text wider than the view is not shifted.
        if (space > 0) {
            canvas.translate(space / 2, 0);
        }
        super.onDraw(canvas);
        // restore undoes the translate, so later drawing on this canvas is not offset.
        canvas.restore();
    }
}
