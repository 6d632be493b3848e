/*
 * Binds the coupon row's six views (value, type, title, condition, selection mark and date) onto
 * its view holder by id and type. unbind sets each of them back to null and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.peltavan.fenqi.ui.lend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class CouponSelectorAdapter$ViewHolder_ViewBinding<T extends CouponSelectorAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CouponSelectorAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or holds a different view type.
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'mTvCouponType'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    // The selection mark is the only image view; the adapter toggles its visibility to show which
    // coupon is chosen.
    target.mIvSelector = Utils.findRequiredViewAsType(source, R.id.iv_selector, "field 'mIvSelector'", ImageView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvValue = null;
    target.mTvCouponType = null;
    target.mTvTitle = null;
    target.mTvCondition = null;
    target.mIvSelector = null;
    target.mTvDate = null;

    this.target = null;
  }
}
