/*
 * Shows one status of discount coupons as a paged list with pull-to-refresh and load-more.
 * initData wires the swipe layout and adapter and requests page 1. onRefresh and onLoadMore
 * request further pages through DiscountCouponPresenter, which answers with showDiscountCoupons or
 * showErrorMsg. pageNum, refreshing and the last couponBean are shared between these calls:
 * refreshing decides whether a response replaces or extends the adapter's data, and couponBean's
 * page count limits load-more.
 */
package com.peltavan.fenqi.ui.my.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.peltavan.fenqi.R;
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

public class UnusedDiscountCouponFragment extends BaseFragment<DiscountCouponPresenter> implements DiscountCouponContract.View, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRefreshList;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefreshLoadLayout;
    private DiscountCouponAdapter adapter;
    /**
     * Last response received, null until the first one arrives; onLoadMore reads its page count
     * from here.
     */
    private DiscountCouponBean couponBean;
    /**
     * Page number of the most recent request, starting at 1.
     */
    private int pageNum = 1;
    private int pageSize = 15;
    /**
     * The same value is sent with every request and handed to the adapter when it is created.
     */
    private String status = "1";
    /**
     * True for the first load and for refreshes, so their response replaces the list; onLoadMore
     * sets it false so its page is appended instead.
     */
    private boolean refreshing = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discount_coupon;
    }

    @Override
    public void initView() {
        // Registers this fragment as the view that the presenter's callbacks report to.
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
        presenter.loadDiscountCoupons(map);
        // The loading state stays until showDiscountCoupons sets success or empty, or showErrorMsg
        // sets an error state.
        mLoadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
    }

    public void enableRefresh(boolean refreshEnabled) {
        // The bound views are null before binding and after unbind, so the call is ignored at
        // those times.
        if (mRefreshLoadLayout!=null){
            mRefreshLoadLayout.setRefreshEnabled(refreshEnabled);
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more is refused before any response has arrived and on the last page. Example: with
        // getPages() returning 3, pulls move pageNum from 1 to 2 to 3, and the next pull shows the
        // no-more-coupons toast and stops the load-more indicator.
        if (couponBean==null||pageNum>=couponBean.getPages()){
            ToastUtil.show("已无更多优惠券");
            mRefreshLoadLayout.setLoadingMore(false);
            return;
        }
        pageNum++;
        refreshing = false;
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        map.put("status", status);
        presenter.loadDiscountCoupons(map);
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 and marks the coming response as a replacement for the list.
        pageNum = 1;
        refreshing = true;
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
        // Hands the swipe layout to the host activity so it can end whichever indicator is
        // running.
        activity.stopRefreshOrLoading(mRefreshLoadLayout);
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        ToastUtil.show(errorBean.getMessage());
        // A missing network gets its own state; every other error shows the server's message in
        // the error state.
        if (errorBean.getCode() == ErrorBean.NOT_NETWORK) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
        } else {
            mLoadingLayout.setErrorText(errorBean.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
        }
        // The listener is replaced on each error. A reload resends the current pageNum and status
        // without changing refreshing, so it repeats the request that failed, including a
        // load-more page.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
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
        // Success is set first; an empty refresh below switches it to the empty state.
        mLoadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        this.couponBean = couponBean;
        // a refresh replaces the list, loading more appends to it
        if (refreshing) {
            adapter.clearData();
        }
        // A null bean or an empty list adds nothing; while loading more, this leaves the existing
        // items and the success state in place.
        if (couponBean != null && !couponBean.getList().isEmpty()) {
            adapter.addData(couponBean.getList());
        }else {
            if (refreshing){
                mLoadingLayout.setEmptyText("暂无优惠券").setEmptyImage(R.mipmap.quan).setStatus(LoadingLayout.STATUS_EMPTY);
            }
        }
    }
}
