/*
 * Binds LoanAgreementActivity's loading layout, agreement list and swipe-refresh container from
 * source by id; each view must exist and is cast to the field's declared type. No click listeners
 * are attached, so unbind only nulls the three fields and drops target. The null check on target
 * makes a repeated unbind throw instead of passing silently.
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

public class LoanAgreementActivity_ViewBinding<T extends LoanAgreementActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoanAgreementActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRefreshList'", RecyclerView.class);
    target.mRefreshLoadLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingLayout = null;
    target.mRefreshList = null;
    target.mRefreshLoadLayout = null;

    this.target = null;
  }
}
