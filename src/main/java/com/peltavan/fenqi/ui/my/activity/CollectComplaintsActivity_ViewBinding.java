/*
 * Connects CollectComplaintsActivity to its layout. The constructor looks up six fields by id in
 * source and forwards clicks on the submit view to the no-argument onViewClicked. unbind nulls
 * those fields and removes the listener; a second unbind call throws because target has already
 * been cleared.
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
import com.library.common.widgets.FlowRadioGroup;

/**
 * 催收投诉
 */
public class CollectComplaintsActivity_ViewBinding<T extends CollectComplaintsActivity> implements Unbinder {
	protected T target;
	private View viewSubmit;

	@UiThread
	public CollectComplaintsActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.mEdtComplaintsInput = Utils.findRequiredViewAsType(source, R.id.edt_complaints_input, "field 'mEdtComplaintsInput'", EditText.class);
		// The submit view serves both as the mTvSubmit field and as the click source; castView
		// checks it is a TextView before assigning it.
		view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
		target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
		viewSubmit = view;
		// The debouncing listener drops a click that arrives while a previous click is still being
		// handled, so a fast double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
		target.mFrgComplaintsType = Utils.findRequiredViewAsType(source, R.id.frg_complaints_type, "field 'mFrgComplaintsType'", FlowRadioGroup.class);
		target.mTvTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_type_hint, "field 'mTvTypeHint'", TextView.class);
		target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
		target.mTvContentHint = Utils.findRequiredViewAsType(source, R.id.tv_content_hint, "field 'mTvContentHint'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mEdtComplaintsInput = null;
		target.mTvSubmit = null;
		target.mFrgComplaintsType = null;
		target.mTvTypeHint = null;
		target.mTvNumber = null;
		target.mTvContentHint = null;

		// The listener is cleared before the reference is dropped so the submit view keeps no
		// callback into the finished activity.
		viewSubmit.setOnClickListener(null);
		viewSubmit = null;

		this.target = null;
	}
}
