/*
 * Binds the withdrawal screen's views into WithdrawalsActivity fields and routes clicks from three
 * views to its single onClick, which dispatches by view id. The clickable views are kept in this
 * binding so unbind can detach their listeners. The constructor runs once on the UI thread, and
 * unbind may run only once.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class WithdrawalsActivity_ViewBinding<T extends WithdrawalsActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here because unbind must remove their listeners after the
   * target's fields are nulled.
   */
  private View selectBankView;

  private View allWithdrawalView;

  private View applyCashView;

  @UiThread
  public WithdrawalsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; castView then checks the type, and the quoted
    // text names the field and method in any error.
    view = Utils.findRequiredView(source, R.id.tv_select_bankcard, "field 'mTvSelectBankcard' and method 'onClick'");
    target.mTvSelectBankcard = Utils.castView(view, R.id.tv_select_bankcard, "field 'mTvSelectBankcard'", TextView.class);
    selectBankView = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // debounced, then forwards the tap to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvHappyBalance = Utils.findRequiredViewAsType(source, R.id.tv_happy_balance, "field 'mTvHappyBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_withdrawal, "field 'mTvAllWithdrawal' and method 'onClick'");
    target.mTvAllWithdrawal = Utils.castView(view, R.id.tv_all_withdrawal, "field 'mTvAllWithdrawal'", TextView.class);
    allWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvBankCard = Utils.findRequiredViewAsType(source, R.id.iv_bank_card, "field 'mIvBankCard'", ImageView.class);
    target.mEtCashAvailable = Utils.findRequiredViewAsType(source, R.id.et_cash_available, "field 'mEtCashAvailable'", EditText.class);
    target.mLlWithdrawDescription = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_description, "field 'mLlWithdrawDescription'", LinearLayout.class);
    // The apply button has no field in the activity; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_apply_for_cash, "method 'onClick'");
    applyCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of clearing an already-cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelectBankcard = null;
    target.mTvHappyBalance = null;
    target.mTvAllWithdrawal = null;
    target.mIvBankCard = null;
    target.mEtCashAvailable = null;
    target.mLlWithdrawDescription = null;

    // The anonymous listeners capture the activity, so removing them drops the views' references
    // to it.
    selectBankView.setOnClickListener(null);
    selectBankView = null;
    allWithdrawalView.setOnClickListener(null);
    allWithdrawalView = null;
    applyCashView.setOnClickListener(null);
    applyCashView = null;
  }
}
