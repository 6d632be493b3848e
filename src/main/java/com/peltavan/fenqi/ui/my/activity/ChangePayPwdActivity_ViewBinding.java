/*
 * Connects ChangePayPwdActivity to its layout. The constructor looks up the five fields by id in
 * source and routes clicks on the complete and forget-password views to onViewClicked. unbind
 * clears those fields and listeners and may run only once: a second call throws because target is
 * already null.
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

public class ChangePayPwdActivity_ViewBinding<T extends ChangePayPwdActivity> implements Unbinder {
	protected T target;
	private View viewForgetPwd;
	private View viewComplete;

	@UiThread
	public ChangePayPwdActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails with the quoted description when the id is missing from source,
		// so a layout lacking any of these views cannot bind.
		target.mLlCustomerKb = Utils.findRequiredView(source, R.id.llCustomerKb, "field 'mLlCustomerKb'");
		target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
		target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
		target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onViewClicked'");
		target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
		viewComplete = view;
		// The debouncing listener drops a click that arrives while a previous one is still being
		// handled; both clickable views share onViewClicked, which tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
		viewForgetPwd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mLlCustomerKb = null;
		target.mTvUserPhone = null;
		target.mEtOldPwd = null;
		target.mEtNewPwd = null;
		target.mTvComplete = null;

		// Listeners are removed before the references are dropped so the views hold no callbacks
		// into the destroyed activity.
		viewComplete.setOnClickListener(null);
		viewComplete = null;
		viewForgetPwd.setOnClickListener(null);
		viewForgetPwd = null;

		this.target = null;
	}
}
