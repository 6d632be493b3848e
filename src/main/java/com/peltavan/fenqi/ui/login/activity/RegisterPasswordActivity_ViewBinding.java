/*
 * Looks up the registration screen's views inside a source view and assigns them to the target
 * activity's fields. It also attaches debouncing click listeners that send taps on six of those
 * views to the activity's single onClick, which branches on the view id. The constructor runs on
 * the UI thread, and the fields stay null until it finishes. unbind undoes both steps and works
 * only once: it nulls all thirteen fields and detaches the six listeners.
 */
package com.peltavan.fenqi.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class RegisterPasswordActivity_ViewBinding<T extends RegisterPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * These six views each get a listener, and they are kept so that unbind can detach it.
   */
  private View submitClickView;

  private View loanAgreementClickView;

  private View verificationClickView;

  private View creditAgreementClickView;

  private View agreementClickView;

  private View graphCodeClickView;

  @UiThread
  public RegisterPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the description text names the field and method in that error.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEtVerification'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'mEtInvite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitClickView = view;
    // The debouncing base drops a repeat click that arrives before the previous click's re-enable
    // has run on the main thread; the activity's own fast-click check is a second filter after
    // this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox, the captcha input and the captcha row are bound as fields only, with no
    // listener.
    target.mCkAgreement = Utils.findRequiredViewAsType(source, R.id.ck_agreement, "field 'mCkAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_loan_agreement, "field 'mTvLoanAgreement' and method 'onClick'");
    target.mTvLoanAgreement = Utils.castView(view, R.id.tv_loan_agreement, "field 'mTvLoanAgreement'", TextView.class);
    loanAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'mTvVerification' and method 'onClick'");
    target.mTvVerification = Utils.castView(view, R.id.tv_verification, "field 'mTvVerification'", TextView.class);
    verificationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_credit_agreement, "field 'mTvCreaditAgreement' and method 'onClick'");
    target.mTvCreaditAgreement = Utils.castView(view, R.id.tv_credit_agreement, "field 'mTvCreaditAgreement'", TextView.class);
    creditAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtGraphCode = Utils.findRequiredViewAsType(source, R.id.et_graph_code, "field 'mEtGraphCode'", EditText.class);
    target.mLlGraphCode = Utils.findRequiredViewAsType(source, R.id.ll_graph_code, "field 'mLlGraphCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_agreement, "field 'mLlAgreement' and method 'onClick'");
    target.mLlAgreement = Utils.castView(view, R.id.ll_agreement, "field 'mLlAgreement'", LinearLayout.class);
    agreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_graph_code, "field 'mIvGraphCode' and method 'onClick'");
    target.mIvGraphCode = Utils.castView(view, R.id.iv_graph_code, "field 'mIvGraphCode'", ImageView.class);
    graphCodeClickView = view;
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
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUserName = null;
    target.mEtVerification = null;
    target.mEtPassword = null;
    target.mEtInvite = null;
    target.mTvSubmit = null;
    target.mCkAgreement = null;
    target.mTvLoanAgreement = null;
    target.mTvVerification = null;
    target.mTvCreaditAgreement = null;
    target.mEtGraphCode = null;
    target.mLlGraphCode = null;
    target.mLlAgreement = null;
    target.mIvGraphCode = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners that capture it.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    loanAgreementClickView.setOnClickListener(null);
    loanAgreementClickView = null;
    verificationClickView.setOnClickListener(null);
    verificationClickView = null;
    creditAgreementClickView.setOnClickListener(null);
    creditAgreementClickView = null;
    agreementClickView.setOnClickListener(null);
    agreementClickView = null;
    graphCodeClickView.setOnClickListener(null);
    graphCodeClickView = null;

    // Clearing target last is what makes a later unbind fail the check above.
    this.target = null;
  }
}
