/*
 * Shows the balance from HappySmallChangePresenter and a paged list of entries from a second
 * HappyDetailsPresenter, both reporting to this activity. Pull-to-refresh reloads the balance and
 * page 1, and load-more asks for the next page until the reported page count is reached. Both
 * presenters share stopLoading and showErrorMsg, so an error from either one puts the
 * LoadingLayout into an error state whose reload runs onRefresh. The balance bean also gates the
 * withdrawal button: clicks are ignored until it arrives, and its bind flag chooses between the
 * withdrawal screen and a bank-binding web page.
 */
package com.peltavan.fenqi.ui.my.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.ui.my.adapter.WalletDetailsAdapter;
import com.peltavan.fenqi.ui.my.bean.HappSmallBean;
import com.peltavan.fenqi.ui.my.bean.WalletDetailsBean;
import com.peltavan.fenqi.ui.my.contract.HappyDetailsContract;
import com.peltavan.fenqi.ui.my.contract.HappySmallChangeContract;
import com.peltavan.fenqi.ui.my.presenter.HappyDetailsPresenter;
import com.peltavan.fenqi.ui.my.presenter.HappySmallChangePresenter;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.OnLoadMoreListener;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能: 开心零钱, 余额、提现和零钱明细
 */
public class HappySmallChangeActivity extends CommonBaseActivity<HappySmallChangePresenter> implements HappySmallChangeContract.View,
        HappyDetailsContract.View, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private TextView mTvBalance;
    private TextView mTvWithdrawal;
    private LoadingLayout mLoadingLayout;
    private SwipeToLoadLayout mRefreshLoadLayout;

    /**
     * Created and attached here by hand, so onDestroy detaches it separately from the base
     * presenter.
     */
    private HappyDetailsPresenter detailsPresenter;
    private WalletDetailsAdapter detailsAdapter;
    private HappSmallBean happSmallBean;
    private WalletDetailsBean detailsBean;
    private int pageNum = 1;
    private int pageSize = 15;
    /**
     * True when the next details reply starts a fresh list (clear, then fill) and false when that
     * reply should be appended.
     */
    private boolean isRefreshing = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_happy_small_change;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
        detailsPresenter = new HappyDetailsPresenter();
        detailsPresenter.attachView(this);
    }

    @Override
    public void initData() {
        titleUtil.setTitle("开心零钱");
        mTvBalance = (TextView) findViewById(R.id.tv_balance);
        mTvWithdrawal = (TextView) findViewById(R.id.tv_withdrawal);
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        mRefreshLoadLayout = (SwipeToLoadLayout) findViewById(R.id.refresh);
        RecyclerView list = (RecyclerView) findViewById(R.id.swipe_target);
        mTvWithdrawal.setOnClickListener(this);
        mRefreshLoadLayout.setOnRefreshListener(this);
        mRefreshLoadLayout.setOnLoadMoreListener(this);
        list.setLayoutManager(new LinearLayoutManager(context));
        detailsAdapter = new WalletDetailsAdapter();
        list.setAdapter(detailsAdapter);
        mLoadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
        presenter.loadHappySmallChange();
        detailsPresenter.loadWalletDetails(pageParams());
    }

    /**
     * Builds the request from the current paging fields; for example, pageNum 2 gives {pageNum=2,
     * pageSize=15}.
     */
    private Map<String, String> pageParams() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        return map;
    }

    @Override
    public void onClick(View view) {
        // 余额未加载时不响应
        if (Tool.isFastClick() || happSmallBean == null) return;
        switch (view.getId()) {
            case R.id.tv_withdrawal:
                // 未绑卡先去绑卡
                if ("1".equals(happSmallBean.getIsBindBank())) {
                    Intent intent = new Intent(this, WithdrawalsActivity.class);
                    intent.putExtra("HappyBalance", happSmallBean.getUser_account_money());
                    startActivity(intent);
                } else {
                    WebViewActivity.start(context, happSmallBean.getBindBankUrl());
                }
                break;
        }
    }

    @Override
    public void showHappySmallChange(HappSmallBean bean) {
        // Kept for onClick, which ignores clicks until this first reply arrives.
        happSmallBean = bean;
        mTvBalance.setText(bean.getUser_account_money());
        // Only the exact string "1" shows the button; null or any other value hides it.
        mTvWithdrawal.setVisibility("1".equals(bean.getWithdrawal_is_show()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWalletDetails(WalletDetailsBean bean) {
        mLoadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        detailsBean = bean;
        // On refresh the old rows are removed before the new page is added, so a refresh never
        // mixes pages.
        if (isRefreshing) {
            detailsAdapter.clearData();
        }
        if (bean.getList() != null && !bean.getList().isEmpty()) {
            detailsAdapter.addData(bean.getList());
        } else if (isRefreshing) {
            mLoadingLayout.setEmptyText("暂无零钱明细").setStatus(LoadingLayout.STATUS_EMPTY);
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        isRefreshing = true;
        presenter.loadHappySmallChange();
        detailsPresenter.loadWalletDetails(pageParams());
    }

    @Override
    public void onLoadMore() {
        // Stops at the last page. With pages 3 and pageNum 3 the toast shows, and the load-more
        // spinner is cleared by hand because no request will call stopLoading.
        if (detailsBean == null || pageNum >= detailsBean.getPages()) {
            ToastUtil.show("已无更多明细");
            mRefreshLoadLayout.setLoadingMore(false);
            return;
        }
        // The page number moves up before the request, and setting isRefreshing to false makes
        // showWalletDetails append.
        pageNum++;
        isRefreshing = false;
        detailsPresenter.loadWalletDetails(pageParams());
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
        // Both presenters call this, so the swipe layout is reset when either request ends.
        stopRefreshOrLoading(mRefreshLoadLayout);
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        ToastUtil.show(errorBean.getMessage());
        if (errorBean.getCode() == ErrorBean.NOT_NETWORK) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
        } else {
            mLoadingLayout.setErrorText(errorBean.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
        }
        // The reload listener is set on every error; reload calls onRefresh, which restarts both
        // requests from page 1.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onRefresh();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        detailsPresenter.detachView();
    }
}
