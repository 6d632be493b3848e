/*
 * Releases a subclass's ButterKnife binding after the view is gone. The null check means
 * subclasses that never bound anything are skipped.
 */
package com.library.common.base;

import android.support.v4.app.DialogFragment;

import butterknife.Unbinder;

/**
 * 对话框基类, 子类在 onCreateView 中绑定控件, 销毁时解绑
 */
public class BaseDialogFragment extends DialogFragment {
    protected Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
