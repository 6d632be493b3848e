/*
 * Binds the answer and message text views of the questionnaire panel into its holder. unbind nulls
 * both fields and then the target, and throws on a second call.
 */
package com.peltavan.fenqi.ui.lend.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class LendFragment$QuestionnaireStatusHolder_ViewBinding<T extends LendFragment.QuestionnaireStatusHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LendFragment$QuestionnaireStatusHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Construction fails with an exception naming the field if either id is missing under source
    // or is not a TextView.
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAnswer = null;
    target.mTvMessage = null;

    this.target = null;
  }
}
