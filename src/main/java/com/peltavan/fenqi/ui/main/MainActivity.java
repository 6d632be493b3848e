/*
 * Hosts the main screen: a bottom RadioGroup of tabs built at runtime from a menu response, and a
 * container where FragmentFactory shows the fragment for the chosen tab. initData starts the
 * activity and menu requests, then showMenu creates one button per menu item, tags it with a
 * FragmentStatus and checks the first one. tabCheckListener turns each check into switchFragment,
 * and sends WanLe, Repay and Account to login when no user is logged in. selectedStatus holds the
 * tab last asked for and currentStatus the one shown, so a tab chosen before login can be opened
 * when a type 0 RefreshUIEvent arrives. EventBus events also switch tabs and forward refreshes to
 * other screens, and push aliases are added for type 0 and removed for type 1.
 */
package com.peltavan.fenqi.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.base.CommonBaseActivity;
import com.peltavan.fenqi.dialog.ActivityFragmentDialog;
import com.peltavan.fenqi.dialog.DiscountCouponDialog;
import com.peltavan.fenqi.events.AuthenticationRefreshEvent;
import com.peltavan.fenqi.events.ChangeTabMainEvent;
import com.peltavan.fenqi.events.FragmentRefreshEvent;
import com.peltavan.fenqi.events.MallUrlRefreshEvent;
import com.peltavan.fenqi.events.RefreshUIEvent;
import com.peltavan.fenqi.events.UIBaseEvent;
import com.peltavan.fenqi.ui.lend.bean.ActivityBean;
import com.peltavan.fenqi.ui.lend.bean.CouponDiscountBean;
import com.peltavan.fenqi.ui.lend.contract.ActivityContract;
import com.peltavan.fenqi.ui.lend.contract.CouponDiscountContract;
import com.peltavan.fenqi.ui.lend.presenter.ActivityPresenter;
import com.peltavan.fenqi.ui.lend.presenter.CouponDiscountPresenter;
import com.peltavan.fenqi.ui.my.bean.MenuBean;
import com.peltavan.fenqi.util.BuriedPointUtils;
import com.peltavan.fenqi.xgpush.XGPushHelper;
import com.library.common.app.AppManager;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.LogUtils;
import com.library.common.utils.SpUtil;
import com.library.common.utils.StatusBarUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.library.common.widgets.MyRadioButton;
import com.library.common.widgets.loading.LoadingLayout;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页的activity
 */

public class MainActivity extends CommonBaseActivity<ActivityPresenter> implements ActivityContract.View,CouponDiscountContract.View {
    /**
     * Bound by MainActivity_ViewBinding, and switched between loading, error, no-network and
     * success states by showLoading, showErrorMsg and showMenu.
     */
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.group)
    RadioGroup mGroup;
    /**
     * Created in initData before the menu is requested, so it exists by the time showMenu attaches
     * the tab listener that calls switchFragment.
     */
    private FragmentFactory fragmentFactory;
    /**
     * Tab of the first menu item, which a type 1 RefreshUIEvent returns to; it stays null if that
     * item's type matched none of the known types, and checkTab then falls back to the lend
     * button.
     */
    private FragmentFactory.FragmentStatus firstTab;
    /**
     * Tab last asked for by a check, even a locked one that could not be opened yet; a type 0
     * RefreshUIEvent checks it again so that tab can open then.
     */
    private FragmentFactory.FragmentStatus selectedStatus = FragmentFactory.FragmentStatus.None;
    /**
     * Tab whose fragment is actually shown; it starts at None so the first switchFragment always
     * shows a fragment.
     */
    private FragmentFactory.FragmentStatus currentStatus = FragmentFactory.FragmentStatus.None;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 makes the first
     * press always show it.
     */
    private long lastBackPressTime = 0;
    /**
     * Starts as an empty list and is replaced by each menu response, which may set it to null.
     */
    private List<MenuBean.MenuListBean> menuList = new ArrayList<>();
    private boolean isLoggedIn = false;
    /**
     * Second presenter, kept beside the base class's presenter; it is created and attached in
     * initView and detached in onDestroy.
     */
    private CouponDiscountPresenter couponDiscountPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Both presenters are attached here so their callbacks can reach this view before initData
        // issues the first requests.
        presenter.attachView(this);
        couponDiscountPresenter=new CouponDiscountPresenter();
        couponDiscountPresenter.attachView(this);
    }

    @Override
    public void initData() {
        StatusBarUtil.setTranslucentStatus(this);
        if (fragmentFactory == null) {
            fragmentFactory = new FragmentFactory();
        }
        // Both requests report back through showActivity, showMenu or showErrorMsg; the tabs only
        // appear once showMenu runs.
        presenter.loadActivityInfo();
        presenter.loadMenu();

        // Registered here and unregistered in onDestroy, so tab-change and refresh events are
        // handled for the activity's whole lifetime.
        EventBus.getDefault().register(this);

        //是否是登录用户
        if (App.getConfig().isLoggedIn()) {
            // For a user already logged in at start, the coupon check and push alias run now;
            // otherwise they wait for a type 0 RefreshUIEvent.
            couponDiscountPresenter.getCouponDiscount();
            //登录友盟推送
            PushAgent.getInstance(context).addAlias(App.getConfig().getUserInfo().getUsername(), "TYPE_MY", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    //返回结果
                    LogUtils.log("addAlis:" + isSuccess + "  " + message);
                }
            });

        }
        //注册信鸽推送
        XGPushHelper.getInstance().registerAccount(context, false);
    }

    /**
     * @param status 状态
     */
    public void checkTab(FragmentFactory.FragmentStatus status) {
        // Checking a button fires tabCheckListener, which records selectedStatus and either
        // switches or asks for login; RadioGroup skips the listener when that id is already
        // checked.
        mGroup.check(getMenuId(status));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Re-checks the tab that is really shown so the bar does not stay on a locked tab, then opens
     * login. Re-checking currentStatus reaches switchFragment with the same status, so no fragment
     * changes. With currentStatus still None, getMenuId falls back to the lend button. The re-check
     * runs tabCheckListener, so the tab the user asked for is put back into selectedStatus.
     */
    private void toLoginKeepingTab() {
        FragmentFactory.FragmentStatus chosen = selectedStatus;
        checkTab(currentStatus);
        selectedStatus = chosen;
        App.toLogin(activity);
    }

    //接受首页事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UIBaseEvent event) {
        // Type 0 ties the push alias to the logged-in username, fetches coupons and re-checks
        // selectedStatus. Type 1 removes the alias stored under "username" and goes back to
        // firstTab. Type 2 only forwards a FragmentRefreshEvent, and other types are ignored.
        if (event instanceof RefreshUIEvent) {
            int type = ((RefreshUIEvent) event).getType();
            if (type == 0) {
                //注册信鸽推送
                XGPushHelper.getInstance().registerAccount(App.getContext(), true);
                //友盟推送alias
                PushAgent.getInstance(context).addAlias(App.getConfig().getUserInfo().getUsername(), "TYPE_MY", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        LogUtils.log("addAlis:" + isSuccess + "  " + message);
                    }
                });
                isLoggedIn = true;
                //获取优惠卷
                couponDiscountPresenter.getCouponDiscount();
                // selectedStatus may still name the locked tab saved by toLoginKeepingTab; if
                // App.getConfig() now reports a logged-in user, the listener switches to it
                // instead of asking for login again.
                checkTab(selectedStatus);
                //刷新其它页面数据
                EventBus.getDefault().post(new FragmentRefreshEvent(type));
            } else if (type == 1) {
                //注册信鸽推送
                XGPushHelper.getInstance().registerAccount(App.getContext(), true);
                //友盟推送alias
                PushAgent.getInstance(context).removeAlias(SpUtil.getString("username"), "TYPE_MY", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        LogUtils.log("removeAlias:" + isSuccess + "  " + message);
                    }
                });
                checkTab(firstTab);
                EventBus.getDefault().post(new AuthenticationRefreshEvent(12));
            } else if (type == 2) {
                EventBus.getDefault().post(new FragmentRefreshEvent(type));
            }
        } else if (event instanceof ChangeTabMainEvent) {
            // Maps the requested FragmentStatus straight to a button id; None or an unlisted
            // status leaves the selection unchanged, unlike getMenuId, which falls back to lend.
            ChangeTabMainEvent changeTabEvent = (ChangeTabMainEvent) event;
            if (changeTabEvent.getTab() == FragmentFactory.FragmentStatus.Lend) {
                mGroup.check(R.id.main_menu_lend);
            } else if (changeTabEvent.getTab() == FragmentFactory.FragmentStatus.Repay) {
                mGroup.check(R.id.main_menu_repayment);
            } else if (changeTabEvent.getTab() == FragmentFactory.FragmentStatus.WanLe) {
                mGroup.check(R.id.main_menu_wanle);
            } else if (changeTabEvent.getTab() == FragmentFactory.FragmentStatus.Account) {
                mGroup.check(R.id.main_menu_my);
            } else if (changeTabEvent.getTab() == FragmentFactory.FragmentStatus.Mall) {
                mGroup.check(R.id.main_menu_shopping);
            } else if (changeTabEvent.getTab() == FragmentFactory.FragmentStatus.Card) {
                mGroup.check(R.id.main_menu_card);
            }
        }
    }

    public int getMenuId(FragmentFactory.FragmentStatus status) {
        // Lend, None, null and any unlisted status all map to the lend button.
        int checkId = R.id.main_menu_lend;
        if (status == null) {
            return checkId;
        }
        switch (status) {
            case Card:
                checkId = R.id.main_menu_card;
                break;
            case WanLe:
                checkId = R.id.main_menu_wanle;
                break;
            case Repay:
                checkId = R.id.main_menu_repayment;
                break;
            case Account:
                checkId = R.id.main_menu_my;
                break;
            case Mall:
                checkId = R.id.main_menu_shopping;
                break;
            default:
                break;
        }
        return checkId;
    }

    public void switchFragment(FragmentFactory.FragmentStatus status) {
        // Skipping an equal status keeps a re-check of the shown tab, as in toLoginKeepingTab,
        // from asking FragmentFactory to show it again.
        if (status != currentStatus) {
            fragmentFactory.showFragment(getSupportFragmentManager(), status, R.id.container);
            currentStatus = status;
        }
    }

    @Override
    public void onBackPressed() {
        // Exits only on a second press within two seconds. With last at 10000, a press at 11500
        // gives 1500, which is not over 2000, so super.onBackPressed runs; a press at 12500 gives
        // 2500 and only shows the toast again. A gap of exactly 2000 also exits.
        if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
            ToastUtil.show("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Bound to the group in showMenu once all buttons exist. Lend, Card and Mall open without a
     * logged-in user, while WanLe, Repay and Account call toLoginKeepingTab instead. Each case
     * records a click and sets selectedStatus before the login test, which toLoginKeepingTab needs
     * in order to restore the asked-for tab. An id outside these six does nothing.
     */
    RadioGroup.OnCheckedChangeListener tabCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.main_menu_lend:
                    //借款
                    BuriedPointUtils.getInstance().recordClick("e_main_loan_button");
                    selectedStatus = FragmentFactory.FragmentStatus.Lend;
                    switchFragment(selectedStatus);
                    break;
                case R.id.main_menu_wanle:
                    //玩乐
                    BuriedPointUtils.getInstance().recordClick("e_main_play_button");
                    selectedStatus = FragmentFactory.FragmentStatus.WanLe;
                    if (App.getConfig().isLoggedIn()) {
                        switchFragment(selectedStatus);
                    } else {
                        toLoginKeepingTab();
                    }
                    break;
                case R.id.main_menu_repayment:
                    //还款
                    BuriedPointUtils.getInstance().recordClick("e_main_repayment_button");
                    selectedStatus = FragmentFactory.FragmentStatus.Repay;
                    if (App.getConfig().isLoggedIn()) {
                        switchFragment(selectedStatus);
                    } else {
                        toLoginKeepingTab();
                    }
                    break;
                case R.id.main_menu_my:
                    //我的
                    BuriedPointUtils.getInstance().recordClick("e_main_my_button");
                    selectedStatus = FragmentFactory.FragmentStatus.Account;
                    if (App.getConfig().isLoggedIn()) {
                        switchFragment(selectedStatus);
                    } else {
                        toLoginKeepingTab();
                    }
                    break;
                case R.id.main_menu_card:
                    //黑卡
                    BuriedPointUtils.getInstance().recordClick("e_main_blackCard_button");
                    selectedStatus = FragmentFactory.FragmentStatus.Card;
                    switchFragment(selectedStatus);
                    break;
                case R.id.main_menu_shopping:
                    //分期购
                    BuriedPointUtils.getInstance().recordClick("e_main_period_button");
                    selectedStatus = FragmentFactory.FragmentStatus.Mall;
                    switchFragment(selectedStatus);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The coupon presenter is created by this class rather than the base class, so it is
        // detached here.
        if (couponDiscountPresenter!=null){
            couponDiscountPresenter.detachView();
        }
        super.onDestroy();
        // startTime and destroyTime come from the base class; the stay point is recorded before
        // the pending points are uploaded.
        BuriedPointUtils.getInstance().recordStayPoint("p_main", startTime, destroyTime);
        BuriedPointUtils.getInstance().uploadBuriedPoints();
        BuriedPointUtils.getInstance().uploadByType(2, "");
        EventBus.getDefault().unregister(this);
        //取消toast提示
        ToastUtil.cancel();
        //退出所有activity
        AppManager.getInstance().exitApp(this);
    }

    @Override
    public void showLoading(String msg) {
        // menuList starts as an empty list, so the loading state shows only after showMenu has
        // stored a null list from a menu response.
        if (menuList == null) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_LOADING);
        }
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(final ErrorBean msg) {
        // No-network and other errors use different layouts; any other code shows the server's
        // message text.
        if (msg.getCode() == ErrorBean.NOT_NETWORK) {
            mLoadingLayout.setStatus(LoadingLayout.STATUS_NO_NETWORK);
        } else {
            mLoadingLayout.setErrorText(msg.getMessage()).setStatus(LoadingLayout.STATUS_ERROR);
        }

        // Each error call replaces the reload listener, and a reload repeats both start-up
        // requests with the menu first.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadMenu();
                presenter.loadActivityInfo();
            }
        });
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showActivity(ActivityBean bean) {
        // The constant-first comparison keeps a null actStatus from throwing; only "1" opens the
        // dialog, tagged with ActivityFragmentDialog.TAG.
        if ("1".equals(bean.getActStatus())) {
            ActivityFragmentDialog.newInstance(bean.getActImage(), bean.getActUrl(), bean.getNeedLogin()).
                    show(getSupportFragmentManager(), ActivityFragmentDialog.TAG);
        }
    }

    @Override
    public void showMenu(MenuBean data) {
        // A null response leaves the old buttons and loading state untouched.
        if (data != null) {
            menuList = data.getMenuList();
            mLoadingLayout.setStatus(LoadingLayout.STATUS_SUCCESS);
            // Buttons are rebuilt from scratch on every response, including after a reload from
            // the error screen.
            mGroup.removeAllViews();
            // The null check in the loop condition makes a null menu list produce an empty bar
            // instead of throwing.
            for (int i = 0; menuList != null && i < menuList.size(); i++) {
                final MyRadioButton radioButton = new MyRadioButton(this);

                // Weight 1.0 with WRAP_CONTENT width shares the bar's width among the buttons; the
                // padding is in pixels, while the text size is 10 sp and the icon is 24 dp.
                radioButton.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                radioButton.setPadding(0, 10, 0, 10);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setText(menuList.get(i).getMenuTitle());
                radioButton.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_menu_radio));
                radioButton.setClickable(true);
                radioButton.setBackgroundResource(R.drawable.press_style);
                radioButton.setDrawableSize(ConvertUtil.dp2px(context, 24));
                // image_default stays as the icon until both remote icons have loaded.
                radioButton.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, R.drawable.image_default), null, null);
                // Copied to a final local so the later Glide callback loads this item's back icon
                // and not a later item's.
                final String iconBackUrl = menuList.get(i).getIconBackUrl();
                // The back icon is requested only after the front one is ready, and
                // Tool.setStateDrawables receives both at once; if either load fails,
                // onResourceReady is not called and the default icon remains.
                Glide.with(this)
                        .load(menuList.get(i).getIconFrontUrl())
                        .placeholder(R.drawable.image_default)
                        .error(R.drawable.image_default)
                        .into(new SimpleTarget<GlideDrawable>() {

                            @Override
                            public void onResourceReady(final GlideDrawable frontDrawable, GlideAnimation<? super GlideDrawable> frontAnimation) {

                                Glide.with(activity)
                                        .load(iconBackUrl)
                                        .placeholder(R.drawable.image_default)
                                        .error(R.drawable.image_default)
                                        .into(new SimpleTarget<GlideDrawable>() {

                                            @Override
                                            public void onResourceReady(GlideDrawable backDrawable, GlideAnimation<? super GlideDrawable> backAnimation) {
                                                if (frontDrawable != null && backDrawable != null) {
                                                    Tool.setStateDrawables(radioButton, frontDrawable, backDrawable);
                                                }
                                            }
                                        });

                            }
                        });
                // The menu type picks the button id that tabCheckListener and getMenuId use, plus
                // a tag read later for firstTab and the first check. A type matching none of these
                // gives a button with no id and no tag.
                if (menuList.get(i).getMenuType().equals("LOAN")) {
                    radioButton.setId(R.id.main_menu_lend);
                    radioButton.setTag(FragmentFactory.FragmentStatus.Lend);
                } else if (menuList.get(i).getMenuType().equals("BLACK_CARD")) {
                    radioButton.setId(R.id.main_menu_card);
                    radioButton.setTag(FragmentFactory.FragmentStatus.Card);
                } else if (menuList.get(i).getMenuType().equals("REPAY")) {
                    radioButton.setId(R.id.main_menu_repayment);
                    radioButton.setTag(FragmentFactory.FragmentStatus.Repay);
                } else if (menuList.get(i).getMenuType().equals("MALL")) {
                    radioButton.setId(R.id.main_menu_shopping);
                    radioButton.setTag(FragmentFactory.FragmentStatus.Mall);
                    // Only a MALL item with a link is shown; its URL is saved under "mallUrl" and
                    // posted as a MallUrlRefreshEvent for screens that use it.
                    if (!TextUtils.isEmpty(menuList.get(i).getLinkUrl())) {
                        SpUtil.putString("mallUrl", menuList.get(i).getLinkUrl());
                        EventBus.getDefault().post(new MallUrlRefreshEvent(menuList.get(i).getLinkUrl()));
                    } else {
                        radioButton.setVisibility(View.GONE);
                    }
                } else if (menuList.get(i).getMenuType().equals("FUN")) {
                    radioButton.setId(R.id.main_menu_wanle);
                    radioButton.setTag(FragmentFactory.FragmentStatus.WanLe);
                } else if (menuList.get(i).getMenuType().equals("MY")) {
                    radioButton.setId(R.id.main_menu_my);
                    radioButton.setTag(FragmentFactory.FragmentStatus.Account);
                }
                if (i == 0) {
                    firstTab = (FragmentFactory.FragmentStatus) radioButton.getTag();
                }
                mGroup.addView(radioButton);
            }
            // Set only after all buttons are added; the group keeps this one listener across
            // rebuilds.
            mGroup.setOnCheckedChangeListener(tabCheckListener);

            // Posted so the first check happens after the new children are attached; if the first
            // child has no tag, no tab is checked and no fragment is shown.
            mGroup.post(new Runnable() {
                @Override
                public void run() {
                    if (mGroup.getChildCount() > 0 && mGroup.getChildAt(0).getTag() != null) {
                        checkTab((FragmentFactory.FragmentStatus) mGroup.getChildAt(0).getTag());
                    }
                }
            });
        }
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void showCouponDiscount(CouponDiscountBean bean) {
        // Shows the coupon dialog only for a non-null bean whose flag is "1", and records the
        // alert before showing it.
        if (bean!=null&&"1".equals(bean.getIs_discount_coupon())){
            BuriedPointUtils.getInstance().recordClick("e_alert_coupon");
            DiscountCouponDialog.newInstance(bean).show(getSupportFragmentManager(), "DiscountCoupon");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

}
