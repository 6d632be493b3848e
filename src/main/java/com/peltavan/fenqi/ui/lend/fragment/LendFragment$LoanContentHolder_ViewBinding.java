/*
 * Binds the eleven views of the loan form panel into a LendFragment.LoanContentHolder and later
 * releases them. The constructor looks up each id under the source view and writes the view into
 * the holder's field. unbind clears the same fields and then the stored target, so each instance
 * supports one bind followed by at most one unbind.
 */
package com.peltavan.fenqi.ui.lend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.HomeSeekBar;

public class LendFragment$LoanContentHolder_ViewBinding<T extends LendFragment.LoanContentHolder> implements Unbinder {
  /**
   * The holder being filled. It stays set until unbind, which also uses null here as the sign that
   * the bindings are gone.
   */
  protected T target;

  @UiThread
  public LendFragment$LoanContentHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. With ButterKnife, a
    // missing id or a view of another type raises an exception whose message carries the quoted
    // field text, so the layout must hold every id below.
    target.mLlLoanContent = Utils.findRequiredViewAsType(source, R.id.ll_loan_content, "field 'mLlLoanContent'", LinearLayout.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mHsbSelectedMoney = Utils.findRequiredViewAsType(source, R.id.hsb_selected_money, "field 'mHsbSelectedMoney'", HomeSeekBar.class);
    target.mRvTimeLimit = Utils.findRequiredViewAsType(source, R.id.rv_time_limit, "field 'mRvTimeLimit'", RecyclerView.class);
    target.mIvTimeLimitLeft = Utils.findRequiredViewAsType(source, R.id.iv_time_limit_left, "field 'mIvTimeLimitLeft'", ImageView.class);
    target.mIvTimeLimitRight = Utils.findRequiredViewAsType(source, R.id.iv_time_limit_right, "field 'mIvTimeLimitRight'", ImageView.class);
    target.mTvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'mTvServiceCharge'", TextView.class);
    target.mTvRentBtn = Utils.findRequiredViewAsType(source, R.id.tv_rent_btn, "field 'mTvRentBtn'", TextView.class);
    target.mLlServiceFee = Utils.findRequiredViewAsType(source, R.id.ll_service_fee, "field 'mLlServiceFee'", RelativeLayout.class);
    target.mTvLoanDays = Utils.findRequiredViewAsType(source, R.id.tv_loan_days, "field 'mTvLoanDays'", TextView.class);
    target.mTvHintMessage = Utils.findRequiredViewAsType(source, R.id.tv_hint_message, "field 'mTvHintMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlLoanContent = null;
    target.mTvMoney = null;
    target.mHsbSelectedMoney = null;
    target.mRvTimeLimit = null;
    target.mIvTimeLimitLeft = null;
    target.mIvTimeLimitRight = null;
    target.mTvServiceCharge = null;
    target.mTvRentBtn = null;
    target.mLlServiceFee = null;
    target.mTvLoanDays = null;
    target.mTvHintMessage = null;

    this.target = null;
  }
}
