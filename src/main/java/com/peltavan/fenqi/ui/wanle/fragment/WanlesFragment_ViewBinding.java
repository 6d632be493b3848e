/*
 * Fills the fragment's six bound view fields with views looked up by ID in the inflated layout,
 * and sets them back to null in unbind. findRequiredViewAsType throws if a view is missing or has
 * a different type.
 */
package com.peltavan.fenqi.ui.wanle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.RotateProgressBar;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

public class WanlesFragment_ViewBinding<T extends WanlesFragment> implements Unbinder {
	protected T target;

	@UiThread
	public WanlesFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.flStatusView = Utils.findRequiredViewAsType(source, R.id.fl_status_view, "field 'flStatusView'", FrameLayout.class);
		target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RotateProgressBar.class);
		target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
		target.rvWanle = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvWanle'", RecyclerView.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeToLoadLayout.class);
		target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
	}

	/**
	 * unbind can succeed only once. A second call finds target already null and throws
	 * IllegalStateException.
	 */
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.flStatusView = null;
		target.progress = null;
		target.tvText = null;
		target.rvWanle = null;
		target.refresh = null;
		target.loadingLayout = null;

		this.target = null;
	}
}
