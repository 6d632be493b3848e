/*
 * Binds three views of TransactionRecordActivity by id into its fields, and clears them again on
 * unbind. The constructor runs on the UI thread once the layout exists, and unbind may be called
 * only once.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

public class TransactionRecordActivity_ViewBinding<T extends TransactionRecordActivity> implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public TransactionRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or has the wrong type; the quoted text names the field in that
    // error.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRefreshList'", RecyclerView.class);
    target.mRefreshLoadLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.mRefreshList = null;
    target.mRefreshLoadLayout = null;
  }
}
