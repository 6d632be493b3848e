/*
 * Runs the credit-center screen. It asks the presenter for the user's required and optional
 * verification items, shows them in two collapsible lists with done/total counts, animates a
 * completion arc and sets up a submit button from the server's button status. Tapping an item
 * routes by its tag to a native screen, a web page or a MoxieSDK import, gated on the
 * personal-info and contacts statuses. Import results go through a second presenter, and EventBus
 * events (registered in initData, unregistered in onDestroy) start refreshes and imports.
 * Submission sends the MAC address with values that loadLendInfo collects from BrAgent and
 * FMAgent.
 */
package com.peltavan.fenqi.ui.authentication.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tongdun.android.shell.FMAgent;

import com.fennono.mobile.BrAgent;
import com.fennono.mobile.bean.LendInfo;
import com.fennono.mobile.utils.CallBack;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.config.KeyConfig;
import com.peltavan.fenqi.dialog.AlertFragmentDialog;
import com.peltavan.fenqi.dialog.PertfecInformationAlertDialog;
import com.peltavan.fenqi.events.AuthenticationRefreshEvent;
import com.peltavan.fenqi.events.BlackCardRefreshEvent;
import com.peltavan.fenqi.events.LoanEvent;
import com.peltavan.fenqi.events.ToMoxieEvent;
import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.ui.authentication.adapter.PerfectInformationAdapter;
import com.peltavan.fenqi.ui.authentication.bean.AuthenticationinformationBean;
import com.peltavan.fenqi.ui.authentication.bean.PertfecInformationRequestBean;
import com.peltavan.fenqi.ui.authentication.contract.PertfecInformationContract;
import com.peltavan.fenqi.ui.authentication.contract.UploadMoxieContract;
import com.peltavan.fenqi.ui.authentication.presenter.PerfectInformationPresenter;
import com.peltavan.fenqi.ui.authentication.presenter.UploadMoxiePresenter;
import com.peltavan.fenqi.ui.lend.bean.LendBrAgentBean;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.util.BuriedPointUtils;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.MacUtils;
import com.library.common.utils.StatusBarUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.ArcProgress;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;
import com.library.common.widgets.recycler.DividerItemDecoration;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;
import com.moxie.client.manager.MoxieCallBack;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieContext;
import com.moxie.client.manager.MoxieSDK;
import com.moxie.client.model.MxParam;
import com.moxie.client.model.TitleParams;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 完善信息页面
 */

public class PerfectInformationActivity extends CommonBaseActivity<PerfectInformationPresenter> implements PertfecInformationContract.View, UploadMoxieContract.View, OnRefreshListener {
    @BindView(R.id.tv_credit_hint)
    TextView mTvCreditHint;
    @BindView(R.id.arc_progress)
    ArcProgress mArcProgress;
    @BindView(R.id.tv_loan_limit)
    TextView mTvLoanLimit;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.recycler_optional_view)
    RecyclerView mRecyclerOptionalList;
    @BindView(R.id.recycler_must_view)
    RecyclerView mRecyclerMustList;
    @BindView(R.id.tv_must_number)
    TextView mTvMustNumber;
    @BindView(R.id.tv_optional_number)
    TextView mTvOptionalNumber;

    /**
     * Cached parsed BrAgent result. Once it is non-null, loadLendInfo skips the report, even when
     * the stored code was not "true".
     */
    private LendBrAgentBean brAgentResult;

    /**
     * 必填信息
     */
    private List<AuthenticationinformationBean> mustBeList;

    /**
     * Both lists use the same adapter type and the same CommonItemClick routing, so an item
     * behaves the same whichever list holds it.
     */
    private PerfectInformationAdapter optionalAdapter;
    private PerfectInformationAdapter mustAdapter;
    /**
     * brEvent and afSwiftNumber come from the first element of the BrAgent response; they stay
     * null until that asynchronous callback succeeds, and commitInformation sends whatever is
     * present at tap time.
     */
    private String brEvent;
    private String afSwiftNumber;
    /**
     * Filled once from FMAgent.onEvent in loadLendInfo and passed unchanged to every
     * commitInformation call.
     */
    private String blackBox;

    /**
     * Target for the arc, derived as percentage * 100 and truncated; the timer animates toward it.
     */
    private int progressPercent;
    /**
     * Both statuses unlock gated items in CommonItemClick only when equal to 1; any other value
     * shows a prompt instead.
     */
    private int contactsStatus;
    private int realVerifyStatus;
    /**
     * Read by initMoxieParams only when mxParam is first built, so a later change from a refresh
     * does not reach an existing mxParam.
     */
    private String apiKey;

    /**
     * Built lazily once and reused; only the function field is overwritten on each startMoxieAuth
     * call.
     */
    private MxParam mxParam;
    private UploadMoxiePresenter uploadMoxiePresenter;
    /**
     * Latest context handed to the Moxie callback; stopLoading uses it to close the Moxie screen
     * and showExitDialog uses it to host the dialog.
     */
    private MoxieContext moxieContext;
    /**
     * Set after a successful import. While true, errors show as alert dialogs instead of replacing
     * the page, and stopLoading posts AuthenticationRefreshEvent; onRefresh and the reload
     * listener clear it.
     */
    private boolean moxieTaskStarted;
    private AlertDialog moxieExitDialog;
    /**
     * Server text shown in the confirmation dialog when the submit button is tapped with a status
     * other than 4.
     */
    private String popupContent;
    private int buttonStatus;

    /**
     * One-second animation ticking about every 20 ms. With progressPercent 80 and 500 ms left,
     * progress = 80 * (1000 - 500) / 1000 = 40.
     */
    private CountDownTimer progressTimer = new CountDownTimer(1000, 20) {
        // Not reset between restarts, so a second run animates only while the stored value is
        // below the new target.
        private int progress;

        @Override
        public void onTick(long millisUntilFinished) {
            // Once progress reaches the target, later ticks keep redrawing the same value.
            if (progress < progressPercent)
                progress = (int) (progressPercent * (1000 - millisUntilFinished) / 1000);
            mArcProgress.setProgress(progress);
        }

        @Override
        public void onFinish() {
            // Ends exactly on the target, since integer ticks can stop short of it.
            mArcProgress.setProgress(progressPercent);
        }
    };
    /**
     * Neither scene code is reassigned in this class, so commitInformation receives "0" for both.
     */
    private int sceneCodeFirst =0;
    private int sceneCodeSecond =0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_information;
    }

    @Override
    public void initView() {
        // Attaches the main presenter. Its results come back through showInformation,
        // onSubmitSuccess, onRequestError, showLoading, stopLoading and showErrorMsg.
        presenter.attachView(this);

        // A separate presenter handles only the Moxie task upload; it is detached in onDestroy.
        uploadMoxiePresenter = new UploadMoxiePresenter();
        uploadMoxiePresenter.attachView(this);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.credit_color));
        // Registration must be paired with the unregister in onDestroy; it lets the @Subscribe
        // methods receive refresh and import events.
        EventBus.getDefault().register(this);

        initRecyclerViews();

        // First load; showLoading shows the full-page loading state because mustBeList is still
        // null.
        presenter.loadInformation();
    }

    private void initRecyclerViews() {
        mustAdapter = new PerfectInformationAdapter(this);
        mRecyclerMustList.setLayoutManager(new LinearLayoutManager(context));
        // Dividers are inset 10dp from the left; the optional list below repeats the same setup.
        DividerItemDecoration decoration = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL);
        decoration.setPaddingLeft(ConvertUtil.dp2px(context, 10));
        mRecyclerMustList.addItemDecoration(decoration);
        mRecyclerMustList.setAdapter(mustAdapter);
        mustAdapter.setOnItemClickListener(new CommonItemClick(mustAdapter));

        optionalAdapter = new PerfectInformationAdapter(this);
        mRecyclerOptionalList.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration decoration1 = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL);
        decoration1.setPaddingLeft(ConvertUtil.dp2px(context, 10));
        mRecyclerOptionalList.addItemDecoration(decoration1);
        mRecyclerOptionalList.setAdapter(optionalAdapter);
        optionalAdapter.setOnItemClickListener(new CommonItemClick(optionalAdapter));

        // Pull-to-refresh on the page calls onRefresh, which reloads everything.
        mRefresh.setOnRefreshListener(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed activity and deliver
        // events to dead views.
        EventBus.getDefault().unregister(this);

        if (uploadMoxiePresenter != null) {
            uploadMoxiePresenter.detachView();
        }
        if (moxieExitDialog != null) {
            moxieExitDialog.cancel();
        }
        // Cancelled and nulled so no tick touches the arc after the views are gone.
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        // Clears the SDK state and drops the stored context so nothing from this screen is reused.
        MoxieSDK.getInstance().clear();
        if (moxieContext != null) {
            moxieContext = null;
        }
        // Records how long the screen was shown under the "p_creditCenter" key, using the start
        // and destroy times the base class holds.
        BuriedPointUtils.getInstance().recordStayPoint("p_creditCenter",startTime,destroyTime);

    }

    //上传魔蝎成功后需要刷新页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPerfectInfo(AuthenticationRefreshEvent event) {
        // Posted to the view so the refreshing state is set from the view's message queue rather
        // than during the event dispatch.
        if (mRefresh != null) {
            mRefresh.post(new Runnable() {
                @Override
                public void run() {
                    mRefresh.setRefreshing(true);
                }
            });
        }
    }

    /**
     * 接口返回认证信息,和认证结果
     */
    @Override
    public void showInformation(PertfecInformationRequestBean item) {
        // The page switches to content first; it is switched to the empty state further down if
        // there are no required items.
        mLoadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        //紧急联系人状态
        contactsStatus = item.getItem().getContacts_status();
        //个人状态
        realVerifyStatus = item.getItem().getReal_verify_status();
        apiKey = item.getItem().getApiKey();
        mustBeList = item.getItem().getIsMustBeList();

        mTvLoanLimit.setText(item.getItem().getCreditRating());
        mTvCreditHint.setText(item.getItem().getHint_content());
        // For example, a percentage of 0.755 gives 75.5, cast to 75.
        progressPercent = (int) (item.getItem().getPercentage() * 100);

        // Cancel before start restarts the animation on every reload instead of running two timers
        // at once.
        progressTimer.cancel();
        progressTimer.start();

        // Shows authed/total counts, for example "2/5" when two of five required items are done.
        mTvMustNumber.setText(item.getItem().getIsMustBeListAuthedCount() + "/" + item.getItem().getIsMustBeList().size());
        mTvOptionalNumber.setText(item.getItem().getNoMustBeListAuthedCount() + "/" + item.getItem().getNoMustBeList().size());

        mTvCommit.setText(item.getItem().getButton_content());
        // 1 隐藏按钮, 2 显示但不可点, 3/4 显示且可点
        buttonStatus = item.getItem().getButton_status();
        // Statuses 3 and 4 look the same here; they differ only in onViewClicked, where 4 submits
        // without confirmation.
        if (buttonStatus == 1) {
            mTvCommit.setVisibility(View.GONE);
        } else if (buttonStatus == 2) {
            mTvCommit.setVisibility(View.VISIBLE);
            mTvCommit.setEnabled(false);
        } else if (buttonStatus == 3) {
            mTvCommit.setVisibility(View.VISIBLE);
            mTvCommit.setEnabled(true);
        } else if (buttonStatus == 4) {
            mTvCommit.setVisibility(View.VISIBLE);
            mTvCommit.setEnabled(true);
        }
        // Device and lend data is gathered whenever the button is shown at all, so it can be ready
        // before a submit.
        if (buttonStatus != 1) {
            loadLendInfo();
        }
        popupContent = item.getItem().getPopup_content();

        // With no required items, neither adapter is updated, so the optional list keeps whatever
        // it showed before and the empty state covers the page.
        if (mustBeList.size() > 0) {
            mustAdapter.clearData();
            mustAdapter.addData(mustBeList);

            optionalAdapter.clearData();
            optionalAdapter.addData(item.getItem().getNoMustBeList());
        } else {
            mLoadingLayout.setEmptyText("暂无数据").setStatus(LoadingLayout.STATUS_EMPTY);
        }
    }

    @Override
    public void onSubmitSuccess() {
        // Closes the loading dialog opened at submit, then triggers a refresh of this page and
        // tells other subscribers to refresh their card data.
        App.hideLoading();
        ToastUtil.show("提交成功");
        mRefresh.post(new Runnable() {
            @Override
            public void run() {
                mRefresh.setRefreshing(true);
            }
        });
        EventBus.getDefault().post(new BlackCardRefreshEvent());
    }

    @Override
    public void onRequestError(String message) {
        App.hideLoading();
        ToastUtil.show(message);
    }

    private void initMoxieParams() {
        // The null check means the parameters, including user id and apiKey, are taken only from
        // the state at the first Moxie launch.
        if (mxParam == null) {
            mxParam = new MxParam();
            // With no logged-in user info, no user id is set on the parameters.
            if (App.getConfig().getUserInfo() != null) {
                mxParam.setUserId("" + App.getConfig().getUserInfo().getUid());
            }
            mxParam.setApiKey(apiKey);
            mxParam.setThemeColor(KeyConfig.MOXIE_THEME_COLOR);
            // 协议的文案自定义
            mxParam.setAgreementEntryText("同意数据获取协议");
            mxParam.setCacheDisable("YES");
            //禁止退出魔蝎
            mxParam.setQuitDisable(true);

            TitleParams params = new TitleParams.Builder().titleColor(ContextCompat.getColor(context,R.color.white))
                    .backgroundColor(ContextCompat.getColor(context,R.color.theme_color))
                    .rightNormalImgResId(R.mipmap.mx_refresh)
                    .immersedEnable(true)
                    .build();
            mxParam.setTitleParams(params);
        }
    }

    @Override
    public void showLoading(String title) {
        // The full-page loading view appears only before the first data arrives; later reloads
        // rely on the pull-to-refresh indicator.
        if (mustBeList == null) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
        }
    }

    @Override
    public void stopLoading() {
        // Ends the refresh animation whichever load finished.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
        // When a Moxie screen is open, it is closed here once the call completes.
        if (moxieContext != null) {
            moxieContext.finish();
            // After a successful import, this posts an event that this activity also receives in
            // refreshPerfectInfo, which puts the page into the refreshing state again.
            if (moxieTaskStarted) {
                EventBus.getDefault().post(new AuthenticationRefreshEvent(10));
            }
        }
    }

    /**
     * @param errorBean 错误信息
     */
    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        // Before any import, errors replace the page with a no-network or error state that offers
        // reload; after an import, only a dialog is shown so the loaded page stays visible.
        if (!moxieTaskStarted) {
            ToastUtil.show(errorBean.getMessage());
            if (errorBean.getCode() == ErrorBean.NOT_NETWORK) {
                mLoadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
            } else {
                mLoadingLayout.setErrorText(errorBean.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
            }
            mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // The reload clears the import flag so later errors again use the page-level
                    // states.
                    moxieTaskStarted = false;
                    presenter.loadInformation();
                }
            });
        } else {
            showAlertMessage(errorBean.getMessage());
        }
    }

    /**
     * Simple dialog with one confirm button, used for gating prompts and post-import errors.
     */
    private void showAlertMessage(String msg) {
        new AlertFragmentDialog.Builder(this)
                .setContent(msg)
                .setRightBtnText("确定")
                .setCancelable(true)
                .show();
    }

    /**
     * The type comes from an item's event type or a ToMoxieEvent; it is lower-cased both for the
     * SDK function and for the analytics switch below.
     */
    private void startMoxieAuth(String type) {
        initMoxieParams();
        mxParam.setFunction(type.toLowerCase());

        // 启动魔蝎服务
        MoxieSDK.getInstance().start(commonActivity, mxParam, new MoxieCallBack() {
            @Override
            public boolean callback(MoxieContext moxieContxt, MoxieCallBackData moxieCallBackData) {
                // Stored on every callback so stopLoading and the exit dialog can reach the
                // current Moxie screen.
                moxieContext = moxieContxt;
                if (moxieCallBackData != null) {
                    // Returning true marks a code as handled. Codes 0, -4 and -1 close the Moxie
                    // screen, while -2 and -3 only toast and leave it open.
                    switch (moxieCallBackData.getCode()) {
                        case 1: {
                            //导入成功
                            moxieTaskStarted = true;
                            // Uploads the task type and id. The Moxie screen stays open until
                            // stopLoading finishes it after the upload call completes.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("eventType", moxieCallBackData.getTaskType());
                            map.put("taskId", moxieCallBackData.getTaskId());
                            uploadMoxiePresenter.uploadMoxie(map);
                            return true;
                        }
                        case 0:
                            Toast.makeText(commonActivity, "导入失败", Toast.LENGTH_SHORT).show();
                            moxieContxt.finish();
                            return true;
                        case -2:
                            Toast.makeText(commonActivity, "导入失败(平台方服务问题)", Toast.LENGTH_SHORT).show();
                            return true;
                        case -3:
                            Toast.makeText(commonActivity, "导入失败(魔蝎数据服务异常)", Toast.LENGTH_SHORT).show();
                            return true;
                        case -4:
                            Toast.makeText(commonActivity, "导入失败(" + moxieCallBackData.getMessage() + ")", Toast.LENGTH_SHORT).show();
                            moxieContxt.finish();
                            return true;
                        case -1:
                            //导入退出
                            moxieContxt.finish();
                            return true;
                        case 2:
                            //点击退出按钮的回调
                            showExitDialog();
                            return true;
                        default:
                            break;
                    }
                    // Codes not listed above are reported as unhandled, as is a null callback
                    // payload.
                    return false;
                }
                return false;
            }
        });
        // Records a click event for the four known types; any other type records nothing.
        switch (type.toLowerCase()) {
            case "taobao":
                BuriedPointUtils.getInstance().recordClick("e_taobaoAuthentication_button");
                break;
            case "alipay":
                BuriedPointUtils.getInstance().recordClick("e_alipayAuthentication_button");
                break;
            case "fund":
                BuriedPointUtils.getInstance().recordClick("e_accumulationFundAuthentication_button");
                break;
            case "email":
                BuriedPointUtils.getInstance().recordClick("e_creditCardEmailAuthentication_button");
                break;
            default:

                break;
        }
    }

    private void showExitDialog() {
        // Built on the Moxie context so the dialog appears over the Moxie screen; with no context
        // yet, nothing is shown.
        if (moxieContext != null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_alert, null);
            moxieExitDialog = new AlertDialog.Builder(moxieContext.getContext()).create();
            moxieExitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            tvContent.setText("确定要返回？");

            view.findViewById(R.id.tv_accomplish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming closes the dialog and the Moxie screen; cancelling only closes
                    // the dialog.
                    if (moxieContext != null) {
                        moxieExitDialog.cancel();
                        moxieContext.finish();
                    }
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moxieExitDialog.cancel();
                }
            });
            moxieExitDialog.setView(view);
            moxieExitDialog.show();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 80% of the screen width, for example 1080 px gives 864 px, keeping the
            // current height.
            moxieExitDialog.getWindow().setLayout((int) (dm.widthPixels * 0.80), moxieExitDialog.getWindow().getAttributes().height);
        }
    }

    @Override
    public void onMoxieUploaded() {
        // Only a toast. The page reload follows from stopLoading posting the refresh event once
        // the upload call completes.
        ToastUtil.show("认证成功");
    }

    @Override
    public void onRefresh() {
        // Clears the import flag before reloading, so errors from this load use the page-level
        // states.
        moxieTaskStarted = false;
        presenter.loadInformation();
    }

    @Override
    protected boolean isStatusBarEnabled() {
        // The base status bar handling is turned off; initData sets the status bar color directly.
        return false;
    }

    @OnClick({R.id.iv_back, R.id.tv_commit, R.id.ll_must_data, R.id.ll_optional_data})
    public void onViewClicked(View view) {
        Drawable drawable;
        // The two header rows toggle their list's visibility and swap the arrow icon on the count
        // label.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_must_data:
                if (mRecyclerMustList.getVisibility() == View.VISIBLE) {
                    mRecyclerMustList.setVisibility(View.GONE);
                    drawable = ContextCompat.getDrawable(context, R.mipmap.shouqi);
                } else {
                    mRecyclerMustList.setVisibility(View.VISIBLE);
                    drawable = ContextCompat.getDrawable(context, R.mipmap.zhankai);
                }
                // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to
                // its natural size first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mTvMustNumber.setCompoundDrawables(null, null, drawable, null);
                break;
            case R.id.ll_optional_data:
                BuriedPointUtils.getInstance().recordClick("e_creditCenter_addScore_button");
                if (mRecyclerOptionalList.getVisibility() == View.VISIBLE) {
                    mRecyclerOptionalList.setVisibility(View.GONE);
                    drawable = ContextCompat.getDrawable(context, R.mipmap.shouqi);
                } else {
                    mRecyclerOptionalList.setVisibility(View.VISIBLE);
                    drawable = ContextCompat.getDrawable(context, R.mipmap.zhankai);
                }
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                mTvOptionalNumber.setCompoundDrawables(null, null, drawable, null);
                break;
            case R.id.tv_commit:
                // 状态 4 直接提交, 其余先弹窗确认
                if (buttonStatus == 4) {
                    App.loadingContent(commonActivity, "刷新中");
                    // Both submit paths send the same arguments, so brEvent, afSwiftNumber and
                    // blackBox must already be filled by loadLendInfo to be included.
                    presenter.commitInformation(MacUtils.getMacAddress(), blackBox, brEvent, afSwiftNumber,sceneCodeFirst+"",sceneCodeSecond+"");
                } else {
                    new PertfecInformationAlertDialog.Builder(commonActivity)
                            .setContent(popupContent)
                            .setLeftText("确认提交")
                            .setLeftListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    App.loadingContent(commonActivity, "提交中");
                                    BuriedPointUtils.getInstance().recordClick("e_creditCenter_getQuota_button");
                                    presenter.commitInformation(MacUtils.getMacAddress(), blackBox, brEvent, afSwiftNumber,sceneCodeFirst+"",sceneCodeSecond+"");
                                    // Only the confirmed path records the analytics click and
                                    // posts LoanEvent.
                                    EventBus.getDefault().post(new LoanEvent(context));
                                }
                            })
                            .setRightText("完善资料")
                            .show();
                }
                break;
        }
    }

    private void loadLendInfo() {
        // The report runs asynchronously; its fields are filled later in the callback, not before
        // this method returns.
        if (brAgentResult == null) {
            LendInfo entity = new LendInfo();
            entity.setCid(KeyConfig.BR_AGENT_KEY);
            BrAgent.report(context, entity, new CallBack() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        brAgentResult = ConvertUtil.toObject(jsonObject.toString(), LendBrAgentBean.class);
                        // The code is compared as the string "true"; any other value leaves
                        // brEvent and afSwiftNumber unset.
                        if (brAgentResult != null && "true".equals(brAgentResult.getCode())) {
                            // Only the first response entry is read, and a runtime failure while
                            // reading it is printed and ignored.
                            if (!brAgentResult.getResponse().isEmpty())
                                try {
                                    brEvent = brAgentResult.getResponse().get(0).getEvent();
                                    afSwiftNumber = brAgentResult.getResponse().get(0).getAf_swift_number();
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                }
                        }
                    }
                }
            });
        }

        // Fetched only while blackBox is empty, so each later refresh reuses the first value.
        if (TextUtils.isEmpty(blackBox)){
            //只执行一次
            blackBox = FMAgent.onEvent(context);
        }
    }

    //跳转魔蝎
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toMoxie(ToMoxieEvent event) {
        // Lets other screens start a Moxie import on this activity through the event bus.
        startMoxieAuth(event.getEventType());
    }

    /**
     * Item click handler shared by both lists. It reads the clicked item from its own adapter and
     * routes by the item's tag, checking personal-info and contacts statuses for the gated tags.
     */
    private class CommonItemClick implements BaseRecyclerAdapter.OnItemClick {

        private PerfectInformationAdapter adapter;

        public CommonItemClick(PerfectInformationAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(View v, int position) {
            // The position indexes the adapter's current data, so it assumes the list has not been
            // cleared since the click was dispatched.
            final AuthenticationinformationBean info = adapter.getData().get(position);
            int tag = info.getTag();
            if (1 == tag) {
                //个人信息
                BuriedPointUtils.getInstance().recordClick("e_creditCenter_personalInfo_button");
                openActivity(PersonalInformationActivity.class);
            } else if (3 == tag) {
                // 认证紧急联系人
                BuriedPointUtils.getInstance().recordClick("e_creditCenter_emergencyContact_button");
                openActivity(AuthEmergencyContactActivity.class);
            } else if (4 == tag) {
                //银行卡
                BuriedPointUtils.getInstance().recordClick("e_creditCenter_bankCard_button");
                // Any status other than 1 blocks this item and shows the personal-info prompt
                // instead.
                if (realVerifyStatus == 1) {
                    WebViewActivity.start(context, info.getUrl(), tag);
                } else {
                    showAlertMessage("亲，请先填写个人信息哦~");
                }
            } else if (5 == tag) {
                //运营商信息
                BuriedPointUtils.getInstance().recordClick("e_creditCenter_mobileOperator_button");
                if (realVerifyStatus == 1) {
                    // An item already in status 1 opens its URL as resolved by HttpManager.getUrl,
                    // with "&recode=2" appended. Otherwise it needs contacts status 1 first.
                    if (adapter.getData().get(position).getStatus() == 1) {
                        WebViewActivity.start(context, HttpManager.getUrl(info.getUrl()) + "&recode=2", tag);
                    } else if (contactsStatus == 1) {
                        WebViewActivity.start(context, info.getUrl(), tag);
                    } else {
                        showAlertMessage("亲，请先填写紧急联系人哦~");
                    }
                } else {
                    showAlertMessage("亲，请先填写个人信息哦~");
                }
            } else if (8 == tag) {
                //芝麻认证
                BuriedPointUtils.getInstance().recordClick("e_certify_zhima");
                if (realVerifyStatus == 1) {
                    WebViewActivity.start(context, info.getUrl(), tag);
                } else {
                    showAlertMessage("亲，请先填写个人信息哦~");
                }
            } else if (2 == tag) {
                //工作信息
                BuriedPointUtils.getInstance().recordClick("e_workInformation_button");
                openActivity(LendWorkDetailsActivity.class);
            } else if (9 == tag) {
                WebViewActivity.start(context, info.getUrl());
            } else if (7 == tag) {
                //更多认证方式
                BuriedPointUtils.getInstance().recordClick("e_certify_more");
                WebViewActivity.start(context, info.getUrl());
            } else if (tag == 0) {
                //选填信息
                openActivity(OptionalInformationActivity.class);
            } else if (10 == tag && !TextUtils.isEmpty(info.getEventType())) {
                if (realVerifyStatus == 1) {
                    // Status 0 starts the import, first through a confirm dialog when a tip
                    // message exists. Any other status shows the item's description instead.
                    if (info.getStatus() == 0) {
                        if (!TextUtils.isEmpty(info.getTipMsg())) {
                            new AlertFragmentDialog.Builder(commonActivity)
                                    .setContent(info.getTipMsg())
                                    .setRightBtnText("确定")
                                    .setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                        @Override
                                        public void onRightClick() {
                                            startMoxieAuth(info.getEventType());
                                        }
                                    })
                                    .setCancelable(true)
                                    .show();
                        } else {
                            startMoxieAuth(info.getEventType());
                        }
                    } else {
                        showAlertMessage(info.getDesc());
                    }
                } else {
                    showAlertMessage("亲，请先填写个人信息哦~");
                }
            } else if (11 == tag) {
                if (realVerifyStatus == 1) {
                    // Same gating as tag 10, but the action opens the item's URL in a web view
                    // instead of starting an import.
                    if (info.getStatus() == 0 && !TextUtils.isEmpty(info.getTipMsg())) {
                        new AlertFragmentDialog.Builder(commonActivity)
                                .setContent(info.getTipMsg())
                                .setRightBtnText("确定")
                                .setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                    @Override
                                    public void onRightClick() {
                                        WebViewActivity.start(context, info.getUrl());
                                    }
                                })
                                .setCancelable(true)
                                .show();
                    } else {
                        WebViewActivity.start(context, info.getUrl());
                    }
                } else {
                    showAlertMessage("亲，请先填写个人信息哦~");
                }
            } else {
                // Any other tag, including tag 10 without an event type, opens the item's URL with
                // no status check.
                WebViewActivity.start(context, info.getUrl());
            }
        }
    }
}
