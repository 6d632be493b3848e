/*
 * Shows an installment breakdown: initData reads period and money from the launching Intent, sets
 * up a vertical list with dividers and asks the presenter for details, passing those two values as
 * request parameters. The presenter answers through the contract's View methods.
 * showInstallmentDetails fills the summary line and the list. showLoading and stopLoading route to
 * the app-wide loading dialog. loadDetails depends on the presenter already holding this view,
 * which initView attaches.
 */
package com.peltavan.fenqi.ui.lend.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.ui.lend.adapter.InstallmentDetailsAdapter;
import com.peltavan.fenqi.ui.lend.bean.InstallmentDetailsListBean;
import com.peltavan.fenqi.ui.lend.contract.InstallmentDetailsContract;
import com.peltavan.fenqi.ui.lend.presenter.InstallmentDetailsPresenter;
import com.library.common.bean.ErrorBean;
import com.library.common.widgets.loading.LoadingLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstallmentDetailsActivity extends CommonBaseActivity<InstallmentDetailsPresenter> implements InstallmentDetailsContract.View {

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.type_list)
    RecyclerView mRecyclerList;
    @BindView(R.id.tv_installment)
    TextView mTvInstallment;
    private InstallmentDetailsAdapter adapter;
    private String period;
    private String money;
    private List<InstallmentDetailsListBean.DetailBean> details;

    @Override
    public int getLayoutId() {
        return R.layout.activity_installment_details;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        titleUtil.setTitle("分期明细");
        initList();
        loadDetails();
    }

    private void initList() {
        // The extras are read here, before loadDetails runs, because that method puts these fields
        // into the request. A missing extra leaves the field null, and the map then carries a null
        // value for that key.
        period = getIntent().getStringExtra("period");
        money = getIntent().getStringExtra("money");
        mRecyclerList.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new InstallmentDetailsAdapter();
        mRecyclerList.setAdapter(adapter);
    }

    /**
     * 初始化数据
     */
    private void loadDetails() {
        // period and money go to the presenter unchanged as strings; for example, Intent extras
        // "6" and "3000" arrive as period=6 and money=3000.
        Map<String, String> map = new HashMap<>();
        map.put("period", period);
        map.put("money", money);
        presenter.loadInstallmentDetails(map);
    }

    @Override
    public void showLoading(String title) {
        App.loadingContent(this, title);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
    }

    @Override
    public void showInstallmentDetails(InstallmentDetailsListBean bean) {
        // The three totals are concatenated exactly as the bean returns them, with no number
        // formatting or rounding.
        mTvInstallment.setText("分期总额" + bean.getAllMoney() + "元" + "(含分期费" + bean.getAllFqf() + "元" + "  利息" + bean.getAllInterest() + "元" + ")");
        details = bean.getDetail();
        // A non-empty list clears the old rows before adding, so a repeated response replaces the
        // rows instead of appending to them. An empty list switches the loading layout to its
        // empty state and leaves any earlier rows in the adapter.
        if (details.size() > 0) {
            adapter.clearData();
            adapter.addData(details);
        } else {
            mLoadingLayout.setEmptyText("暂无数据").setStatus(LoadingLayout.STATUS_EMPTY);
        }
    }
}
