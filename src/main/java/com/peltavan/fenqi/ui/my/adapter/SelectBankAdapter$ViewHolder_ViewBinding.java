/*
 * Connects the item container, bank image, bank name and check icon of a
 * SelectBankAdapter.ViewHolder to views by id, and nulls them on unbind. The constructor must run
 * before the holder is bound. unbind clears the fields and the target, so calling it a second time
 * throws IllegalStateException.
 */
package com.peltavan.fenqi.ui.my.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class SelectBankAdapter$ViewHolder_ViewBinding<T extends SelectBankAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SelectBankAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // mRlItem is looked up as a RelativeLayout; the other lookups cast to ImageView or TextView as
    // listed.
    target.mRlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'mRlItem'", RelativeLayout.class);
    target.mBankImg = Utils.findRequiredViewAsType(source, R.id.bankImg, "field 'mBankImg'", ImageView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'mBankName'", TextView.class);
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'mRightIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard stops a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlItem = null;
    target.mBankImg = null;
    target.mBankName = null;
    target.mRightIcon = null;

    // Clearing target after the fields leaves the guard ready for any later call.
    this.target = null;
  }
}
