/*
 * Binds a BankListFragmentDialog's bank RecyclerView, title and left CenterTextView from an
 * inflated view, and routes taps on the left view to the target's no-argument onClick. unbind
 * clears those fields, removes the listener and drops the target, and it throws if called again.
 */
package com.peltavan.fenqi.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.CenterTextView;

public class BankListFragmentDialog_ViewBinding<T extends BankListFragmentDialog> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener it sets.
   */
  private View leftView;

  @UiThread
  public BankListFragmentDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRvBankList = Utils.findRequiredViewAsType(source, R.id.rv_bank_list, "field 'mRvBankList'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", CenterTextView.class);
    leftView = view;
    // The target's onClick takes no view, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvBankList = null;
    target.mTvTitle = null;
    target.mTvLeft = null;

    leftView.setOnClickListener(null);
    leftView = null;

    this.target = null;
  }
}
