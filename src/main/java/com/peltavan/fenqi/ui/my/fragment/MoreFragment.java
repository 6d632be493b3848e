package com.peltavan.fenqi.ui.my.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.config.KeyConfig;
import com.peltavan.fenqi.dialog.AlertFragmentDialog;
import com.peltavan.fenqi.events.FragmentRefreshEvent;
import com.peltavan.fenqi.events.MessageEvent;
import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.ui.authentication.activity.PerfectInformationActivity;
import com.peltavan.fenqi.ui.lend.activity.MessageCenterActivity;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.ui.my.activity.CollectComplaintsActivity;
import com.peltavan.fenqi.ui.my.activity.DiscountCouponActivity;
import com.peltavan.fenqi.ui.my.activity.InvitePayMoneyActivity;
import com.peltavan.fenqi.ui.my.activity.MoreActivity;
import com.peltavan.fenqi.ui.my.activity.TransactionRecordActivity;
import com.peltavan.fenqi.ui.my.bean.MoreContentBean;
import com.peltavan.fenqi.ui.my.contract.MyContract;
import com.peltavan.fenqi.ui.my.presenter.MyPresenter;
import com.peltavan.fenqi.util.BuriedPointUtils;
import com.library.common.base.BaseFragment;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.SpUtil;
import com.library.common.utils.StringUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Account page. Shows the MoreContentBean the presenter loads and sends each entry's click to its
 * screen or web page.
 */
public class MoreFragment extends BaseFragment<MyPresenter> implements View.OnClickListener, MyContract.View,
        OnRefreshListener {


    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_my_bank)
    TextView mTvMyBank;
    @BindView(R.id.tv_invit_code)
    TextView mTvInvitCode;
    @BindView(R.id.refresh)
    SwipeToLoadLayout refresh;
    @BindView(R.id.iv_setting)
    ImageView mIvSetting;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;
    @BindView(R.id.iv_news)
    ImageView mIvNews;
    @BindView(R.id.tv_available_vouchers)
    TextView mTvAvailableVouchers;
    @BindView(R.id.tv_perfect)
    TextView mTvPerfect;
    @BindView(R.id.tv_lend_record)
    TextView mTvLendRecord;
    @BindView(R.id.tv_cuisou)
    TextView mTvCuisou;
    @BindView(R.id.swipe_target)
    ScrollView mSwipeTarget;
    @BindView(R.id.iv_sign_in)
    ImageView mIvSignIn;
    @BindView(R.id.iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.layout_my_black_card)
    RelativeLayout mLayoutMyBlackCard;
    @BindView(R.id.tv_happy_ious)
    TextView mTvHappyIous;
    @BindView(R.id.tv_happy_small_change)
    TextView mTvHappySmallChange;

    /**
     * Shared instance handed out by getInstance. onDestroyView clears it, so the next call builds
     * a new fragment instead of returning one whose views are gone.
     */
    public static MoreFragment instance;
    private MoreContentBean moreContent;

    public static MoreFragment getInstance() {
        if (instance == null) {
            instance = new MoreFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more_main;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // mRlLayout is handed to BaseFragment as its content view.
        contentView = mRlLayout;
        // Pairs with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this);

        // Data is fetched only when logged in. Otherwise moreContent stays null until a refresh
        // event, a retry or a click starts a load.
        if (App.getConfig().isLoggedIn()) {
            presenter.loadMoreContent();
        }
        // Account text comes from the stored "username", formatted by StringUtil.formatAccount.
        mTvAccount.setText(StringUtil.formatAccount(SpUtil.getString("username")));

        mIvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no bean loaded there is nothing to pass to MoreActivity. The tap only
                // starts a load, and the user has to tap again.
                if (moreContent == null) {
                    presenter.loadMoreContent();
                } else {
                    Intent intent = new Intent(context, MoreActivity.class);
                    intent.putExtra("bean", moreContent);
                    startActivity(intent);
                }
            }
        });
        refresh.setOnRefreshListener(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FragmentRefreshEvent event) {
        // Only these event types reload, and only when logged in. Type 0 also rewrites the account
        // name first, since the stored username may have changed.
        if (7 == event.getType() || event.getType() == 0 || 9 == event.getType() || 10 == event.getType() || 11 == event.getType()) {
            if (event.getType() == 0) {
                mTvAccount.setText(StringUtil.formatAccount(SpUtil.getString("username")));
            }
            if (App.getConfig().isLoggedIn()) {
                presenter.loadMoreContent();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The badge is hidden when the flag is null or "0". Any other value, including an empty
        // string, shows it.
        mIvNews.setVisibility(event.getHasNews() == null || "0".equals(event.getHasNews()) ? View.GONE : View.VISIBLE);

    }

    /**
     * Called on every successful load. Each view is set on both branches so values from the
     * previous bean are overwritten.
     */
    private void bindMoreContent(MoreContentBean bean) {
        //获取卡号和账号进行赋值
        if (bean.getCard_info() != null) {
            // When either the bank name or the card ending is empty, the text is blank rather than
            // a half-filled "Name()". Example: name "X" with ending "1234" gives "X(1234)".
            if (Tool.isEmpty(bean.getCard_info().getBank_name()) || Tool.isEmpty(bean.getCard_info().getCard_no_end())) {
                mTvMyBank.setText("");
            } else {
                mTvMyBank.setText(bean.getCard_info().getBank_name() + "("
                        + bean.getCard_info().getCard_no_end() + ")");
            }

        }
        //是否有消息
        EventBus.getDefault().post(new MessageEvent(bean.getHave_news()));
        // 账号等级
        mTvPerfect.setText(bean.getUserLevel());
        // The black card entry is shown only when it has a link, since its click opens that URL.
        if (!Tool.isEmpty(bean.getBlackCardUrl())) {
            mLayoutMyBlackCard.setVisibility(View.VISIBLE);
        } else {
            mLayoutMyBlackCard.setVisibility(View.GONE);
        }

        // 获取借款记录
        mTvLendRecord.setText(bean.getBorrowing_record_num() + "条记录");
        //余额
        if (TextUtils.isEmpty(bean.getUser_account_money())) {
            mTvHappySmallChange.setText("余额0.00元");
        } else {
            mTvHappySmallChange.setText("余额" + bean.getUser_account_money() + "元");
        }
        //获取优惠券数量
        if (bean.getDiscount_coupon_number() == 0) { // 无可用优惠券
            mTvAvailableVouchers.setText("暂无可用");
        } else {// 有可用优惠券
            mTvAvailableVouchers.setText(bean.getDiscount_coupon_number() + "张可用");
        }
        // 获取借条
        mTvHappyIous.setText(bean.getBlackCardAmount());
        // 签到
        if (bean.getSign_status() == 1) {
            mIvSignIn.setImageResource(R.mipmap.have_sign_in);
        } else {
            mIvSignIn.setImageResource(R.mipmap.un_sign_in);
        }

        //头像
        Glide.with(context)
                .load(bean.getUser_level_img())
                .placeholder(R.mipmap.moren)
                .error(R.mipmap.moren)
                .into(mIvHeadPortrait);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must use the same page name as onPageEnd so the start and end are paired.
        MobclickAgent.onPageStart("我的");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Clears the shared instance so getInstance creates a fresh fragment next time.
        instance = null;
    }

    @Override
    @OnClick({R.id.tv_cuisou, R.id.iv_head_portrait, R.id.iv_sign_in, R.id.layout_my_black_card,
            R.id.layout_bank, R.id.layout_discount_coupon,
            R.id.layout_invitation_code,
            R.id.layout_happy_small_change, R.id.layout_lend_record, R.id.layout_perfect, R.id.layout_message, R.id.layout_help,
            R.id.tv_notescontac})
    public void onClick(View view) {
        // 防止重复点击
        if (Tool.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_notescontac:
                //初始化控制器
                Information info = new Information();
                info.setAppkey(KeyConfig.SOBOT_APP_KEY);
                info.setUseVoice(true);
                info.setInitModeType(2);
                //初始化sdk
                SobotApi.a(activity);
                info.setColor(KeyConfig.SOBOT_COLOR);
                info.setTranReceptionistFlag(0);
                //初始化客服中心
                SobotApi.startSobotChat(context, info);
                SobotApi.setNotificationFlag(activity, true, R.mipmap.icon_logo, R.mipmap.icon_logo);
                break;
            case R.id.iv_sign_in:
                if (moreContent != null) {
                    WebViewActivity.start(activity, moreContent.getSign_url());
                }
                break;
            // 完善资料
            case R.id.layout_perfect:
                openActivity(PerfectInformationActivity.class);
                break;
            //我的零钱
            case R.id.layout_happy_small_change:
                if (moreContent != null) {
                    WebViewActivity.start(activity, moreContent.getUser_account_url());
                }
                break;
            // 邀请码
            case R.id.layout_invitation_code:
                openActivity(InvitePayMoneyActivity.class);
                break;
            // 优惠券
            case R.id.layout_discount_coupon:
                BuriedPointUtils.getInstance().recordClick("e_user_coupon");
                openActivity(DiscountCouponActivity.class);
                break;
            // 我的黑卡
            case R.id.layout_my_black_card:
                if (moreContent != null) {
                    WebViewActivity.start(activity, moreContent.getBlackCardUrl());
                }
                break;
            //消息中心
            case R.id.layout_message:
                MessageCenterActivity.start(activity, App.getConfig().messageCenterUrl);
                break;
            //借款记录
            case R.id.layout_lend_record:
                openActivity(TransactionRecordActivity.class);
                break;
            // 我的银行卡
            case R.id.layout_bank:

                if (moreContent != null) {
                    try {
                        // Only status "1" lets the user change the card. Any other value,
                        // including null, asks for personal info first. If getVerify_info() is
                        // null, the exception is caught and printed, and the tap does nothing.
                        if ("1".equals(moreContent.getVerify_info().getReal_verify_status())) {
                            // 更换银行卡
                            WebViewActivity.start(activity, moreContent.getCard_url());
                        } else {//填写个人信息
                            new AlertFragmentDialog.Builder(activity)
                                    .setContent("亲，请先填写个人信息哦~")
                                    .setRightBtnText("确定")
                                    .setRightClickCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                        @Override
                                        public void onRightClick() {
                                            openActivity(PerfectInformationActivity.class);
                                        }
                                    })
                                    .setCancelable(true)
                                    .show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // No content loaded yet, so the tap starts a load and has to be repeated.
                    presenter.loadMoreContent();
                }
                break;
            //帮助中心
            case R.id.layout_help:
                WebViewActivity.start(activity, App.getConfig().helpUrl);
                break;
            case R.id.tv_cuisou:
                // The complaint screen opens only when isOverdue is "1". Otherwise a toast
                // explains the requirement.
                if (moreContent != null && "1".equals(moreContent.getIsOverdue())) {
                    openActivity(CollectComplaintsActivity.class);
                } else {
                    ToastUtil.show("有逾期记录的用户才能进行催收投诉哦！");
                }
                break;

        }
    }

    @Override
    public void showMoreContent(MoreContentBean bean) {
        mLoadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        // Stored before binding, so later clicks and showLoading see the new bean.
        this.moreContent = bean;
        bindMoreContent(moreContent);
        // Stores the happy-ious link, passed through HttpManager.getUrl, under "HappyIousUrl" for
        // readers outside this fragment.
        SpUtil.putString("HappyIousUrl", HttpManager.getUrl(moreContent.getHappy_ious_url()));

    }

    @Override
    public void showLoading(String message) {
        // The loading status is shown only while no content exists. Later refreshes leave the
        // current content on screen.
        if (moreContent == null) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
        }

    }

    @Override
    public void stopLoading() {
        // Ends the pull-to-refresh indicator.
        refresh.setRefreshing(false);

    }

    @Override
    public void showErrorMsg(ErrorBean bean) {
        ToastUtil.show(bean.getMessage());
        // Code -4 gets its own layout status. Every other code shows the server message as the
        // error text.
        if (bean.getCode() == ErrorBean.NOT_NETWORK) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
        } else {
            mLoadingLayout.setErrorText(bean.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
        }
        // The reload action repeats the same presenter load.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadMoreContent();
            }
        });
    }

    @Override
    public void onRefresh() {
        presenter.loadMoreContent();
    }
}
