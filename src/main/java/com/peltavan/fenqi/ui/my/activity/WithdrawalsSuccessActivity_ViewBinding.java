/*
 * Binds the three result TextViews into WithdrawalsSuccessActivity and wires the Complete button
 * to its onClick. The constructor runs once on the UI thread, and unbind clears the fields and the
 * button listener exactly once.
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

public class WithdrawalsSuccessActivity_ViewBinding<T extends WithdrawalsSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the Complete button's listener.
   */
  private View completeView;

  @UiThread
  public WithdrawalsSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.mTvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'mTvRechargeAmount'", TextView.class);
    target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'mTvBankCard'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    completeView = view;
    // Debounced so repeated taps are ignored while an earlier one is still being debounced; each
    // accepted tap reaches onClick.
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
    // A null target means unbind already ran, and a second call throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRechargeAmount = null;
    target.mTvBankCard = null;
    target.mTvTime = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
