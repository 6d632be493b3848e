/*
 * Connects the seven view fields of a DiscountCouponAdapter.ViewHolder to the views with matching
 * ids under a root view, and clears them again on unbind. The constructor must run first, on the
 * UI thread, and it fills every field before the holder is used. unbind then nulls each field and
 * then the stored target, so calling it a second time throws IllegalStateException instead of
 * clearing twice.
 */
package com.peltavan.fenqi.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class DiscountCouponAdapter$ViewHolder_ViewBinding<T extends DiscountCouponAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled and cleared; it is null after unbind, and the guard in unbind
   * checks for that.
   */
  protected T target;

  @UiThread
  public DiscountCouponAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks up the id under source and casts the view to the given
    // class. The quoted field name only labels the error raised when the view is missing or has
    // another type.
    target.mRlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'mRlType'", RelativeLayout.class);
    target.mTvDiscountCouponType = Utils.findRequiredViewAsType(source, R.id.tv_discount_coupon_type, "field 'mTvDiscountCouponType'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvIsShow = Utils.findRequiredViewAsType(source, R.id.iv_is_show, "field 'mIvIsShow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind a one-shot call; a repeat call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlType = null;
    target.mTvDiscountCouponType = null;
    target.mTvMoney = null;
    target.mTvTitle = null;
    target.mTvCondition = null;
    target.mTvDate = null;
    target.mIvIsShow = null;

    // Clearing target last is what makes the guard above fire on any later call.
    this.target = null;
  }
}
