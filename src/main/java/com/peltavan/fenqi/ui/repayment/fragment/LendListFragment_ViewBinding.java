/*
 * Assigns the fragment's list, no-data stub and refresh layout from its inflated view, then sets
 * them to null on unbind. The lookups use ids from the fragment's layout, and the assigned fields
 * must not be private. LendListFragment.stopRefresh checks mRefresh for null because unbind clears
 * it.
 */
package com.peltavan.fenqi.ui.repayment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

public class LendListFragment_ViewBinding<T extends LendListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LendListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception naming the field.
    target.mRePayment = Utils.findRequiredViewAsType(source, R.id.rv_repayment, "field 'mRePayment'", RecyclerView.class);
    target.mVsbRepayNoData = Utils.findRequiredViewAsType(source, R.id.vsb_repayment_no_data, "field 'mVsbRepayNoData'", ViewStub.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRePayment = null;
    target.mVsbRepayNoData = null;
    target.mRefresh = null;

    this.target = null;
  }
}
