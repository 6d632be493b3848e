/*
 * Connects UnusedDiscountCouponFragment's three view fields to views inside the inflated layout
 * and clears them again. The constructor looks each one up in source by id and type. unbind nulls
 * the fields and the stored target, so a second unbind throws IllegalStateException.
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

public class UnusedDiscountCouponFragment_ViewBinding<T extends UnusedDiscountCouponFragment> implements Unbinder {
    protected T target;

    @UiThread
    public UnusedDiscountCouponFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: the id must exist in source and its view must have the given
        // type.
        target.mRefreshLoadLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLoadLayout'", SwipeToLoadLayout.class);
        target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRefreshList'", RecyclerView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRefreshLoadLayout = null;
        target.mRefreshList = null;
        target.mLoadingLayout = null;

        this.target = null;
    }
}
