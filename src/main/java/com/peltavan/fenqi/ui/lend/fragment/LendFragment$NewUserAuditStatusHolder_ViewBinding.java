/*
 * Binds the refresh and message text views of the new-user audit panel into its holder. unbind
 * nulls both fields and the target, and throws if the bindings were already cleared.
 */
package com.peltavan.fenqi.ui.lend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class LendFragment$NewUserAuditStatusHolder_ViewBinding<T extends LendFragment.NewUserAuditStatusHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LendFragment$NewUserAuditStatusHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist under source as TextViews, or ButterKnife throws while this binding is
    // built.
    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRefresh = null;
    target.mTvMessage = null;

    this.target = null;
  }
}
