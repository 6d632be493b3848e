/*
 * Finds the fragment's bill list, empty-state stub and refresh layout in the source view and
 * assigns them to its fields. unbind clears these fields and the stored target, so calling unbind
 * again throws.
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

public class WhiteBarListFragment_ViewBinding<T extends WhiteBarListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WhiteBarListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a different view type throws right away, with the field name in the message.
    target.mRePayment = Utils.findRequiredViewAsType(source, R.id.rv_repayment, "field 'mRePayment'", RecyclerView.class);
    target.mVsbRepayNoData = Utils.findRequiredViewAsType(source, R.id.vsb_repayment_no_data, "field 'mVsbRepayNoData'", ViewStub.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mRePayment = null;
    target.mVsbRepayNoData = null;
    target.mRefresh = null;

    this.target = null;
  }
}
