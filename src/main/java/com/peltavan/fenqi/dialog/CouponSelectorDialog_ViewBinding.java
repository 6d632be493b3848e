package com.peltavan.fenqi.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.loading.LoadingLayout;

public class CouponSelectorDialog_ViewBinding<T extends CouponSelectorDialog> implements Unbinder {
  protected T target;

  private View noCouponsView;

  private View completeView;

  @UiThread
  public CouponSelectorDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'mRvCoupons'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_no_coupons, "method 'onViewClicked'");
    noCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onViewClicked'");
    completeView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvCoupons = null;
    target.loadingLayout = null;

    noCouponsView.setOnClickListener(null);
    noCouponsView = null;
    completeView.setOnClickListener(null);
    completeView = null;

    this.target = null;
  }
}
