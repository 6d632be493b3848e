/*
 * A RelativeLayout with a separate radius for each corner, read from XML; the radius attribute is
 * the default for any corner left unset. draw clips the whole view, background included, to a
 * rounded rectangle. dispatchDraw draws the children into an offscreen layer and then erases the
 * four corner pieces that lie outside the arcs. Without attributes all radii are 0 and nothing is
 * rounded.
 */
package com.library.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.library.common.R;

/**
 * Description:
 * 圆角布局
 */

public class RoundAngleLayout extends RelativeLayout {
    /**
     * Composites the offscreen layer back normally when it is restored.
     */
    private Paint layerPaint;
    /**
     * DST_OUT with opaque white clears the layer wherever this paint draws, so shapes drawn with
     * it are cut out of the children.
     */
    private Paint fillPaint;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    public RoundAngleLayout(Context context) {
        this(context, null);
    }

    public RoundAngleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleLayout);
            // Default for corners without their own attribute; 0 when radius is missing as well.
            float defaultRadius = typedArray.getDimension(R.styleable.RoundAngleLayout_radius, 0);
            topLeftRadius = typedArray.getDimension(R.styleable.RoundAngleLayout_topLeftRadius, defaultRadius);
            topRightRadius = typedArray.getDimension(R.styleable.RoundAngleLayout_topRightRadius, defaultRadius);
            bottomLeftRadius = typedArray.getDimension(R.styleable.RoundAngleLayout_bottomLeftRadius, defaultRadius);
            bottomRightRadius = typedArray.getDimension(R.styleable.RoundAngleLayout_bottomRightRadius, defaultRadius);
            typedArray.recycle();
        }

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        layerPaint.setXfermode(null);
    }


    @Override
    public void draw(Canvas canvas) {
        final int w = this.getWidth();
        final int h = this.getHeight();

        // Walks clockwise from the left edge: top-left arc from 180° to 270°, top edge, top-right
        // arc, right edge, bottom-right arc, bottom edge, bottom-left arc. For example, w 100, h
        // 60 and a top-left radius of 10 start at (0,10), and the first arc ends at (10,0).
        Path mPath = new Path();
        mPath.moveTo(0, topLeftRadius);
        RectF rect1 = new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2);
        mPath.arcTo(rect1, -180f, 90f);
        mPath.lineTo(w - topRightRadius, 0);
        RectF rect2 = new RectF(w - topRightRadius * 2, 0, w, topRightRadius * 2);
        mPath.arcTo(rect2, -90f, 90f);
        mPath.lineTo(w, h - bottomRightRadius);
        RectF rect3 = new RectF(w - bottomRightRadius * 2, h - bottomRightRadius * 2, w, h);
        mPath.arcTo(rect3, 0, 90f);
        mPath.lineTo(bottomLeftRadius, h);
        RectF rect4 = new RectF(0, h - bottomLeftRadius * 2, bottomLeftRadius * 2, h);
        mPath.arcTo(rect4, 90f, 90f);
        mPath.close();

        // The clip is set before super.draw so the background and the children are both confined
        // to the rounded shape.
        canvas.clipPath(mPath);
        super.draw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // create new layer.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), layerPaint, Canvas.ALL_SAVE_FLAG);

        super.dispatchDraw(canvas);
        // Corners are cut after the children are drawn; cut before, they would clear nothing.
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);
        // restore
        canvas.restore();
    }

    /**
     * draw top left corner of view.
     *
     * @param canvas target canvas draw line and arc.
     */
    private void drawTopLeftCorner(Canvas canvas) {
        // A radius of 0 has no piece to cut, so nothing is drawn.
        if (topLeftRadius > 0) {
            Path path = new Path();
            // Outlines the piece between the corner and the arc: from (0, r) up to the corner,
            // across to (r, 0), then back along the arc counter-clockwise to (0, r); with r = 10
            // the arc's box is 0,0 to 20,20.
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }

    /**
     * draw top right corner of view.
     *
     * @param canvas target canvas draw line and arc.
     */
    private void drawTopRightCorner(Canvas canvas) {
        if (topRightRadius > 0) {
            int w = getWidth();
            Path path = new Path();
            path.moveTo(w - topRightRadius, 0);
            path.lineTo(w, 0);
            path.lineTo(w, topRightRadius);
            // The same shape mirrored: the arc runs from the edge point (w, r) back to (w - r, 0).
            path.arcTo(new RectF(w - topRightRadius * 2, 0, w, topRightRadius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }

    /**
     * draw bottom left corner of view.
     *
     * @param canvas target canvas draw line and arc.
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int h = getHeight();
            Path path = new Path();
            path.moveTo(0, h - bottomLeftRadius);
            path.lineTo(0, h);
            path.lineTo(bottomLeftRadius, h);
            // The arc sweeps from the bottom point (r, h) to the left point (0, h - r).
            path.arcTo(new RectF(0, h - bottomLeftRadius * 2, bottomLeftRadius * 2, h), 90, 90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }

    }

    /**
     * draw bottom right corner of view.
     *
     * @param canvas target canvas draw line and arc.
     */
    private void drawBottomRightCorner(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int h = getHeight();
            int w = getWidth();
            Path path = new Path();
            path.moveTo(w - bottomRightRadius, h);
            path.lineTo(w, h);
            path.lineTo(w, h - bottomRightRadius);
            // The arc runs clockwise from the right point (w, h - r) to the bottom point (w - r,
            // h), closing the piece where it started.
            path.arcTo(new RectF(w - bottomRightRadius * 2, h - bottomRightRadius * 2, w, h), 0, 90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }
}
