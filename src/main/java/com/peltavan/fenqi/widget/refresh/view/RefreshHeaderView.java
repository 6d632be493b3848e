/*
 * Pull-down refresh header for a swipe layout, the mirror of the load-more footer with positive y.
 * The header fades and rotates a progress indicator by drag distance, switches the hint between
 * pull and release, and swaps the drawable. The callbacks share two flags: idle, cleared by
 * onPrepare and restored by onReset, and refreshing, set by onRelease and cleared by onReset.
 * onRefresh shows the loading drawable only when onPrepare has run since the last onReset.
 */
package com.peltavan.fenqi.widget.refresh.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltavan.fenqi.R;
import com.library.common.widgets.RotateProgressBar;
import com.library.common.widgets.refresh.base.SwipeRefreshTrigger;
import com.library.common.widgets.refresh.base.SwipeTrigger;

public class RefreshHeaderView extends RelativeLayout implements SwipeRefreshTrigger, SwipeTrigger {

    private TextView textView;

    private RotateProgressBar progressBar;
    //是否处于刷新状态
    private boolean refreshing;

    /**
     * Pixel distance at which alpha reaches 1 and the hint flips to release.
     */
    private int triggerOffset;
    /**
     * Pixel distance that maps to a 359-degree turn.
     */
    private int finalOffset;
    /**
     * Selects the hint text and drawable; it is true before any drag and after each reset.
     */
    private boolean idle = true;

    public RefreshHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public RefreshHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        triggerOffset = context.getResources().getDimensionPixelOffset(R.dimen.refresh_trigger_offset_custom);
        finalOffset = context.getResources().getDimensionPixelOffset(R.dimen.refresh_final_offset_custom);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups happen after inflation, so callbacks that touch the children depend on
        // them.
        progressBar = (RotateProgressBar) findViewById(R.id.progress);
        textView = (TextView) findViewById(R.id.tv_text);
    }

    @Override
    public void onRefresh() {
        showLoadingState();
    }

    @Override
    public void onPrepare() {
        idle = false;
        updateDrawable();
    }

    @Override
    public void onRelease() {
        // From here on, onMove stops changing the angle until onReset clears the flag.
        refreshing = true;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onReset() {
        // The angle is reset before the flags, so the next drag starts from 0 degrees.
        progressBar.setDegree(0);
        refreshing = false;
        idle = true;
        updateDrawable();
    }

    @Override
    public void onMove(int y, boolean isComplete) {
        // With triggerOffset 100 and y 50, alpha is 0.5; at y 100 it reaches 1.
        float alpha = (float) y / triggerOffset;
        ViewCompat.setAlpha(progressBar, alpha);
        if (!refreshing) {
            // With finalOffset 200 and y 150, the degree is (int)(0.75 * 359) = 269.
            int degree = (int) (y / (float) finalOffset * 359);
            progressBar.setDegree(degree);
        }
        if (isComplete) {
            return;
        }
        if (idle) {
            textView.setText("正在刷新");
        } else {
            // Below triggerOffset the hint says pull to refresh; at or past it, release to
            // refresh.
            textView.setText(y < triggerOffset ? "下拉刷新" : "松开刷新");
        }
    }

    public void showLoadingState() {
        // The check depends on onPrepare having cleared idle; otherwise the call has no effect.
        if (!idle){
            textView.setText("正在刷新");
            Drawable drawableLoading = ContextCompat.getDrawable(getContext(), R.drawable.rotate_refresh_loading);
            drawableLoading.setBounds(0, 0, (int) getResources().getDimension(R.dimen.refresh_drawable_size_custom), (int) getResources().getDimension(R.dimen.refresh_drawable_size_custom));
            progressBar.setIndeterminateDrawable(drawableLoading);
        }
    }

    /**
     * 根据idle改变Drawable
     */
    public void updateDrawable(){
        // The drawable is rebuilt from resources on every call, with bounds set to a square from
        // one dimension.
        Drawable drawable = ContextCompat.getDrawable(getContext(), idle ? R.drawable.rotate_refresh_loading : R.mipmap.refresh_loading_progress);
        drawable.setBounds(0, 0, (int) getResources().getDimension(R.dimen.refresh_drawable_size_custom), (int) getResources().getDimension(R.dimen.refresh_drawable_size_custom));
        progressBar.setIndeterminateDrawable(drawable);
    }
}
