/*
 * Shows the repayment rows of the RepaymentItemBean passed through newInstance. It is restored in
 * onCreate and drawn in initData: as a list with a count header and a repay footer, or, when there
 * are no rows, as a stubbed view with a title and a two-column pay-type grid. The footer button
 * joins the distinct order ids and sends them through the presenter. showRepayResult then opens
 * the returned URL, and stopLoading hides the dialog. Pull to refresh asks the grandparent
 * RepaymentFragment to reload. A FragmentRefreshEvent of type 1 drops the list-view references.
 */
package com.peltavan.fenqi.ui.repayment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.events.FragmentRefreshEvent;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.ui.repayment.adapter.RepayTypeItemAdapter;
import com.peltavan.fenqi.ui.repayment.adapter.RepaymentListAdapter;
import com.peltavan.fenqi.ui.repayment.bean.OneKeyRepayBean;
import com.peltavan.fenqi.ui.repayment.bean.RepaymentItemBean;
import com.peltavan.fenqi.ui.repayment.bean.RepaymentListBean;
import com.peltavan.fenqi.ui.repayment.contract.RepaymentMoneyContract;
import com.peltavan.fenqi.ui.repayment.presenter.RepaymentMoneyPresenter;
import com.peltavan.fenqi.util.BuriedPointUtils;
import com.library.common.base.BaseFragment;
import com.library.common.base.BaseViewHolder;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;
import com.library.common.widgets.recycler.GridItemDecoration;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields marked BindView are assigned by LendListFragment_ViewBinding, so they must not be
 * private.
 */
public class LendListFragment extends BaseFragment<RepaymentMoneyPresenter> implements View.OnClickListener, RepaymentMoneyContract.View {
    @BindView(R.id.rv_repayment)
    RecyclerView mRePayment;
    @BindView(R.id.refresh)
    public SwipeToLoadLayout mRefresh;
    @BindView(R.id.vsb_repayment_no_data)
    ViewStub mVsbRepayNoData;
    private RepaymentListAdapter mListAdapter;
    /**
     * Set only from the arguments in onCreate; renderList never replaces it, so onClick always
     * joins ids from this item.
     */
    private RepaymentItemBean mRepaymentItem;
    private TextView mStatusText;
    private TextView mRepayButton;
    /**
     * Built on the first inflation of the no-data stub and reused afterwards.
     */
    private RepayNoDataHolder mNoDataHolder;
    /**
     * Null means the pay-type grid has not been set up for the current view.
     */
    private RepayTypeItemAdapter mTypeAdapter;

    public static LendListFragment newInstance(RepaymentItemBean result) {
        LendListFragment fragment = new LendListFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate.
        args.putParcelable("mResult", result);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRepaymentItem = getArguments().getParcelable("mResult");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repay_fragment_list;
    }

    @Override
    public void initView() {
        // Must run before onClick can call presenter.repay.
        presenter.attachView(this);
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean error) {
        ToastUtil.show(error.getMessage());
    }

    @Override
    public void showRepayResult(OneKeyRepayBean result) {
        WebViewActivity.start(this.context, result.getUrl());
    }

    @Override
    public void initData() {
        // Paired with the unregister(this) call in onDestroyView, so events stop arriving once the
        // view is gone.
        EventBus.getDefault().register(this);
        // All rows arrive in one item, so only pull to refresh is offered.
        mRefresh.setLoadMoreEnabled(false);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Requires this fragment to sit two levels below a RepaymentFragment; the cast
                // throws otherwise.
                RepaymentFragment parentFragment = (RepaymentFragment) getParentFragment().getParentFragment();
                parentFragment.refreshList();
            }
        });
        // Null when the fragment was created without newInstance arguments.
        if (mRepaymentItem != null) {
            renderList(mRepaymentItem);
        }

    }

    public void renderList(RepaymentItemBean repaymentListResult) {
        // getList must be non-null here because its size is read directly.
        if (repaymentListResult.getList().size() > 0) {
            mRePayment.setLayoutManager(new LinearLayoutManager(this.context));
            // A new adapter on every call keeps headers and footers from earlier renders from
            // piling up.
            mListAdapter = new RepaymentListAdapter();
            mRePayment.setAdapter(mListAdapter);

            mListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    BuriedPointUtils.getInstance().recordClick("e_repay_part");
                    // Read from the list's own adapter, since a type 1 refresh event drops
                    // mListAdapter.
                    WebViewActivity.start(LendListFragment.this.context, ((RepaymentListAdapter) mRePayment.getAdapter()).getData().get(position).getUrl());
                }
            });
            // Hides the no-data view if it was shown by an earlier render; before the first
            // inflation this only hides the stub.
            mVsbRepayNoData.setVisibility(View.GONE);
            mListAdapter.clearData();
            mListAdapter.addData(repaymentListResult.getList());
            // Inflated without a parent, so the root layout's own size attributes are dropped,
            // which is why the footer below gets explicit params.
            View header = LayoutInflater.from(context).inflate(R.layout.repayment_item_list, null);
            mListAdapter.addHeaderView(header);
            mStatusText = (TextView) header.findViewById(R.id.tv_repayment_status);
            // With a count of "3" the header reads the fixed text with 3 between the two words.
            mStatusText.setText("全部待还 " + repaymentListResult.getCount() + " 笔");
            mStatusText.getText().toString();
            View footer = LayoutInflater.from(context).inflate(R.layout.layout_repayment_btn, null);
            footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mListAdapter.addFooterView(footer);
            mRepayButton = (TextView) footer.findViewById(R.id.tv_repayment);
            // Routes the button to onClick, which matches it by id.
            mRepayButton.setOnClickListener(this);
        } else {
            renderNoData(repaymentListResult);
        }
    }


    private void renderNoData(RepaymentItemBean result) {

        // The stub has a parent only until its first inflate, which replaces it in the hierarchy.
        if (mVsbRepayNoData.getParent() != null) {
            mNoDataHolder = new RepayNoDataHolder(mVsbRepayNoData.inflate());
        } else {
            // After inflation, setting the stub visible shows the inflated view again, undoing the
            // GONE set by renderList.
            mVsbRepayNoData.setVisibility(View.VISIBLE);
        }


        if (TextUtils.isEmpty(result.getPay_title())) {
            mNoDataHolder.mTvRepayTitle.setVisibility(View.GONE);
        } else {
            mNoDataHolder.mTvRepayTitle.setVisibility(View.VISIBLE);
            mNoDataHolder.mTvRepayTitle.setText(result.getPay_title());
        }

        if (result.getPay_type() != null && result.getPay_type().size() > 0) {
            // Layout manager, decoration and adapter are added once per view, so repeated renders
            // do not stack decorations.
            if (mTypeAdapter == null) {
                mNoDataHolder.mTypeList.setLayoutManager(new GridLayoutManager(this.context, 2));
                mNoDataHolder.mTypeList.addItemDecoration(new GridItemDecoration(this.context));
                mTypeAdapter = new RepayTypeItemAdapter(this);
                mNoDataHolder.mTypeList.setAdapter(mTypeAdapter);
                mTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Positions are zero-based, so the first cell records "e_repay_1".
                        BuriedPointUtils.getInstance().recordClick("e_repay_" + (position + 1));
                        WebViewActivity.start(LendListFragment.this.context, mTypeAdapter.getData().get(position).getLink_url());
                    }
                });
            }
            mTypeAdapter.clearData();
            // longest pay type title, handed to the adapter for its layout
            int maxLength = 0;
            // With titles "ab" and "abcd" the loop leaves maxLength at 4.
            for (int i = 0; i < result.getPay_type().size(); i++) {
                if (maxLength < result.getPay_type().get(i).getTitle().length()) {
                    maxLength = result.getPay_type().get(i).getTitle().length();
                }
            }
            mTypeAdapter.setTitleWidth(maxLength);
            mTypeAdapter.addData(result.getPay_type());

        } else if (mTypeAdapter != null) {
            // A later result with no pay types empties the grid left by an earlier one.
            mTypeAdapter.clearData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_repayment:
                BuriedPointUtils.getInstance().recordClick("e_repay_repay");
                App.loadingDefault(activity);
                // The loading dialog shown above is hidden when the presenter calls stopLoading.
                presenter.repay(joinOrderIds(mRepaymentItem.getList()));
                break;
        }
    }

    /**
     * Joins the distinct asset order ids with commas, or returns null when there are none.
     */
    private String joinOrderIds(List<RepaymentListBean> list) {
        // Keeps ids in first-seen order; contains scans the list, so the dedupe grows with the
        // square of the row count.
        List<String> orderIds = new ArrayList<String>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Ids "a", "b", "a" keep only "a" and "b", giving "a,b".
                if (!orderIds.contains(list.get(i).getAsset_order_id())) {
                    orderIds.add(list.get(i).getAsset_order_id());
                }
            }
            if (orderIds.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < orderIds.size(); i++) {
                    if (i > 0) {
                        builder.append(",");
                    }
                    builder.append(orderIds.get(i));
                }
                return builder.toString();
            }
        }
        // Reached when the list is null or empty.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The grid goes with the view, so a new view sets up its own.
        mTypeAdapter = null;
    }

    /**
     * An inner class, so each holder refers to this fragment; its fields are filled by
     * LendListFragment$RepayNoDataHolder_ViewBinding.
     */
    public class RepayNoDataHolder extends BaseViewHolder {

        @BindView(R.id.tv_repay_title)
        TextView mTvRepayTitle;
        @BindView(R.id.type_list)
        RecyclerView mTypeList;

        public RepayNoDataHolder(View itemView) {
            // Stores the binding in the unbinder field inherited from BaseViewHolder.
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    public void stopRefresh() {
        // mRefresh is null before view binding and after unbind, so the check allows calls at any
        // point in the lifecycle.
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    /**
     * Runs on the main thread because it touches view references.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(FragmentRefreshEvent event) {
        // Other event types are ignored.
        if (1 == event.getType()) {
            // The next renderList builds a new adapter, header and button, so clearing these only
            // drops the old ones.
            this.mListAdapter = null;
            this.mStatusText = null;
            this.mRepayButton = null;

        }
    }
}
