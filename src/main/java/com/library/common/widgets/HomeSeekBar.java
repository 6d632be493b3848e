/*
 * A seek bar whose progress can be set either at once or by an animated slide from the current
 * value to the new one.
 */
package com.library.common.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * 首页借款金额滑动条
 */
public class HomeSeekBar extends AppCompatSeekBar {

    public HomeSeekBar(Context context) {
        super(context);
    }

    public HomeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置进度, animate 为 true 时滑动过去
     */
    public void updateProgress(int progress, boolean animate) {
        if (animate) {
            // ObjectAnimator drives the "progress" property through setProgress, moving from the
            // current value to the target over 300 ms; e.g. going from 20 to 80 shows values in
            // between, not a jump.
            ObjectAnimator.ofInt(this, "progress", getProgress(), progress).setDuration(300).start();
        } else {
            setProgress(progress);
        }
    }
}
