/*
 * Binds the single agreement-title TextView of LoanAgreementAdapter.ViewHolder on construction,
 * and nulls it, with the target, on unbind.
 */
package com.peltavan.fenqi.ui.lend.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class LoanAgreementAdapter$ViewHolder_ViewBinding<T extends LoanAgreementAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LoanAgreementAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife.bind in the holder finds this class from the holder's binary name plus
    // _ViewBinding, so a renamed or moved ViewHolder needs this class renamed with it.
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAgreement = null;

    this.target = null;
  }
}
