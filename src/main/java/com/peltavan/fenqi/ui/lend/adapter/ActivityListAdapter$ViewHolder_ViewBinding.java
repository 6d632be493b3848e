/*
 * Assigns the activity list row's image and overdue label from the row view to its view holder by
 * id and type. unbind nulls both fields and the target reference, so a repeated unbind throws
 * IllegalStateException.
 */
package com.peltavan.fenqi.ui.lend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class ActivityListAdapter$ViewHolder_ViewBinding<T extends ActivityListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, while the row is being built.
    target.ivActivity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'ivActivity'", ImageView.class);
    target.tvOverdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'tvOverdue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivActivity = null;
    target.tvOverdue = null;

    this.target = null;
  }
}
