package com.peltavan.fenqi.ui.blackcard.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

/**
 * Assigns the guide dialog's help image to its field when ButterKnife.bind runs and clears it in
 * unbind.
 */
public class GuidePageDialog_ViewBinding<T extends GuidePageDialog> implements Unbinder {
    protected T target;

    @UiThread
    public GuidePageDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout lacks iv_limit_img.
        target.mIvLimitImg = Utils.findRequiredViewAsType(source, R.id.iv_limit_img, "field 'mIvLimitImg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The dialog's field is null after this, so it must not be used once unbound.
        target.mIvLimitImg = null;

        this.target = null;
    }
}
