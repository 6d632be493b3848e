/*
 * Binds an AlertFragmentDialog's title, content, two button TextViews and vertical divider from an
 * inflated view, and sends taps on both buttons to the target's one onClick(View), which tells
 * them apart by view id. The constructor fills the target's fields and must run on the UI thread
 * once the layout exists. unbind undoes this by clearing those fields, removing both listeners and
 * dropping the target, so a second unbind throws.
 */
package com.peltavan.fenqi.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class AlertFragmentDialog_ViewBinding<T extends AlertFragmentDialog> implements Unbinder {
  protected T target;

  /**
   * The cancel and accomplish views are kept here only so unbind can remove the listeners set on
   * them.
   */
  private View cancelView;

  private View accomplishView;

  @UiThread
  public AlertFragmentDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // findRequiredView throws if the layout lacks this id, and the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // The wrapper passes the clicked view through, so one handler serves both buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_accomplish, "field 'mTvAccomplish' and method 'onClick'");
    target.mTvAccomplish = Utils.castView(view, R.id.tv_accomplish, "field 'mTvAccomplish'", TextView.class);
    accomplishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewVertical = Utils.findRequiredView(source, R.id.view_vertical, "field 'mViewVertical'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so it cannot be called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvCancel = null;
    target.mTvAccomplish = null;
    target.mViewVertical = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    accomplishView.setOnClickListener(null);
    accomplishView = null;

    this.target = null;
  }
}
