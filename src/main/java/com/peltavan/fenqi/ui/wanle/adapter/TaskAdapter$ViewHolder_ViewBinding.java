package com.peltavan.fenqi.ui.wanle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

/**
 * Looks up three required TextViews. A missing id or a wrong view type fails here, at bind time,
 * rather than later on use.
 */
public class TaskAdapter$ViewHolder_ViewBinding<T extends TaskAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TaskAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mTvhappybeanNum = Utils.findRequiredViewAsType(source, R.id.tv_happybean_num, "field 'mTvhappybeanNum'", TextView.class);
    target.mTvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'mTvTask'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws. After the first call, all three fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.mTvhappybeanNum = null;
    target.mTvTask = null;

    this.target = null;
  }
}
