/*
 * Assigns the fragment's three view fields by looking up required views by id in the inflated
 * layout and casting each to its field type. unbind later sets those fields and the stored target
 * to null. Because the target is cleared, a second unbind throws IllegalStateException.
 */
package com.peltavan.fenqi.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class DiscountCouponFragment_ViewBinding<T extends DiscountCouponFragment> implements Unbinder {
	protected T target;

	@UiThread
	public DiscountCouponFragment_ViewBinding(T target, View view) {
		this.target = target;

		target.mRefreshLoadLayout = Utils.findRequiredViewAsType(view, R.id.refresh, "field 'mRefreshLoadLayout'", SwipeToLoadLayout.class);
		target.mRefreshList = Utils.findRequiredViewAsType(view, R.id.swipe_target, "field 'mRefreshList'", RecyclerView.class);
		target.mLoadingLayout = Utils.findRequiredViewAsType(view, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind has already run once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mRefreshLoadLayout = null;
		target.mRefreshList = null;
		target.mLoadingLayout = null;

		// Clearing the target is what makes any later unbind call fail.
		this.target = null;
	}
}
