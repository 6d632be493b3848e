/*
 * Connects InviteRecordActivity to its layout: the constructor fills the loading layout, refresh
 * layout, list and total-award fields from source. It then attaches debouncing click listeners
 * that forward share and withdrawal taps to onViewClicked. Those two buttons have no fields in the
 * activity, so their views are kept here only for unbind, which clears the fields and listeners
 * and throws if run a second time.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.fenqi.R;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

public class InviteRecordActivity_ViewBinding<T extends InviteRecordActivity> implements Unbinder {

    protected T target;

    /**
     * Kept only so unbind can detach the share listener.
     */
    private View shareView;

    private View checkoutView;

    @UiThread
    public InviteRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        /*loading_layout*/
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);

        /*refresh*/
        target.mRefreshLoadLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLoadLayout'", SwipeToLoadLayout.class);
        /*rl_invite_recor_list*/
        target.mRlInviteRecorList = Utils.findRequiredViewAsType(source, R.id.rl_invite_recor_list, "field 'mRlInviteRecorList'",
                RecyclerView.class);
        /*总奖金*/
        target.mTvTotalAward = Utils.findRequiredViewAsType(source, R.id.tv_total_award, "field 'mTvTotalAward'", TextView.class);
        /*分享*/
        View tv_share = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        shareView = tv_share;
        // Debouncing drops clicks that arrive in quick succession, so one double tap cannot start
        // two share loads or open the withdrawal screen twice.
        tv_share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        /*提现*/
        View tv_chechout_balance = Utils.findRequiredView(source, R.id.tv_chechout_balance, "method 'onViewClicked'");
        checkoutView = tv_chechout_balance;
        tv_chechout_balance.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mLoadingLayout = null;
        target.mRefreshLoadLayout = null;
        target.mRlInviteRecorList = null;
        target.mTvTotalAward = null;

        // Detaching the listeners drops their references to the activity captured as target.
        shareView.setOnClickListener(null);
        shareView = null;
        checkoutView.setOnClickListener(null);
        checkoutView = null;

        this.target = null;
    }
}
