/*
 * Binds the membership privileges screen's views to fields of the target activity, wires one click
 * handler, and undoes both on unbind. The constructor looks up each view in the source view by id
 * and type and stores it on the target. It also keeps the activity-link view so unbind can detach
 * that view's listener. unbind should run once after construction: it clears the target's fields
 * and its own reference, and a second call throws IllegalStateException.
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
import com.peltavan.fenqi.widget.banner.BannerViewPager;
import com.library.common.widgets.StarBar;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

public class MembershipPrivilegesActivity_ViewBinding<T extends MembershipPrivilegesActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from this same view.
   */
  private View tvActivityLinkView;

  @UiThread
  public MembershipPrivilegesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'mBannerViewPager'", BannerViewPager.class);
    target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'mLlIndicator'", LinearLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    // Looked up untyped first because the same view serves both the typed field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_activity_link, "field 'mTvActivityLink' and method 'onViewClicked'");
    target.mTvActivityLink = Utils.castView(view, R.id.tv_activity_link, "field 'mTvActivityLink'", TextView.class);
    tvActivityLinkView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, then
    // forwards each accepted click to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStarBar = Utils.findRequiredViewAsType(source, R.id.star_bar, "field 'mStarBar'", StarBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBannerViewPager = null;
    target.mLlIndicator = null;
    target.mRefresh = null;
    target.mLoadingLayout = null;
    target.mTvActivityLink = null;
    target.mStarBar = null;

    // Detaching the listener lets go of the anonymous class, which holds the target activity.
    tvActivityLinkView.setOnClickListener(null);
    tvActivityLinkView = null;

    this.target = null;
  }
}
