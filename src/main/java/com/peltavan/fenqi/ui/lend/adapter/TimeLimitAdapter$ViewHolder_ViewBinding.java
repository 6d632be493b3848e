/*
 * Binds tv_time_limit to the one TextView field of TimeLimitAdapter.ViewHolder and releases it in
 * unbind. The holder cannot be unbound twice.
 */
package com.peltavan.fenqi.ui.lend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class TimeLimitAdapter$ViewHolder_ViewBinding<T extends TimeLimitAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TimeLimitAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A row layout without tv_time_limit, or with a non-TextView under that id, makes holder
    // construction fail here.
    target.mTvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'mTvTimeLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTimeLimit = null;

    this.target = null;
  }
}
