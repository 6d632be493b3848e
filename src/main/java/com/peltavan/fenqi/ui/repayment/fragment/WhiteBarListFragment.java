/*
 * Shows one repayment item taken from the fragment arguments. If it has bills, it shows them in a
 * list with a header that counts them and a footer button that repays them all. If it has none, it
 * inflates an empty state from a view stub, with a title and a two-column grid of payment types.
 * The item is read in onCreate and drawn in initData, and pull-to-refresh hands reloading to an
 * ancestor RepaymentFragment. Pages opened from bill rows or the footer get the device token added
 * as a black_box parameter.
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
import com.peltavan.fenqi.events.FragmentRefreshEvent;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.ui.repayment.adapter.RepayTypeItemAdapter;
import com.peltavan.fenqi.ui.repayment.adapter.WhiteBarListAdapter;
import com.peltavan.fenqi.ui.repayment.bean.RepaymentItemBean;
import com.peltavan.fenqi.util.BuriedPointUtils;
import com.library.common.base.BaseFragment;
import com.library.common.base.BaseViewHolder;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;
import com.library.common.widgets.recycler.GridItemDecoration;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

import cn.tongdun.android.shell.FMAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WhiteBarListFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rv_repayment)
    RecyclerView mRePayment;
    @BindView(R.id.vsb_repayment_no_data)
    ViewStub mVsbRepayNoData;
    @BindView(R.id.refresh)
    public SwipeToLoadLayout mRefresh;

    private TextView statusText;
    private TextView repayButton;
    /**
     * Created on the first inflate of the stub and reused later, since a stub can be inflated only
     * once.
     */
    private RepayNoDataHolder noDataHolder;
    private RepayTypeItemAdapter typeAdapter;
    private WhiteBarListAdapter adapter;
    private RepaymentItemBean repaymentItem;
    private String blackBox;
    /**
     * Repay-all URL for the footer button, set only when the item has bills.
     */
    private String stagesRepayUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the item that newInstance stored under the same key.
        repaymentItem = getArguments().getParcelable("result");
    }

    /**
     * Build the fragment through this factory so the arguments onCreate expects are there.
     */
    public static WhiteBarListFragment newInstance(RepaymentItemBean item) {

        Bundle bundle = new Bundle();
        bundle.putParcelable("result", item);
        WhiteBarListFragment fragment = new WhiteBarListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_repay_fragment_list;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Only pull-down refresh is offered, not loading more at the bottom.
        mRefresh.setLoadMoreEnabled(false);

        // Reloading goes two fragments up, so this fragment must sit in a fragment that itself
        // sits in a RepaymentFragment, or the cast fails.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((RepaymentFragment) getParentFragment().getParentFragment()).refreshList();
            }
        });

        // The device token sent as black_box with every bill page.
        blackBox = FMAgent.onEvent(context);
        // Without an item, neither the list nor the empty state is filled in.
        if (repaymentItem != null) {
            showRepayment(repaymentItem);
        }

    }

    public void showRepayment(RepaymentItemBean item) {
        // One or more bills takes the list branch and zero bills falls through to the empty state;
        // getBt_list must not be null here.
        if (item.getBt_list().size() > 0) {
            mRePayment.setVisibility(View.VISIBLE);
            mVsbRepayNoData.setVisibility(View.GONE);
            mRePayment.setLayoutManager(new LinearLayoutManager(context));
            adapter = new WhiteBarListAdapter();
            mRePayment.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
                @Override
                public void onItemClick(View view, int position) {
                    BuriedPointUtils.getInstance().recordClick("e_repay_part");
                    // The token is joined with '&', so each stage URL must already have a query
                    // string.
                    WebViewActivity.start(context, adapter.getData().
                            get(position).getStage_info_url() + "&black_box=" + blackBox);
                }
            });


            stagesRepayUrl = item.getBt_stages_repay_url();
            adapter.clearData();
            adapter.addData(item.getBt_list());
            // The header count is the bill list size, so three bills show 3 in the status text.
            View view = LayoutInflater.from(context).inflate(R.layout.repayment_item_list, null);
            adapter.addHeaderView(view);
            statusText = (TextView) view.findViewById(R.id.tv_repayment_status);
            statusText.setText("全部待还 " + item.getBt_list().size()+" 笔");
            statusText.getText().toString();

            View footerView = LayoutInflater.from(context).inflate(R.layout.layout_repayment_btn, null);
            // The width is set by hand because inflating with a null parent drops the layout's own
            // root parameters.
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            adapter.addFooterView(footerView);
            repayButton = (TextView) footerView.findViewById(R.id.tv_repayment);
            // The fragment itself handles this click in onClick.
            repayButton.setOnClickListener(this);

        } else {//无数据
            showNoData(item);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_repayment:
                // Opens the repay-all URL saved in showRepayment, with the same black_box suffix
                // the rows use.
                WebViewActivity.start(context, stagesRepayUrl + "&black_box=" + blackBox);
                break;
        }
    }

    private void showNoData(RepaymentItemBean item) {
        mRePayment.setVisibility(View.GONE);
        // A stub has a parent only until its first inflate, which takes it out of the layout;
        // after that, setVisibility on the stub shows the inflated layout again.
        if (mVsbRepayNoData.getParent() != null) {
            View view = mVsbRepayNoData.inflate();
            noDataHolder = new RepayNoDataHolder(view);
        } else {
            mVsbRepayNoData.setVisibility(View.VISIBLE);
        }

        // A null or empty title hides the view instead of showing blank text.
        if (TextUtils.isEmpty(item.getPay_title())) {
            noDataHolder.mTvRepayTitle.setVisibility(View.GONE);
        } else {
            noDataHolder.mTvRepayTitle.setVisibility(View.VISIBLE);
            noDataHolder.mTvRepayTitle.setText(item.getPay_title());
        }

        if (item.getPay_type() != null && item.getPay_type().size() > 0) {
            // The grid is set up once per view, so a repeated empty state does not add another
            // decoration or listener.
            if (typeAdapter == null) {
                noDataHolder.mTypeList.setLayoutManager(new GridLayoutManager(context, 2));
                noDataHolder.mTypeList.addItemDecoration(new GridItemDecoration(context));
                typeAdapter = new RepayTypeItemAdapter(this);
                noDataHolder.mTypeList.setAdapter(typeAdapter);

                typeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Clicks are logged by 1-based position, so the first type is recorded as
                        // e_repay_1.
                        BuriedPointUtils.getInstance().recordClick("e_repay_" + (position + 1));
                        WebViewActivity.start(context, typeAdapter.getData().get(position).getLink_url());
                    }
                });
            }

            typeAdapter.clearData();
            // Finds the longest title length in characters and passes it to the adapter; titles of
            // 2, 4 and 3 characters give 4. Every title must be non-null.
            int headMaxLength = 0;
            for (int i = 0; i < item.getPay_type().size(); i++) {
                if (headMaxLength < item.getPay_type().get(i).getTitle().length()) {
                    headMaxLength = item.getPay_type().get(i).getTitle().length();
                }
            }

            typeAdapter.setTitleWidth(headMaxLength);

            typeAdapter.addData(item.getPay_type());
        } else {
            // With no types, a grid built earlier is emptied so that no stale entries stay.
            if (typeAdapter != null) {
                typeAdapter.clearData();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The grid goes with the view, so a new view sets up its own.
        typeAdapter = null;
    }


    public void stopRefresh() {
        // Does nothing if the layout is not bound or no refresh is running.
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(FragmentRefreshEvent event) {
        // Only events of type 1 reset the list fields; all other types are ignored.
        if (1 == event.getType()) {
            adapter = null;
            statusText = null;
            repayButton = null;

        }
    }

    //没有还款项
    public class RepayNoDataHolder extends BaseViewHolder {
        @BindView(R.id.tv_repay_title)
        TextView mTvRepayTitle;
        @BindView(R.id.type_list)
        RecyclerView mTypeList;

        /**
         * Binds the inflated empty-state layout and keeps the binding in the inherited unbinder
         * field.
         */
        public RepayNoDataHolder(View itemView) {
            unbinder = ButterKnife.bind(this, itemView);
        }
    }
}
