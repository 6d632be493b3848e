/*
 * Wires the confirm-loan screen's views into LendConfirmLoanActivity fields and routes clicks from
 * seven views to its single onClick handler. The constructor resolves each id in source and fails
 * if a view is missing or has the wrong type. Each clickable view gets a debouncing listener that
 * forwards the clicked view, so onClick must tell the sources apart by id. The seven clicked views
 * are also kept in private fields so unbind can detach their listeners; unbind nulls the
 * activity's fields, removes the listeners and then clears target, which makes any second unbind
 * throw.
 */
package com.peltavan.fenqi.ui.lend.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class LendConfirmLoanActivity_ViewBinding<T extends LendConfirmLoanActivity> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is held here only so unbind can remove its listener. The activity's own
   * fields for the same views are nulled separately.
   */
  private View btnNextView;
  private View wayExplainView;
  private View serviceChargeExplainView;
  private View installmentDetailsView;
  private View couponView;
  private View agreementView;
  private View lendTypeView;

  @UiThread
  public LendConfirmLoanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable id in turn: findRequiredView first, then castView into the
    // activity field, then the listener.
    View view;
    target.mTvLoanAmount = Utils.findRequiredViewAsType(source, R.id.tv_loan_amount, "field 'mTvLoanAmount'", TextView.class);
    target.mTvLoanPeriod = Utils.findRequiredViewAsType(source, R.id.tv_loan_period, "field 'mTvLoanPeriod'", TextView.class);
    target.mTvRealAmount = Utils.findRequiredViewAsType(source, R.id.tv_real_amount, "field 'mTvRealAmount'", TextView.class);
    target.mTvServiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_service_amount, "field 'mTvServiceAmount'", TextView.class);
    target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'mTvBankCard'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // The description names both the field and the onClick method, so the failure message for a
    // missing btn_next points at both bindings.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", TextView.class);
    btnNextView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on Next reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCkAgreement = Utils.findRequiredViewAsType(source, R.id.ck_agreement, "field 'mCkAgreement'", CheckBox.class);
    target.mTvLoanAgreement = Utils.findRequiredViewAsType(source, R.id.tv_loan_agreement, "field 'mTvLoanAgreement'", TextView.class);
    target.mRlCheckWay = Utils.findRequiredViewAsType(source, R.id.rl_check_way, "field 'mRlCheckWay'", RelativeLayout.class);
    target.tvLendingWay = Utils.findRequiredViewAsType(source, R.id.tv_lending_way, "field 'tvLendingWay'", TextView.class);
    target.tvWayHint = Utils.findRequiredViewAsType(source, R.id.tv_way_hint, "field 'tvWayHint'", TextView.class);
    target.rgWay = Utils.findRequiredViewAsType(source, R.id.rg_way, "field 'rgWay'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_way_explain, "field 'tvWayExplain' and method 'onClick'");
    target.tvWayExplain = Utils.castView(view, R.id.tv_way_explain, "field 'tvWayExplain'", TextView.class);
    wayExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_charge_explain, "field 'tvServiceChargeExplain' and method 'onClick'");
    target.tvServiceChargeExplain = Utils.castView(view, R.id.tv_service_charge_explain, "field 'tvServiceChargeExplain'", TextView.class);
    serviceChargeExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_installment_details, "field 'mRlInstallmentDetails' and method 'onClick'");
    // The view is cast to LinearLayout, so the view with this id must be a LinearLayout or a
    // subclass in the layout, or castView throws.
    target.mRlInstallmentDetails = Utils.castView(view, R.id.rl_installment_details, "field 'mRlInstallmentDetails'", LinearLayout.class);
    installmentDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvInstallmentDetails = Utils.findRequiredViewAsType(source, R.id.tv_installment_details, "field 'mTvInstallmentDetails'", TextView.class);
    target.mLlInterest = Utils.findRequiredViewAsType(source, R.id.ll_interest, "field 'mLlInterest'", LinearLayout.class);
    target.mTvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'mTvInterest'", TextView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'mLlCoupon' and method 'onClick'");
    target.mLlCoupon = Utils.castView(view, R.id.ll_coupon, "field 'mLlCoupon'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLendType = Utils.findRequiredViewAsType(source, R.id.tv_lend_type, "field 'mLendType'", TextView.class);
    // rl_agreement and rl_lend_type are bound for clicks only and have no activity field, so their
    // View references exist only in agreementView and lendTypeView.
    view = Utils.findRequiredView(source, R.id.rl_agreement, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lend_type, "method 'onClick'");
    lendTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local first lets the null check catch a second unbind before anything is
    // changed.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvLoanAmount = null;
    target.mTvLoanPeriod = null;
    target.mTvRealAmount = null;
    target.mTvServiceAmount = null;
    target.mTvBankCard = null;
    target.mContent = null;
    target.mTvTips = null;
    target.mBtnNext = null;
    target.mCkAgreement = null;
    target.mTvLoanAgreement = null;
    target.mRlCheckWay = null;
    target.tvLendingWay = null;
    target.tvWayHint = null;
    target.rgWay = null;
    target.tvWayExplain = null;
    target.tvServiceChargeExplain = null;
    target.mRlInstallmentDetails = null;
    target.mTvInstallmentDetails = null;
    target.mLlInterest = null;
    target.mTvInterest = null;
    target.mTvCoupon = null;
    target.mLlCoupon = null;
    target.mLendType = null;

    // Each anonymous listener captures target, so the listeners are removed here; a listener left
    // attached would keep the activity reachable from its view.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    wayExplainView.setOnClickListener(null);
    wayExplainView = null;
    serviceChargeExplainView.setOnClickListener(null);
    serviceChargeExplainView = null;
    installmentDetailsView.setOnClickListener(null);
    installmentDetailsView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    lendTypeView.setOnClickListener(null);
    lendTypeView = null;

    // Clearing target last marks this binding as used up, and any later unbind hits the
    // IllegalStateException above.
    this.target = null;
  }
}
