/*
 * Binds the repay-type row holder. The constructor fills its single title view from the row
 * layout, and unbind clears it, throwing if called twice.
 */
package com.peltavan.fenqi.ui.repayment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.CenterTextView;

public class RepayTypeItemAdapter$ViewHolder_ViewBinding<T extends RepayTypeItemAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RepayTypeItemAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if dctv_repay_way is missing from the row or is not a CenterTextView.
    target.mDctvRepayWay = Utils.findRequiredViewAsType(source, R.id.dctv_repay_way, "field 'mDctvRepayWay'", CenterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDctvRepayWay = null;

    this.target = null;
  }
}
