/*
 * Binds the loading layout view of a RepaymentFragment when constructed and clears it on unbind,
 * keeping a reference to the fragment until then.
 */
package com.peltavan.fenqi.ui.repayment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.loading.LoadingLayout;

public class RepaymentFragment_ViewBinding<T extends RepaymentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RepaymentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no loading_layout view or that view is not a LoadingLayout.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingLayout = null;

    this.target = null;
  }
}
