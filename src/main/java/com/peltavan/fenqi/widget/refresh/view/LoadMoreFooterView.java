/*
 * Pull-up "load more" footer for a swipe layout: it fades and rotates a progress indicator as the
 * user drags, changes the hint text, and swaps the indicator's drawable. The trigger callbacks
 * share the refreshing and idle flags. onPrepare clears idle and shows the static progress image.
 * onMove tracks the drag, and onRelease freezes the rotation. onLoadMore shows the rotating
 * loading drawable, but only if onPrepare ran since the last onReset. onReset restores idle and
 * sets the angle back to 0.
 */
package com.peltavan.fenqi.widget.refresh.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltavan.fenqi.R;
import com.library.common.widgets.RotateProgressBar;
import com.library.common.widgets.refresh.base.SwipeLoadMoreTrigger;
import com.library.common.widgets.refresh.base.SwipeTrigger;

public class LoadMoreFooterView extends LinearLayout implements SwipeTrigger, SwipeLoadMoreTrigger {

    private TextView textView;

    private RotateProgressBar progressBar;
    //是否处于刷新状态
    private boolean refreshing;

    /**
     * Drag distance in pixels at which alpha reaches 1 and the hint switches from pull to release.
     */
    private int triggerOffset;
    /**
     * Drag distance in pixels that maps to a full 359-degree turn of the indicator.
     */
    private int finalOffset;
    /**
     * True until onPrepare and again after onReset; it selects the hint text and the drawable.
     */
    private boolean idle = true;

    public LoadMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        triggerOffset = context.getResources().getDimensionPixelOffset(R.dimen.load_more_trigger_offset_custom);
        finalOffset = context.getResources().getDimensionPixelOffset(R.dimen.load_more_final_offset_custom);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both children stay null until inflation finishes, so the trigger callbacks must not run
        // before this.
        progressBar = (RotateProgressBar) findViewById(R.id.progress);
        textView = (TextView) findViewById(R.id.tv_text);
    }

    @Override
    public void onLoadMore() {
        showLoadingState();
    }

    @Override
    public void onPrepare() {
        idle = false;
        updateDrawable();
    }

    @Override
    public void onRelease() {
        // Setting refreshing stops onMove from rotating the indicator, so it holds its last angle
        // while loading.
        refreshing = true;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onReset() {
        progressBar.setDegree(0);
        refreshing = false;
        idle = true;
        updateDrawable();
    }

    @Override
    public void onMove(int y, boolean isComplete) {
        // y is negative when pulled up, so it is negated; with triggerOffset 100 and y -50, alpha
        // is 0.5.
        float alpha = (float) (-y) / triggerOffset;
        ViewCompat.setAlpha(progressBar, alpha);
        if (!refreshing) {
            // With finalOffset 200 and y -100, the degree is (int)(0.5 * 359) = 179.
            int degree = (int) (-y / (float) finalOffset * 359);
            progressBar.setDegree(degree);
        }
        // Once the move is complete, the text is left as it was.
        if (isComplete) {
            return;
        }
        if (idle) {
            textView.setText("正在加载");
        } else {
            textView.setText(-y < triggerOffset ? "上拉加载" : "松开加载");
        }
    }

    public void showLoadingState() {
        // While idle, nothing changes, so a stray call before onPrepare keeps the idle drawable.
        if (!idle){
            textView.setText("正在加载");
            Drawable drawableLoading = ContextCompat.getDrawable(getContext(), R.drawable.rotate_refresh_loading);
            drawableLoading.setBounds(0, 0, (int) getResources().getDimension(R.dimen.refresh_drawable_size_custom), (int) getResources().getDimension(R.dimen.refresh_drawable_size_custom));
            progressBar.setIndeterminateDrawable(drawableLoading);
        }
    }

    /**
     * 根据idle改变Drawable
     */
    public void updateDrawable(){
        // Idle uses the rotating loading drawable, and a drag in progress uses the static progress
        // image; both get square bounds from the same dimension.
        Drawable drawable = ContextCompat.getDrawable(getContext(), idle ? R.drawable.rotate_refresh_loading : R.mipmap.refresh_loading_progress);
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.refresh_drawable_size_custom), (int) getResources().getDimension(R.dimen.refresh_drawable_size_custom));
        progressBar.setIndeterminateDrawable(drawable);
    }
}
