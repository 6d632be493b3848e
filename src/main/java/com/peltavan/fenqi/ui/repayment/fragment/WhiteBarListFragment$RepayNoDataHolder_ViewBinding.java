/*
 * Copies the empty-state title text and type list from a source view into the holder's fields, and
 * clears them again on unbind.
 */
package com.peltavan.fenqi.ui.repayment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class WhiteBarListFragment$RepayNoDataHolder_ViewBinding<T extends WhiteBarListFragment.RepayNoDataHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WhiteBarListFragment$RepayNoDataHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.mTvRepayTitle = Utils.findRequiredViewAsType(source, R.id.tv_repay_title, "field 'mTvRepayTitle'", TextView.class);
    target.mTypeList = Utils.findRequiredViewAsType(source, R.id.type_list, "field 'mTypeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTvRepayTitle = null;
    target.mTypeList = null;

    this.target = null;
  }
}
