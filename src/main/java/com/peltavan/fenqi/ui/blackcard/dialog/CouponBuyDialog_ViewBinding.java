package com.peltavan.fenqi.ui.blackcard.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

/**
 * Wires the coupon purchase dialog's widgets to its fields and routes clicks on the next button
 * and the close icon to onViewClicked, then reverses all of it in unbind. ButterKnife.bind in the
 * dialog creates it, and the returned instance is the unbinder the dialog keeps.
 */
public class CouponBuyDialog_ViewBinding<T extends CouponBuyDialog> implements Unbinder {
    protected T target;

    private View btnNextView;
    private View closeView;

    @UiThread
    public CouponBuyDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout, using the quoted
        // description in the message.
        target.mRvCoupons = Utils.findRequiredViewAsType(source, R.id.rv_coupons, "field 'mRvCoupons'", RecyclerView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        btnNextView = view;
        // The debouncing listener ignores a click that arrives while a previous one is still
        // pending, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvCoupons = null;
        target.mTvContent = null;
        target.mTvHint = null;
        target.mBtnNext = null;

        // Listeners are removed before the views are dropped, so the views no longer hold the
        // dialog.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
