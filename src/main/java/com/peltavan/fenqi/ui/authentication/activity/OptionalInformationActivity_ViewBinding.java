/*
 * Binds OptionalInformationActivity's three views by id from the source view, and unbind clears
 * them again.
 */
package com.peltavan.fenqi.ui.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

public class OptionalInformationActivity_ViewBinding<T extends OptionalInformationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OptionalInformationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has a different type.
    target.mRvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'mRvMore'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvMore = null;
    target.mRefresh = null;
    target.mLoadingLayout = null;

    this.target = null;
  }
}
