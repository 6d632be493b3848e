/*
 * Shows membership levels as a banner pager with a detail fragment below it and a star rating,
 * refreshed by swipe or by reload after an error. initData starts the load, builds the banner
 * adapter and places MembershipPrivilegesFragment into R.id.fragment. showMembershipPrivileges
 * then stores the response in data, gives the level list to the banner and gives the first level
 * to the fragment. On a banner page change the fragment receives the level at that position, so
 * banner pages and level_list entries share one index. stopLoading ends both the swipe spinner and
 * the loading dialog.
 */
package com.peltavan.fenqi.ui.lend.activity;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.ui.lend.contract.MembershipPrivilegesContract;
import com.peltavan.fenqi.ui.lend.fragment.MembershipPrivilegesFragment;
import com.peltavan.fenqi.ui.lend.presenter.MembershipPrivilegesPresenter;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.ui.my.bean.MembershipPrivilegesBean;
import com.peltavan.fenqi.widget.banner.BannerPagerAdapter;
import com.peltavan.fenqi.widget.banner.BannerViewPager;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.library.common.widgets.StarBar;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

/**
 * 会员特权
 */
public class MembershipPrivilegesActivity extends CommonBaseActivity<MembershipPrivilegesPresenter> implements MembershipPrivilegesContract.View, OnRefreshListener {

    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.ll_indicator)
    LinearLayout mLlIndicator;
    @BindView(R.id.banner_pager)
    BannerViewPager mBannerViewPager;
    @BindView(R.id.star_bar)
    StarBar mStarBar;
    @BindView(R.id.tv_activity_link)
    TextView mTvActivityLink;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private MembershipPrivilegesFragment fragment;
    private BannerPagerAdapter bannerAdapter;
    /**
     * data holds the last successful response. The banner page listener and the link click both
     * read from it.
     */
    private MembershipPrivilegesBean data;
    /**
     * userLevel keeps its previous value when a response has no user_level. Integer.parseInt
     * throws NumberFormatException for a non-numeric string.
     */
    private int userLevel;

    @Override
    public int getLayoutId() {
        return R.layout.layout_membership_privileges;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        titleUtil.setTitle("会员特权");
        presenter.loadData();
        mRefresh.setOnRefreshListener(this);
        initBanner();
        FragmentManager fm = getSupportFragmentManager();
        fragment = MembershipPrivilegesFragment.newInstance(null);
        // commitAllowingStateLoss commits even after the activity state has been saved; the cost
        // is that this transaction can be lost if that state is later restored.
        fm.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss();
    }

    private void initBanner() {
        bannerAdapter = new BannerPagerAdapter(mBannerViewPager, mLlIndicator);
        bannerAdapter.setDefaultRes(R.mipmap.icon_banner_default);
        bannerAdapter.setOnPagerChangeListener(new BannerPagerAdapter.OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int position) {
                if (fragment != null) {
                    fragment.setLevelBean(data.getLevel_list().get(position));
                }
            }
        });
    }


    @Override
    public void showLoading(String title) {
        App.loadingContent(this, title);
    }

    @Override
    public void stopLoading() {
        mRefresh.setRefreshing(false);
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        ToastUtil.show(errorBean.getMessage());
        if (errorBean.getTag() == "getData") {
            // A failed load replaces the content with the no-network view or the error view, and
            // the reload listener on that view repeats loadData.
            if (errorBean.getCode() == ErrorBean.NOT_NETWORK) {
                mLoadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
            } else {
                mLoadingLayout.setErrorText(errorBean.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
            }
            mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View view) {
                    presenter.loadData();
                }
            });
        }
    }

    @Override
    public void showMembershipPrivileges(MembershipPrivilegesBean bean) {
        mLoadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        data = bean;
        // For example, user_level "3" sets userLevel to 3, and setData below receives it along
        // with the level list.
        if (data.getUser_level() != null) {
            userLevel = Integer.parseInt(data.getUser_level());
        }
        // The fragment is shown the first level. An empty list leaves the fragment with whatever
        // level it showed before.
        if (data.getLevel_list().size() > 0) {
            fragment.setLevelBean(data.getLevel_list().get(0));
        }
        bannerAdapter.setData(data.getLevel_list(), userLevel);
        mTvActivityLink.setText(data.getUpgrade_content());
        if (!Tool.isEmpty(data.getUser_level_status()) || data.getUser_level_status() != "0") {
            mStarBar.setStarNumber(data.getUser_level_status());
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadData();
    }

    @OnClick(R.id.tv_activity_link)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_activity_link:
                // Opens upgrade_url from the last loaded data. data stays null until the first
                // successful response, and until then the tap does nothing.
                if (data != null) {
                    WebViewActivity.start(context, data.getUpgrade_url());
                }
                break;
        }
    }
}
