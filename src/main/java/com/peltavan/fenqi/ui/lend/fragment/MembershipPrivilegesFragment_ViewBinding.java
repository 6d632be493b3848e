/*
 * Binds the required rv_task RecyclerView into the fragment's mRvTask on construction and nulls it
 * on unbind; a second unbind throws because target is cleared after the first.
 */
package com.peltavan.fenqi.ui.lend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class MembershipPrivilegesFragment_ViewBinding<T extends MembershipPrivilegesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MembershipPrivilegesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks rv_task.
    target.mRvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'mRvTask'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvTask = null;

    this.target = null;
  }
}
