/*
 * Binds RepaymentListAdapter's ViewHolder to a list_item_repayment row. The constructor fills the
 * seven text views, and unbind clears them once and throws on a second call. WhiteBarListAdapter
 * also creates this holder, so rows in both adapters are bound through this class.
 */
package com.peltavan.fenqi.ui.repayment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class RepaymentListAdapter$ViewHolder_ViewBinding<T extends RepaymentListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RepaymentListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, so the row layout
    // must contain all seven ids.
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

    // Clearing the fields lets the holder release the row's views.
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
