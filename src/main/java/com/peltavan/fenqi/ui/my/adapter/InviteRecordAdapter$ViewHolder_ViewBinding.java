/*
 * Connects the three text fields of an InviteRecordAdapter.ViewHolder to their views by id, then
 * clears them on unbind. The constructor fills every field, and unbind nulls them and the target,
 * so a second unbind call throws IllegalStateException.
 */
package com.peltavan.fenqi.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class InviteRecordAdapter$ViewHolder_ViewBinding<T extends InviteRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InviteRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup casts the view to TextView; a missing id or a view of another type raises an
    // error naming the field.
    target.mTvInviteTime = Utils.findRequiredViewAsType(source, R.id.tv_invite_time, "field 'mTvInviteTime'", TextView.class);
    target.mTvInviteName = Utils.findRequiredViewAsType(source, R.id.tv_invite_name, "field 'mTvInviteName'", TextView.class);
    target.mTvAwardMoney = Utils.findRequiredViewAsType(source, R.id.tv_award_money, "field 'mTvAwardMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvInviteTime = null;
    target.mTvInviteName = null;
    target.mTvAwardMoney = null;

    // Nulling target here is what arms the guard above for repeat calls.
    this.target = null;
  }
}
