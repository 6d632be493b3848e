/*
 * Binds the five views of the countdown panel into its holder: container, title, label, day count
 * and action button. The constructor looks up each id under the source view. unbind nulls every
 * field and then the target, throwing if the bindings were already cleared.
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
import com.library.common.widgets.CenterTextView;

public class LendFragment$SurplusStatusHolder_ViewBinding<T extends LendFragment.SurplusStatusHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LendFragment$SurplusStatusHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlSurplusStatus = Utils.findRequiredViewAsType(source, R.id.ll_surplus_status, "field 'mLlSurplusStatus'", LinearLayout.class);
    target.mTvSurplusTitle = Utils.findRequiredViewAsType(source, R.id.tv_surplus_title, "field 'mTvSurplusTitle'", TextView.class);
    target.mTvSurplusTxt = Utils.findRequiredViewAsType(source, R.id.tv_surplus_txt, "field 'mTvSurplusTxt'", TextView.class);
    target.mTvSurplusDay = Utils.findRequiredViewAsType(source, R.id.tv_surplus_day, "field 'mTvSurplusDay'", TextView.class);
    // The button is cast to CenterTextView, so the layout must declare that widget type for this
    // id rather than a plain TextView.
    target.mTvSurplusBtn = Utils.findRequiredViewAsType(source, R.id.tv_surplus_btn, "field 'mTvSurplusBtn'", CenterTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null target is the only record that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlSurplusStatus = null;
    target.mTvSurplusTitle = null;
    target.mTvSurplusTxt = null;
    target.mTvSurplusDay = null;
    target.mTvSurplusBtn = null;

    this.target = null;
  }
}
