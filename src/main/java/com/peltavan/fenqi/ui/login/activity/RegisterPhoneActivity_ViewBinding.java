/*
 * Connects RegisterPhoneActivity's annotated fields to the views in its layout and routes clicks
 * on the next button to its onClick. The constructor fills each field by id, throwing if a view is
 * missing or has the wrong type. It also keeps the button so that unbind can detach its listener.
 * unbind undoes all of this and may run only once.
 */
package com.peltavan.fenqi.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.PhoneClearEditText;

public class RegisterPhoneActivity_ViewBinding<T extends RegisterPhoneActivity> implements Unbinder {
    protected T target;

    private View viewNext;

    @UiThread
    public RegisterPhoneActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", PhoneClearEditText.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
        target.mLlCustomerKb = Utils.findRequiredViewAsType(source, R.id.llCustomerKb, "field 'mLlCustomerKb'", LinearLayout.class);
        // The next button is looked up once and used both for the mTvNext field and as the click
        // source, so both refer to the same view.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        viewNext = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, so a double
        // tap does not start two verification requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mTvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_numberrepetition, "field 'mTvPhoneNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the bindings were cleared, fails fast instead of touching
        // null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEtPhoneNumber = null;
        target.mScrollview = null;
        target.mLlCustomerKb = null;
        target.mTvNext = null;
        target.mTvPhoneNumber = null;

        viewNext.setOnClickListener(null);
        viewNext = null;

        this.target = null;
    }
}
