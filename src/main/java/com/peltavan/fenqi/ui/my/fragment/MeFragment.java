/*
 * Shows the logged-in user's account screen: account name, bank card, balance, coupon count,
 * badges for repayments and unread messages, a sign-in icon and an avatar, all filled from one
 * MoreContentBean. Data flows one way: initData, pull-to-refresh, the reload button and several
 * EventBus events ask the presenter to loadMoreContent, and the presenter answers through the
 * MyContract.View callbacks, where showMoreContent keeps the bean and binds it to the views. Most
 * click handlers read that kept bean, so before the first response those taps do nothing or only
 * start a load. The EventBus registration made in initData is undone in onDestroyView.
 */
package com.peltavan.fenqi.ui.my.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.peltavan.fenqi.events.AuthenticationRefreshEvent;
import com.peltavan.fenqi.events.FragmentRefreshEvent;
import com.peltavan.fenqi.events.RefreshUIEvent;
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
import com.peltavan.fenqi.ui.repayment.activity.RepaymentActivity;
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

public class MeFragment extends BaseFragment<MyPresenter> implements View.OnClickListener, MyContract.View, OnRefreshListener {

    /**
     * Shared instance handed out by getInstance; onDestroyView sets it back to null, so the next
     * getInstance call after the view is destroyed builds a new fragment.
     */
    public static MeFragment instance;

    /**
     * Creates the fragment lazily on the first call and returns that same object on later calls
     * until onDestroyView clears the field.
     */
    public static MeFragment getInstance() {
        if (instance == null) {
            instance = new MeFragment();
        }
        return instance;
    }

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
    LinearLayout mLayoutMyBlackCard;
    @BindView(R.id.tv_happy_ious)
    TextView mTvHappyIous;
    @BindView(R.id.tv_game_vip)
    TextView mTvGameVip;
    @BindView(R.id.tv_happy_small_change)
    TextView mTvHappySmallChange;
    @BindView(R.id.layout_game_vip)
    RelativeLayout mLayoutGameVip;
    @BindView(R.id.tv_repayment_number)
    TextView mTvRepaymentNumber;
    @BindView(R.id.tv_news_number)
    TextView mTvNewsNumber;
    /**
     * Last server response, null until showMoreContent first runs. The settings icon, sign-in,
     * balance, black card, game VIP, bank card and complaint handlers read it, and showLoading
     * uses its nullness to decide whether to show the full-screen loading state.
     */
    private MoreContentBean moreContentBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_main;
    }

    @Override
    public void initView() {
        // Connects the presenter to this fragment as its MyContract.View; results come back
        // through showMoreContent, showLoading, stopLoading and showErrorMsg.
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        contentView = mRlLayout;
        // Paired with the unregister in onDestroyView, so the three onEvent handlers only receive
        // events between these two points.
        EventBus.getDefault().register(this);
        // A first load is requested only for a logged-in user; otherwise the views keep their
        // layout defaults until a refresh event or a pull-to-refresh starts one.
        if (App.getConfig().isLoggedIn()) {
            presenter.loadMoreContent();
        }
        // The account label comes from the locally stored username, not from the server response,
        // so it is set even when no load is made; a type 0 FragmentRefreshEvent re-reads it.
        mTvAccount.setText(StringUtil.formatAccount(SpUtil.getString("username")));
        mIvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedPointUtils.getInstance().recordClick("e_my_settings_button");
                // Before the first response there is nothing to pass to MoreActivity, so the tap
                // only starts a load and the user has to tap again once data has arrived.
                if (moreContentBean == null) {
                    presenter.loadMoreContent();
                } else {
                    Intent intent = new Intent(activity, MoreActivity.class);
                    // MoreActivity receives the whole cached bean under the extra key "bean", so
                    // it shows the last loaded data rather than fetching its own.
                    intent.putExtra("bean", moreContentBean);
                    startActivity(intent);
                }
            }
        });
        // Pull-to-refresh calls onRefresh, which reloads unconditionally; stopLoading then ends
        // the spinner.
        refresh.setOnRefreshListener(this);
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver these events on the main thread, so the handlers can
     * touch views and call the presenter even when the event was posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FragmentRefreshEvent event) {
        // Only these six type codes lead to a reload; any other FragmentRefreshEvent is ignored by
        // this screen.
        if (7 == event.getType() || event.getType() == 0 || 9 == event.getType() || 10 == event.getType() || 11 == event.getType() || 6 == event.getType()) {
            // Type 0 also re-reads the stored username, because the account label is not part of
            // the server response.
            if (event.getType() == 0) {
                mTvAccount.setText(StringUtil.formatAccount(SpUtil.getString("username")));
            }
            if (App.getConfig().isLoggedIn()) {
                presenter.loadMoreContent();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AuthenticationRefreshEvent event) {
        // Only type 101 is handled here, and as in the other handlers the reload is skipped while
        // logged out.
        if (event.getType() == 101) {
            if (App.getConfig().isLoggedIn()) {
                presenter.loadMoreContent();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUIEvent event) {
        // 4: 交易密码已设置, 重新读取, 设置页的交易密码一栏随之更新
        if (4 == event.getType() && App.getConfig().isLoggedIn()) {
            presenter.loadMoreContent();
        }
    }

    /**
     * Copies one server response onto the views. Each widget is overwritten, so a later response
     * replaces what an earlier one showed, except the bank label, which is left untouched when
     * card_info is null.
     */
    private void bindMoreContent(MoreContentBean bean) {
        if (bean.getCard_info() != null) {
            // Bank name and card tail are shown together, e.g. name X and tail 1234 give
            // "X(1234)"; if either part is empty the label is blanked instead of showing only
            // half.
            if (!Tool.isEmpty(bean.getCard_info().getBank_name()) && !Tool.isEmpty(bean.getCard_info().getCard_no_end())) {
                mTvMyBank.setText(bean.getCard_info().getBank_name() + "(" + bean.getCard_info().getCard_no_end() + ")");
            } else {
                mTvMyBank.setText("");
            }
        }
        // The game VIP row is shown only when the bean has a URL for it, since tapping the row
        // opens that URL.
        if (TextUtils.isEmpty(bean.getGame_vip_url())) {
            mLayoutGameVip.setVisibility(View.GONE);
        } else {
            mLayoutGameVip.setVisibility(View.VISIBLE);
            mTvGameVip.setText(bean.getGame_vip_status());
        }
        // The repayment badge appears only for a positive count; above 9 it switches background,
        // e.g. 3 uses unread and 12 uses unreads.
        if (bean.getRepayCount() > 0) {
            mTvRepaymentNumber.setVisibility(View.VISIBLE);
            mTvRepaymentNumber.setText(bean.getRepayCount() + "");
            mTvRepaymentNumber.setBackgroundResource(bean.getRepayCount() > 9 ? R.mipmap.unreads : R.mipmap.unread);
        } else {
            mTvRepaymentNumber.setVisibility(View.GONE);
        }
        // Same badge rule for unread messages: a count of 0 or less hides the badge.
        if (bean.getUnReadNewsCount() > 0) {
            mTvNewsNumber.setVisibility(View.VISIBLE);
            mTvNewsNumber.setText(bean.getUnReadNewsCount() + "");
            mTvNewsNumber.setBackgroundResource(bean.getUnReadNewsCount() > 9 ? R.mipmap.unreads : R.mipmap.unread);
        } else {
            mTvNewsNumber.setVisibility(View.GONE);
        }
        mTvPerfect.setText(bean.getUserLevel());
        // The black card row is visible only when its URL is non-empty, which is the URL its click
        // opens.
        if (!Tool.isEmpty(bean.getBlackCardUrl())) {
            mLayoutMyBlackCard.setVisibility(View.VISIBLE);
        } else {
            mLayoutMyBlackCard.setVisibility(View.GONE);
        }
        // The count is turned into text by concatenation, e.g. 5 becomes "5条记录".
        mTvLendRecord.setText(bean.getBorrowing_record_num() + "" + "条记录");
        // A null or empty balance shows ¥0.00; otherwise the server string is prefixed with ¥ as
        // is, with no number formatting.
        if (TextUtils.isEmpty(bean.getUser_account_money())) {
            mTvHappySmallChange.setText("¥0.00");
        } else {
            mTvHappySmallChange.setText("¥" + bean.getUser_account_money());
        }
        // Exactly 0 coupons shows the none-available text; any other value, e.g. 3, shows "3张可用".
        if (bean.getDiscount_coupon_number() == 0) {
            mTvAvailableVouchers.setText("暂无可用");
        } else {
            mTvAvailableVouchers.setText(bean.getDiscount_coupon_number() + "张可用");
        }
        mTvHappyIous.setText(bean.getBlackCardAmount());
        // Only sign_status 1 shows the signed-in icon; every other value shows the not-signed-in
        // icon.
        if (bean.getSign_status() == 1) {
            mIvSignIn.setImageResource(R.mipmap.have_sign_in);
        } else {
            mIvSignIn.setImageResource(R.mipmap.un_sign_in);
        }
        // The avatar is loaded from the user level image URL; moren is shown while loading and
        // again if the load fails.
        Glide.with(this.activity).load(bean.getUser_level_img())
                .placeholder(R.mipmap.moren)
                .error(R.mipmap.moren)
                .into(mIvHeadPortrait);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing is paired: onPageStart here and onPageEnd with the same page name in
        // onPause.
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
        // Matches the register call in initData; clearing instance makes getInstance build a new
        // fragment instead of returning this one with a destroyed view.
        EventBus.getDefault().unregister(this);
        instance = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A stay record is sent only on hiding, using the inherited startTime and pauseTime
        // fields.
        if (hidden) {
            BuriedPointUtils.getInstance().recordStayPoint("p_my", startTime, pauseTime);
        }
    }

    /**
     * Every listed id is routed to this one method by the binding class; the settings icon is not
     * listed because initData gives it its own listener.
     */
    @OnClick({R.id.layout_message, R.id.layout_perfect, R.id.layout_invitation_code, R.id.layout_not_repayment, R.id.layout_help, R.id.layout_bank, R.id.layout_lend_record, R.id.layout_discount_coupon, R.id.tv_notescontac, R.id.tv_cuisou, R.id.iv_sign_in, R.id.layout_my_black_card, R.id.layout_happy_small_change, R.id.layout_game_vip, R.id.iv_head_portrait})
    @Override
    public void onClick(View view) {
        // Tool.isFastClick filters rapid repeat taps, on top of the debouncing done by the binding
        // class listeners.
        if (!Tool.isFastClick()) {
            switch (view.getId()) {
                case R.id.tv_notescontac:
                    BuriedPointUtils.getInstance().recordClick("e_my_contactService_button");
                    // The chat options are filled in on the Information object before
                    // startSobotChat reads them; notifications for the chat are switched on
                    // afterwards, with the app logo as both icons.
                    Information information = new Information();
                    information.setAppkey(KeyConfig.SOBOT_APP_KEY);
                    information.setUseVoice(true);
                    information.setInitModeType(2);
                    SobotApi.a(context);
                    information.setColor(KeyConfig.SOBOT_COLOR);
                    information.setTranReceptionistFlag(0);
                    SobotApi.startSobotChat(activity, information);
                    SobotApi.setNotificationFlag(context, true, R.mipmap.icon_logo, R.mipmap.icon_logo);
                    break;
                case R.id.iv_sign_in:
                    // Sign-in, balance, black card and game VIP taps need URLs from the cached
                    // bean, so before the first response they are silently ignored.
                    if (moreContentBean != null) {
                        WebViewActivity.start(context, moreContentBean.getSign_url());
                    }
                    break;
                case R.id.layout_perfect:
                    BuriedPointUtils.getInstance().recordClick("e_my_creditCenter_button");
                    openActivity(PerfectInformationActivity.class);
                    break;
                case R.id.layout_happy_small_change:
                    BuriedPointUtils.getInstance().recordClick("e_my_kxchanges_button");
                    if (moreContentBean != null) {
                        WebViewActivity.start(context, moreContentBean.getUser_account_url());
                    }
                    break;
                case R.id.layout_invitation_code:
                    BuriedPointUtils.getInstance().recordClick("e_my_invitation_button");
                    openActivity(InvitePayMoneyActivity.class);
                    break;
                case R.id.layout_my_black_card:
                    BuriedPointUtils.getInstance().recordClick("e_my_blackCard_button");
                    if (moreContentBean != null) {
                        WebViewActivity.start(context, moreContentBean.getBlackCardUrl());
                    }
                    break;
                case R.id.layout_not_repayment:
                    openActivity(RepaymentActivity.class);
                    break;
                case R.id.layout_lend_record:
                    BuriedPointUtils.getInstance().recordClick("e_my_loanRecord_button");
                    openActivity(TransactionRecordActivity.class);
                    break;
                case R.id.layout_discount_coupon:
                    BuriedPointUtils.getInstance().recordClick("e_my_coupon_button");
                    openActivity(DiscountCouponActivity.class);
                    break;
                case R.id.layout_game_vip:
                    BuriedPointUtils.getInstance().recordClick("e_my_gameMember_button");
                    if (moreContentBean != null) {
                        WebViewActivity.start(context, moreContentBean.getGame_vip_url());
                    }
                    break;
                case R.id.layout_message:
                    BuriedPointUtils.getInstance().recordClick("e_my_infoCenter_button");
                    // The message center and help center URLs come from the app config, not from
                    // the bean, so these rows work before any load.
                    MessageCenterActivity.start(context, App.getConfig().messageCenterUrl);
                    break;
                case R.id.layout_bank:
                    BuriedPointUtils.getInstance().recordClick("e_my_bankCard_button");
                    if (moreContentBean != null) {
                        // If getVerify_info returns null, the resulting exception is caught and
                        // printed, and the tap has no visible effect.
                        try {
                            // Real-name status "1" opens the card page; any other value, including
                            // null, shows a dialog whose confirm button opens the information
                            // form.
                            if ("1".equals(moreContentBean.getVerify_info().getReal_verify_status())) {
                                WebViewActivity.start(context, moreContentBean.getCard_url());
                            } else {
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
                        // Without a cached bean the tap only starts a load; the user has to tap
                        // again after it completes.
                        presenter.loadMoreContent();
                    }

                    break;
                case R.id.layout_help:
                    BuriedPointUtils.getInstance().recordClick("e_my_helpCenter_button");
                    WebViewActivity.start(context, App.getConfig().helpUrl);
                    break;
                case R.id.tv_cuisou:
                    BuriedPointUtils.getInstance().recordClick("e_my_complaint_button");
                    // The complaint screen opens only when the cached bean has isOverdue "1"; a
                    // missing bean or any other value shows the toast instead.
                    if (moreContentBean != null && "1".equals(moreContentBean.getIsOverdue())) {
                        openActivity(CollectComplaintsActivity.class);
                    } else {
                        ToastUtil.show("有逾期记录的用户才能进行催收投诉哦！");
                    }
                    break;
            }
        }
    }

    @Override
    public void showMoreContent(MoreContentBean content) {
        // Switches the loading layout to its content state before the data is bound.
        mLoadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
        moreContentBean = content;
        bindMoreContent(moreContentBean);
        // The happy_ious URL is resolved through HttpManager.getUrl and persisted under the key
        // HappyIousUrl; a null bean here would throw, so the presenter must pass a non-null
        // content.
        SpUtil.putString("HappyIousUrl", HttpManager.getUrl(moreContentBean.getHappy_ious_url()));
    }

    @Override
    public void showLoading(String title) {
        // The full-screen loading state is used only for the first load; once a bean exists, later
        // loads keep the old content visible and rely on the refresh spinner.
        if (moreContentBean == null) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
        }
    }

    @Override
    public void stopLoading() {
        // Only ends the pull-to-refresh spinner; the loading layout's state is set by
        // showMoreContent or showErrorMsg.
        refresh.setRefreshing(false);
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        ToastUtil.show(errorBean.getMessage());
        // A no-network error gets its own layout state; any other error shows its message in the
        // generic error state. In both cases the reload button below retries the same load.
        if (errorBean.getCode() == ErrorBean.NOT_NETWORK) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
        } else {
            mLoadingLayout.setErrorText(errorBean.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
        }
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
