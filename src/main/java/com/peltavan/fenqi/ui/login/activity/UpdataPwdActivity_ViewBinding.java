/*
 * Binds UpdataPwdActivity's five annotated fields to layout views by id. Clicks on both the
 * forget-password and complete buttons go to the single onClick(View), which tells them apart by
 * view id. The two buttons are kept so that unbind can remove their listeners, and unbind may run
 * only once.
 */
package com.peltavan.fenqi.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class UpdataPwdActivity_ViewBinding<T extends UpdataPwdActivity> implements Unbinder {
    protected T target;

    private View viewComplete;
    private View viewForgetPwd;

    @UiThread
    public UpdataPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
        target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
        target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
        // Each button view is looked up once and then cast for its field, kept for unbind and
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPassword' and method 'onClick'");
        target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPassword'", TextView.class);
        viewForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'mTvComplete' and method 'onClick'");
        target.mTvComplete = Utils.castView(view, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
        viewComplete = view;
        // As with the forget button, a debouncing listener passes the clicked view on so that
        // onClick's switch can pick the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvUserPhone = null;
        target.mEtOldPwd = null;
        target.mEtNewPwd = null;
        target.mTvForgetPassword = null;
        target.mTvComplete = null;

        // The listeners are removed before the references are dropped, so the buttons no longer
        // call into the activity after unbind.
        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;

        this.target = null;
    }
}
