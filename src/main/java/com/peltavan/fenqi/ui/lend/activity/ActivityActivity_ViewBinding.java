/*
 * Binds ActivityActivity's three view fields from the inflated layout by id, and clears them on
 * unbind. findRequiredViewAsType throws, naming the field, when an id is absent or the view has a
 * different type.
 */
package com.peltavan.fenqi.ui.lend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

public class ActivityActivity_ViewBinding<T extends ActivityActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeTarget = null;
    target.mRefresh = null;
    target.mLoadingLayout = null;
  }
}
