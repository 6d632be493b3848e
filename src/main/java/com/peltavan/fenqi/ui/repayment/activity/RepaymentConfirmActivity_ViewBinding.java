/*
 * Binds RepaymentConfirmActivity to its layout. The constructor finds each annotated view in
 * source and stores it in the activity's fields. It also gives each of the six clickable views a
 * debounced listener that forwards to onViewClicked, and keeps those views here so unbind can
 * detach the listeners. unbind undoes all of this and may run only once per binding, because a
 * second call throws.
 */
package com.peltavan.fenqi.ui.repayment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.CenterTextView;
import com.library.common.widgets.ChildRadioGroup;

/**
 * T lets a subclass of the activity reuse these bindings for the fields it inherits.
 */
public class RepaymentConfirmActivity_ViewBinding<T extends RepaymentConfirmActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove this view's listener. The same holds for the other View fields
   * below, including three clickable views that have no field on the activity.
   */
  private View dctvMorePayView;

  private View rlBankCardPayView;

  private View rlAlipayPayView;

  private View rlChooseCouponView;

  private View rlOneKeyPayView;

  private View btnConfirmPayView;

  @UiThread
  public RepaymentConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mRbOneKeyPay = Utils.findRequiredViewAsType(source, R.id.rb_one_key_pay, "field 'mRbOneKeyPay'", RadioButton.class);
    target.mRbBankCardPay = Utils.findRequiredViewAsType(source, R.id.rb_bank_card_pay, "field 'mRbBankCardPay'", RadioButton.class);
    target.mRbAlipayPay = Utils.findRequiredViewAsType(source, R.id.rb_alipay_pay, "field 'mRbAlipayPay'", RadioButton.class);
    target.mCrgPayWay = Utils.findRequiredViewAsType(source, R.id.crg_pay_way, "field 'mCrgPayWay'", ChildRadioGroup.class);
    // Looked up first as a plain View, so the same reference can be cast into the field, kept for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.dctv_more_pay, "field 'dctvMorePay' and method 'onViewClicked'");
    target.dctvMorePay = Utils.castView(view, R.id.dctv_more_pay, "field 'dctvMorePay'", CenterTextView.class);
    dctvMorePayView = view;
    // Debounced so a quick double tap reaches onViewClicked once. The tapped view is passed on so
    // the switch there can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPayRemark = Utils.findRequiredViewAsType(source, R.id.tv_pay_remark, "field 'mTvPayRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bank_card_pay, "field 'mRlBankCardPay' and method 'onViewClicked'");
    target.mRlBankCardPay = Utils.castView(view, R.id.rl_bank_card_pay, "field 'mRlBankCardPay'", RelativeLayout.class);
    rlBankCardPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay_pay, "field 'mRlAlipayPay' and method 'onViewClicked'");
    target.mRlAlipayPay = Utils.castView(view, R.id.rl_alipay_pay, "field 'mRlAlipayPay'", RelativeLayout.class);
    rlAlipayPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The coupon row, the one-key row and the confirm button are clickable but have no field on
    // the activity, so each is only found, kept and wired.
    view = Utils.findRequiredView(source, R.id.rl_choose_coupon, "method 'onViewClicked'");
    rlChooseCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_one_key_pay, "method 'onViewClicked'");
    rlOneKeyPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_pay, "method 'onViewClicked'");
    btnConfirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: target is nulled at the end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPayMoney = null;
    target.mTvCoupon = null;
    target.mRbOneKeyPay = null;
    target.mRbBankCardPay = null;
    target.mRbAlipayPay = null;
    target.mCrgPayWay = null;
    target.dctvMorePay = null;
    target.mTvPayRemark = null;
    target.mRlBankCardPay = null;
    target.mRlAlipayPay = null;

    // Each listener holds target, so it is removed before the view reference is dropped. Otherwise
    // a view that is still alive would keep the activity reachable.
    dctvMorePayView.setOnClickListener(null);
    dctvMorePayView = null;
    rlBankCardPayView.setOnClickListener(null);
    rlBankCardPayView = null;
    rlAlipayPayView.setOnClickListener(null);
    rlAlipayPayView = null;
    rlChooseCouponView.setOnClickListener(null);
    rlChooseCouponView = null;
    rlOneKeyPayView.setOnClickListener(null);
    rlOneKeyPayView = null;
    btnConfirmPayView.setOnClickListener(null);
    btnConfirmPayView = null;

    this.target = null;
  }
}
