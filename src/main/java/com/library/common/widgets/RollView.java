/*
 * Shows one string of a list at a time and, on a background thread, scrolls it upward after each
 * five-second pause so the next string slides into its place, wrapping from the last string back
 * to the first. onDraw paints the current and next strings shifted by a shared vertical offset.
 * The roll thread advances that offset one pixel at a time, and once it passes the limit onDraw
 * computed, the thread resets it and moves position on. When text is not centred, each switch also
 * starts a second thread that slides an over-wide line left and back. onLayout caches the view
 * size that both drawing and threads read.
 */
package com.library.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.library.common.utils.ConvertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 自定义滚动view
 */

public class RollView extends View {

    /**
     * Runs the roll loop; startRolling creates a new one only when none is alive, so repeated
     * calls share one loop.
     */
    private Thread scrollThread;
    /**
     * Holds the latest marquee thread, started at each item switch; onDetachedFromWindow
     * interrupts it.
     */
    private Thread horizontalScrollThread;

    private Paint paint;

    private float textX;
    private boolean center;
    /**
     * Vertical offset at which the next line reaches the baseline; onDraw writes it and the roll
     * thread reads it, and it stays 0 until the first draw.
     */
    private float scrollLimit;

    private float viewHeight;
    private float viewWidth;

    private Context context;

    private List<String> content = new ArrayList<>();
    private int lineNumber = 1;
    /**
     * Index of the line shown; the roll thread advances it while onDraw reads it.
     */
    private volatile int position = 0;

    /**
     * Pixels both lines are shifted upward; 0 means no vertical scroll is under way, which is also
     * what lets the marquee keep running.
     */
    private volatile float verticalOffset = 0;
    private volatile int scrollOffset;

    /**
     * How many pixels the current line is wider than the view, or 0.
     */
    private int textOverflow;

    /**
     * Milliseconds to wait before the first scroll and after each switch.
     */
    private long rollInterval = 5000;

    /**
     * Set by stopRolling or on detach; the roll loop still finishes a scroll already under way.
     */
    private volatile boolean stopped = false;

    public boolean isCenter() {
        return center;
    }

    public void setCenter(boolean center) {
        this.center = center;
        postInvalidate();
    }

    //默认单行
    public int getLineNumber() {
        return lineNumber;
    }

    public RollView(Context context) {
        this(context, null);
    }

    public RollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(ConvertUtil.sp2px(context, 12));
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (widthMode) {
            // Wrap-content width is the widest string in the list; any mode other than these two
            // leaves 0.
            case MeasureSpec.AT_MOST:
                for (int i = 0; i < content.size(); i++) {
                    int w = (int) paint.measureText(content.get(i));
                    if (w > result)
                        result = w;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = widthSize;
                break;
        }
        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                // Wrap-content height is one line: font bottom minus top.
                result = (int) (paint.getFontMetrics().bottom - paint.getFontMetrics().top);
                break;
            case MeasureSpec.EXACTLY:
                result = heightSize;
                break;
        }
        return result;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        // Null or empty lists are ignored and the old content keeps rolling.
        if (content != null && content.size() > 0) {
            // Keeps the caller's list itself, so later changes to it show on the next draw.
            this.content = content;
            position = 0;
            // The width may depend on the new strings, so measure again.
            requestLayout();
            startRolling();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (content != null && content.size() > 0) {
            // Current line: x is centred or at the left padding, then moved left by scrollOffset
            // and up by verticalOffset.
            float textLength = paint.measureText(content.get(position));
            if (center) {
                textX = (viewWidth - textLength) / 2;
            } else {
                textX = getPaddingLeft();
            }
            int baseline = getBaseline(paint);
            canvas.drawText(content.get(position), textX - scrollOffset, baseline - verticalOffset, paint);
            float fontHeight = paint.getFontMetrics().bottom - paint.getFontMetrics().top;
            // Chosen so the next line, drawn at fontHeight + viewHeight - verticalOffset, lands on
            // the baseline just as the offset reaches the limit; e.g. height 40, font height 16
            // and baseline 26 give a limit of 30, and 16 + 40 - 30 = 26.
            scrollLimit = viewHeight + fontHeight - baseline;
            int nextPosition;
            if (position < content.size() - 1)
                nextPosition = position + 1;
            else
                nextPosition = 0;
            textLength = paint.measureText(content.get(nextPosition));
            if (center) {
                textX = (viewWidth - textLength) / 2;
            } else {
                textX = getPaddingLeft();
            }
            // The next line starts one font height below the bottom edge and is never shifted
            // sideways.
            canvas.drawText(content.get(nextPosition), textX, fontHeight + viewHeight - verticalOffset, paint);
        }
    }

    public void startRolling() {
        if (content != null && content.size() != 0) {
            // Clearing the flag lets a loop still finishing after stopRolling carry on, instead of
            // a second thread being started.
            if (stopped) stopped = false;
            if (scrollThread == null || !scrollThread.isAlive()) {
                scrollThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // Draw once, then wait a full interval before the first scroll.
                        postInvalidate();
                        try {
                            Thread.sleep(rollInterval);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // After a stop the loop ends only when the offset is back at 0, so a line
                        // is never left half scrolled.
                        while (!stopped || verticalOffset != 0) {
                            try {
                                // One pixel every 5 ms, so a 30-pixel limit takes about 150 ms to
                                // scroll.
                                if (verticalOffset <= scrollLimit) {
                                    verticalOffset++;
                                    Thread.sleep(5);
                                    postInvalidate();
                                } else {
                                    // Past the limit the next line sits on the baseline, so
                                    // resetting the offset and advancing position gives the same
                                    // picture with the new line as current.
                                    verticalOffset = 0;
                                    if (position < content.size() - 1)
                                        position++;
                                    else
                                        position = 0;
                                    if (!center) {
                                        horizontalScrollThread = new Thread() {
                                            @Override
                                            public void run() {
                                                super.run();
                                                try {
                                                    // Example: a 260-pixel line in a 200-pixel view
                                                    // gives an overflow of 60. The thread waits 1 s,
                                                    // slides one pixel every 20 ms up to 60, waits 1 s,
                                                    // jumps back to 0 and repeats.
                                                    float len = paint.measureText(content.get(position));
                                                    if (len > viewWidth) {
                                                        textOverflow = (int) (len - viewWidth);
                                                    } else {
                                                        textOverflow = 0;
                                                    }
                                                    // Ends as soon as the next vertical scroll begins or
                                                    // the thread is interrupted.
                                                    while (textOverflow > 0 && verticalOffset == 0 && !this.isInterrupted()) {
                                                        if (textOverflow > scrollOffset) {
                                                            if (scrollOffset == 0) {
                                                                Thread.sleep(1000);
                                                            }
                                                            scrollOffset++;
                                                            Thread.sleep(20);
                                                        } else {
                                                            Thread.sleep(1000);
                                                            scrollOffset = 0;
                                                        }
                                                        if (!this.isInterrupted()) {
                                                            postInvalidate();
                                                        }
                                                    }
                                                    // Leaves the line unshifted for the next item.
                                                    scrollOffset = 0;
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                    this.interrupt();
                                                }
                                            }
                                        };
                                        horizontalScrollThread.start();
                                    }
                                    // The marquee runs during this pause.
                                    Thread.sleep(rollInterval);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                scrollThread.start();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw and for the threads, which read them off the UI thread.
        viewHeight = getHeight();
        viewWidth = getWidth();
    }

    /**
     * 获取基线
     *
     * @param targetPaint
     */
    public int getBaseline(Paint targetPaint) {
        Paint.FontMetricsInt fontMetricsInt = targetPaint.getFontMetricsInt();
        // Baseline that centres the text vertically: half the height, minus descent, plus half the
        // text height; e.g. height 40, ascent -11 and descent 3 give 20 - 3 + 7 = 24.
        return getHeight() / 2 - fontMetricsInt.descent + (fontMetricsInt.descent - fontMetricsInt.ascent) / 2;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets the roll loop end once no scroll is under way, and stops the marquee at once.
        stopped = true;
        if (horizontalScrollThread != null && !horizontalScrollThread.isInterrupted())
            horizontalScrollThread.interrupt();
    }

    public void stopRolling() {
        // Only sets the flag; the loop exits at its next check with the offset at 0, which may
        // come after finishing a scroll and one more pause.
        stopped = true;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        // Not checked against the list size; pass an index within content, since onDraw and the
        // roll thread use it directly.
        this.position = position;
    }
}
