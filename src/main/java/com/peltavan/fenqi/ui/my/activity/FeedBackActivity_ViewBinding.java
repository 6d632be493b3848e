/*
 * Connects FeedBackActivity to its layout. The constructor finds the input, submit and counter
 * views by id in source and forwards submit clicks to onClick(View). unbind clears the three
 * fields and the listener, and calling it again after the bindings are cleared throws.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

/**
 * 意见反馈界面
 */
public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
	protected T target;
	private View viewSubmit;

	@UiThread
	public FeedBackActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.mInputFeedback = Utils.findRequiredViewAsType(source, R.id.input_feedback, "field 'mInputFeedback'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
		target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
		viewSubmit = view;
		// This debouncing listener runs before FeedBackActivity's own Tool.isFastClick check, so a
		// rapid tap has to get past both guards.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mInputFeedback = null;
		target.mTvSubmit = null;
		target.mTvNumber = null;

		// Removing the listener before dropping viewSubmit leaves the view with no callback into
		// the activity.
		viewSubmit.setOnClickListener(null);
		viewSubmit = null;

		this.target = null;
	}
}
