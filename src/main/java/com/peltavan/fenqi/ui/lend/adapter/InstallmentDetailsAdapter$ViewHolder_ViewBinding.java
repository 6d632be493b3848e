/*
 * Fills and clears the five TextView fields of InstallmentDetailsAdapter.ViewHolder in the same
 * way for each field. The constructor looks every view up by id in the row and stores it on the
 * holder, and unbind nulls the fields and the target. Each lookup is required, so a layout lacking
 * one of these ids fails when the holder is built rather than leaving a null field.
 */
package com.peltavan.fenqi.ui.lend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class InstallmentDetailsAdapter$ViewHolder_ViewBinding<T extends InstallmentDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InstallmentDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when tv_repayment_limit is absent or is
    // not a TextView.
    target.mTvRepaymentLimit = Utils.findRequiredViewAsType(source, R.id.tv_repayment_limit, "field 'mTvRepaymentLimit'", TextView.class);
    target.mTvRepaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_repayment_time, "field 'mTvRepaymentTime'", TextView.class);
    target.mTvRepaymentMoney = Utils.findRequiredViewAsType(source, R.id.tv_repayment_money, "field 'mTvRepaymentMoney'", TextView.class);
    target.mTvRepaymentCost = Utils.findRequiredViewAsType(source, R.id.tv_repayment_cost, "field 'mTvRepaymentCost'", TextView.class);
    target.mTvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'mTvInterest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields before the target is what makes a repeated unbind fail at the check above
    // rather than run again.
    target.mTvRepaymentLimit = null;
    target.mTvRepaymentTime = null;
    target.mTvRepaymentMoney = null;
    target.mTvRepaymentCost = null;
    target.mTvInterest = null;

    this.target = null;
  }
}
