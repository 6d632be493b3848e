/*
 * Connects InvitePayMoneyActivity to its layout: the constructor looks up each required view in
 * source and casts it into the activity's field. For the notes text, share button and banner image
 * it also keeps the view and installs a debouncing click listener that forwards to onViewClicked.
 * unbind reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;

public class InvitePayMoneyActivity_ViewBinding<T extends InvitePayMoneyActivity> implements Unbinder {

    protected T target;

    /**
     * Views are kept here only so unbind can remove their click listeners; the activity's own
     * fields are nulled separately.
     */
    private View notesContacView;

    private View shareView;

    private View inviteImgView;

    @UiThread
    public InvitePayMoneyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        /*tv_notescontac*/
        View tv_notescontac = Utils.findRequiredView(source, R.id.tv_notescontac, "field 'mTvNotescontac' and method " +
                "'onViewClicked'");
        target.mTvNotescontac = Utils.castView(tv_notescontac, R.id.tv_notescontac, "field 'mTvNotescontac'",
                TextView.class);
        notesContacView = tv_notescontac;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // cannot, for example, start two share loads.
        tv_notescontac.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        /*tv_share*/
        View tv_share = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
        target.mTvShare = Utils.castView(tv_share, R.id.tv_share, "field 'mTvShare'", TextView.class);
        shareView = tv_share;
        tv_share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        /*swipe_target*/
        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", ScrollView.class);

        /*二维码*/
        target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQRCode'", ImageView.class);
        target.mLlQRCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'mLlQRCode'", LinearLayout.class);

        /*邀请码*/
        target.mInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'mInviteCode'", TextView.class);
        /*邀请图片*/
        View iv_invite_img = Utils.findRequiredView(source, R.id.iv_invite_img, "field 'mIvInviteImg' and method 'onViewClicked'");
        target.mIvInviteImg = Utils.castView(iv_invite_img, R.id.iv_invite_img, "field 'mIvInviteImg'",
                ImageView.class);
        inviteImgView = iv_invite_img;
        iv_invite_img.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws, so the bindings cannot be cleared twice.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mTvNotescontac = null;
        target.mTvShare = null;
        target.mSwipeTarget = null;
        target.mIvQRCode = null;
        target.mLlQRCode = null;
        target.mInviteCode = null;
        target.mIvInviteImg = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // target captured in each anonymous listener.
        notesContacView.setOnClickListener(null);
        notesContacView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        inviteImgView.setOnClickListener(null);
        inviteImgView = null;

        this.target = null;
    }
}
