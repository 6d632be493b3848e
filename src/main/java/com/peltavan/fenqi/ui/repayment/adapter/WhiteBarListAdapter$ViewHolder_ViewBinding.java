/*
 * Binds WhiteBarListAdapter's own ViewHolder to the same seven row views as the repayment list
 * holder. unbind clears them once and throws if called again.
 */
package com.peltavan.fenqi.ui.repayment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class WhiteBarListAdapter$ViewHolder_ViewBinding<T extends WhiteBarListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, since it touches views.
   */
  @UiThread
  public WhiteBarListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or its view is not a TextView, so the bound layout
    // needs all seven ids.
    target.mTvCurrentPeriod = Utils.findRequiredViewAsType(source, R.id.tv_current_period, "field 'mTvCurrentPeriod'", TextView.class);
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    target.mTvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'mTvInterest'", TextView.class);
    target.mTvFenqiFee = Utils.findRequiredViewAsType(source, R.id.tv_fenqi_fee, "field 'mTvFenqiFee'", TextView.class);
    target.mTvOverdueFee = Utils.findRequiredViewAsType(source, R.id.tv_overdue_fee, "field 'mTvOverdueFee'", TextView.class);
    target.mTvRepaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_repayment_date, "field 'mTvRepaymentDate'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the row's views from the holder after unbinding.
    target.mTvCurrentPeriod = null;
    target.mTvSum = null;
    target.mTvInterest = null;
    target.mTvFenqiFee = null;
    target.mTvOverdueFee = null;
    target.mTvRepaymentDate = null;
    target.mTvStatus = null;

    this.target = null;
  }
}
