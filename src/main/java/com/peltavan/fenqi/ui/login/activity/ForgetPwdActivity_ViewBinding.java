/*
 * Binds the forgot-password activity's views and click handlers from a source view, and clears
 * them again. The constructor looks up each required view by id and stores it in the matching
 * activity field. For the three clickable views it also keeps a reference and installs a debounced
 * listener that forwards to the activity's onClick. unbind reverses all of this and can run only
 * once.
 */
package com.peltavan.fenqi.ui.login.activity;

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

public class ForgetPwdActivity_ViewBinding<T extends ForgetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields have been set to null.
   */
  private View verificationView;

  private View submitView;

  private View graphCodeView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // In ButterKnife, a required lookup throws with the given description when the id is not in
    // the layout, so binding fails early instead of leaving a null field.
    target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEtVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'mTvVerification' and method 'onClick'");
    target.mTvVerification = Utils.castView(view, R.id.tv_verification, "field 'mTvVerification'", TextView.class);
    verificationView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on a later
    // main-thread post. This works alongside the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUserName'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtGraphCode = Utils.findRequiredViewAsType(source, R.id.et_graph_code, "field 'mEtGraphCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_graph_code, "field 'mIvGraphCode' and method 'onClick'");
    target.mIvGraphCode = Utils.castView(view, R.id.iv_graph_code, "field 'mIvGraphCode'", ImageView.class);
    graphCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlGraphCode = Utils.findRequiredViewAsType(source, R.id.ll_graph_code, "field 'mLlGraphCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtVerification = null;
    target.mTvVerification = null;
    target.mTvUserName = null;
    target.mEtPassword = null;
    target.mTvSubmit = null;
    target.mEtGraphCode = null;
    target.mIvGraphCode = null;
    target.mLlGraphCode = null;

    verificationView.setOnClickListener(null);
    verificationView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    graphCodeView.setOnClickListener(null);
    graphCodeView = null;

    this.target = null;
  }
}
