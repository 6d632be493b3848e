/*
 * Looks up the three text views of a RechargeDetailsActivity and routes clicks on the complete
 * button to its onClick, then undoes both on unbind.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class RechargeDetailsActivity_ViewBinding<T extends RechargeDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View completeView;

  @UiThread
  public RechargeDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'mTvRechargeAmount'", TextView.class);
    target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'mTvBankCard'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    completeView = view;
    // The debouncing listener drops clicks that arrive right after one another, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first and the local copy nulls the views, so a later unbind throws.
    this.target = null;

    target.mTvRechargeAmount = null;
    target.mTvBankCard = null;
    target.mTvTime = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
