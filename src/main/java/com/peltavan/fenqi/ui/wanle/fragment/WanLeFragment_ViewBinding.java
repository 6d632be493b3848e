/*
 * Connects each annotated field of a WanLeFragment to its view in a given layout and later
 * releases those references. The constructor looks up every id in source and writes the result
 * into the target's field. unbind sets the same fields back to null and drops the target, and may
 * succeed only once.
 */
package com.peltavan.fenqi.ui.wanle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.RotateProgressBar;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

public class WanLeFragment_ViewBinding<T extends WanLeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WanLeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the stated class,
    // so the layout must contain all ten views; the quoted field name is used in that error.
    target.flStatusView = Utils.findRequiredViewAsType(source, R.id.fl_status_view, "field 'flStatusView'", FrameLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", RotateProgressBar.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'mLlIndicator'", LinearLayout.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", NestedScrollView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRvActivity = Utils.findRequiredViewAsType(source, R.id.rv_activity, "field 'mRvActivity'", RecyclerView.class);
    target.mRvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'mRvTask'", RecyclerView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flStatusView = null;
    target.mProgress = null;
    target.mTvText = null;
    target.mViewpager = null;
    target.mLlIndicator = null;
    target.mSwipeTarget = null;
    target.mRefresh = null;
    target.mLoadingLayout = null;
    target.mRvActivity = null;
    target.mRvTask = null;

    // Clearing target is what makes the check above fire on any later call.
    this.target = null;
  }
}
