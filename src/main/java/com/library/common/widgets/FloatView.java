/*
 * FrameLayout overlay holding one 70dp ImageView pinned to the right, vertically centred, and
 * hidden until setDragViewImg loads an image into it with Glide. A touch listener on the image
 * tells drags from taps. Movement past the touch slop moves the image by translation, clamped to
 * this layout's bounds. A release with no drag calls the listener set through setDragViewOnclick.
 */
package com.library.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 悬浮在页面上的图片, 可以拖动, 点击时回调; 设置图片前不显示
 */
public class FloatView extends FrameLayout {
    private ImageView dragView;
    private OnClickListener dragViewOnclick;
    private float downX;
    private float downY;
    /**
     * Reset on every ACTION_DOWN. Once set, it stays true for the rest of the gesture, so a drag
     * can never end as a click.
     */
    private boolean dragging;

    public FloatView(Context context) {
        this(context, null);
    }

    public FloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragView = new ImageView(context);
        dragView.setVisibility(GONE);
        int size = (int) (70 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size);
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        addView(dragView, params);
        dragView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onDragTouch(v, event);
            }
        });
    }

    public void setDragViewImg(String url) {
        dragView.setVisibility(VISIBLE);
        Glide.with(getContext()).load(url).into(dragView);
    }

    public void setDragViewOnclick(OnClickListener listener) {
        this.dragViewOnclick = listener;
    }

    /**
     * 移动超过触摸阈值算拖动, 否则抬起时算点击; 拖动范围限制在本控件内
     */
    private boolean onDragTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because view-relative ones would shift as the
                // view itself moves under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    // Translation is clamped so the view stays inside this layout: with left 900
                    // and right 1080 in a 1080-wide parent, x is kept between -900 and 0.
                    float x = Math.max(-v.getLeft(), Math.min(getWidth() - v.getRight(), v.getTranslationX() + dx));
                    float y = Math.max(-v.getTop(), Math.min(getHeight() - v.getBottom(), v.getTranslationY() + dy));
                    v.setTranslationX(x);
                    v.setTranslationY(y);
                    // The reference point moves to the current position, so each MOVE applies only
                    // the distance since the previous event.
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                break;
            // ACTION_CANCEL falls to default, so a cancelled gesture never triggers a click.
            case MotionEvent.ACTION_UP:
                if (!dragging && dragViewOnclick != null) {
                    dragViewOnclick.onClick(v);
                }
                break;
            default:
                break;
        }
        // Consuming every event, DOWN included, keeps MOVE and UP arriving here; taps are
        // delivered only through dragViewOnclick.
        return true;
    }
}
