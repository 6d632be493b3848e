/*
 * Shows a list of activities loaded through ActivityListPresenter, with LoadingLayout covering the
 * loading, error, no-network and empty states. initView attaches this view to the presenter before
 * initData sets up the RecyclerView and adapter and requests the list, so showActivityList finds
 * the adapter in place. Tapping a row does nothing for entries whose actStatus is "0", sends users
 * who are not logged in to login when the entry requires it, and otherwise opens the entry's URL
 * in WebViewActivity.
 */
package com.peltavan.fenqi.ui.lend.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.ui.lend.adapter.ActivityListAdapter;
import com.peltavan.fenqi.ui.lend.bean.ActivityListBean;
import com.peltavan.fenqi.ui.lend.contract.ActivityListContract;
import com.peltavan.fenqi.ui.lend.presenter.ActivityListPresenter;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.library.common.bean.ErrorBean;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;
import com.library.common.widgets.refresh.base.OnLoadMoreListener;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

import java.util.List;

/**
 * Acts as the list contract's view and as the refresh and load-more listener for
 * SwipeToLoadLayout, although initData switches both gestures off.
 */
public class ActivityActivity extends CommonBaseActivity<ActivityListPresenter> implements ActivityListContract.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Created in initData; the click listener reads rows back from its data list by position.
     */
    private ActivityListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity;
    }

    @Override
    public void initView() {
        // Must run before initData calls loadActivityList so the results reach this view.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        titleUtil.setTitle("活动中心");
        mRefresh.setRefreshEnabled(false);//禁用下拉刷新
        mRefresh.setLoadMoreEnabled(false);//禁用上拉加载更多
        mRefresh.setOnRefreshListener(this);//下拉刷新
        mRefresh.setOnLoadMoreListener(this);//上拉加载更多
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActivityListAdapter();
        mSwipeTarget.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                //活动过期，不可点击
                if ("0".equals(adapter.getData().get(position).getActStatus())) {
                    return;
                }
                //未登录跳转登录页面
                if (!App.getConfig().isLoggedIn() && (!TextUtils.isEmpty(adapter.getData().get(position).getNeedLogin()) && !"N".equals(adapter.getData().get(position).getNeedLogin()))) {
                    App.toLogin(commonActivity);
                } else {
                    WebViewActivity.start(context, adapter.getData().get(position).getActUrl());
                }
            }
        });
        presenter.loadActivityList();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void showLoading(String loadMsg) {
        mLoadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean data) {
        // The reload listener is set again on every error and just repeats loadActivityList.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadActivityList();
            }
        });
        // NOT_NETWORK gets the dedicated no-network screen; any other code shows the server
        // message on the error screen.
        if (data.getCode() == ErrorBean.NOT_NETWORK) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
        } else {
            mLoadingLayout.setErrorText(data.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
        }
    }

    @Override
    public void showActivityList(List<ActivityListBean> activityList) {
        // A null or empty list shows the empty state and leaves the adapter untouched.
        if(activityList == null || activityList.isEmpty()){
            mLoadingLayout.setEmptyImage(R.mipmap.icon_no_activity).setEmptyText("暂无活动").setStatus(LoadingLayout.STATUS_EMPTY);
            return;
        }
        // Success status is set before the rows are handed to the adapter; the list is requested
        // only from initData or a reload.
        mLoadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        adapter.addData(activityList);
    }
}
