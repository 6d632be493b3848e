/*
 * Binds the cost row's type and amount labels onto its view holder by id and type. unbind clears
 * both fields along with the target, and throws IllegalStateException if called again.
 */
package com.peltavan.fenqi.ui.lend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class CostDetailsAdapter$ViewHolder_ViewBinding<T extends CostDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CostDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvCostType = Utils.findRequiredViewAsType(source, R.id.tv_cost_type, "field 'mTvCostType'", TextView.class);
    // The amount label's id is tv_cost_, which must match the row layout or this lookup fails.
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost_, "field 'mTvCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvCostType = null;
    target.mTvCost = null;

    this.target = null;
  }
}
