/*
 * Runs the home loan screen. A load asks the presenter for the home index. showHomeIndex fills the
 * header, stores the item, amount and term data in fields and calls updateHomeContent, which picks
 * one of six ViewStub panels; showStatusStub then inflates, fills and shows that panel while
 * hiding the others. The loan form feeds seek-bar amounts and a snapping term list into
 * updateServiceCharge and submitLoan. The status and countdown panels keep state in SpUtil keys
 * such as showCountDown, calendarPermissions, loanEndTime and loanStartTime, and add calendar
 * reminders after permission requests. EventBus is registered in initData and unregistered in
 * onDestroyView.
 */
package com.peltavan.fenqi.ui.lend.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.dialog.AlertFragmentDialog;
import com.peltavan.fenqi.dialog.CostDetailsDialog;
import com.peltavan.fenqi.events.AuthenticationRefreshEvent;
import com.peltavan.fenqi.events.ChangeTabMainEvent;
import com.peltavan.fenqi.events.FragmentRefreshEvent;
import com.peltavan.fenqi.events.MessageEvent;
import com.peltavan.fenqi.ui.authentication.activity.PerfectInformationActivity;
import com.peltavan.fenqi.ui.lend.activity.ActivityActivity;
import com.peltavan.fenqi.ui.lend.activity.LendConfirmLoanActivity;
import com.peltavan.fenqi.ui.lend.activity.MembershipPrivilegesActivity;
import com.peltavan.fenqi.ui.lend.activity.MessageCenterActivity;
import com.peltavan.fenqi.ui.lend.adapter.TimeLimitAdapter;
import com.peltavan.fenqi.ui.lend.bean.ConfirmLoanBean;
import com.peltavan.fenqi.ui.lend.bean.HomeIndexResponseBean;
import com.peltavan.fenqi.ui.lend.contract.LendContract;
import com.peltavan.fenqi.ui.lend.presenter.LendPresenter;
import com.peltavan.fenqi.ui.main.FragmentFactory;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.util.BuriedPointUtils;
import com.peltavan.fenqi.util.CalendarUtil;
import com.library.common.base.BaseFragment;
import com.library.common.base.BaseViewHolder;
import com.library.common.base.PermissionsListener;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.FormatUtil;
import com.library.common.utils.LogUtils;
import com.library.common.utils.SpUtil;
import com.library.common.utils.TextViewUtil;
import com.library.common.utils.TimeUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.library.common.widgets.CenterTextView;
import com.library.common.widgets.FloatView;
import com.library.common.widgets.HomeSeekBar;
import com.library.common.widgets.RollView;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LendFragment extends BaseFragment<LendPresenter> implements View.OnClickListener, LendContract.View, OnRefreshListener {
    /**
     * Shared instance returned by getInstance. onDestroyView clears it, so a later call builds a
     * new fragment.
     */
    private static LendFragment sInstance;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.tv_credit_money)
    TextView mTvCreditMoney;
    @BindView(R.id.roll_view)
    RollView mRollView;
    @BindView(R.id.float_view)
    FloatView mFloatView;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.ll_card)
    LinearLayout mLlCard;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    /**
     * The six stubs are alternative panels. showStatusStub compares its argument with these fields
     * by identity and switches on their ids.
     */
    @BindView(R.id.vsb_loan_content)
    ViewStub mVsbLoanContent;
    @BindView(R.id.vsb_status_content)
    ViewStub mVsbStatusContent;
    @BindView(R.id.vsb_surplus_status)
    ViewStub mVsbSurplusStatus;
    @BindView(R.id.vsb_reject_status)
    ViewStub mVsbRejectStatus;
    @BindView(R.id.vsb_questionnaire)
    ViewStub mVsbQuestionnaire;
    @BindView(R.id.vsb_new_user_audit)
    ViewStub mVsbNewUserAudit;
    /**
     * Set from each home index response. The reject, questionnaire, audit and rent-button paths
     * read it without a null check, so they rely on showHomeIndex having run first.
     */
    private HomeIndexResponseBean.ItemBean itemBean;
    /**
     * Source of the selectable amounts. showStatusStub may remove the last entry of its amounts
     * list in place.
     */
    private HomeIndexResponseBean.AmountDaysListBean amountDaysBean;
    private TimeLimitAdapter timeLimitAdapter;
    /**
     * Term options. The adapter receives this same list, so adapter positions index into it in
     * selectLoanDay.
     */
    private List<HomeIndexResponseBean.AmountDaysListBean.LendInfoListBean> lendInfoList;


    /**
     * Kept so checkCalendarPermission can tell whether its prompt is still on screen before
     * building another.
     */
    private AlertFragmentDialog alertDialog;
    /**
     * Each holder stays null until showStatusStub inflates its stub for the first time, and is
     * reused after that.
     */
    LoanContentHolder loanContentHolder;
    StatusContentHolder statusContentHolder;
    SurplusStatusHolder surplusStatusHolder;
    RejectStatusHolder rejectStatusHolder;
    QuestionnaireStatusHolder questionnaireStatusHolder;
    NewUserAuditStatusHolder newUserAuditStatusHolder;
    /**
     * A non-empty charge_fee_msg masks the fee as *** and makes the fee row show this text instead
     * of the cost dialog.
     */
    private String chargeFeeMsg;
    //借款信息
    private String selectedDay;
    /**
     * Amount in yuan: the chosen amounts entry divided by 100, e.g. entry 150000 gives 1500. It
     * stays 0 until the seek bar reports progress.
     */
    private int selectedMoney;
    private float serviceCharge;
    /**
     * Raw last entry of the amounts list, read before that entry may be removed. It is the
     * denominator in updateServiceCharge.
     */
    private int maxAmount;
    /**
     * Seek bar range, with 100 progress units per gap between amount entries.
     */
    private int seekBarMax;
    /**
     * is_fenqi of the chosen term. Value 2 is labelled 天分期 and takes the instalment paths.
     */
    private int loanType;
    //待还款
    private int lastRepaymentDay;
    /**
     * Days until a new loan may be requested. lastRepaymentDay above counts days to repayment and
     * is negative once overdue.
     */
    private int nextLoanDay;

    /**
     * Loan total used for the repayment reminder. For type 2 it is the sum of all instalment
     * amounts.
     */
    private float loanAmount;
    /**
     * Due date, or for type 2 the comma-joined due dates. It is compared with the saved
     * loanEndTime to avoid rewriting reminders.
     */
    private String loanEndTime;


    /**
     * 使用单例来获取对象
     *
     * @return LendFragment
     */
    public static LendFragment getInstance() {
        // Created on first call and reused until onDestroyView clears it.
        if (sInstance == null) {
            sInstance = new LendFragment();
        }
        return sInstance;
    }

    //绑定布局
    @Override
    public int getLayoutId() {
        return R.layout.fragment_lend_main;
    }

    /**
     * The presenter is attached here, before initData triggers the first load.
     */
    @Override
    public void initView() {
        //把V与P绑定在一起
        presenter.attachView(this);
    }

    //初始化数据
    @Override
    public void initData() {
        contentView = mLlHead;
        // The subscriptions below receive events on the main thread until onDestroyView
        // unregisters them.
        EventBus.getDefault().register(this);
        loadHomeData();
    }

    private void loadHomeData() {
        // The refresh listener is attached before the first load, so pulling down calls onRefresh.
        mRefresh.setOnRefreshListener(this);
        // The loading state stays until showHomeIndex sets success or showErrorMsg handles an
        // index-tagged error.
        mLoadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
        presenter.loadHomeIndex();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads without the full loading state; stopLoading ends the spinner.
        presenter.loadHomeIndex();
    }

    @Override
    public void showHomeIndex(final HomeIndexResponseBean response) {

        mLoadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        mRollView.setContent(response.getUser_loan_log_list());
        // A card background URL is loaded asynchronously with Glide and applied when ready.
        // Without one, the bundled image is set at once.
        if (!TextUtils.isEmpty(response.getItem().getCard_bg())) {
            Glide.with(this).load(response.getItem().getCard_bg()).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    // setBackground exists from API 16 on; older versions need
                    // setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mLlCard.setBackground(glideDrawable);
                    } else {
                        mLlCard.setBackgroundDrawable(glideDrawable);
                    }
                }
            });
        } else {
            mLlCard.setBackgroundResource(R.mipmap.qingtongka);
        }
        if (response.getIndex_image() != null) {
            // The floating image is set only if both the image and target URLs exist, but the
            // click handler below is attached whenever index_image is present.
            if (!TextUtils.isEmpty(response.getIndex_image().getUrl()) && !TextUtils.isEmpty(response.getIndex_image().getReUrl())) {
                mFloatView.setDragViewImg(response.getIndex_image().getUrl());
            }

            mFloatView.setDragViewOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Login is demanded only from a logged-out user when needLogin is non-empty
                    // and not N. Otherwise the target page opens.
                    if (!App.getConfig().isLoggedIn() && !TextUtils.isEmpty(response.getIndex_image().getNeedLogin())
                            && !"N".equals(response.getIndex_image().getNeedLogin())) {
                        App.toLogin(LendFragment.this.context);
                    } else {
                        WebViewActivity.start(context, response.getIndex_image().getReUrl());
                    }

                }
            });
        }

        // All three fields must be set before updateHomeContent, which reads them through
        // showStatusStub. This line requires the response to carry amount_days_list.
        itemBean = response.getItem();
        amountDaysBean = response.getAmount_days_list();
        lendInfoList = response.getAmount_days_list().getLend_info_list();

        updateHomeContent();
    }

    /**
     * 获取滑动轴偏移量
     *
     * @return 偏移量
     */
    public int getScrollOffset() {
        // Returns the scroll offset in pixels, assuming every item has the width of the first
        // visible one. It is 0 before the list is bound.
        if (loanContentHolder.mRvTimeLimit == null) {
            return 0;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) loanContentHolder.mRvTimeLimit.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        // findViewByPosition returns null when the position is not attached, e.g. -1 from an empty
        // list.
        View firstVisiableItem = layoutManager.findViewByPosition(position);
        if (firstVisiableItem == null) {
            return 0;
        }
        // Example: first visible position 2, width 120 and left edge -30 give 2 * 120 + 30 = 270.
        return position * firstVisiableItem.getWidth() - firstVisiableItem.getLeft();
    }

    /**
     * 选择借款期限
     *
     * @param position
     */
    private void selectLoanDay(int position) {
        // Out-of-range positions, such as -1 from an empty adapter or a snap rounded past the last
        // item, are ignored.
        if (position < 0 || position >= lendInfoList.size()) {
            return;
        }
        // Read before the selection changes, so the smooth scroll covers only the remaining
        // distance.
        int startOffset = getScrollOffset();
        // The item width is the pixel step per position, the same step the idle-scroll handler
        // divides by. Example: step 120, position 3, current offset 270 scrolls by 360 - 270 = 90.
        int endOffset = timeLimitAdapter.getItemWidth() * position;
        loanContentHolder.mRvTimeLimit.smoothScrollBy(endOffset - startOffset, 0);
        timeLimitAdapter.setSelectedPosition(position);
        selectedDay = lendInfoList.get(position).getDay();
        // The type comes from the same entry, so updateServiceCharge can match on both day and
        // type.
        loanType = lendInfoList.get(position).getIs_fenqi();

        String currentDay;
        int currentIndex;
        // The range passed to setPartTextSize runs from the first 天 to the end, leaving the number
        // outside it. Example: day 7 with type 2 gives 7天分期 and a range from index 1 to 4.
        if (loanType == 2) {
            currentDay = selectedDay + "天分期";
            currentIndex = currentDay.indexOf("天");
        } else {
            currentDay = selectedDay + "天";
            currentIndex = currentDay.indexOf("天");
        }
        loanContentHolder.mTvLoanDays.setText(currentDay);
        TextViewUtil.setPartTextSize(loanContentHolder.mTvLoanDays, currentIndex, loanContentHolder.mTvLoanDays.getText().length(), ConvertUtil.sp2px(context, 14));
        updateServiceCharge();
    }

    /**
     * 设置期限列表数据
     */
    @SuppressWarnings({"ConstantConditions"})
    private void setupTimeLimitList() {
        // With no terms, nothing is bound and no default selection is made.
        if (null == lendInfoList || lendInfoList.isEmpty()) {
            return;
        }
        // The adapter receives the same list that selectLoanDay indexes.
        timeLimitAdapter.addData(lendInfoList);
        loanContentHolder.mRvTimeLimit.setAdapter(timeLimitAdapter);
        timeLimitAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the term that is already selected does nothing.
                if (timeLimitAdapter.getSelectedPosition() != position) {
                    selectLoanDay(position);
                }
            }
        });

        // Clearing first keeps rebuilt lists from stacking snap handlers on the same RecyclerView.
        loanContentHolder.mRvTimeLimit.clearOnScrollListeners();
        loanContentHolder.mRvTimeLimit.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Snapping runs once scrolling settles. This includes selectLoanDay's own smooth
                // scroll, which lands on an exact multiple and reselects the same position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A zero item width would divide by zero below.
                    if (loanContentHolder.mRvTimeLimit == null || timeLimitAdapter.getItemWidth() == 0) {
                        return;
                    }
                    int endOffset = getScrollOffset();
                    // Example: width 120 and offset 250 give position 2 with remainder 10, so it
                    // stays at 2. Offset 310 gives remainder 70, which is at least 60, so it moves
                    // to position 3.
                    int position = endOffset / timeLimitAdapter.getItemWidth();

                    // 超过一半，移动到下一个
                    if (endOffset % timeLimitAdapter.getItemWidth() >= timeLimitAdapter.getItemWidth() / 2) {
                        position++;
                    }

                    selectLoanDay(position);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Posted, so the adapter gets the offset after this callback returns.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        timeLimitAdapter.setScrollX(getScrollOffset());
                    }
                });
            }
        });
        // 默认选中最后一项
        selectLoanDay(timeLimitAdapter.getData().size() - 1);
    }

    private void updateHomeContent() {
        if (itemBean != null) {
            // The amount is shown divided by 100, the same scale the amounts list uses.
            mTvCreditMoney.setText(String.valueOf(itemBean.getCard_amount() / 100));
            // The news flag is saved and also posted on EventBus as a MessageEvent.
            SpUtil.putString("has_news", itemBean.getHave_news());
            EventBus.getDefault().post(new MessageEvent(itemBean.getHave_news()));
            chargeFeeMsg = itemBean.getCharge_fee_msg();
            // The plain news icon needs a logged-in user with an empty or 0 flag; logged-out users
            // always get news2.
            if (App.getConfig().isLoggedIn() && (TextUtils.isEmpty(itemBean.getHave_news()) || itemBean.getHave_news().equals("0"))) {
                mIvMessage.setImageResource(R.mipmap.news);
            } else {
                mIvMessage.setImageResource(R.mipmap.news2);
            }
            // Logged-in priority is active loan info, then a positive next-loan wait, then
            // check_user_status 1. Each returns early, so only one panel is shown.
            if (App.getConfig().isLoggedIn()) {
                if (itemBean.getLoan_infos() != null) {
                    // Active loan info wins even if a next-loan wait is also set.
                    showStatusStub(mVsbStatusContent);
                    return;
                } else if (itemBean.getNext_loan_day() > 0) {
                    // Stored before the panel is filled, since showStatusStub reads it.
                    nextLoanDay = itemBean.getNext_loan_day();
                    String showCountDown = SpUtil.getString("showCountDown");
                    // Switches the surplus panel into next-loan mode before it is shown.
                    if (TextUtils.isEmpty(showCountDown) || !showCountDown.equals("showNextLoanCountDown")) {
                        SpUtil.putString("showCountDown", "showNextLoanCountDown");
                    }
                    showStatusStub(mVsbSurplusStatus);
                    return;
                } else if (itemBean.getCheck_user_status() == 1) {
                    showStatusStub(mVsbRejectStatus);
                    return;
                }
            }
            // Questionnaire status 0 shows the questionnaire and 1 the audit notice; other values
            // fall through to the loan form.
            if (itemBean.getQuestion_info() != null) {
                if (itemBean.getQuestion_info().getQuestion_status().equals("0")) {
                    showStatusStub(mVsbQuestionnaire);
                    return;
                } else if (itemBean.getQuestion_info().getQuestion_status().equals("1")) {
                    showStatusStub(mVsbNewUserAudit);
                    return;
                }
            }
            // The loan form is the fallback. A null itemBean leaves the panels unchanged.
            showStatusStub(mVsbLoanContent);
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showConfirmLoan(final ConfirmLoanBean response) {
        Intent intent = new Intent(getActivity(), LendConfirmLoanActivity.class);
        // The bean travels under the key BEAN; putExtra needs it to be Serializable or Parcelable.
        intent.putExtra("BEAN", response);
        startActivity(intent);
    }


    @Override
    public void onStatusButtonHandled() {
        presenter.loadHomeIndex();
        // Type 3 is not among the types this fragment reloads on, so the event does not trigger a
        // second load here.
        EventBus.getDefault().post(new FragmentRefreshEvent(3));
    }


    //隐藏加载页面
    @Override
    public void stopLoading() {
        // Both the global loading dialog and the pull-to-refresh spinner are cleared, since either
        // may have started the request.
        App.hideLoading();
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    //显示错误信息
    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        // Routed by tag: index failures show an error page with a reload hook, failed reloads at
        // once, and toLoan shows a dialog. Empty or other tags are ignored.
        if (!TextUtils.isEmpty(errorBean.getTag())) {
            if (errorBean.getTag().equals("index")) {
                // The toast appears in both the no-network and the error case.
                ToastUtil.show(errorBean.getMessage());
                if (errorBean.isNotNetWork()) {
                    mLoadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
                } else {
                    mLoadingLayout.setErrorText(errorBean.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
                }
                mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        presenter.loadHomeIndex();
                    }
                });
            } else if (errorBean.getTag().equals("failed")) {
                presenter.loadHomeIndex();
            } else if (errorBean.getTag().equals("toLoan")) {
                new AlertFragmentDialog.Builder(activity)
                        .setContent(errorBean.getMessage())
                        .setLeftBtnText("我知道了")
                        .setCancelable(true)
                        .show();
            }
        }
    }

    /**
     * 显示借款状态
     */
    private void showLoanStatus() {
        // Rows from the previous response are removed first, since the panel is refilled on every
        // update.
        statusContentHolder.mLlStatusItemView.removeAllViews();
        HomeIndexResponseBean.ItemBean.LoanInfosBean loanInfo = itemBean.getLoan_infos();
        statusContentHolder.mTvLoanTag.setText(loanInfo.getHeader_tip());
        List<HomeIndexResponseBean.ItemBean.LoanInfosBean.ListsBean> listsBeans = loanInfo.getLists();
        if (listsBeans != null && listsBeans.size() > 0) {
            for (int i = 0; i < listsBeans.size(); i++) {
                HomeIndexResponseBean.ItemBean.LoanInfosBean.ListsBean item = listsBeans.get(i);
                // The first row uses item1, the last item3 and the middle rows item2. A single row
                // gets item1; two rows get item1 then item3.
                if (i == 0) {
                    addStatusItem(item, R.layout.layout_loan_status_item1, i);
                } else if (i == listsBeans.size() - 1) {
                    addStatusItem(item, R.layout.layout_loan_status_item3, i);
                } else {
                    addStatusItem(item, R.layout.layout_loan_status_item2, i);
                }
            }
        }
        final HomeIndexResponseBean.ItemBean.LoanInfosBean.ButtonBean buttonBean = loanInfo.getButton();
        if (buttonBean != null) {
            final String id = buttonBean.getId();
            // The button layout is inflated fresh each time, and tv_ikonw_btn is the only view
            // looked up in it.
            View itemStatus = LayoutInflater.from(getActivity()).inflate(R.layout.layout_loan_status_button, null);
            final TextView tvButton = (TextView) itemStatus.findViewById(R.id.tv_ikonw_btn);
            tvButton.setText(buttonBean.getMsg());
            tvButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the global loading before handing the button id to the presenter.
                    App.loadingDefault(LendFragment.this.getActivity());
                    presenter.handleStatusButton(id);
                }
            });
            statusContentHolder.mLlStatusItemView.addView(itemStatus);
        }

        // Type 2 sums every instalment's money and joins the due days. Example: money 300 and 310
        // due on days A and B give loanAmount 610 and loanEndTime A,B.
        if (loanInfo.getIs_fenqi() == 2) {
            loanAmount = 0;
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < loanInfo.getFqList().size(); i++) {
                // Float.parseFloat throws NumberFormatException on a non-numeric money string.
                loanAmount += Float.parseFloat(loanInfo.getFqList().get(i).getMoney());
                if (i > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(loanInfo.getFqList().get(i).getDay());
            }
            loanEndTime = stringBuilder.toString();

        } else {
            // Single loans take the amount and due date straight from the loan info.
            loanAmount = loanInfo.getIntoMoney();
            loanEndTime = loanInfo.getLoanEndTime();
        }
        lastRepaymentDay = loanInfo.getLastRepaymentD();
        // The reminder and countdown steps need both an amount and a due date.
        if (loanAmount > 0 && !TextUtils.isEmpty(loanEndTime)) {
            // This fragment's own subscriber ignores type 8.
            EventBus.getDefault().post(new FragmentRefreshEvent(8));
            // Until acknowledged once, a 我知道了 button is appended; tapping it saves
            // showRepaymentCountDown and switches to the countdown. Once that is saved, the
            // countdown replaces this panel immediately.
            if (TextUtils.isEmpty(SpUtil.getString("showCountDown")) || !SpUtil.getString("showCountDown").equals("showRepaymentCountDown")) {
                View itemStatus = LayoutInflater.from(getActivity()).inflate(R.layout.layout_loan_status_button, null);
                final TextView tvButton = (TextView) itemStatus.findViewById(R.id.tv_ikonw_btn);
                tvButton.setText("我知道了");
                tvButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SpUtil.putString("showCountDown", "showRepaymentCountDown");
                        showStatusStub(mVsbSurplusStatus);
                    }
                });
                statusContentHolder.mLlStatusItemView.addView(itemStatus);
            } else {
                showStatusStub(mVsbSurplusStatus);
            }
            // Runs whichever panel ends up shown.
            checkCalendarPermission();
        }

    }

    private void addStatusItem(HomeIndexResponseBean.ItemBean.LoanInfosBean.ListsBean item, int resId, int position) {
        // Inflated with a null parent, so the root's layout params from XML are not applied when
        // the view is added below.
        View itemStatus = LayoutInflater.from(getActivity()).inflate(resId, null);
        ImageView ivItemIcon = (ImageView) itemStatus.findViewById(R.id.item_icon);
        View itemLine = itemStatus.findViewById(R.id.item_line);
        // Rows 0 and 1 get the dashed connector; later rows keep the line as inflated.
        if (position == 0 || position == 1) {
            itemLine.setBackgroundResource(R.mipmap.icon_dashed);
        }
        TextView tvTitle = (TextView) itemStatus.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) itemStatus.findViewById(R.id.tv_info);
        // The title is parsed as HTML; the body is set as plain text.
        tvTitle.setText(Html.fromHtml(item.getTitle()));
        tvContent.setText(item.getBody());
        // Tag 0 uses the passed icon and the label color, and tags 1 to 3 use black text with
        // their own icons. Any other tag keeps the layout defaults.
        if (item.getTag() == 0) {
            ivItemIcon.setImageResource(R.mipmap.icon_loan_status_passed);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.global_label_color));
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.global_label_color));
        } else if (item.getTag() == 1) {
            ivItemIcon.setImageResource(R.mipmap.icon_state_underway);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.global_black_color));
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.global_black_color));
        } else if (item.getTag() == 2) {
            ivItemIcon.setImageResource(R.mipmap.icon_loan_status_nopassed);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.global_black_color));
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.global_black_color));
        } else if (item.getTag() == 3) {
            ivItemIcon.setImageResource(R.mipmap.icon_state_done);
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.global_black_color));
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.global_black_color));
        }
        statusContentHolder.mLlStatusItemView.addView(itemStatus);
    }

    private void checkCalendarPermission() {
        // Stored answer: no after a refusal, yes once addLoanEndToCalendar got permission, empty
        // if never answered.
        final String permissions = SpUtil.getString("calendarPermissions");
        // calendarGranted is true when WRITE_CALENDAR is already granted.
        boolean calendarGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
        // The explanation prompt appears only when the permission is missing and no answer is
        // stored, so one refusal silences it.
        if ((!calendarGranted && TextUtils.isEmpty(permissions))) {
            // An already visible prompt is not stacked with a second one. A prompt that was
            // dismissed has no dialog any more.
            if (alertDialog == null || alertDialog.getDialog() == null || !alertDialog.getDialog().isShowing()) {
                alertDialog = new AlertFragmentDialog.Builder(activity)
                        .setLeftBtnText("不允许")
                        .setLeftClickCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                            @Override
                            public void onLeftClick() {
                                SpUtil.putString("calendarPermissions", "no");

                            }
                        })
                        .setRightBtnText("允许")
                        .setContent("开启日历还款提醒，不再忘记还钱，更快提升额度。")
                        .setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                            @Override
                            public void onRightClick() {
                                // The right button asks the system, and a grant goes straight to
                                // adding the reminder.
                                requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR}, new PermissionsListener() {
                                    @Override
                                    public void onPermissionsGranted() {
                                        addLoanEndToCalendar();
                                    }

                                    @Override
                                    public void onPermissionsDenied(List<String> deniedPermissions, boolean neverAsk) {
                                        SpUtil.putString("calendarPermissions", "no");
                                    }


                                });
                            }
                        }).show();


            }
        } else {
            // A stored yes or an existing grant refreshes the reminder without the prompt. A
            // stored no without a grant does nothing.
            if ("yes".equals(permissions) || calendarGranted) {
                addLoanEndToCalendar();
            }
        }
    }

    private void addLoanEndToCalendar() {
        final String localLoanEndTime = SpUtil.getString("loanEndTime");
        final float localAmount = SpUtil.getFloat("loanEndMoney");
        // The reminder is rewritten only when the saved due date string is empty or differs, or
        // the saved amount differs.
        if (TextUtils.isEmpty(localLoanEndTime) || !localLoanEndTime.equals(loanEndTime) || localAmount != loanAmount) {
            // Goes through the activity's permission request; a grant stores yes before any
            // reminder is written.
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR}, new PermissionsListener() {
                @Override
                public void onPermissionsGranted() {
                    SpUtil.putString("calendarPermissions", "yes");
                    // Deletion runs before any add, so the reminders added below are not removed
                    // by it.
                    CalendarUtil.deleteEventsByTitle(context, App.getAPPName());
                    // Loan info is read again at grant time with a null guard; only type 2 takes
                    // the per-instalment path.
                    HomeIndexResponseBean.ItemBean.LoanInfosBean loanInfos = itemBean == null ? null : itemBean.getLoan_infos();
                    if (loanInfos != null && loanInfos.getIs_fenqi() == 2) {
                        boolean isAdd = true;
                        StringBuilder stringBuilder = new StringBuilder();
                        float totalAmount = 0;
                        for (int i = 0; i < loanInfos.getFqList().size(); i++) {
                            String loanEndTime = loanInfos.getFqList().get(i).getDay();
                            String loanMoney = loanInfos.getFqList().get(i).getMoney();
                            //Android日历设置提醒， 提前十四小时提醒
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                            long timeStart = 0;
                            try {
                                // The pattern's 00:00:00 is literal text and the input gets the
                                // same suffix, so parsing yields local midnight of the due day.
                                // Subtracting 14 * 60 * 60 * 1000 = 50,400,000 ms gives 10:00 the
                                // day before, matching 明天. A parse failure leaves 0.
                                timeStart = sdf.parse(loanEndTime + " 00:00:00").getTime() - 14 * 60 * 60 * 1000;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            String edtime = CalendarUtil.formatDate(loanEndTime);
                            // One failed add clears isAdd, so the state is saved only if every
                            // instalment reminder succeeded, and the next check retries them all.
                            if (!CalendarUtil.addReminderEvent(getContext(), App.getAPPName(), "明天" + edtime + "," + App.getAPPName() + "需还款" + loanMoney + "元(如已提前还款请忽略)", timeStart)) {
                                isAdd = false;
                            }
                            // The total and joined dates are built as in showLoanStatus, so the
                            // saved state can match those fields next time.
                            totalAmount += Double.parseDouble(loanMoney);
                            if (i > 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(loanEndTime);
                        }
                        if (isAdd) {
                            SpUtil.putString("loanEndTime", stringBuilder.toString());
                            SpUtil.putFloat("loanEndMoney", totalAmount);
                        }
                    } else {
                        // Single loan: one reminder from the fields set in showLoanStatus, saved
                        // only if adding succeeds.
                        String loanEndTime = LendFragment.this.loanEndTime;
                        String loanMoney = String.valueOf(loanAmount);

                        //Android日历设置提醒， 提前十四小时提醒
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                        long timeStart = 0;
                        try {
                            timeStart = sdf.parse(loanEndTime + " 00:00:00").getTime() - 14 * 60 * 60 * 1000;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String edtime = CalendarUtil.formatDate(loanEndTime);
                        if (CalendarUtil.addReminderEvent(getContext(), App.getAPPName(), "明天" + edtime + "," + App.getAPPName() + "需还款" + loanMoney + "元(如已提前还款请忽略)", timeStart)) {
                            SpUtil.putString("loanEndTime", LendFragment.this.loanEndTime);
                            SpUtil.putFloat("loanEndMoney", loanAmount);
                        }

                    }

                }

                @Override
                public void onPermissionsDenied(List<String> deniedPermissions, boolean neverAsk) {
                    // Stores no, which keeps checkCalendarPermission from prompting again.
                    SpUtil.putString("calendarPermissions", "no");
                    ToastUtil.show("日历提醒已被禁止,如有需要,请手动开启");
                }
            });
        }
    }

    private void showStatusStub(ViewStub showView) {
        // An inflated stub has no parent and forwards setVisibility to its inflated view. So every
        // other inflated panel is hidden, while stubs never inflated are left alone.
        if (showView != mVsbLoanContent && mVsbLoanContent.getParent() == null) {
            mVsbLoanContent.setVisibility(View.GONE);
        }
        if (showView != mVsbStatusContent && mVsbStatusContent.getParent() == null) {
            mVsbStatusContent.setVisibility(View.GONE);
        }
        if (showView != mVsbSurplusStatus && mVsbSurplusStatus.getParent() == null) {
            mVsbSurplusStatus.setVisibility(View.GONE);
        }
        if (showView != mVsbRejectStatus && mVsbRejectStatus.getParent() == null) {
            mVsbRejectStatus.setVisibility(View.GONE);
        }
        if (showView != mVsbQuestionnaire && mVsbQuestionnaire.getParent() == null) {
            mVsbQuestionnaire.setVisibility(View.GONE);
        }
        if (showView != mVsbNewUserAudit && mVsbNewUserAudit.getParent() == null) {
            mVsbNewUserAudit.setVisibility(View.GONE);
        }
        switch (showView.getId()) {
            case R.id.vsb_loan_content:
                // The first visit inflates and binds the holder; later visits just show the
                // existing panel.
                if (mVsbLoanContent.getParent() != null) {
                    loanContentHolder = new LoanContentHolder(mVsbLoanContent.inflate());
                } else {
                    mVsbLoanContent.setVisibility(View.VISIBLE);
                }
                if (amountDaysBean != null) {
                    List<Integer> amounts = amountDaysBean.getAmounts();
                    // maxAmount keeps the raw last entry, which is then dropped if it equals the
                    // one before or is not a multiple of 10000. Example: 50000, 100000, 150000,
                    // 155000 sets maxAmount to 155000, drops that entry and gives seekBarMax 200.
                    if (amounts != null && amounts.size() >= 2) {
                        maxAmount = amounts.get(amounts.size() - 1);
                        if (amounts.get(amounts.size() - 1).equals(amounts.get(amounts.size() - 2)) || amounts.get(amounts.size() - 1) % 10000 != 0) {
                            amounts.remove(amounts.size() - 1);
                        }
                        seekBarMax = (amounts.size() - 1) * 100;
                    } else {
                        // Fewer than two amounts leave a zero-length bar.
                        seekBarMax = 0;
                    }
                }
                // Bound before the progress is set, so the starting amount is shown.
                bindSeekBarListener();
                loanContentHolder.mHsbSelectedMoney.setMax(seekBarMax);
                // Starts at the top step, the last remaining amount entry.
                loanContentHolder.mHsbSelectedMoney.updateProgress(seekBarMax, false);
                loanContentHolder.mIvTimeLimitLeft.setOnClickListener(this);
                loanContentHolder.mIvTimeLimitRight.setOnClickListener(this);
                loanContentHolder.mRvTimeLimit.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                timeLimitAdapter = new TimeLimitAdapter(context, 3);
                // Item width needs the measured list width, so this waits for layout. It retries
                // every 500 ms while the width is 0, splits evenly if the width divides by the
                // adapter's count, and otherwise narrows the list first. Example: width 1000 and
                // count 3 narrow to 999, with items of 333.
                loanContentHolder.mRvTimeLimit.post(new Runnable() {
                    @Override
                    public void run() {
                        int recycleWidth = loanContentHolder.mRvTimeLimit.getWidth();
                        LogUtils.log("recycleWidth=" + recycleWidth);
                        if (recycleWidth <= 0) {
                            loanContentHolder.mRvTimeLimit.postDelayed(this, 500);
                        } else if (recycleWidth % timeLimitAdapter.getTotalCount() == 0) {
                            timeLimitAdapter.setItemWidth(recycleWidth / timeLimitAdapter.getTotalCount());
                            setupTimeLimitList();
                        } else {
                            int newRcWidth = recycleWidth - recycleWidth % timeLimitAdapter.getTotalCount();
                            int height = loanContentHolder.mRvTimeLimit.getHeight();
                            // LinearLayout.LayoutParams requires the list's parent to be a
                            // LinearLayout.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(newRcWidth, height);
                            loanContentHolder.mRvTimeLimit.setLayoutParams(params);
                            // Posted again so the width is read after the resized layout.
                            loanContentHolder.mRvTimeLimit.post(new Runnable() {
                                @Override
                                public void run() {
                                    int recycleWidth = loanContentHolder.mRvTimeLimit.getWidth();
                                    int viewWidth = recycleWidth / timeLimitAdapter.getTotalCount();
                                    timeLimitAdapter.setItemWidth(viewWidth);
                                    setupTimeLimitList();
                                }
                            });

                        }
                    }

                });


                // The hint is replaced only when the server sends one; otherwise the previous text
                // stays.
                if (itemBean != null && !TextUtils.isEmpty(itemBean.getHint_message())) {
                    loanContentHolder.mTvHintMessage.setText(itemBean.getHint_message());
                }
                // Only the label depends on login; the tap is handled in onClick under
                // tv_rent_btn.
                if (App.getConfig().isLoggedIn()) {
                    loanContentHolder.mTvRentBtn.setText("我要借款");
                } else {
                    loanContentHolder.mTvRentBtn.setText("马上登录");
                }
                break;
            case R.id.vsb_status_content:
                if (mVsbStatusContent.getParent() != null) {
                    statusContentHolder = new StatusContentHolder(mVsbStatusContent.inflate());
                } else {
                    mVsbStatusContent.setVisibility(View.VISIBLE);
                }
                showLoanStatus();
                break;
            case R.id.vsb_surplus_status:
                if (mVsbSurplusStatus.getParent() != null) {
                    surplusStatusHolder = new SurplusStatusHolder(mVsbSurplusStatus.inflate());
                } else {
                    mVsbSurplusStatus.setVisibility(View.VISIBLE);
                }
                // The mode comes from the saved showCountDown. Any other value leaves the texts
                // unchanged and only sets the listener.
                if (SpUtil.getString("showCountDown").equals("showRepaymentCountDown")) {
                    // A negative lastRepaymentDay means overdue; the count shown is its absolute
                    // value.
                    if (lastRepaymentDay < 0) {
                        surplusStatusHolder.mTvSurplusTxt.setText("逾 期");
                        surplusStatusHolder.mTvSurplusTitle.setText("本次已逾期时间");
                    } else {
                        surplusStatusHolder.mTvSurplusTxt.setText("还 剩");
                        surplusStatusHolder.mTvSurplusTitle.setText("距离本次还款时间");
                    }
                    // Repayment mode always enables the button and removes any remind icon left
                    // from next-loan mode.
                    surplusStatusHolder.mTvSurplusBtn.setText("现在就还");
                    surplusStatusHolder.mTvSurplusBtn.setEnabled(true);
                    surplusStatusHolder.mTvSurplusBtn.setCompoundDrawables(null, null, null, null);
                    // Zero-padded to two digits, except 0. Example: -3 shows 03, 12 shows 12, 0
                    // shows 0.
                    surplusStatusHolder.mTvSurplusDay.setText(String.valueOf(Math.abs(lastRepaymentDay)).length() == 1 ? lastRepaymentDay == 0 ? String.valueOf(lastRepaymentDay) : "0" + Math.abs(lastRepaymentDay) : String.valueOf(Math.abs(lastRepaymentDay)));
                } else if (SpUtil.getString("showCountDown").equals("showNextLoanCountDown")) {
                    surplusStatusHolder.mTvSurplusTitle.setText("距离下次申请借款时间");
                    surplusStatusHolder.mTvSurplusTxt.setText("还 剩");
                    // With a market URL, the button opens it. Otherwise it offers a reminder,
                    // disabled when the saved loanStartTime equals the string
                    // TimeUtil.getDateAfter returns for nextLoanDay.
                    if (itemBean != null && !TextUtils.isEmpty(itemBean.getLoan_market_url())) {
                        surplusStatusHolder.mTvSurplusBtn.setText("去看看其他可借平台");
                        surplusStatusHolder.mTvSurplusBtn.setEnabled(true);
                        surplusStatusHolder.mTvSurplusBtn.setCompoundDrawables(null, null, null, null);
                    } else {
                        // This is the same string saved when onClick adds the reminder, so a match
                        // means one was added for this date.
                        String loanStartTime = TimeUtil.getDateAfter("yyyy-MM-dd 00:00:00", Calendar.DATE, nextLoanDay);
                        if (!TextUtils.isEmpty(SpUtil.getString("loanStartTime")) && SpUtil.getString("loanStartTime").equals(loanStartTime)) {
                            surplusStatusHolder.mTvSurplusBtn.setText("已添加提醒");
                            surplusStatusHolder.mTvSurplusBtn.setEnabled(false);
                        } else {
                            surplusStatusHolder.mTvSurplusBtn.setText("提醒我");
                            surplusStatusHolder.mTvSurplusBtn.setEnabled(true);
                        }
                        Drawable drawable = ContextCompat.getDrawable(activity, R.mipmap.remind);
                        // setCompoundDrawables draws nothing without bounds, unlike the
                        // WithIntrinsicBounds variant.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        surplusStatusHolder.mTvSurplusBtn.setCompoundDrawables(drawable, null, null, null);
                        surplusStatusHolder.mTvSurplusBtn.setCompoundDrawablePadding(ConvertUtil.dp2px(context, 5f));
                    }
                    surplusStatusHolder.mTvSurplusDay.setText(String.valueOf(nextLoanDay).length() == 1 ? nextLoanDay == 0 ? String.valueOf(nextLoanDay) : "0" + nextLoanDay : String.valueOf(nextLoanDay));
                }
                // Set in both modes; onClick reads showCountDown again to pick the action.
                surplusStatusHolder.mTvSurplusBtn.setOnClickListener(this);
                break;
            case R.id.vsb_reject_status:
                if (mVsbRejectStatus.getParent() != null) {
                    rejectStatusHolder = new RejectStatusHolder(mVsbRejectStatus.inflate());
                } else {
                    mVsbRejectStatus.setVisibility(View.VISIBLE);
                }
                // The loan link opens the market URL only when one is set.
                rejectStatusHolder.mTvLoan.setOnClickListener(this);
                // updateHomeContent chooses this panel only with a non-null itemBean.
                rejectStatusHolder.mTvMessage.setText(itemBean.getCheck_user_status_msg());
                break;
            case R.id.vsb_questionnaire:
                if (mVsbQuestionnaire.getParent() != null) {
                    questionnaireStatusHolder = new QuestionnaireStatusHolder(mVsbQuestionnaire.inflate());
                } else {
                    mVsbQuestionnaire.setVisibility(View.VISIBLE);
                }
                questionnaireStatusHolder.mTvAnswer.setOnClickListener(this);
                // question_info is non-null here because updateHomeContent checked it before
                // choosing this panel.
                questionnaireStatusHolder.mTvMessage.setText(itemBean.getQuestion_info().getQuestion_tip1());
                questionnaireStatusHolder.mTvAnswer.setText(itemBean.getQuestion_info().getQuestion_tip2());
                break;
            case R.id.vsb_new_user_audit:
                if (mVsbNewUserAudit.getParent() != null) {
                    newUserAuditStatusHolder = new NewUserAuditStatusHolder(mVsbNewUserAudit.inflate());
                } else {
                    mVsbNewUserAudit.setVisibility(View.VISIBLE);
                }
                // Tapping refresh turns on the pull-to-refresh indicator through onClick.
                newUserAuditStatusHolder.mTvRefresh.setOnClickListener(this);
                newUserAuditStatusHolder.mTvMessage.setText(itemBean.getQuestion_info().getQuestion_tip1());
                newUserAuditStatusHolder.mTvRefresh.setText(itemBean.getQuestion_info().getQuestion_tip2());
                break;
            default:
                break;
        }
    }

    /**
     * 绑定SeekBar监听
     */
    private void bindSeekBarListener() {
        loanContentHolder.mHsbSelectedMoney.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (amountDaysBean == null || amountDaysBean.getAmounts() == null) {
                    return;
                }
                // Rounds to the nearest 100-unit step: 149 gives 1 and 150 gives 2. The result is
                // capped at the last entry.
                int position = (progress + 50) / 100;
                if (position >= amountDaysBean.getAmounts().size()) {
                    position = amountDaysBean.getAmounts().size() - 1;
                }
                selectedMoney = amountDaysBean.getAmounts().get(position) / 100;
                loanContentHolder.mTvMoney.setText(selectedMoney + "元");
                // The range passed to setPartTextSize is the trailing 元 only.
                TextViewUtil.setPartTextSize(loanContentHolder.mTvMoney, loanContentHolder.mTvMoney.getText().length() - 1, loanContentHolder.mTvMoney.getText().length(), ConvertUtil.sp2px(context, 14));
                updateServiceCharge();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the thumb snaps to a whole step, e.g. 149 to 100 and 150 to 200.
                loanContentHolder.mHsbSelectedMoney.setProgress(((loanContentHolder.mHsbSelectedMoney.getProgress() + 50) / 100) * 100);
            }
        });
        // Attached here, so the listeners are set again each time the loan panel is shown.
        loanContentHolder.mTvRentBtn.setOnClickListener(this);
        loanContentHolder.mLlServiceFee.setOnClickListener(this);
    }

    @OnClick({R.id.iv_message, R.id.ll_card, R.id.iv_activity, R.id.tv_auth})
    @Override
    public void onClick(View v) {
        // Taps that Tool.isFastClick reports as too quick are dropped for every view handled here.
        if (Tool.isFastClick()) {
            return;
        }
        // Serves the four annotated header views and the panel views given this listener by hand
        // in showStatusStub and bindSeekBarListener.
        switch (v.getId()) {
            case R.id.iv_activity:
                BuriedPointUtils.getInstance().recordClick("e_main_activity");
                openActivity(ActivityActivity.class);
                break;
            case R.id.ll_card:
                if (App.getConfig().isLoggedIn()) {
                    openActivity(MembershipPrivilegesActivity.class);
                } else {
                    App.toLogin(getActivity());
                }
                break;
            case R.id.iv_message:
                BuriedPointUtils.getInstance().recordClick("e_main_msg");
                if (App.getConfig().isLoggedIn()) {
                    MessageCenterActivity.start(context, App.getConfig().messageCenterUrl);
                } else {
                    App.toLogin(getActivity());
                }

                break;
            case R.id.tv_auth:
                BuriedPointUtils.getInstance().recordClick("e_main_moreInfo");
                if (!App.getConfig().isLoggedIn()) {
                    App.toLogin(getActivity());
                } else {
                    openActivity(PerfectInformationActivity.class);
                }
                break;
            case R.id.iv_time_limit_left:
                // The arrows move one term at a time and stop at either end.
                if (timeLimitAdapter.getSelectedPosition() > 0) {
                    selectLoanDay(timeLimitAdapter.getSelectedPosition() - 1);
                }
                break;
            case R.id.iv_time_limit_right:
                if (timeLimitAdapter.getSelectedPosition() < timeLimitAdapter.getData().size() - 1) {
                    selectLoanDay(timeLimitAdapter.getSelectedPosition() + 1);
                }
                break;
            case R.id.ll_service_fee:
                if (App.getConfig().isLoggedIn()) {
                    if (!TextUtils.isEmpty(chargeFeeMsg)) {
                        ToastUtil.show(chargeFeeMsg);
                    } else {
                        BuriedPointUtils.getInstance().recordClick("e_main_totalFee");
                        // The dialog gets the same amount, day and type that submitLoan would
                        // send.
                        CostDetailsDialog.newInstance(String.valueOf(selectedMoney), selectedDay, "", String.valueOf(loanType), "")
                                .show(getChildFragmentManager(), "CostDetails");
                    }
                } else {
                    ToastUtil.show("登录帐号查看手续费");
                }
                break;
            case R.id.tv_rent_btn:
                BuriedPointUtils.getInstance().recordClick("e_main_toLoan");
                if (App.getConfig().isLoggedIn()) {
                    // Only verify_loan_pass 1 may submit; other values send the user to complete
                    // their information.
                    if (itemBean.getVerify_loan_pass() == 1) {
                        App.loadingDefault(activity);
                        submitLoan();
                    } else {
                        openActivity(PerfectInformationActivity.class);
                        ToastUtil.show("请先认证借款信息");
                    }
                } else {
                    App.toLogin(getActivity());
                }
                break;
            case R.id.tv_loan:
                if (itemBean != null && !TextUtils.isEmpty(itemBean.getLoan_market_url())) {
                    WebViewActivity.start(context, itemBean.getLoan_market_url());
                }
                break;
            case R.id.tv_surplus_btn:
                // Repayment mode switches to the repay tab. Next-loan mode opens the market page
                // if one is set, otherwise it asks for calendar access and adds a start reminder.
                String showCountDown = SpUtil.getString("showCountDown");
                if (!TextUtils.isEmpty(showCountDown)) {
                    if (showCountDown.contains("showRepaymentCountDown")) {
                        EventBus.getDefault().post(new ChangeTabMainEvent(FragmentFactory.FragmentStatus.Repay));
                    } else if (showCountDown.contains("showNextLoanCountDown")) {
                        if (itemBean == null || TextUtils.isEmpty(itemBean.getLoan_market_url())) {
                            final String mLoanStartTime = SpUtil.getString("loanStartTime");
                            LogUtils.log("mLoanStartTime=" + mLoanStartTime + "loanEndTime =" + loanEndTime);
                            // The empty branch skips adding when the saved loanStartTime equals
                            // the loanEndTime field.
                            if (!TextUtils.isEmpty(mLoanStartTime) && mLoanStartTime.equals(loanEndTime)) {
                            } else {
                                activity.requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR}, new PermissionsListener() {
                                    @Override
                                    public void onPermissionsGranted() {
                                        CalendarUtil.deleteEventsByTitle(context, App.getAPPName());
                                        // Computed at grant time, so the reminder uses nextLoanDay
                                        // as it is then.
                                        String loanStartTime = TimeUtil.getDateAfter("yyyy-MM-dd 00:00:00", Calendar.DATE, nextLoanDay);
                                        //Android日历设置提醒， 当天上午十点提醒
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                                        long timeStart = 0;
                                        try {
                                            // Adds 10 * 60 * 60 * 1000 = 36,000,000 ms after
                                            // midnight. A parse failure leaves timeStart at 0.
                                            timeStart = sdf.parse(loanStartTime).getTime() + 10 * 60 * 60 * 1000;
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        if (CalendarUtil.addReminderEvent(getContext(), App.getAPPName(), "今天" + App.getAPPName() + "可以申请借款啦", timeStart)) {
                                            // The saved start date also makes showStatusStub show
                                            // the disabled 已添加提醒 button on later visits while the
                                            // date matches.
                                            SpUtil.putString("loanStartTime", loanStartTime);
                                            surplusStatusHolder.mTvSurplusBtn.setEnabled(false);
                                            surplusStatusHolder.mTvSurplusBtn.setText("已添加提醒");
                                        }
                                    }

                                    @Override
                                    public void onPermissionsDenied(List<String> deniedPermissions, boolean neverAsk) {
                                        SpUtil.putString("calendarPermissions", "no");
                                        // neverAsk means the system will not ask again, so the
                                        // host's permission dialog is shown instead. The cast
                                        // requires the host to be a CommonBaseActivity.
                                        if (neverAsk) {
                                            ((CommonBaseActivity) getActivity()).showPermissionDialog("日历权限已被禁止", false);
                                        }
                                    }
                                });

                            }
                        } else {
                            WebViewActivity.start(context, itemBean.getLoan_market_url());
                        }
                    }
                }

                break;
            case R.id.tv_refresh:
                mRefresh.setRefreshing(true);
                break;
            case R.id.tv_answer:
                if (itemBean != null && !TextUtils.isEmpty(itemBean.getQuestion_info().getQuestion_url())) {
                    WebViewActivity.start(context, itemBean.getQuestion_info().getQuestion_url());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 刷新手续费
     */
    private void updateServiceCharge() {
        // Only a logged-in user without charge_fee_msg sees a number; everyone else sees ***.
        if (App.getConfig().isLoggedIn() && Tool.isEmpty(chargeFeeMsg)) {
            if (lendInfoList != null) {
                if (selectedMoney != 0) {
                    for (int i = 0; i < lendInfoList.size(); i++) {
                        if (!TextUtils.isEmpty(selectedDay) && selectedDay.equals(lendInfoList.get(i).getDay())
                                && lendInfoList.get(i).getIs_fenqi() == loanType) {
                            // The matching term's interest is scaled by the chosen share of
                            // maxAmount, both on the raw amount scale. Example: interest 20000,
                            // selected 1500 and maxAmount 300000 give 200 * 0.5 = 100. With no
                            // match, the old text stays.
                            serviceCharge = (lendInfoList.get(i).getInterest() / 100f) * ((selectedMoney * 100f) / maxAmount);
                            loanContentHolder.mTvServiceCharge.setText(FormatUtil.formatMoney(serviceCharge) + "元");
                            break;
                        }
                    }
                } else {
                    // A zero amount shows 0元 without looking up a term.
                    loanContentHolder.mTvServiceCharge.setText("0元");
                }
                TextViewUtil.setPartTextSize(loanContentHolder.mTvServiceCharge, loanContentHolder.mTvServiceCharge.getText().length() - 1, loanContentHolder.mTvServiceCharge.getText().length(), ConvertUtil.sp2px(context, 14));

            }
        } else {
            loanContentHolder.mTvServiceCharge.setText("***");
        }
    }

    //EventBus使用传递值初始化数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FragmentRefreshEvent event) {
        // Types 0, 1, 2 and 6 reload. Types 3 and 8, which this fragment posts itself, and any
        // others are ignored.
        if (event.getType() == 2
                || event.getType() == 0
                || event.getType() == 6
                || event.getType() == 1) {
            presenter.loadHomeIndex();
        }
    }

    //在本地EventBus进行回调刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationRefresh(AuthenticationRefreshEvent event) {
        // Reloads on any authentication refresh once a presenter exists.
        if (presenter != null) {
            presenter.loadHomeIndex();
        }
    }

    /**
     * 提交借款申请
     * 步骤为第一步借款，第二步确认借款
     */
    private void submitLoan() {
        // Checked in order: zero amount, missing term, then an amount above card_amount / 100.
        // Only when all three pass does the presenter get the request.
        if (selectedMoney <= 0) {
            ToastUtil.show("借款额度为0,暂不可借款");
        } else if (TextUtils.isEmpty(selectedDay)) {
            ToastUtil.show("请选择借款期限");
        } else if (selectedMoney > itemBean.getCard_amount() / 100) {
            ToastUtil.show("您的最高可借额度仅为" + itemBean.getCard_amount() / 100 + "哦");
        } else {
            presenter.toLoan(String.valueOf(selectedMoney), selectedDay, String.valueOf(loanType), "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The roll view rolls only while the fragment is resumed.
        mRollView.startRolling();
        // Page analytics are skipped in debug builds.
        if (!App.getConfig().isDebug())
            MobclickAgent.onPageStart("首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        mRollView.stopRolling();
        if (!App.getConfig().isDebug())
            MobclickAgent.onPageEnd("首页");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clearing the shared instance makes getInstance build a fresh fragment next time.
        sInstance = null;
        if (loanContentHolder != null) {
            // Listeners are removed before unbind, while the holder's view fields are still set.
            loanContentHolder.mHsbSelectedMoney.setOnSeekBarChangeListener(null);
            loanContentHolder.mRvTimeLimit.setRecyclerListener(null);
            // unbind throws if the bindings were already cleared, so this must run only once per
            // holder.
            loanContentHolder.unbinder.unbind();
        }
        if (surplusStatusHolder != null) {
            surplusStatusHolder.unbinder.unbind();
        }
        if (questionnaireStatusHolder != null) {
            questionnaireStatusHolder.unbinder.unbind();
        }
        if (newUserAuditStatusHolder != null) {
            newUserAuditStatusHolder.unbinder.unbind();
        }
    }

    /**
     * Holds the loan form views. ButterKnife.bind fills them from the inflated stub and returns
     * the unbinder used in onDestroyView.
     */
    public class LoanContentHolder extends BaseViewHolder {
        @BindView(R.id.ll_loan_content)
        LinearLayout mLlLoanContent;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.hsb_selected_money)
        HomeSeekBar mHsbSelectedMoney;
        @BindView(R.id.rv_time_limit)
        RecyclerView mRvTimeLimit;
        @BindView(R.id.iv_time_limit_left)
        ImageView mIvTimeLimitLeft;
        @BindView(R.id.iv_time_limit_right)
        ImageView mIvTimeLimitRight;
        @BindView(R.id.tv_service_charge)
        TextView mTvServiceCharge;
        @BindView(R.id.tv_rent_btn)
        TextView mTvRentBtn;
        @BindView(R.id.ll_service_fee)
        RelativeLayout mLlServiceFee;
        @BindView(R.id.tv_loan_days)
        TextView mTvLoanDays;
        @BindView(R.id.tv_hint_message)
        TextView mTvHintMessage;

        public LoanContentHolder(View view) {
            unbinder = ButterKnife.bind(this, view);
        }
    }

    /**
     * Status panel views; showLoanStatus refills mLlStatusItemView with rows and buttons.
     */
    public class StatusContentHolder extends BaseViewHolder {
        @BindView(R.id.tv_loan_tag)
        TextView mTvLoanTag;
        @BindView(R.id.ll_status_item_view)
        LinearLayout mLlStatusItemView;
        @BindView(R.id.ll_status_content)
        LinearLayout mLlStatusContent;

        public StatusContentHolder(View view) {
            unbinder = ButterKnife.bind(this, view);
        }
    }

    /**
     * Countdown panel views, shared by the repayment and next-loan modes.
     */
    public class SurplusStatusHolder extends BaseViewHolder {
        @BindView(R.id.ll_surplus_status)
        LinearLayout mLlSurplusStatus;
        @BindView(R.id.tv_surplus_title)
        TextView mTvSurplusTitle;
        @BindView(R.id.tv_surplus_txt)
        TextView mTvSurplusTxt;
        @BindView(R.id.tv_surplus_day)
        TextView mTvSurplusDay;
        @BindView(R.id.tv_surplus_btn)
        CenterTextView mTvSurplusBtn;

        public SurplusStatusHolder(View view) {
            unbinder = ButterKnife.bind(this, view);

        }
    }

    public class RejectStatusHolder extends BaseViewHolder {
        @BindView(R.id.tv_loan)
        TextView mTvLoan;
        @BindView(R.id.tv_message)
        TextView mTvMessage;

        public RejectStatusHolder(View view) {
            unbinder = ButterKnife.bind(this, view);
        }
    }

    /**
     * The questionnaire and audit holders both bind an id named tv_message, each inside its own
     * inflated panel.
     */
    public class QuestionnaireStatusHolder extends BaseViewHolder {
        @BindView(R.id.tv_answer)
        TextView mTvAnswer;
        @BindView(R.id.tv_message)
        TextView mTvMessage;

        public QuestionnaireStatusHolder(View view) {
            unbinder = ButterKnife.bind(this, view);
        }
    }

    public class NewUserAuditStatusHolder extends BaseViewHolder {
        @BindView(R.id.tv_refresh)
        TextView mTvRefresh;
        @BindView(R.id.tv_message)
        TextView mTvMessage;

        public NewUserAuditStatusHolder(View view) {
            unbinder = ButterKnife.bind(this,view);
        }
    }

}
