/*
 * Wires the tab TextView into an ActivityAdapter.ViewHolder when ButterKnife binds it. The lookup
 * by id throws if the layout lacks that view. unbind nulls the field and the target, so a second
 * unbind throws IllegalStateException.
 */
package com.peltavan.fenqi.ui.wanle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class ActivityAdapter$ViewHolder_ViewBinding<T extends ActivityAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'mTvTab'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTab = null;

    this.target = null;
  }
}
