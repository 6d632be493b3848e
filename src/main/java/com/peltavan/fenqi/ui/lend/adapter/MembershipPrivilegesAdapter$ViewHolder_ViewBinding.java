/*
 * Binds the label TextView and the image ImageView of MembershipPrivilegesAdapter.ViewHolder when
 * the holder is built. unbind clears both fields plus the target, and may be called only once.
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

public class MembershipPrivilegesAdapter$ViewHolder_ViewBinding<T extends MembershipPrivilegesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MembershipPrivilegesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvItemShow = Utils.findRequiredViewAsType(source, R.id.tv_item_show, "field 'mTvItemShow'", TextView.class);
    // The field name mItemView does not match the id iv_item_img. The lookup goes by id, and the
    // view there must be an ImageView or binding fails.
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'mItemView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvItemShow = null;
    target.mItemView = null;

    this.target = null;
  }
}
