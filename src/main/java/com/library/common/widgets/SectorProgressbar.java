/*
 * Draws a full ring, 10 dp thick, in half-transparent white, inset so the whole stroke stays
 * inside the view; the ring's box is fixed during measuring.
 */
package com.library.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class SectorProgressbar extends View {

    private Paint trackPaint;
    private Paint progressPaint;
    private int progress;
    private int rightBound;
    private int bottomBound;

    public SectorProgressbar(Context context) {
        this(context, null);
    }

    public SectorProgressbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SectorProgressbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    private void initPaints() {
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        // A 10 dp stroke straddles the path, 5 dp on each side, which is why the ring is inset by
        // 5 dp.
        trackPaint.setStrokeWidth(dpToPx(10));
        trackPaint.setColor(Color.parseColor("#80ffffff"));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(dpToPx(10));
        progressPaint.setColor(Color.parseColor("#ffffff"));
    }

    public int dpToPx(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Right and bottom edges of the ring's box, 5 dp in from the measured size.
        rightBound = getMeasuredWidth() - dpToPx(5);
        bottomBound = getMeasuredHeight() - dpToPx(5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 360° sweep from 120° closes the circle. For example, a 100 px view at density 2 gives
        // the box 10,10 to 90,90, and the 20 px stroke reaches from 0 to 100.
        canvas.drawArc(new RectF(dpToPx(5), dpToPx(5), rightBound, bottomBound), 120, 360, false, trackPaint);
    }
}
