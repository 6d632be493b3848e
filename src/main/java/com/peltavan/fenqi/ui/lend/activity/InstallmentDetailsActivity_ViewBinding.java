/*
 * Connects the three view fields of InstallmentDetailsActivity to their layout ids and clears them
 * again on unbind. The constructor looks up each view in source by id and casts it to the field's
 * type, failing at once if a view is absent or of another type. unbind nulls the fields and the
 * held target, so a second unbind call throws.
 */
package com.peltavan.fenqi.ui.lend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.loading.LoadingLayout;

public class InstallmentDetailsActivity_ViewBinding<T extends InstallmentDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public InstallmentDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.type_list, "field 'mRecyclerList'", RecyclerView.class);
    target.mTvInstallment = Utils.findRequiredViewAsType(source, R.id.tv_installment, "field 'mTvInstallment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingLayout = null;
    target.mRecyclerList = null;
    target.mTvInstallment = null;

    this.target = null;
  }
}
