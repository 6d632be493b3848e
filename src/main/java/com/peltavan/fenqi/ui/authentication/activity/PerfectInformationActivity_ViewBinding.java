/*
 * Binds PerfectInformationActivity's views by id and sends clicks on four views (commit, back,
 * must-data, optional-data) to the single onViewClicked, which tells them apart by the view it is
 * passed. The binding keeps references to those four views so that unbind can detach their
 * listeners after nulling the activity's fields.
 */
package com.peltavan.fenqi.ui.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.ArcProgress;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

public class PerfectInformationActivity_ViewBinding<T extends PerfectInformationActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners, which hold the activity through the
   * anonymous classes.
   */
  private View commitView;
  private View backView;
  private View mustDataView;
  private View optionalDataView;

  @UiThread
  public PerfectInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mRecyclerMustList = Utils.findRequiredViewAsType(source, R.id.recycler_must_view, "field 'mRecyclerMustList'", RecyclerView.class);
    target.mRecyclerOptionalList = Utils.findRequiredViewAsType(source, R.id.recycler_optional_view, "field 'mRecyclerOptionalList'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.mTvLoanLimit = Utils.findRequiredViewAsType(source, R.id.tv_loan_limit, "field 'mTvLoanLimit'", TextView.class);
    target.mTvMustNumber = Utils.findRequiredViewAsType(source, R.id.tv_must_number, "field 'mTvMustNumber'", TextView.class);
    target.mTvOptionalNumber = Utils.findRequiredViewAsType(source, R.id.tv_optional_number, "field 'mTvOptionalNumber'", TextView.class);
    // The commit view is both a field on the activity and a click target, so one lookup feeds
    // both.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    commitView = view;
    // The debouncing listener drops a repeat tap that comes before its reset runs, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mArcProgress = Utils.findRequiredViewAsType(source, R.id.arc_progress, "field 'mArcProgress'", ArcProgress.class);
    target.mTvCreditHint = Utils.findRequiredViewAsType(source, R.id.tv_credit_hint, "field 'mTvCreditHint'", TextView.class);
    // The back view gets a click listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_must_data, "method 'onViewClicked'");
    mustDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_optional_data, "method 'onViewClicked'");
    optionalDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // Calling unbind twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingLayout = null;
    target.mRecyclerMustList = null;
    target.mRecyclerOptionalList = null;
    target.mRefresh = null;
    target.mTvLoanLimit = null;
    target.mTvMustNumber = null;
    target.mTvOptionalNumber = null;
    target.mTvCommit = null;
    target.mArcProgress = null;
    target.mTvCreditHint = null;

    // Removing each listener before dropping the view keeps the views from still calling into the
    // activity after unbind.
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
    mustDataView.setOnClickListener(null);
    mustDataView = null;
    optionalDataView.setOnClickListener(null);
    optionalDataView = null;

    this.target = null;
  }
}
