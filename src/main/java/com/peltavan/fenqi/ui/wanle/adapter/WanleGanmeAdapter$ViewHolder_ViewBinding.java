/*
 * Wires the banner ImageView into a WanleGanmeAdapter.ViewHolder when ButterKnife binds it. The
 * lookup by id throws if the layout lacks that view. unbind nulls the field and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.peltavan.fenqi.ui.wanle.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class WanleGanmeAdapter$ViewHolder_ViewBinding<T extends WanleGanmeAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WanleGanmeAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBanner = null;

    this.target = null;
  }
}
