/*
 * A ProgressBar whose drawing is rotated by a settable number of degrees about the centre of its
 * measured size.
 */
package com.library.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Description:
 * 可指定旋转角度的progress bar
 */

public class RotateProgressBar extends ProgressBar {

    private int degree;

    public RotateProgressBar(Context context) {
        super(context);
    }

    public RotateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the rotation from carrying over to anything drawn on this canvas
        // afterwards.
        canvas.save();
        canvas.rotate(degree, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        super.onDraw(canvas);
        canvas.restore();
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
        // postInvalidate lets this be called from any thread.
        postInvalidate();
    }
}
