/*
 * Binds the three views of the loan status panel: the outer container, the tag text and the layout
 * that receives status rows. The constructor fills the holder's fields from the source view, and
 * unbind nulls them and then the target, throwing if called twice.
 */
package com.peltavan.fenqi.ui.lend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class LendFragment$StatusContentHolder_ViewBinding<T extends LendFragment.StatusContentHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LendFragment$StatusContentHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlStatusContent = Utils.findRequiredViewAsType(source, R.id.ll_status_content, "field 'mLlStatusContent'", LinearLayout.class);
    target.mTvLoanTag = Utils.findRequiredViewAsType(source, R.id.tv_loan_tag, "field 'mTvLoanTag'", TextView.class);
    // This LinearLayout is the container the fragment clears and refills with status rows.
    target.mLlStatusItemView = Utils.findRequiredViewAsType(source, R.id.ll_status_item_view, "field 'mLlStatusItemView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlStatusContent = null;
    target.mTvLoanTag = null;
    target.mLlStatusItemView = null;

    this.target = null;
  }
}
