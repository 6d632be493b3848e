/*
 * Fills and clears the three TextView fields of DiscountCouponAdapter.ViewHolder. The constructor
 * must run on the UI thread. It looks up tv_mortgage_securities, tv_money and tv_title in the row
 * view and assigns them to the holder. unbind sets the same fields and its own target to null, so
 * the holder no longer refers to the views.
 */
package com.peltavan.fenqi.ui.lend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class DiscountCouponAdapter$ViewHolder_ViewBinding<T extends DiscountCouponAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DiscountCouponAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvMortgageSecurities = Utils.findRequiredViewAsType(source, R.id.tv_mortgage_securities, "field 'mTvMortgageSecurities'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMortgageSecurities = null;
    target.mTvMoney = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
