/*
 * Connects ActivityFragmentDialog to its inflated layout through ButterKnife. The constructor
 * looks up the image and close views, stores the image in mIvActivity and routes clicks on both
 * through debounced listeners to target.onClick. unbind detaches the listeners and drops every
 * reference.
 */
package com.peltavan.fenqi.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class ActivityFragmentDialog_ViewBinding<T extends ActivityFragmentDialog> implements Unbinder {
  protected T target;

  private View ivActivityView;

  private View ivCloseView;

  @UiThread
  public ActivityFragmentDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_activity, "field 'mIvActivity' and method 'onClick'");
    target.mIvActivity = Utils.castView(view, R.id.iv_activity, "field 'mIvActivity'", ImageView.class);
    ivActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvActivity = null;

    ivActivityView.setOnClickListener(null);
    ivActivityView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
