/*
 * Binds BankInputPwdActivity's five view fields by id and routes clicks on iv_close to
 * onViewClicked through a DebouncingOnClickListener, which suppresses rapid repeated clicks.
 * unbind nulls the fields and removes the close listener, so the views no longer reach the
 * activity. A lookup throws an exception naming the field or method when its id is absent from the
 * layout.
 */
package com.peltavan.fenqi.ui.lend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.keyboard.PaymentCodeEditText;

public class BankInputPwdActivity_ViewBinding<T extends BankInputPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept after binding so unbind can detach its click listener.
   */
  private View ivCloseView;

  @UiThread
  public BankInputPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mEdtPayment = Utils.findRequiredViewAsType(source, R.id.edt_payment, "field 'mEdtPayment'", PaymentCodeEditText.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mLlCustomerKb = Utils.findRequiredViewAsType(source, R.id.llCustomerKb, "field 'mLlCustomerKb'", LinearLayout.class);
    ivCloseView = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTip = null;
    target.mEdtPayment = null;
    target.mTvPayType = null;
    target.mTvMoney = null;
    target.mLlCustomerKb = null;

    // Removing the listener drops the anonymous listener's reference to target.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
