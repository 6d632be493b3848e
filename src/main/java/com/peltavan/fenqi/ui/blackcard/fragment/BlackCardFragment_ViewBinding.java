/*
 * Connects BlackCardFragment's annotated fields to the views in its inflated layout and sends taps
 * on the card button to onViewClicked. Each lookup is required, so a missing id or a wrong view
 * type fails while binding rather than on first use. unbind reverses the work: it nulls every
 * bound field, detaches the button's click listener and clears the target, and it allows only one
 * call.
 */
package com.peltavan.fenqi.ui.blackcard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

public class BlackCardFragment_ViewBinding<T extends BlackCardFragment> implements Unbinder {
  /**
   * Held until unbind; its being null marks the binding as already cleared.
   */
  protected T target;

  /**
   * The button is kept separately so unbind can remove its listener after the fragment's field has
   * been set to null.
   */
  private View cardBtnView;
  @UiThread
  public BlackCardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mFlStatus = Utils.findRequiredViewAsType(source, R.id.fl_status_view, "field 'mFlStatus'", FrameLayout.class);
    target.mLlNoCard = Utils.findRequiredViewAsType(source, R.id.ll_no_card, "field 'mLlNoCard'", LinearLayout.class);
    target.mLlHaveCard = Utils.findRequiredViewAsType(source, R.id.ll_have_card, "field 'mLlHaveCard'", LinearLayout.class);
    target.mTvUsableAmount = Utils.findRequiredViewAsType(source, R.id.tv_usable_amount, "field 'mTvUsableAmount'", TextView.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
    target.mTvCardHint = Utils.findRequiredViewAsType(source, R.id.tv_card_hint, "field 'mTvCardHint'", TextView.class);
    View view;
    // One lookup serves both the mTvCardBtn field and the click listener; the description names
    // both in any failure message.
    view = Utils.findRequiredView(source, R.id.tv_card_btn, "field 'mTvCardBtn' and method 'onViewClicked'");
    target.mTvCardBtn = Utils.castView(view, R.id.tv_card_btn, "field 'mTvCardBtn'", TextView.class);
    cardBtnView = view;
    // A debouncing listener from ButterKnife forwards each accepted click to onViewClicked with
    // the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRvService = Utils.findRequiredViewAsType(source, R.id.rv_service, "field 'mRvService'", RecyclerView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlStatus = null;
    target.mLlNoCard = null;
    target.mLlHaveCard = null;
    target.mTvUsableAmount = null;
    target.mTvTotalAmount = null;
    target.mTvCardHint = null;
    target.mTvCardBtn = null;
    target.mRvService = null;
    target.mSwipeTarget = null;
    target.refreshLayout = null;

    // Removing the listener drops its reference to the fragment, so the view no longer calls back
    // into it.
    cardBtnView.setOnClickListener(null);
    cardBtnView = null;
    this.target = null;
  }
}
