/*
 * Builds a scrolling page from one server response. The presenter loads a WanLeBean, and showData
 * rebuilds a vlayout DelegateAdapter from it. The adapter stacks a banner, a four-column activity
 * grid, and then task, live, loan-market and game sections; each of those four appears only when
 * its switch value is "1" and its list is non-empty. Load, error and pull-to-refresh results
 * return through the WanLeContract.View callbacks and set the LoadingLayout status. Taps open
 * links in WebViewActivity, record a click by emType, post tab-change events or claim a task, and
 * a claim reloads the page. EventBus events can also start a reload while the view exists.
 */
package com.peltavan.fenqi.ui.wanle.fragment;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.events.ChangeTabMainEvent;
import com.peltavan.fenqi.events.FragmentRefreshEvent;
import com.peltavan.fenqi.ui.authentication.activity.PerfectInformationActivity;
import com.peltavan.fenqi.ui.main.FragmentFactory;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.ui.wanle.adapter.LoopViewPagerAdapter;
import com.peltavan.fenqi.ui.wanle.adapter.WanleDelegateAdapter;
import com.peltavan.fenqi.ui.wanle.adapter.WanleGanmeAdapter;
import com.peltavan.fenqi.ui.wanle.adapter.WanleLivewAdapter;
import com.peltavan.fenqi.ui.wanle.bean.WanLeBean;
import com.peltavan.fenqi.ui.wanle.contract.WanLeContract;
import com.peltavan.fenqi.ui.wanle.presenter.WanLePresenter;
import com.peltavan.fenqi.util.BuriedPointUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.common.base.BaseFragment;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.RotateProgressBar;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the pull-to-refresh listener. The layout manager, adapters
 * and banner pager are all recreated on every showData call rather than updated in place.
 */
public class WanlesFragment extends BaseFragment<WanLePresenter> implements WanLeContract.View, OnRefreshListener {
    @BindView(R.id.fl_status_view)
    FrameLayout flStatusView;
    @BindView(R.id.progress)
    RotateProgressBar progress;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.swipe_target)
    RecyclerView rvWanle;
    @BindView(R.id.refresh)
    SwipeToLoadLayout refresh;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * These three are replaced on each showData. delegateAdapters keeps the section list from the
     * previous response, so a non-empty one is removed before the new list is built.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> delegateAdapters;

    /**
     * Set while the banner row binds, so they always point at the pager and indicator of the most
     * recently bound banner.
     */
    private LoopViewPagerAdapter loopAdapter;//ViewPagerAdapter
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;//指示器layout

    /**
     * Created once per showData. The live and game rows each reuse one of them as the adapter of
     * their horizontal RecyclerView.
     */
    private WanleGanmeAdapter gameAdapter;
    private WanleLivewAdapter liveAdapter;

    /**
     * Static, so it outlives any one view; onDestroyView sets it back to null.
     */
    private static WanlesFragment instance;
    /**
     * Stays null until the first successful response. showLoading checks it to tell a first load
     * from a refresh.
     */
    private WanLeBean wanLeBean;

    /**
     * 获取当前fragment实例
     */
    public static WanlesFragment getInstance() {
        // Returns one shared instance, created when none exists. onDestroyView clears it.
        if (instance == null)
            instance = new WanlesFragment();
        return instance;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_wanle_test;
    }


    @Override
    public void initView() {
        // The presenter needs this view attached before any loadData call can report back to it.
        presenter.attachView(this);
        contentView = flStatusView;
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroyView, so refresh events reach this fragment
        // only while its view exists.
        EventBus.getDefault().register(this);
        titleUtil.setTitle(false, "玩乐");
        loadData();
    }

    private void loadData() {
        presenter.loadData();
    }

    /**
     * Pull-to-refresh takes the same path as the first load, and stopLoading ends the refresh
     * spinner when the presenter finishes.
     */
    @Override
    public void onRefresh() {
        presenter.loadData();
    }

    @Override
    public void showLoading(String message) {

        // Only a load that starts before any data has arrived switches to the full loading state.
        // Refreshes keep the current list visible and rely on the pull-to-refresh spinner.
        if (wanLeBean == null) {
            loadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
        }
    }

    @Override
    public void stopLoading() {
        // Clears both kinds of progress: the pull-to-refresh spinner, and the app-wide loading
        // shown by App.loadingDefault when a task is claimed.
        refresh.setRefreshing(false);
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean error) {
        // Every error is shown as a toast. Only errors tagged "getData" also replace the page with
        // an error status and a reload action.
        ToastUtil.show(error.getMessage());
        if (error.getTag() == "getData") {
            // No network gets its own status, and all other codes show the error message as text.
            if (error.getCode() == ErrorBean.NOT_NETWORK) {
                loadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
            } else {
                loadingLayout.setErrorText(error.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
            }
            // Reload starts a new presenter load. showLoading then shows the loading state again
            // only while no data has arrived yet.
            loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    presenter.loadData();
                }
            });
        }
    }

    /**
     * Rebuilds the whole list from the response. Each section adapter receives
     * delegateAdapters.size() as its last argument, which is the number of sections already added
     * and so its own index. With tasks and live switched on and loan market and game off, that
     * gives banner 0, grid 1, task title 2, task list 3 and live 4.
     */
    @Override
    public void showData(final WanLeBean wanLeBean) {
        // Switches to the content status first, so the list is visible once the adapters are set
        // at the end.
        loadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        this.wanLeBean = wanLeBean;
        layoutManager = new VirtualLayoutManager(activity);
        rvWanle.setLayoutManager(layoutManager);

        // Each showData installs a fresh pool that keeps up to 500 recycled views of view type 0.
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvWanle.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 500);

        // The refresh listener is set only here, so pull-to-refresh can start only after a first
        // successful load.
        refresh.setOnRefreshListener(this);

        gameAdapter = new WanleGanmeAdapter();
        liveAdapter = new WanleLivewAdapter();

        delegateAdapter = new DelegateAdapter(layoutManager, true);
        rvWanle.setAdapter(delegateAdapter);//设置适配器 DelegateAdapter

        // Runs only when a previous response built sections.
        if (delegateAdapters != null && delegateAdapters.size() > 0) {
            delegateAdapter.removeAdapters(delegateAdapters);
            delegateAdapter.clear();
        }

        delegateAdapters = new LinkedList<>();

        //banner_layout
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        // The banner is one row with a 20-pixel top margin.
        linearLayoutHelper.setMarginTop(20);
        WanleDelegateAdapter bannerSectionAdapter = new WanleDelegateAdapter(activity, linearLayoutHelper,
                1, R.layout.wanle_item_banner, delegateAdapters.size()) {
            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                // Forwards to bindViewHolder, which requires every holder that
                // WanleDelegateAdapter creates to be a BaseViewHolder.
                bindViewHolder((BaseViewHolder) holder, position);
            }

            @Override
            public void bindViewHolder(BaseViewHolder holder, int position) {
                super.bindViewHolder(holder, position);

                // Each bind builds a new LoopViewPagerAdapter around the row's pager, so
                // loopAdapter always refers to the latest bound banner.
                viewPager = holder.getView(R.id.viewpager);
                indicatorLayout = holder.getView(R.id.ll_indicator);
                if (viewPager != null) {
                    loopAdapter = new LoopViewPagerAdapter(viewPager, indicatorLayout);
                    loopAdapter.setErrorResId(R.mipmap.icon_banner_default);
                    loopAdapter.setBanners(wanLeBean.getBannerList());
                    loopAdapter.setItemOnclickListener(new LoopViewPagerAdapter.ItemOnclickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Opens only banners with a non-empty link. The position indexes the
                            // banner list that was handed to the pager adapter.
                            if (!TextUtils.isEmpty(loopAdapter.getBanners().get(position).getBannerLink())) {
                                WebViewActivity.start(context, loopAdapter.getBanners().get(position).getBannerLink());
                            }
                        }
                    });
                }
            }
        };
        delegateAdapters.add(bannerSectionAdapter);

        //activity_layout
        GridLayoutHelper gridlayoutHelper = new GridLayoutHelper(4);
        gridlayoutHelper.setBgColor(Color.WHITE);//背景颜色
        WanleDelegateAdapter activitySectionAdapter = new WanleDelegateAdapter(activity, gridlayoutHelper,
                wanLeBean.getActivityList().size(), R.layout.wanle_activity_list_item, delegateAdapters.size()) {
            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                bindViewHolder((BaseViewHolder) holder, position);
            }

            @Override
            public void bindViewHolder(final BaseViewHolder holder, final int position) {
                super.bindViewHolder(holder, position);

                final TextView tvTab = holder.getView(R.id.tv_tab);
                final FrameLayout item = holder.getView(R.id.item);
                // Only tvTab is checked, and the row container is then used as well, so the layout
                // must contain both views together.
                if (tvTab != null) {
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Records the click under the activity's emType before opening its
                            // link.
                            BuriedPointUtils.getInstance().recordClick(wanLeBean.getActivityList().get(position).getEmType());
                            WebViewActivity.start(context, wanLeBean.getActivityList().get(position).getActivityLink());
                        }
                    });
                    tvTab.setText(wanLeBean.getActivityList().get(position).getActivityTitle());

                    // Loads the icon at a 28dp square. The custom ViewTarget puts it above the
                    // label instead of into an ImageView.
                    Glide.with(activity).load(wanLeBean.getActivityList().get(position).getActivityImg())
                            .placeholder(R.drawable.image_default)
                            .error(R.drawable.image_default)
                            .override(ConvertUtil.dp2px(context, 28.0F), ConvertUtil.dp2px(context, 28.0F))
                            .into(new ViewTarget<TextView, GlideDrawable>(tvTab) {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    // setCompoundDrawables draws a drawable with whatever bounds
                                    // it already has, so the bounds are set to the same 28dp
                                    // square first.
                                    resource.setBounds(0, 0, ConvertUtil.dp2px(context, 28.0F),
                                            ConvertUtil.dp2px(context, 28.0F));
                                    tvTab.setCompoundDrawables(null, resource, null, null);
                                }
                            });
                }
            }
        };
        delegateAdapters.add(activitySectionAdapter);

        // The task section adds two adapters, a one-row title and a list with one row per task.
        // Both appear only when the task switch is "1" and there is at least one task.
        if (wanLeBean.getSwitchMap().getSWITCH_TASK().equals("1") && wanLeBean.getTaskList().size() > 0) {
            //taskTitle_layout
            LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper();
            linearLayoutHelper2.setMarginTop(20);
            WanleDelegateAdapter taskTitleAdapter = new WanleDelegateAdapter(activity, linearLayoutHelper2,
                    1, R.layout.wanle_item_title, delegateAdapters.size()) {
                @Override
                public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                    bindViewHolder((BaseViewHolder) holder, position);
                }

                @Override
                public void bindViewHolder(BaseViewHolder holder, int position) {
                    super.bindViewHolder(holder, position);

                    RelativeLayout layoutItem = holder.getView(R.id.layout_item);
                    TextView tvTitle = holder.getView(R.id.tv_title);
                    TextView tvTitleRight = holder.getView(R.id.tv_right);

                    if (layoutItem != null) {

                        // The whole title row is clickable and opens the task center URL.
                        tvTitle.setText("每周任务推荐");
                        layoutItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebViewActivity.start(context, wanLeBean.getTaskCenterUrl());
                            }
                        });
                    }
                }
            };

            delegateAdapters.add(taskTitleAdapter);

            //task_layout
            LinearLayoutHelper linearLayoutHelper3 = new LinearLayoutHelper();
            // One row per task, separated by a 1-pixel divider.
            linearLayoutHelper3.setDividerHeight(1);
            WanleDelegateAdapter taskSectionAdapter = new WanleDelegateAdapter(activity, linearLayoutHelper3,
                    wanLeBean.getTaskList().size(), R.layout.wanle_task_list_item, delegateAdapters.size()) {
                @Override
                public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                    bindViewHolder((BaseViewHolder) holder, position);
                }

                @Override
                public void bindViewHolder(final BaseViewHolder holder, final int position) {
                    super.bindViewHolder(holder, position);

                    TextView tvTitle = holder.getView(R.id.tv_title);
                    TextView tvHappyBeanNum = holder.getView(R.id.tv_happybean_num);
                    TextView tvTask = holder.getView(R.id.tv_task);
                    if (tvTitle != null) {
                        tvTitle.setText(wanLeBean.getTaskList().get(position).getTaskTitle());
                        tvHappyBeanNum.setText("+" + wanLeBean.getTaskList().get(position).getHappyBeanNum());
                        // Maps the task status to the button: "0" is an enabled 做任务, "1" an
                        // enabled 待领取, and "2" a disabled 已领取. Any other value leaves the text and
                        // enabled state as the holder already had them.
                        if ("0".equals(wanLeBean.getTaskList().get(position).getStatus())) {
                            tvTask.setText("做任务");
                            tvTask.setEnabled(true);
                        } else if ("1".equals(wanLeBean.getTaskList().get(position).getStatus())) {
                            tvTask.setText("待领取");
                            tvTask.setEnabled(true);
                        } else if ("2".equals(wanLeBean.getTaskList().get(position).getStatus())) {
                            tvTask.setText("已领取");
                            tvTask.setEnabled(false);
                        }
                        tvTask.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The status is read again when the button is tapped. Status "0"
                                // acts on taskType: 0 opens the task link, 1 opens
                                // PerfectInformationActivity, 2 and 3 post a tab change to Lend or
                                // Repay, and other types do nothing. Status "1" claims the task,
                                // and other statuses do nothing.
                                final String status = wanLeBean.getTaskList().get(position).getStatus();
                                if ("0".equals(status)) {
                                    switch (wanLeBean.getTaskList().get(position).getTaskType()) {
                                        case 0:
                                            WebViewActivity.start(context, wanLeBean.getTaskList().get(position).getTaskLink());
                                            break;
                                        case 1:
                                            openActivity(PerfectInformationActivity.class);
                                            break;
                                        case 2:
                                            EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.Lend));
                                            break;
                                        case 3:
                                            EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.Repay));
                                            break;
                                        default:
                                            break;
                                    }
                                } else if ("1".equals(status)) {
                                    // The loading started here is hidden by stopLoading, and a
                                    // successful claim calls onTaskReceived.
                                    App.loadingDefault(activity);
                                    presenter.receiveTask(wanLeBean.getTaskList().get(position).getTaskId());
                                }
                            }
                        });
                    }
                }
            };
            delegateAdapters.add(taskSectionAdapter);
        }

        // One row holds a horizontal RecyclerView that shows every live item through liveAdapter.
        if (wanLeBean.getSwitchMap().getSWITCH_LIVE().equals("1") && wanLeBean.getLiveList().size() > 0) {
            //live_layout
            LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper();
            linearLayoutHelper2.setMarginTop(20);
            WanleDelegateAdapter liveSectionAdapter = new WanleDelegateAdapter(activity, linearLayoutHelper2,
                    1, R.layout.wanle_item_live, delegateAdapters.size()) {
                @Override
                public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                    bindViewHolder((BaseViewHolder) holder, position);
                }

                @Override
                public void bindViewHolder(BaseViewHolder holder, int position) {
                    super.bindViewHolder(holder, position);

                    RecyclerView rvLive = holder.getView(R.id.rv_live);
                    TextView tvTitle = holder.getView(R.id.tv_title);
                    if (rvLive != null) {
                        rvLive.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        rvLive.setAdapter(liveAdapter);
                        // Each bind of this section replaces the adapter's list with the server's.
                        liveAdapter.clearData();
                        liveAdapter.addData(wanLeBean.getLiveList());
                        // The position is an index into liveAdapter. Since the adapter was just
                        // filled from getLiveList, the same index maps back into that list.
                        liveAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
                            @Override
                            public void onItemClick(View view, int position) {
                                BuriedPointUtils.getInstance().recordClick(wanLeBean.getLiveList().get(position).getEmType());
                                WebViewActivity.start(context, wanLeBean.getLiveList().get(position).getUrl());
                            }
                        });
                    }
                    if (tvTitle != null) {
                        tvTitle.setText("直播视频");
                    }
                }
            };
            delegateAdapters.add(liveSectionAdapter);
        }

        // Loan market adds a title row and a list with one row per entry, under the same
        // switch-and-non-empty rule as the task section.
        if (wanLeBean.getSwitchMap().getSWITCH_LOAN_MARKET().equals("1") && wanLeBean.getLoanMarketList().size() > 0) {
            //loanMarketTitle_layout
            LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper();
            linearLayoutHelper2.setMarginTop(20);
            WanleDelegateAdapter loanMarketTitleAdapter = new WanleDelegateAdapter(activity, linearLayoutHelper2,
                    1, R.layout.wanle_item_title, delegateAdapters.size()) {
                @Override
                public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                    bindViewHolder((BaseViewHolder) holder, position);
                }

                @Override
                public void bindViewHolder(BaseViewHolder holder, int position) {
                    super.bindViewHolder(holder, position);

                    TextView tvTitle = holder.getView(R.id.tv_title);
                    TextView tvTitleRight = holder.getView(R.id.tv_right);

                    if (tvTitle != null) {
                        tvTitle.setText("高额贷款平台");
                    }
                    // Unlike the task title, here only the right-hand text opens the loan market
                    // URL, not the whole row.
                    if (tvTitleRight != null) {
                        tvTitleRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                WebViewActivity.start(context, wanLeBean.getLoanMarketUrl());
                            }
                        });
                    }
                }
            };

            delegateAdapters.add(loanMarketTitleAdapter);

            //loanMarket_layout
            LinearLayoutHelper linearLayoutHelper3 = new LinearLayoutHelper();
            linearLayoutHelper3.setDividerHeight(1);
            // One row per loan-market entry, separated by a 1-pixel divider.
            WanleDelegateAdapter loanMarketAdapter = new WanleDelegateAdapter(activity, linearLayoutHelper3,
                    wanLeBean.getLoanMarketList().size(), R.layout.wanle_item_recommend_list, delegateAdapters.size()) {
                @Override
                public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                    bindViewHolder((BaseViewHolder) holder, position);
                }

                @Override
                public void bindViewHolder(final BaseViewHolder holder, final int position) {
                    super.bindViewHolder(holder, position);

                    final ImageView ivAppLogo = holder.getView(R.id.iv_recommend);
                    TextView tvAppTitle = holder.getView(R.id.tv_app_title);
                    TextView tvAppMoney = holder.getView(R.id.tv_text);
                    TextView tvContent = holder.getView(R.id.tv_content);
                    TextView tvLend = holder.getView(R.id.tv_right);
                    final RelativeLayout rlItem = holder.getView(R.id.rl_item);
                    // Only the logo view is checked, and the title, amount, description, button
                    // and row views are then used directly.
                    if (ivAppLogo != null) {
                        tvAppTitle.setText(wanLeBean.getLoanMarketList().get(position).getTitle());
                        // Builds the amount range, e.g. a minQuota of 500 and a maxQuota of 3000
                        // give "可借500~3000元".
                        tvAppMoney.setText("可借" + wanLeBean.getLoanMarketList().get(position).getMinQuota() +
                                "~" + wanLeBean.getLoanMarketList().get(position).getMaxQuota() + "元");
                        tvContent.setText(wanLeBean.getLoanMarketList().get(position).getDesc());
                        tvLend.setText("去借款");
                        rlItem.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BuriedPointUtils.getInstance().recordClick(wanLeBean.getLoanMarketList().get(position).getEmType());
                                WebViewActivity.start(context, wanLeBean.getLoanMarketList().get(position).getUrl());
                            }
                        });

                        // DiskCacheStrategy.NONE keeps these logos out of Glide's disk cache, so
                        // they are fetched again whenever they are not in memory.
                        Glide.with(activity).load(wanLeBean.getLoanMarketList().get(position).getPicUrl())
                                .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.ic_app).error(R.mipmap.ic_app).into(ivAppLogo);

                    }
                }

            };
            delegateAdapters.add(loanMarketAdapter);
        }
        // The game section is one row whose horizontal RecyclerView shows the whole game list
        // through gameAdapter, under the same switch-and-non-empty rule.
        if (wanLeBean.getSwitchMap().getSWITCH_GAME().equals("1") && wanLeBean.getGameList().size() > 0) {
            //game_layout
            LinearLayoutHelper linearLayoutHelper2 = new LinearLayoutHelper();
            linearLayoutHelper2.setMarginTop(20);
            WanleDelegateAdapter gameSectionAdapter = new WanleDelegateAdapter(activity, linearLayoutHelper2,
                    1, R.layout.wanle_item_game, delegateAdapters.size()) {
                @Override
                public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
                    bindViewHolder((BaseViewHolder) holder, position);
                }

                @Override
                public void bindViewHolder(BaseViewHolder holder, int position) {
                    super.bindViewHolder(holder, position);

                    RecyclerView rvGame = holder.getView(R.id.rv_game);
                    TextView tvTitle = holder.getView(R.id.tv_title);
                    tvTitle.setText("赚钱游戏推荐");
                    if (rvGame != null) {
                        rvGame.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        rvGame.setAdapter(gameAdapter);
                        gameAdapter.clearData();
                        gameAdapter.addData(wanLeBean.getGameList());
                        // As with live items, the click position indexes gameAdapter, which was
                        // just filled from getGameList.
                        gameAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
                            @Override
                            public void onItemClick(View view, int position) {
                                BuriedPointUtils.getInstance().recordClick(wanLeBean.getGameList().get(position).getEmType());
                                WebViewActivity.start(context, wanLeBean.getGameList().get(position).getUrl());
                            }
                        });
                    }
                }
            };
            delegateAdapters.add(gameSectionAdapter);
        }
        // Installs all sections at once, in the order they were added above.
        delegateAdapter.setAdapters(delegateAdapters);
    }

    @Override
    public void onTaskReceived() {
        presenter.loadData();
        ToastUtil.show("领取成功");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FragmentRefreshEvent fragmentRefreshEvent) {
        if (fragmentRefreshEvent.getType() == 0) {
            presenter.loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        instance = null;
    }
}
