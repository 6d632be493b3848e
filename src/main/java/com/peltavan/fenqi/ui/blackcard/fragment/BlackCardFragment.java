/*
 * Drives the black card tab: it asks BlackCardPresenter to load card data and shows the result as
 * an amount panel, a status-dependent action button and a list of service rows. The presenter
 * calls back showCardStatus, showAmounts, showServiceList and showMessage, which store the card
 * status and the loan hint in fields that the row click handler reads later. Loading is started in
 * initData, on pull-to-refresh, on a BlackCardRefreshEvent from EventBus and on resume while
 * visible. A one-time guide dialog is placed relative to the apply button the first time the tab
 * opens.
 */
package com.peltavan.fenqi.ui.blackcard.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.events.BlackCardRefreshEvent;
import com.peltavan.fenqi.events.ChangeTabMainEvent;
import com.peltavan.fenqi.ui.authentication.activity.PerfectInformationActivity;
import com.peltavan.fenqi.ui.blackcard.adapter.BlackCardListAdapter;
import com.peltavan.fenqi.ui.blackcard.bean.BlackCardBean;
import com.peltavan.fenqi.ui.blackcard.contract.BlackCardContract;
import com.peltavan.fenqi.ui.blackcard.dialog.CouponBuyDialog;
import com.peltavan.fenqi.ui.blackcard.dialog.GuidePageDialog;
import com.peltavan.fenqi.ui.blackcard.presenter.BlackCardPresenter;
import com.peltavan.fenqi.ui.main.FragmentFactory;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.util.BuriedPointUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.common.base.BaseFragment;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.FormatUtil;
import com.library.common.utils.SpUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 黑卡
 */
public class BlackCardFragment extends BaseFragment<BlackCardPresenter> implements BlackCardContract.View, OnRefreshListener {
    /**
     * Shared instance returned by getInstance; it is created lazily on the first call and reused
     * afterwards.
     */
    private static BlackCardFragment instance;

    public static BlackCardFragment getInstance() {
        if (instance == null) {
            instance = new BlackCardFragment();
        }
        return instance;
    }

    @BindView(R.id.fl_status_view)
    FrameLayout mFlStatus;
    @BindView(R.id.ll_no_card)
    LinearLayout mLlNoCard;
    @BindView(R.id.ll_have_card)
    LinearLayout mLlHaveCard;
    @BindView(R.id.tv_usable_amount)
    TextView mTvUsableAmount;
    @BindView(R.id.tv_total_amount)
    TextView mTvTotalAmount;
    @BindView(R.id.tv_card_hint)
    TextView mTvCardHint;
    @BindView(R.id.tv_card_btn)
    TextView mTvCardBtn;
    @BindView(R.id.rv_service)
    RecyclerView mRvService;
    @BindView(R.id.swipe_target)
    NestedScrollView mSwipeTarget;
    @BindView(R.id.refresh)
    SwipeToLoadLayout refreshLayout;

    private BlackCardListAdapter adapter;
    /**
     * Last card status passed to showCardStatus; the row click handler uses it to choose between a
     * toast, the borrow page and the coupon dialog.
     */
    private int status;
    /**
     * Set by showMessage from the response's borrow description and shown as a toast for statuses
     * 0, 1, 3 and 5.
     */
    private String toastMessage;//不可借款时的提示语

    @Override
    public int getLayoutId() {
        return R.layout.fragment_black_card;
    }

    @Override
    public void initView() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        // contentView is a field of the base fragment; here it is pointed at the status frame.
        contentView = mFlStatus;
        titleUtil.setTitle(false, "黑卡");
        // Registration here is paired with the unregister in onDestroyView, so refreshEvent only
        // receives events while the view exists.
        EventBus.getDefault().register(this);

        //判断是否引导过
        if (!SpUtil.getBoolean("cardGuide")) {
            // Posting defers the work until the button has been laid out, so getLocationOnScreen
            // returns real coordinates rather than zeros.
            mTvCardBtn.post(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    mTvCardBtn.getLocationOnScreen(location);
                    // location[1] is the button's on-screen y coordinate, which the guide dialog
                    // receives to place itself.
                    GuidePageDialog.newInstance(location[1]).show(getChildFragmentManager(), GuidePageDialog.class.getSimpleName());
                    // The flag is written once the dialog is shown, so the guide appears only on
                    // the first visit.
                    SpUtil.putBoolean("cardGuide", true);
                }
            });
        }
        refreshLayout.setOnRefreshListener(this);
        mRvService.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BlackCardListAdapter();
        mRvService.setAdapter(adapter);

        presenter.loadData();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.btn_lend:
                        // A tag of "0" marks a loan row; any other tag sends the user to the mall
                        // tab instead.
                        if (TextUtils.equals("0", adapter.getData().get(position).getTag())) {
                            //借钱
                            BuriedPointUtils.getInstance().recordClick("e_blackCard_loan_button");
                            // Example: with status 3 the tap only shows the stored toast message;
                            // status 2 opens the row's borrow URL, status 4 offers the coupon
                            // dialog, and any other value does nothing.
                            if (status == 0 || status == 1 || status == 3 || status == 5) {
                                ToastUtil.show(toastMessage);
                            } else if (status == 2) {
                                WebViewActivity.start(context, adapter.getData().get(position).getBorrowUrl());
                            } else if (status == 4) {
                                CouponBuyDialog.newInstance().show(getChildFragmentManager(), CouponBuyDialog.class.getSimpleName());
                            }
                        } else {
                            //分期，切换到商城
                            BuriedPointUtils.getInstance().recordClick("e_blackCard_period_button");
                            EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.Mall));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {
        // Called when a load completes, so a pull-to-refresh spinner stops once the data has
        // arrived.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showErrorMsg(ErrorBean error) {

    }

    @Override
    public void showServiceList(List<BlackCardBean.ServiceListBean> serviceList) {
        // Replaces the whole list with the new rows on every load.
        adapter.setNewData(serviceList);
    }

    @Override
    public void showCardStatus(int status, String msg) {
        this.status = status;
        // The adapter receives the status as well, so its rows can depend on it.
        adapter.setStatus(status);
        // Statuses 2 and 4 show the panel with amounts; every other value shows the no-card panel.
        if (status == 2 || status == 4) {
            mLlHaveCard.setVisibility(View.VISIBLE);
            mLlNoCard.setVisibility(View.GONE);
        } else {
            mLlHaveCard.setVisibility(View.GONE);
            mLlNoCard.setVisibility(View.VISIBLE);
        }
        mTvCardBtn.setText(msg);
        // The button is disabled only for statuses 1 and 5; for example status 4 leaves it enabled
        // with the server text.
        mTvCardBtn.setEnabled(!(status == 1 || status == 5));
    }

    @Override
    public void showAmounts(String avail_money, String total_money) {
        // A missing available amount shows "0.00" instead of being parsed.
        if (!Tool.isEmpty(avail_money)) {
            mTvUsableAmount.setText(FormatUtil.formatMoney(Float.valueOf(avail_money)));
        } else {
            mTvUsableAmount.setText("0.00");
        }
        if (!Tool.isEmpty(total_money)) {
            mTvTotalAmount.setText("总额度" + FormatUtil.formatMoney(Float.valueOf(total_money)));
            // The hint gets the raw total plus "元" and is left unchanged when the total is empty.
            mTvCardHint.setText(total_money + "元");
        } else {
            mTvTotalAmount.setText("总额度0.00");
        }
    }

    @Override
    public void showMessage(String message) {
        this.toastMessage = message;
    }

    @OnClick({R.id.tv_card_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_card_btn:
                //申请额度
                openActivity(PerfectInformationActivity.class);
                BuriedPointUtils.getInstance().recordClick("e_blackCard_getQuota_button");
                break;
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(BlackCardRefreshEvent event) {
        presenter.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on return only while the fragment is marked visible to the user.
        if (getUserVisibleHint()) {
            presenter.loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // When the tab is hidden, the stay time between the base fragment's startTime and
            // pauseTime is recorded for page "p_blackCard".
            BuriedPointUtils.getInstance().recordStayPoint("p_blackCard",startTime,pauseTime);
        }
    }
}
