/*
 * Draws a 270-degree ring: a half-transparent white track, a solid white arc over it sized to the
 * progress, and the percentage centred as text. All paints are created once in the constructor,
 * with sizes scaled by screen density. setProgress clamps the value and requests a redraw.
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

/**
 * 270 度圆弧进度条, 中间显示百分比; 进度 0 到 100
 */
public class ArcProgress extends View {
    /**
     * Canvas angles run clockwise from 3 o'clock, so the arc starts at 135 degrees (lower left)
     * and ends at 405, that is 45 degrees (lower right), leaving the gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private RectF arcRect = new RectF();
    private int progress;

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(Color.parseColor("#80ffffff"));

        // The copy constructor takes over the stroke style, round cap and width; only the colour
        // differs.
        progressPaint = new Paint(trackPaint);
        progressPaint.setColor(Color.WHITE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(24 * density);
    }

    /**
     * 超出 0 到 100 的值按边界处理
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the path, so the rect is inset by half the stroke width to keep
        // the ring from being clipped at the view edges.
        float inset = trackPaint.getStrokeWidth() / 2;
        // Worked example: a 300x200 view with a 12 px stroke gives inset 6 and size 200, so
        // arcRect is left 56, top 6, right 244, bottom 194, a centred square.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        arcRect.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // SWEEP_ANGLE is a float, so the math is not truncated: progress 50 sweeps 135 degrees and
        // progress 0 draws nothing over the track.
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * progress / 100, false, progressPaint);
        // ascent is negative, so subtracting (ascent + descent) / 2 moves the baseline down until
        // the glyphs' vertical centre sits on the view's centre.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
