/*
 * Binds a CostDetailsDialog's title, LoadingLayout, cost RecyclerView and details text from an
 * inflated view. It also sends taps on the RecyclerView and on the submit view to the target's
 * onClick(View). The submit view has no field on the target, so it is found only to attach its
 * listener. unbind clears the four fields, removes both listeners and drops the target, and it
 * throws if run again.
 */
package com.peltavan.fenqi.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.loading.LoadingLayout;

public class CostDetailsDialog_ViewBinding<T extends CostDetailsDialog> implements Unbinder {
  protected T target;

  /**
   * Both views are kept so unbind can remove the listeners set on them.
   */
  private View costDetailsView;

  private View submitView;

  @UiThread
  public CostDetailsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'mLoadView'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_cost_details, "field 'mRlCostDetails' and method 'onClick'");
    target.mRlCostDetails = Utils.castView(view, R.id.rl_cost_details, "field 'mRlCostDetails'", RecyclerView.class);
    costDetailsView = view;
    // The RecyclerView gets the same listener, so its taps also reach onClick with its own id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'mTvDetails'", TextView.class);
    // The description names only the method, because tv_submit has no field.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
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
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mLoadView = null;
    target.mRlCostDetails = null;
    target.mTvDetails = null;

    costDetailsView.setOnClickListener(null);
    costDetailsView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
