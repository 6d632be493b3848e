/*
 * Fills the two view fields of a RepayNoDataHolder from the inflated no-data layout and clears
 * them again on unbind. The target's fields must not be private, since they are assigned from this
 * class.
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

public class LendListFragment$RepayNoDataHolder_ViewBinding<T extends LendListFragment.RepayNoDataHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LendListFragment$RepayNoDataHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view has another type.
    target.mTvRepayTitle = Utils.findRequiredViewAsType(source, R.id.tv_repay_title, "field 'mTvRepayTitle'", TextView.class);
    target.mTypeList = Utils.findRequiredViewAsType(source, R.id.type_list, "field 'mTypeList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRepayTitle = null;
    target.mTypeList = null;

    this.target = null;
  }
}
