/*
 * Binds the lend fragment's views from an inflated layout: the constructor looks up each required
 * view by id, writes it into a field of the target fragment, and routes clicks on four views to
 * the fragment's single onClick through debouncing listeners. The binding keeps its own references
 * to those four clickable views so unbind can detach their listeners. Unbind then nulls every
 * field it set and finally the target, so it can succeed only once per binding.
 */
package com.peltavan.fenqi.ui.lend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.FloatView;
import com.library.common.widgets.RollView;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

public class LendFragment_ViewBinding<T extends LendFragment> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * These four references exist so unbind can remove the click listeners; iv_activity and tv_auth
   * have no fragment field, so these are their only references.
   */
  private View ivMessageView;

  private View ivActivityView;

  private View llCardView;

  private View tvAuthView;

  @UiThread
  public LendFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing from source, so the layout must contain
    // every view listed here; the quoted text only names the field in that error.
    target.mFloatView = Utils.findRequiredViewAsType(source, R.id.float_view, "field 'mFloatView'", FloatView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onClick'");
    // The type check follows the shared lookup so one view object serves both the field and the
    // click listener.
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    ivMessageView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners pass the clicked view to the same target.onClick, so the view's id is
        // what distinguishes the source.
        target.onClick(v);
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'mLlCard' and method 'onClick'");
    target.mLlCard = Utils.castView(view, R.id.ll_card, "field 'mLlCard'", LinearLayout.class);
    llCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRollView = Utils.findRequiredViewAsType(source, R.id.roll_view, "field 'mRollView'", RollView.class);
    target.mTvCreditMoney = Utils.findRequiredViewAsType(source, R.id.tv_credit_money, "field 'mTvCreditMoney'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    // ViewStubs are bound unexpanded; once inflated, a stub is removed from the hierarchy, so
    // these fields keep pointing at the stub objects.
    target.mVsbLoanContent = Utils.findRequiredViewAsType(source, R.id.vsb_loan_content, "field 'mVsbLoanContent'", ViewStub.class);
    target.mVsbStatusContent = Utils.findRequiredViewAsType(source, R.id.vsb_status_content, "field 'mVsbStatusContent'", ViewStub.class);
    target.mVsbSurplusStatus = Utils.findRequiredViewAsType(source, R.id.vsb_surplus_status, "field 'mVsbSurplusStatus'", ViewStub.class);
    target.mVsbRejectStatus = Utils.findRequiredViewAsType(source, R.id.vsb_reject_status, "field 'mVsbRejectStatus'", ViewStub.class);
    target.mVsbQuestionnaire = Utils.findRequiredViewAsType(source, R.id.vsb_questionnaire, "field 'mVsbQuestionnaire'", ViewStub.class);
    target.mVsbNewUserAudit = Utils.findRequiredViewAsType(source, R.id.vsb_new_user_audit, "field 'mVsbNewUserAudit'", ViewStub.class);
    // Bound only for its click; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_activity, "method 'onClick'");
    ivActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth, "method 'onClick'");
    tvAuthView = view;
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
    T target = this.target;
    // The null check makes a second unbind fail at once instead of dereferencing the already
    // cleared listener references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields releases the views when the fragment outlives its view
    // hierarchy.
    target.mFloatView = null;
    target.mIvMessage = null;
    target.mLoadingLayout = null;
    target.mLlHead = null;
    target.mLlCard = null;
    target.mRollView = null;
    target.mTvCreditMoney = null;
    target.mRefresh = null;
    target.mVsbLoanContent = null;
    target.mVsbStatusContent = null;
    target.mVsbSurplusStatus = null;
    target.mVsbRejectStatus = null;
    target.mVsbQuestionnaire = null;
    target.mVsbNewUserAudit = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous classes that capture target.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    llCardView.setOnClickListener(null);
    llCardView = null;
    ivActivityView.setOnClickListener(null);
    ivActivityView = null;
    tvAuthView.setOnClickListener(null);
    tvAuthView = null;

    // Cleared last so the check at the top of unbind sees the binding as released.
    this.target = null;
  }
}
