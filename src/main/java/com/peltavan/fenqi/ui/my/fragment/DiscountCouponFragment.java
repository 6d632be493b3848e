/*
 * Shows a paged coupon list in a RecyclerView with pull-to-refresh and load-more, requesting each
 * page through the presenter. Every request sends pageNum, pageSize and status in a string map.
 * The shared isRefreshing flag decides whether the next showDiscountCoupons result replaces the
 * list or is appended to it: initData and onRefresh set it so page 1 replaces the list, and
 * onLoadMore clears it so later pages are appended. LoadingLayout switches between loading,
 * content, empty and error states, and the error state offers a reload of the current page.
 */
package com.peltavan.fenqi.ui.my.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.ui.my.activity.DiscountCouponActivity;
import com.peltavan.fenqi.ui.my.adapter.DiscountCouponAdapter;
import com.peltavan.fenqi.ui.my.bean.DiscountCouponBean;
import com.peltavan.fenqi.ui.my.contract.DiscountCouponContract;
import com.peltavan.fenqi.ui.my.presenter.DiscountCouponPresenter;
import com.library.common.base.BaseFragment;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.OnLoadMoreListener;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

import java.util.HashMap;
import java.util.Map;

public class DiscountCouponFragment extends BaseFragment<DiscountCouponPresenter> implements DiscountCouponContract.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView mRefreshList;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefreshLoadLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private DiscountCouponAdapter adapter;
    private DiscountCouponBean couponBean;
    /**
     * One-based page to request next; it only grows in onLoadMore and is reset to 1 by onRefresh.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    /**
     * Sent as the status parameter with every request and also given to the adapter.
     */
    private String status = "2";
    private boolean isRefreshing = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discount_coupon;
    }

    @Override
    public void initView() {
        // Attaches this fragment as the presenter's view, so the request made in initData can call
        // back into it.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        mRefreshLoadLayout.setOnRefreshListener(this);
        mRefreshLoadLayout.setOnLoadMoreListener(this);
        mRefreshList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DiscountCouponAdapter(status);
        mRefreshList.setAdapter(adapter);
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("status", status);
        // The first request uses pageNum 1 while isRefreshing is still true, so its result fills
        // an empty list.
        presenter.loadDiscountCoupons(map);
        // loading state
        mLoadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
    }

    public void enableRefresh(boolean refreshEnabled) {
        // The null check lets FragmentSwitching call this before the views are bound; the call is
        // then ignored.
        if (mRefreshLoadLayout != null)
            this.mRefreshLoadLayout.setRefreshEnabled(refreshEnabled);
    }

    @Override
    public void onLoadMore() {
        // Stops at the server's page count: with getPages() equal to 3, pageNum 2 advances to 3,
        // and pageNum 3 shows the toast and ends the load-more spinner. Before any result arrives,
        // couponBean is null and the else branch runs.
        if (couponBean != null && pageNum < couponBean.getPages()) {
            pageNum++;
            // Clearing the flag makes showDiscountCoupons append this page instead of clearing the
            // list.
            isRefreshing = false;
            Map<String, String> map = new HashMap<>();
            map.put("pageNum", pageNum + "");
            map.put("pageSize", pageSize + "");
            map.put("status", status);
            presenter.loadDiscountCoupons(map);
        } else {
            ToastUtil.show("已无更多优惠券");
            mRefreshLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        // Setting the flag makes the page 1 result replace the list.
        isRefreshing = true;
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("status", status);
        presenter.loadDiscountCoupons(map);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {
        // The activity ends whichever refresh or load-more spinner is running.
        activity.stopRefreshOrLoading(mRefreshLoadLayout);
    }

    @Override
    public void showErrorMsg(ErrorBean errorMsg) {
        ToastUtil.show(errorMsg.getMessage());
        if (errorMsg.getCode() == ErrorBean.NOT_NETWORK) {
            // no network state
            mLoadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
        } else {
            // error state with the server message
            mLoadingLayout.setErrorText(errorMsg.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
        }

        // Each error installs a new listener that asks again for the current pageNum. After a
        // failed load-more, pageNum has already been advanced, so the reload requests that same
        // page.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {

            @Override
            public void onReload(android.view.View v) {
                Map<String, String> map = new HashMap<>();
                map.put("pageNum", pageNum + "");
                map.put("pageSize", pageSize + "");
                map.put("status", status);
                presenter.loadDiscountCoupons(map);
            }
        });
    }

    @Override
    public void showDiscountCoupons(DiscountCouponBean couponBean) {
        // content state
        mLoadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        // Kept so onLoadMore can compare pageNum with getPages().
        this.couponBean = couponBean;
        if (isRefreshing) {
            adapter.clearData();
        }
        // The cast requires the host activity to be a DiscountCouponActivity. The rule link is the
        // app's base URL followed by the bean's link_url.
        if (couponBean != null) {
            ((DiscountCouponActivity) getActivity()).addUsageRuleAction("使用说明", App.getConfig().baseUrl + couponBean.getLink_url(), "使用说明");
        }
        if (couponBean != null && !couponBean.getList().isEmpty()) {

            adapter.addData(couponBean.getList());
        } else {
            // The empty state appears only on a refresh; an empty later page leaves the items
            // already shown.
            if (isRefreshing) {
                // empty state
                mLoadingLayout.setEmptyText("暂无优惠券").setEmptyImage(R.mipmap.quan).setStatus(LoadingLayout.STATUS_EMPTY);
            }
        }
    }
}
