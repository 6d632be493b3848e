package com.peltavan.fenqi.ui.blackcard.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

/**
 * Connects the purchase result dialog's text, button and status image to its fields and sends
 * clicks on the button and the bottom area to onViewClicked; unbind undoes both. The instance is
 * the unbinder the dialog gets back from ButterKnife.bind.
 */
public class CouponBuyResultDialog_ViewBinding<T extends CouponBuyResultDialog> implements Unbinder {
    protected T target;

    private View btnNextView;

    private View viewBottomView;

    @UiThread
    public CouponBuyResultDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the layout lacks the id, so the layout must contain all four
        // ids used here.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        btnNextView = view;
        // Debounced so a rapid second tap does not open the link twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.view_bottom, "method 'onViewClicked'");
        viewBottomView = view;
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
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvContent = null;
        target.mBtnNext = null;
        target.mIvStatus = null;

        // Clearing the listeners drops their references to the dialog before the held views are
        // released.
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        viewBottomView.setOnClickListener(null);
        viewBottomView = null;

        this.target = null;
    }
}
