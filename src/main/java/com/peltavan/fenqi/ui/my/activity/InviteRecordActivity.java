/*
 * Shows the invitation record list and the total award, loaded through the presenter each time the
 * screen resumes or the user pulls to refresh. Results arrive in showInviteRecords, which replaces
 * the whole list and switches mLoadingLayout to its success or empty state. Errors switch it to a
 * no-network or error state, with a reload action that repeats the same load. The share button
 * fetches share details once, caches them in shareBean and opens the share panel, while the
 * withdrawal button opens HappySmallChangeActivity.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.ui.my.adapter.InviteRecordAdapter;
import com.peltavan.fenqi.ui.my.bean.AppShareBean;
import com.peltavan.fenqi.ui.my.bean.InviteRecordBean;
import com.peltavan.fenqi.ui.my.contract.InviteRecordContract;
import com.peltavan.fenqi.ui.my.presenter.InviteRecordPresenter;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.FormatUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @Function:邀请记录
 */

public class InviteRecordActivity extends CommonBaseActivity<InviteRecordPresenter> implements
        InviteRecordContract.View, OnRefreshListener {
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefreshLoadLayout;
    @BindView(R.id.rl_invite_recor_list)
    RecyclerView mRlInviteRecorList;
    @BindView(R.id.tv_total_award)
    TextView mTvTotalAward;

    private InviteRecordAdapter recordAdapter;
    /**
     * Last loaded result; onResume uses it only to decide whether to show the full loading state.
     */
    private InviteRecordBean recordBean;
    private AppShareBean shareBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_record;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        titleUtil.setTitle("邀请记录");
        mRefreshLoadLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used, and each result replaces the whole list.
        mRefreshLoadLayout.setLoadMoreEnabled(false);
        mRlInviteRecorList.setLayoutManager(new LinearLayoutManager(context));
        recordAdapter = new InviteRecordAdapter();
        mRlInviteRecorList.setAdapter(recordAdapter);
    }

    @OnClick({R.id.tv_share, R.id.tv_chechout_balance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                if (shareBean == null) {
                    presenter.loadShareInfo();
                } else {
                    share();
                }
                break;
            case R.id.tv_chechout_balance: //提现
                openActivity(HappySmallChangeActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadInviteRecords("", "");
    }

    /**
     * Only ends the pull-to-refresh state through stopRefreshOrLoading; the full-page loading
     * state is set in onResume, and stopLoading does nothing.
     */
    @Override
    public void showLoading(String content) {
        stopRefreshOrLoading(mRefreshLoadLayout);
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        ToastUtil.show(errorBean.getMessage());
        // A no-network code gets its own state; any other error shows its message in the error
        // state.
        if (errorBean.getCode() == ErrorBean.NOT_NETWORK) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
        } else {
            mLoadingLayout.setErrorText(errorBean.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
        }
        /**
         * 点击重新加载
         */
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadInviteRecords("", "");
            }
        });
    }

    @Override
    public void showInviteRecords(InviteRecordBean inviteRecordBean) {
        mLoadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        // The total arrives as a string, is parsed as a double and is formatted by FormatUtil
        // before display.
        mTvTotalAward.setText(FormatUtil.format(Double.parseDouble(inviteRecordBean.getTotal_award())));
        recordBean = inviteRecordBean;
        // Clearing first makes each load replace the rows, so a refresh never shows duplicates.
        recordAdapter.clearData();
        if (inviteRecordBean == null || inviteRecordBean.getInvitation_detail_list().size() <= 0) {
            mLoadingLayout.setEmptyText("暂无邀请记录").setStatus(LoadingLayout.STATUS_EMPTY);
        } else {
            recordAdapter.addData(inviteRecordBean.getInvitation_detail_list());
        }
    }

    @Override
    public void showShareInfo(AppShareBean appShareBean) {
        shareBean = appShareBean;
        share();
    }

    /**
     * 友盟分享回调监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };


    /**
     * Builds the same link card and platform list as the invite screen; it runs only after
     * shareBean is set.
     */
    private void share() {
        UMWeb web = new UMWeb(shareBean.getShare_url());
        web.setTitle(shareBean.getShare_title());
        web.setDescription(shareBean.getShare_content());
        web.setThumb(new UMImage(commonActivity, shareBean.getShare_logo()));

        new ShareAction(commonActivity).setDisplayList(SHARE_MEDIA.QQ,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(shareListener)
                .open();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The full loading state shows only before the first result. On later resumes, such as
        // coming back from the withdrawal screen, the old list stays visible while it reloads.
        if (recordBean == null) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
        }
        presenter.loadInviteRecords("", "");
    }
}
