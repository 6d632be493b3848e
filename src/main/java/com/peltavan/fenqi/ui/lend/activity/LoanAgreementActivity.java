/*
 * Lists loan agreements in a pull-to-refresh list and opens the tapped agreement's URL in
 * WebViewActivity. initData starts the first presenter.loadData and sets up the list, and a swipe
 * refresh calls the same load again. Results come back through showLoanAgreement, which fills the
 * adapter. stopLoading ends both the swipe spinner and the app-wide loading dialog. Errors are
 * shown as a toast.
 */
package com.peltavan.fenqi.ui.lend.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.ui.lend.adapter.LoanAgreementAdapter;
import com.peltavan.fenqi.ui.lend.bean.LoanAgreementBean;
import com.peltavan.fenqi.ui.lend.contract.LoanAgreementContract;
import com.peltavan.fenqi.ui.lend.presenter.LoanAgreementPresenter;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

import java.util.List;

/**
 * < 协议列表>
 */
public class LoanAgreementActivity extends CommonBaseActivity<LoanAgreementPresenter> implements LoanAgreementContract.View, OnRefreshListener {

    @BindView(R.id.swipe_target)
    RecyclerView mRefreshList;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefreshLoadLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private LoanAgreementAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_agreement;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        titleUtil.setTitle("协议列表");
        presenter.loadData();
        mRefreshList.setLayoutManager(new LinearLayoutManager(context));
        mRefreshList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new LoanAgreementAdapter();
        mRefreshList.setAdapter(adapter);
        // The click position i indexes the adapter's current data, so it points at the row shown
        // at tap time. Rows change only when a non-empty response replaces them.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int i) {
                WebViewActivity.start(context, adapter.getData().get(i).getAgreement_url());
            }
        });
        // Each swipe calls onRefresh, which repeats loadData. The spinner is turned off only in
        // stopLoading.
        mRefreshLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void showLoading(String title) {
        App.loadingContent(this, title);
    }

    @Override
    public void stopLoading() {
        // Both indicators are ended here, so a load started by the swipe spinner or by the dialog
        // is dismissed either way.
        mRefreshLoadLayout.setRefreshing(false);
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        ToastUtil.show(errorBean.getMessage());
    }

    @Override
    public void showLoanAgreement(LoanAgreementBean loan) {
        List<LoanAgreementBean.AgreementListBean> loanList = loan.getAgreement_list();
        // Rows are replaced only for a non-empty list, which also clears an earlier empty state. An
        // empty list shows the empty state (status 1) and leaves earlier rows in the adapter.
        if (loanList.size() > 0) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
            adapter.clearData();
            adapter.addData(loanList);
        } else {
            mLoadingLayout.setEmptyText("暂无数据").setStatus(LoadingLayout.STATUS_EMPTY);
        }
    }

    @Override
    public void onRefresh() {
           presenter.loadData();
    }
}
