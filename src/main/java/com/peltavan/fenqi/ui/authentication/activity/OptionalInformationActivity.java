/*
 * Shows the optional verification items loaded by the presenter and sends a tap on each item to a
 * work-details screen, a MoxieSDK import task or a web page. showInformation fills the adapter and
 * stores the real-verification status and API key that later taps and the SDK parameters depend
 * on. An SDK callback with code 1 sets uploading and hands the task to the upload presenter. While
 * uploading is set, each loading callback closes the SDK screen but keeps the refresh spinner on,
 * and errors show as a dialog. A pull to refresh, or an AuthenticationRefreshEvent that starts the
 * spinner, clears uploading and reloads the list.
 */
package com.peltavan.fenqi.ui.authentication.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.config.KeyConfig;
import com.peltavan.fenqi.dialog.AlertFragmentDialog;
import com.peltavan.fenqi.events.AuthenticationRefreshEvent;
import com.peltavan.fenqi.ui.authentication.adapter.SelectInfomationAdapter;
import com.peltavan.fenqi.ui.authentication.bean.AuthenticationinformationBean;
import com.peltavan.fenqi.ui.authentication.bean.PertfecInformationRequestBean;
import com.peltavan.fenqi.ui.authentication.contract.PertfecInformationContract;
import com.peltavan.fenqi.ui.authentication.contract.UploadMoxieContract;
import com.peltavan.fenqi.ui.authentication.presenter.PerfectInformationPresenter;
import com.peltavan.fenqi.ui.authentication.presenter.UploadMoxiePresenter;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;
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

/**
 * 选填资料
 */

public class OptionalInformationActivity extends CommonBaseActivity<PerfectInformationPresenter> implements PertfecInformationContract.View, UploadMoxieContract.View
        , OnRefreshListener {
    @BindView(R.id.rv_more)
    RecyclerView mRvMore;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Replaced by each showInformation call; the adapter gets a copy of its items only when it is
     * non-empty.
     */
    private List<AuthenticationinformationBean> noMustBeList;
    private SelectInfomationAdapter infoAdapter;
    /**
     * Built once by initMoxieParams and reused for every task, so the API key it holds is the one
     * stored at the first launch; later reloads do not change it.
     */
    private MxParam mxParam;
    private AlertDialog returnDialog;
    /**
     * Set by every SDK callback and used to close the SDK screen and to host the back-confirm
     * dialog; null until the first callback arrives.
     */
    private MoxieContext moxieContext;
    /**
     * Only the value 1 lets SDK-backed items start; any other value shows a prompt to fill in
     * personal information first.
     */
    private int realVerifyStatus;
    private String apiKey;
    /**
     * True from an SDK result upload until onRefresh. While true, errors show as a dialog and the
     * spinner stays on after the SDK screen closes.
     */
    private boolean uploading;
    /**
     * A second presenter for the upload call; it reports back through this activity's
     * UploadMoxieContract.View methods and is detached in onDestroy.
     */
    private UploadMoxiePresenter uploadPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_infomation;
    }

    @Override
    public void initView() {
        // Both presenters report results back to this activity through the two View interfaces it
        // implements.
        presenter.attachView(this);
        uploadPresenter = new UploadMoxiePresenter();
        uploadPresenter.attachView(this);
    }

    @Override
    public void initData() {
        // Registered so refreshPerfectInfo receives events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        titleUtil.setTitle("选填资料");
        initRecyclerView();
        presenter.loadInformation();
    }

    private void initRecyclerView() {
        mRvMore.setLayoutManager(new LinearLayoutManager(context));
        infoAdapter = new SelectInfomationAdapter();
        mRvMore.setAdapter(infoAdapter);
        // The listener keeps the adapter and reads the item at the tapped position from its
        // current data.
        infoAdapter.setOnItemClickListener(new CommonItemClick(infoAdapter));
        mRefresh.setOnRefreshListener(this);
    }

    /**
     * Builds the SDK parameters only on the first call. If no user info is present, the user id is
     * left unset.
     */
    private void initMoxieParams() {
        if (mxParam == null) {
            mxParam = new MxParam();
            if (App.getConfig().getUserInfo() != null) {
                mxParam.setUserId(App.getConfig().getUserInfo().getUid() + "");
            }
            mxParam.setApiKey(apiKey);
            mxParam.setThemeColor(KeyConfig.MOXIE_THEME_COLOR);
            mxParam.setAgreementEntryText("同意数据获取协议");
            mxParam.setCacheDisable("YES");
            mxParam.setQuitDisable(true);
            TitleParams params = new TitleParams.Builder()
                    .titleColor(ContextCompat.getColor(context, R.color.white))
                    .backgroundColor(ContextCompat.getColor(context, R.color.theme_color))
                    .rightNormalImgResId(R.mipmap.mx_refresh)
                    .immersedEnable(true)
                    .build();
            mxParam.setTitleParams(params);
        }
    }

    /**
     * Only starts the spinner; the reload itself comes from onRefresh. The null check covers an
     * event that arrives when the views are not bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPerfectInfo(AuthenticationRefreshEvent event) {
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
     * Turns off the spinner, then closes any open SDK screen. If an upload is running the spinner
     * is turned back on, so after a code-1 callback the user sees progress on this list instead of
     * the SDK screen.
     */
    @Override
    public void showLoading(String title) {
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
        if (moxieContext != null) {
            moxieContext.finish();
            if (uploading)
                mRefresh.setRefreshing(true);
        }
    }

    /**
     * Takes the same steps as showLoading, so both the start and the end of a request close the
     * SDK screen.
     */
    @Override
    public void stopLoading() {
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
        if (moxieContext != null) {
            moxieContext.finish();
            if (uploading)
                mRefresh.setRefreshing(true);
        }
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        // Outside an upload, the error is toasted and the loading layout shows either the
        // no-network state or the error text; during an upload only a dialog is shown, so the list
        // stays visible.
        if (!uploading) {
            ToastUtil.show(errorBean.getMessage());
            if (errorBean.getCode() == ErrorBean.NOT_NETWORK) {
                mLoadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
            } else {
                mLoadingLayout.setErrorText(errorBean.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
            }
        } else {
            showDialog(errorBean.getMessage());
        }
    }

    @Override
    public void onMoxieUploaded() {
        ToastUtil.show("认证成功");
    }

    @Override
    public void onRefresh() {
        // Clearing the flag first returns later errors and loading callbacks to their normal list
        // behaviour.
        uploading = false;
        presenter.loadInformation();
    }

    @Override
    public void showInformation(PertfecInformationRequestBean bean) {
        mLoadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        realVerifyStatus = bean.getItem().getReal_verify_status();
        apiKey = bean.getItem().getApiKey();
        noMustBeList = bean.getItem().getNoMustBeList();
        // With an empty list only the empty state is shown; the adapter is not cleared and keeps
        // what it held before.
        if (noMustBeList.size() > 0) {
            infoAdapter.clearData();
            infoAdapter.addData(noMustBeList);
        } else {
            mLoadingLayout.setEmptyText("暂无数据").setStatus(LoadingLayout.STATUS_EMPTY);
        }
    }

    @Override
    public void onSubmitSuccess() {

    }

    @Override
    public void onRequestError(String message) {

    }

    /**
     * 提示信息弹框
     */
    private void showDialog(String message) {
        new AlertFragmentDialog.Builder(this).setContent(message).setRightBtnText("确定").setCancelable(true).show();
    }

    /**
     * 启动魔蝎
     */
    private void startMoxieTask(String type) {
        initMoxieParams();
        // The event type is lowercased for the SDK, e.g. "CHSI" becomes "chsi".
        mxParam.setFunction(type.toLowerCase());
        MoxieSDK.getInstance().start(commonActivity, mxParam, new MoxieCallBack() {
            @Override
            public boolean callback(MoxieContext context, MoxieCallBackData callBackData) {
                // Stored on every callback so showLoading, stopLoading and the back dialog can
                // close this SDK screen later.
                OptionalInformationActivity.this.moxieContext = context;
                if (callBackData != null) {
                    switch (callBackData.getCode()) {
                        case 1://上传任务结果
                            // The SDK screen is not closed here; the upload presenter's loading
                            // callbacks close it once the request starts or ends.
                            uploading = true;
                            HashMap<String, String> map = new HashMap<>();
                            map.put("eventType", callBackData.getTaskType());
                            map.put("taskId", callBackData.getTaskId());
                            uploadPresenter.uploadMoxie(map);
                            return true;
                        // Codes 0, -1 and -4 close the SDK screen; -2 and -3 only show a toast and
                        // leave it open.
                        case 0:
                            Toast.makeText(commonActivity, "导入失败", Toast.LENGTH_SHORT).show();
                            context.finish();
                            return true;
                        case -1:
                            context.finish();
                            return true ;
                        case -4:
                            Toast.makeText(commonActivity, "导入失败(" + callBackData.getMessage() + ")", Toast.LENGTH_SHORT).show();
                            context.finish();
                            return true;
                        case -2://服务错误
                            Toast.makeText(commonActivity, "导入失败(平台方服务问题)", Toast.LENGTH_SHORT).show();
                            return true;
                        case -3:
                            Toast.makeText(commonActivity, "导入失败(魔蝎数据服务异常)", Toast.LENGTH_SHORT).show();
                            return true;
                        // The SDK screen stays open until the user confirms in the back dialog.
                        case 2://退出提示
                            showBackConfirmDialog();
                            return true;
                        // Returning false leaves codes not handled here, and a null result, to the
                        // SDK.
                        default:
                            return false;
                    }
                }
                return false;
            }
        });
    }

    /**
     * The dialog is built on the SDK screen's context so it appears over that screen. With no
     * stored context nothing is shown.
     */
    private void showBackConfirmDialog() {
        if (moxieContext != null) {
            View view = getLayoutInflater().inflate(R.layout.dialog_alert, null);
            returnDialog = new AlertDialog.Builder(moxieContext.getContext()).create();
            // A transparent window background leaves only the inflated layout visible.
            returnDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ((TextView) view.findViewById(R.id.tv_content)).setText("确定要返回？");
            view.findViewById(R.id.tv_accomplish).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (moxieContext != null) {
                        // Confirm dismisses the dialog and closes the SDK screen; cancel only
                        // dismisses the dialog.
                        returnDialog.cancel();
                        moxieContext.finish();
                    }
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    returnDialog.cancel();
                }
            });
            returnDialog.setView(view);
            returnDialog.show();

            //设置宽度为屏幕的0.8
            DisplayMetrics d = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(d);
            // The width is set after show(), e.g. a 1080 px wide display gives 864 px; the height
            // stays as it is.
            returnDialog.getWindow().setLayout((int) (d.widthPixels * 0.8), returnDialog.getWindow().getAttributes().height);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters events, detaches the upload presenter, cancels any back dialog, clears the
        // SDK and drops the stored SDK context.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (uploadPresenter != null) {
            uploadPresenter.detachView();
        }
        if (returnDialog != null)
            returnDialog.cancel();
        MoxieSDK.getInstance().clear();
        if (moxieContext != null) {
            moxieContext = null;
        }
    }

    /**
     * Chooses a screen from the tapped item's tag, event type and status.
     */
    private class CommonItemClick implements BaseRecyclerAdapter.OnItemClick {
        private SelectInfomationAdapter adapter;

        public CommonItemClick(SelectInfomationAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(View view, int position) {
            final AuthenticationinformationBean bean = adapter.getData().get(position);
            int tag = bean.getTag();
            // Tag 2 opens work details. Tag 10 with a non-empty event type goes to the SDK. Every
            // other item, including tag 10 with an empty event type, opens its URL in the web
            // view.
            if (2 == tag) {//工作信息
                openActivity(LendWorkDetailsActivity.class);
            } else if (10 == tag && !TextUtils.isEmpty(bean.getEventType())) {
                if (realVerifyStatus == 1) {
                    // Status 0 starts the task; any other status only shows the item's
                    // description.
                    if (bean.getStatus() == 0) {
                        // A "chsi" item with a tip shows the tip first and starts the task only
                        // from the dialog's right button.
                        if ("chsi".equals(bean.getEventType()) && !TextUtils.isEmpty(bean.getTipMsg())) {
                            new AlertFragmentDialog.Builder(commonActivity).setContent(bean.getTipMsg()).setRightBtnText("确定").setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                @Override
                                public void onRightClick() {
                                    startMoxieTask(bean.getEventType());
                                }
                            }).setCancelable(true).show();
                        } else {
                            startMoxieTask(bean.getEventType());
                        }
                    } else {
                        showDialog(bean.getDesc());
                    }
                } else {
                    showDialog("亲，请先填写个人信息哦~");
                }
            } else { //h5页面
                WebViewActivity.start(context, bean.getUrl());
            }
        }
    }
}
