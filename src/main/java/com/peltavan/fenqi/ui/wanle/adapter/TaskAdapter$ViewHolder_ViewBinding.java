/*
 * Wires the title, reward-count and action TextViews into a TaskAdapter.ViewHolder when
 * ButterKnife binds it. Each lookup is by id and throws if the layout lacks that view. unbind
 * nulls all three fields and the target, and a second unbind throws IllegalStateException.
 */
package com.peltavan.fenqi.ui.wanle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class TaskAdapter$ViewHolder_ViewBinding<T extends TaskAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TaskAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHappyBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_happybean_num, "field 'mTvHappyBeanNum'", TextView.class);
    target.mTvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'mTvTask'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvHappyBeanNum = null;
    target.mTvTask = null;

    this.target = null;
  }
}
