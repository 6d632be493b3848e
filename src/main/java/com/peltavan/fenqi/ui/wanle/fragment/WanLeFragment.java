/*
 * Shows a screen with a banner carousel, a two-column activity grid and a task list, all filled
 * from one WanLeBean that the presenter delivers through showData. initView attaches the
 * presenter, and initData registers for EventBus, requests the data and wires the adapters and
 * pull-to-refresh; onDestroyView unregisters. Every reload calls presenter.loadData, and showData
 * replaces all three sections. Reloads come from pull-to-refresh, the reload button after a load
 * error, a FragmentRefreshEvent of type 0, or a successful task receipt. A task click either
 * navigates by task type or asks the presenter to receive the task.
 */
package com.peltavan.fenqi.ui.wanle.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.events.ChangeTabMainEvent;
import com.peltavan.fenqi.events.FragmentRefreshEvent;
import com.peltavan.fenqi.ui.authentication.activity.PerfectInformationActivity;
import com.peltavan.fenqi.ui.main.FragmentFactory;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.ui.wanle.adapter.ActivityAdapter;
import com.peltavan.fenqi.ui.wanle.adapter.LoopViewPagerAdapter;
import com.peltavan.fenqi.ui.wanle.adapter.TaskAdapter;
import com.peltavan.fenqi.ui.wanle.bean.WanLeBean;
import com.peltavan.fenqi.ui.wanle.contract.WanLeContract;
import com.peltavan.fenqi.ui.wanle.presenter.WanLePresenter;
import com.peltavan.fenqi.util.BuriedPointUtils;
import com.library.common.base.BaseFragment;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.RotateProgressBar;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;
import com.library.common.widgets.recycler.GridItemDecoration;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WanLeFragment extends BaseFragment<WanLePresenter> implements WanLeContract.View, OnRefreshListener {

    /**
     * Single shared fragment handed out by getInstance, created on the first request.
     */
    private static WanLeFragment instance;
    /**
     * Null until the first showData; showLoading uses this to show the full-screen loading state
     * only on the first load, and initBanner reads its banner list.
     */
    private WanLeBean wanLeBean;
    private LoopViewPagerAdapter bannerAdapter;
    private ActivityAdapter activityAdapter;
    private TaskAdapter taskAdapter;

    @BindView(R.id.fl_status_view)
    FrameLayout flStatusView;
    @BindView(R.id.progress)
    RotateProgressBar mProgress;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_indicator)
    LinearLayout mLlIndicator;
    @BindView(R.id.swipe_target)
    NestedScrollView mSwipeTarget;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.rv_activity)
    RecyclerView mRvActivity;
    @BindView(R.id.rv_task)
    RecyclerView mRvTask;


    /**
     * Every call after the first returns the same fragment object.
     */
    public static WanLeFragment getInstance() {
        if (instance == null) {
            instance = new WanLeFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wanles;
    }

    @Override
    public void initView() {
        // The presenter must know its view before loadData runs in initData, since results come
        // back through showData and showErrorMsg.
        presenter.attachView(this);
        contentView = flStatusView;
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroyView, so FragmentRefreshEvent reloads reach
        // this fragment only while its view exists.
        EventBus.getDefault().register(this);
        titleUtil.setTitle(false, "玩乐");
        presenter.loadData();
        activityAdapter = new ActivityAdapter();
        mRvActivity.setAdapter(activityAdapter);
        // Two columns, so activity items fill the grid in rows of two.
        mRvActivity.setLayoutManager(new GridLayoutManager(context, 2));
        mRvActivity.addItemDecoration(new GridItemDecoration(context));
        activityAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // The click is recorded by the item's emType before navigating, even when the link
                // is empty and nothing opens.
                BuriedPointUtils.getInstance().recordClick(activityAdapter.getData().get(position).getEmType());
                if (!TextUtils.isEmpty(activityAdapter.getData().get(position).getActivityLink())) {
                    WebViewActivity.start(context, activityAdapter.getData().get(position).getActivityLink());
                }
            }
        });
        taskAdapter = new TaskAdapter();
        mRvTask.setAdapter(taskAdapter);
        mRvTask.setLayoutManager(new LinearLayoutManager(context));
        mRvTask.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        taskAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // taskType 0点击任务页面URL跳转，1点击完善信息页面跳转，2点击借款跳转，3点击还款跳转
                String status = taskAdapter.getData().get(position).getStatus();
                if ("0".equals(status)) {
                    switch (taskAdapter.getData().get(position).getTaskType()) {
                        case 0:
                            WebViewActivity.start(context, taskAdapter.getData().get(position).getTaskLink());
                            break;
                        case 1:
                            openActivity(PerfectInformationActivity.class);
                            break;
                        case 2:
                            // Lend and Repay are not opened here; a ChangeTabMainEvent is posted
                            // so a subscriber can switch the main tab.
                            EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.Lend));
                            break;
                        case 3:
                            EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.Repay));
                            break;
                        default:
                            break;
                    }
                } else if ("1".equals(status)) {
                    // stopLoading hides this indicator again through App.hideLoading.
                    App.loadingDefault(activity);
                    presenter.receiveTask(taskAdapter.getData().get(position).getTaskId());
                }
            }
        });
        mRefresh.setOnRefreshListener(this);
    }

    /**
     * A new adapter is built from wanLeBean's banner list on every showData call, so wanLeBean
     * must be assigned before this runs.
     */
    private void initBanner() {
        bannerAdapter = new LoopViewPagerAdapter(mViewpager, mLlIndicator);
        bannerAdapter.setErrorResId(R.mipmap.icon_banner_default);
        bannerAdapter.setBanners(wanLeBean.getBannerList());
        bannerAdapter.setItemOnclickListener(new LoopViewPagerAdapter.ItemOnclickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Banners without a link are shown but do nothing when tapped.
                if (!TextUtils.isEmpty(bannerAdapter.getBanners().get(position).getBannerLink())) {
                    WebViewActivity.start(context, bannerAdapter.getBanners().get(position).getBannerLink());
                }
            }
        });
    }

    @Override
    public void showLoading(String message) {
        // Later loads leave the current content on screen instead of covering it with the loading
        // state.
        if (wanLeBean == null) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
        }
    }

    @Override
    public void stopLoading() {
        // Ends both indicators this screen can show: the pull-to-refresh spinner and the one
        // started by App.loadingDefault for a task receipt.
        mRefresh.setRefreshing(false);
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean bean) {
        // Every error shows a toast. Only errors tagged "getData" also change the loading layout
        // and install a reload handler, so a failed task receipt leaves the content as it is.
        ToastUtil.show(bean.getMessage());
        if (bean.getTag() == "getData") {
            // No network sets STATUS_NO_NETWORK. Any other code shows the message with
            // STATUS_ERROR. In both cases reload calls loadData again.
            if (bean.getCode() == ErrorBean.NOT_NETWORK) {
                mLoadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
            } else {
                mLoadingLayout.setErrorText(bean.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
            }
            mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    presenter.loadData();
                }
            });
        }
    }

    @Override
    public void showData(WanLeBean wanLeBean) {
        // Switches the layout to its success state before the sections are filled.
        mLoadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        this.wanLeBean = wanLeBean;
        initBanner();
        // Clearing before adding makes each reload replace the lists instead of appending, e.g. a
        // second load with 4 activities shows 4, not 8.
        activityAdapter.clearData();
        taskAdapter.clearData();
        activityAdapter.addData(wanLeBean.getActivityList());
        taskAdapter.addData(wanLeBean.getTaskList());
    }

    @Override
    public void onTaskReceived() {
        // Reloads the whole screen so the task list reflects the receipt, then shows a toast.
        presenter.loadData();
        ToastUtil.show("领取成功");
    }

    @Override
    public void onRefresh() {
        presenter.loadData();
    }

    /**
     * Delivered on the main thread, so loadData and the view updates it leads to start from the UI
     * thread; events whose type is not 0 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FragmentRefreshEvent event) {
        if (event.getType() == 0) {
            presenter.loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in initData; without it the bus would keep delivering events
        // to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
