/*
 * Shows the user's loan records as a paged list, with pull-to-refresh and load-more. initData
 * builds the list and asks the presenter for page 1, and the presenter answers through
 * showTransactions, stopLoading and showErrorMsg. pageIndex, pageCount and isRefreshing are shared
 * between the two swipe listeners and these callbacks. isRefreshing decides whether a response
 * replaces the rows or is appended to them.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.ui.my.adapter.TransactionRecordAdapter;
import com.peltavan.fenqi.ui.my.bean.TransactionBean;
import com.peltavan.fenqi.ui.my.contract.TransactionRecordContract;
import com.peltavan.fenqi.ui.my.presenter.TransactionRecordPresenter;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;
import com.library.common.widgets.refresh.base.OnLoadMoreListener;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

/**
 * 功能: 借款记录
 */
public class TransactionRecordActivity extends CommonBaseActivity<TransactionRecordPresenter> implements TransactionRecordContract.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRefreshList;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefreshLoadLayout;

    /**
     * Holds every row loaded so far; item clicks read the record's URL from its data list by
     * position.
     */
    private TransactionRecordAdapter recordAdapter;
    /**
     * 1-based page number; onRefresh resets it and onLoadMore advances it, and the reload button
     * resends it unchanged.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Stays 0 until a non-empty response arrives, so a load-more before that goes straight to the
     * "no more records" branch.
     */
    private int pageCount;
    /**
     * Starts true so the first response clears the adapter and can show the empty state; only
     * onLoadMore sets it false.
     */
    private boolean isRefreshing = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_record;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        initRecordList();
    }

    private void initRecordList() {
        titleUtil.setTitle("借款记录");
        mRefreshLoadLayout.setOnRefreshListener(this);
        mRefreshLoadLayout.setOnLoadMoreListener(this);
        mRefreshList.setLayoutManager(new LinearLayoutManager(context));
        mRefreshList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recordAdapter = new TransactionRecordAdapter();
        mRefreshList.setAdapter(recordAdapter);
        recordAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's own data list, so it matches the row tapped
                // after any number of appended pages.
                WebViewActivity.start(context, recordAdapter.getData().get(position).getUrl());
            }
        });
        // Page number and size go to the presenter as strings; the loading status stays until
        // showTransactions or showErrorMsg replaces it.
        presenter.loadTransactions(pageIndex + "", pageSize + "");
        mLoadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
    }

    @Override
    public void showTransactions(TransactionBean transaction) {
        // Success is set first so the empty branch below can still override it.
        mLoadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        if (isRefreshing) {
            // Clearing comes before the null/empty check, so a refresh that returns nothing still
            // removes the old rows.
            recordAdapter.clearData();
        }
        if (transaction == null || transaction.getItem().isEmpty()) {
            // During load-more an empty page keeps the existing rows and shows no empty state.
            if (isRefreshing) mLoadingLayout.setEmptyText("暂无记录").setStatus(LoadingLayout.STATUS_EMPTY);
            return;
        }
        // 按每页条数向上取整得到总页数
        pageCount = transaction.getPageTotal() > pageSize ? (transaction.getPageTotal() % pageSize == 0 ? transaction.getPageTotal() / pageSize : transaction.getPageTotal() / pageSize + 1) : 1;
        recordAdapter.addData(transaction.getItem());
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
        // Ends whichever refresh or load-more indicator the swipe layout is showing, for both
        // success and failure.
        stopRefreshOrLoading(mRefreshLoadLayout);
    }

    @Override
    public void showErrorMsg(ErrorBean msg) {
        ToastUtil.show(msg.getMessage());
        // A missing network gets its own status; every other error shows the server message as the
        // error text.
        if (msg.getCode() == ErrorBean.NOT_NETWORK) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
        } else {
            mLoadingLayout.setErrorText(msg.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
        }
        // The retry reuses the current pageIndex and isRefreshing, so a failed load-more retries
        // that same page and appends it.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadTransactions(pageIndex + "", pageSize + "");
            }
        });
    }

    @Override
    public void onLoadMore() {
        // With pageCount 3, two load-mores fetch pages 2 and 3, and the third shows the toast.
        if (pageIndex < pageCount) {
            pageIndex++;
            isRefreshing = false;
            presenter.loadTransactions(pageIndex + "", pageSize + "");
        } else {
            ToastUtil.show("已无更多记录");
            // No request is sent here, so stopLoading will not run and the indicator must be
            // stopped directly.
            mRefreshLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 with isRefreshing set makes the next response replace the whole
        // list.
        pageIndex = 1;
        isRefreshing = true;
        presenter.loadTransactions(pageIndex + "", pageSize + "");
    }
}
