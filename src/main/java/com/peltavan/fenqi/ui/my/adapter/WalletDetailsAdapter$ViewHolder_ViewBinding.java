/*
 * Connects the title, time and details text fields of a WalletDetailsAdapter.ViewHolder to views
 * by id and nulls them on unbind. The constructor must run first. After unbind the target is null,
 * and any further unbind call throws IllegalStateException.
 */
package com.peltavan.fenqi.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class WalletDetailsAdapter$ViewHolder_ViewBinding<T extends WalletDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WalletDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts to TextView; a missing or mistyped view raises an error naming the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'mTvDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard keeps unbind to a single effective call per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvDetails = null;

    this.target = null;
  }
}
