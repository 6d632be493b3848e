/*
 * Binds the loan-link and message text views of the rejection panel into its holder. unbind nulls
 * both fields and the target, and throws if they were already cleared.
 */
package com.peltavan.fenqi.ui.lend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class LendFragment$RejectStatusHolder_ViewBinding<T extends LendFragment.RejectStatusHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LendFragment$RejectStatusHolder_ViewBinding(T target, View source) {
    this.target = target;

    // tv_message is looked up under this panel's own source view, so it does not clash with the
    // same id in other panels.
    target.mTvLoan = Utils.findRequiredViewAsType(source, R.id.tv_loan, "field 'mTvLoan'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoan = null;
    target.mTvMessage = null;

    this.target = null;
  }
}
