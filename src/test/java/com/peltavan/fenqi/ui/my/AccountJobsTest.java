package com.peltavan.fenqi.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.library.common.base.BaseViewPageFragment;
import com.library.common.bean.UserInfoBean;
import com.library.common.utils.RSAUtil;
import com.library.common.widgets.keyboard.KeyboardNumberUtil;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;
import com.peltavan.fenqi.AppTestBase;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.server.StandInServer;
import com.peltavan.fenqi.ui.lend.activity.BankInputPwdActivity;
import com.peltavan.fenqi.ui.login.activity.UpdataPwdActivity;
import com.peltavan.fenqi.ui.main.MainActivity;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.ui.my.activity.ChangePayPwdActivity;
import com.peltavan.fenqi.ui.my.activity.CollectComplaintsActivity;
import com.peltavan.fenqi.ui.my.activity.DiscountCouponActivity;
import com.peltavan.fenqi.ui.my.activity.FeedBackActivity;
import com.peltavan.fenqi.ui.my.activity.HappySmallChangeActivity;
import com.peltavan.fenqi.ui.my.activity.InvitePayMoneyActivity;
import com.peltavan.fenqi.ui.my.activity.InviteRecordActivity;
import com.peltavan.fenqi.ui.my.activity.MoreActivity;
import com.peltavan.fenqi.ui.my.activity.TransactionRecordActivity;
import com.peltavan.fenqi.ui.my.activity.WithdrawalsActivity;
import com.peltavan.fenqi.ui.my.activity.WithdrawalsSuccessActivity;
import com.peltavan.fenqi.ui.my.fragment.MeFragment;
import com.sobot.chat.SobotApi;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Account tab's jobs, each started from the tab or the screen that opens it in the app.
 */
@Config(qualifiers = "w360dp-h2400dp")
public class AccountJobsTest extends AppTestBase {
    /**
     * Screens in the order they were built; the last one built is torn down first.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Set by logIn and stays null in tests that skip it. Tests write to its data map to shape what
     * the server returns.
     */
    private StandInServer.User user;

    @After
    public void closeScreens() {
        // Reverse order pauses and destroys screens opened later before the screens that opened
        // them.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
    }

    /** A logged-in user with a bank card, 100 yuan of small change and, if asked, a pay password. */
    private void logIn(boolean payPassword) throws Exception {
        user = server.addUser("13900000008", "abc123");
        // The login response's data is saved as the app's user info, and the logged-in flag is set
        // separately on the next line.
        App.getConfig().saveUserInfo(HttpManager.getApi().login(user.phone,
                RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), "abc123")).blockingFirst().getData());
        App.getConfig().setLoggedIn(true);
        if (payPassword) {
            // Written after login but before any screen loads, so the screens see whether a pay
            // password exists.
            user.data.put("payPassword", "123456");
        }
        // A card number ending in 5678 is shown on the tab as "招商银行(5678)".
        user.data.put("bankCards", list(map("bankName", "招商银行", "card_no", "6225880112345678", "bankImg", "")));
        // A balance of 100 is shown as "¥100.00" on the tab and "100.00" on the wallet screen.
        user.data.put("balance", new BigDecimal("100"));
    }

    private static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        // Arguments are read as key, value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @SafeVarargs
    private static List<Map<String, String>> list(Map<String, String>... items) {
        // Copied into an ArrayList because Arrays.asList is fixed-size, and the server data may be
        // added to.
        return new ArrayList<>(Arrays.asList(items));
    }

    private static Map<String, String> coupon(String amount, String status) {
        // The id equals the amount, so coupons in one list need different amounts to have distinct
        // ids. A status of "1" is the one the tab counts as available.
        return map("id", amount, "typeName", "借款抵扣券", "amount", amount, "condition", "满500元可用", "status", status);
    }

    /** The Account tab of the main screen, once its overview has loaded. */
    private View accountTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(main);
        RadioGroup group = (RadioGroup) main.get().findViewById(R.id.group);
        // The bottom menu buttons appear only after the main screen has built them, so the tap
        // waits for them.
        waitFor(() -> group.findViewById(R.id.main_menu_my) != null);
        group.findViewById(R.id.main_menu_my).performClick();
        // The "条记录" suffix on the loan record count marks that the overview has loaded.
        // MeFragment.instance is set once the tab's fragment exists.
        waitFor(() -> MeFragment.instance != null && MeFragment.instance.getView() != null
                && text(MeFragment.instance.getView(), R.id.tv_lend_record).endsWith("条记录"));
        return MeFragment.instance.getView();
    }

    private void click(View root, int id) {
        // past the app's and ButterKnife's guards against repeated taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The view is looked up at tap time, so a missing id throws NullPointerException here.
        root.findViewById(id).performClick();
        // ButterKnife takes taps again once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Starts the screen that the last tap asked for. */
    private <T extends FragmentActivity> T next(Activity from, Class<T> type) {
        // Reads the intent started from this activity. If nothing was started, it is null and the
        // next line throws NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The controller is kept so the screen is torn down after the test.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static View dialog(FragmentActivity activity) {
        // Waits for the dialog fragment tagged "AlertFragmentDialog" and returns its content view
        // for reading text or tapping buttons.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog") != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog")).getView();
    }

    private static RecyclerView list(View root, int id, int rows) {
        RecyclerView list = (RecyclerView) root.findViewById(id);
        // Waits for this exact number of rows, so a list that loads more or fewer rows never
        // satisfies the wait.
        waitFor(() -> list.getChildCount() == rows);
        return list;
    }

    @Test
    public void accountTabShowsTheOverviewAndStartsTheChat() throws Exception {
        logIn(false);
        // One coupon with status "1" is shown on the tab as "1张可用".
        user.data.put("coupons", list(coupon("20", "1")));
        View tab = accountTab();
        assertEquals("¥100.00", text(tab, R.id.tv_happy_small_change));
        assertEquals("1张可用", text(tab, R.id.tv_available_vouchers));
        assertEquals("招商银行(5678)", text(tab, R.id.tv_my_bank));

        // Cleared so the count below reflects only this tap.
        SobotApi.chats.clear();
        click(tab, R.id.tv_notescontac);
        assertEquals(1, SobotApi.chats.size());
        // complaints are for overdue users only
        click(tab, R.id.tv_cuisou);
        assertEquals("有逾期记录的用户才能进行催收投诉哦！", ShadowToast.getTextOfLatestToast());

        // the sign-in page's form, posted with the app's session, shows after a pull to refresh
        ImageView sign = (ImageView) tab.findViewById(R.id.iv_sign_in);
        // Before signing in, the icon is the not-signed-in image.
        assertEquals(R.mipmap.un_sign_in, shadowOf(sign.getDrawable()).getCreatedFromResId());
        click(tab, R.id.iv_sign_in);
        WebViewActivity page = next(MeFragment.instance.getActivity(), WebViewActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The form is posted with the cookies CookieManager holds for the page. A body containing
        // "今日已签到" shows the sign-in was recorded under the app's session.
        HttpURLConnection form = (HttpURLConnection) new URL(url).openConnection();
        form.setRequestMethod("POST");
        form.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        try (InputStream in = form.getInputStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("今日已签到"));
        }
        ((SwipeToLoadLayout) tab.findViewById(R.id.refresh)).setRefreshing(true);
        waitFor(() -> shadowOf(sign.getDrawable()).getCreatedFromResId() == R.mipmap.have_sign_in);
    }

    @Test
    public void settingsChangeThePayPasswordAndLogOut() throws Exception {
        logIn(true);
        View tab = accountTab();
        click(tab, R.id.iv_setting);
        MoreActivity settings = next(MeFragment.instance.getActivity(), MoreActivity.class);
        click(settings, R.id.layout_updata_pwd);
        // Taking this intent off the queue means the next call to next sees only the pay password
        // screen.
        next(settings, UpdataPwdActivity.class);

        // with a pay password the row changes it
        assertEquals("修改交易密码", text(settings, R.id.tv_pay_pwd));
        // With a pay password stored, the row opens ChangePayPwdActivity.
        click(settings, R.id.layout_pay_pwd);
        ChangePayPwdActivity change = next(settings, ChangePayPwdActivity.class);
        // shown again, the keyboard asks to move the content that it would cover
        View keyboard = change.findViewById(R.id.llCustomerKb);
        // Hidden first so show() takes the keyboard from GONE to visible.
        keyboard.setVisibility(View.GONE);
        // A second keyboard helper over the same keyboard view, with the screen's content view as
        // the view to move.
        KeyboardNumberUtil util = new KeyboardNumberUtil(change, keyboard, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER,
                change.findViewById(android.R.id.content));
        // A one-element array lets the anonymous listener record the distance.
        int[] shift = {0};
        util.setClickListener(new KeyboardNumberUtil.KeyboardNumberClickListener() {
            public void onKeyPressed(String key) {}
            public void onDeletePressed() {}
            public void onDeleteLongPressed() {}
            public void onKeyboardShift(View view, int moveDistant) { shift[0] = moveDistant; }
            public void onKeyboardHide() {}
            public void onKeyboardHidden() {}
        });
        util.show();
        // A positive distance means the keyboard would cover content and asked for it to move.
        assertTrue(shift[0] > 0);
        ((TextView) change.findViewById(R.id.et_old_pwd)).setText("123456");
        ((TextView) change.findViewById(R.id.et_new_pwd)).setText("654321");
        // Completing shows the success dialog and changes the server's stored pay password from
        // 123456 to 654321.
        click(change, R.id.tv_complete);
        assertEquals("交易密码修改成功", text(dialog(change), R.id.tv_content));
        assertEquals("654321", user.data.get("payPassword"));

        click(settings, R.id.tv_login_out);
        // Confirming logout finishes the settings screen and clears the app's logged-in flag.
        click(dialog(settings), R.id.tv_accomplish);
        waitFor(settings::isFinishing);
        assertFalse(App.getConfig().isLoggedIn());
    }

    @Test
    public void couponsAreShownByState() throws Exception {
        logIn(false);
        // Statuses 1, 2 and 3 split into two pages: the first holds the one "1" coupon (￥20) and
        // the second holds the other two.
        user.data.put("coupons", list(coupon("20", "1"), coupon("30", "2"), coupon("40", "3")));
        click(accountTab(), R.id.layout_discount_coupon);
        DiscountCouponActivity activity = next(MeFragment.instance.getActivity(), DiscountCouponActivity.class);
        Fragment switching = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_switching);
        // The switching fragment adds one child fragment per page, so two children mean both pages
        // exist.
        waitFor(() -> switching.getChildFragmentManager().getFragments().size() == 2);
        View unused = switching.getChildFragmentManager().getFragments().get(0).getView();
        View usedOrExpired = switching.getChildFragmentManager().getFragments().get(1).getView();
        assertEquals("￥20", text(list(unused, R.id.swipe_target, 1).getChildAt(0), R.id.tv_money));
        RecyclerView old = list(usedOrExpired, R.id.swipe_target, 2);
        // The second row of the used or expired list shows its state marker.
        assertEquals(View.VISIBLE, old.getChildAt(1).findViewById(R.id.iv_is_show).getVisibility());

        // a renamed tab keeps one set of tabs; the screen opened next starts on the first page
        ViewGroup tabs = (ViewGroup) switching.getView().findViewById(R.id.ll_tab);
        // The second tab is selected before it is renamed.
        tabs.getChildAt(1).performClick();
        ((BaseViewPageFragment) switching).rebuildTabTitle(1, "已过期");
        // Renaming replaces the title in place, so the tab bar still has two tabs.
        assertEquals(2, tabs.getChildCount());
        assertEquals("已过期", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Tapping from the account tab again opens a fresh screen. That screen starts on page 0
        // even though the previous one was left on page 1.
        click(MeFragment.instance.getView(), R.id.layout_discount_coupon);
        DiscountCouponActivity again = next(MeFragment.instance.getActivity(), DiscountCouponActivity.class);
        waitFor(() -> again.findViewById(R.id.viewpager) != null);
        assertEquals(0, ((ViewPager) again.findViewById(R.id.viewpager)).getCurrentItem());

        // a recreated screen keeps one coupon list
        controllers.get(controllers.size() - 1).recreate();
        // recreate replaces the activity instance, so it is read again from the controller.
        DiscountCouponActivity recreated = (DiscountCouponActivity) controllers.get(controllers.size() - 1).get();
        // Only fragments in the switching container are counted; exactly one must remain after
        // recreation.
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.fragment_switching).count());
    }

    @Test
    public void tapsBeforeTheDataHasLoaded() throws Exception {
        // the app holds a user whose session the server does not know, so every load fails
        App.getConfig().saveUserInfo(new Gson().fromJson("{\"username\":\"13900000009\"}", UserInfoBean.class));
        App.getConfig().setLoggedIn(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(main);
        RadioGroup group = (RadioGroup) main.get().findViewById(R.id.group);
        waitFor(() -> group.findViewById(R.id.main_menu_my) != null);
        group.findViewById(R.id.main_menu_my).performClick();
        // No "条记录" wait here, since the overview never loads for this user.
        waitFor(() -> MeFragment.instance != null && MeFragment.instance.getView() != null);
        View tab = MeFragment.instance.getView();
        click(tab, R.id.iv_sign_in);
        // Neither tap may start a screen while the tab's data is missing, as checked below.
        click(tab, R.id.layout_happy_small_change);
        // read at once: a failed load answered later reuses the app's one toast for its message
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapped directly, not through click, so the toast can be read before any later failure
        // message replaces it.
        tab.findViewById(R.id.tv_cuisou).performClick();
        assertEquals("有逾期记录的用户才能进行催收投诉哦！", ShadowToast.getTextOfLatestToast());
        // None of the taps above started another screen.
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        // The screen is built directly with a balance extra of "100". A request for 50 is within
        // it, yet no password screen starts while this user's loads fail.
        ActivityController<WithdrawalsActivity> withdraw = Robolectric.buildActivity(WithdrawalsActivity.class,
                new Intent().putExtra("HappyBalance", "100")).setup();
        controllers.add(withdraw);
        ((TextView) withdraw.get().findViewById(R.id.et_cash_available)).setText("50");
        click(withdraw.get(), R.id.tv_apply_for_cash);
        assertNull(shadowOf(withdraw.get()).getNextStartedActivity());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void loanRecordsAndTheComplaintOfAnOverdueUser() throws Exception {
        logIn(true);
        // Set so the server accepts the loan applied for below, which is then stored in the user's
        // loans.
        user.data.put("verifyLoanPass", true);
        HttpManager.getApi().applyLoan("1000", "90", RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), "123456"),
                "1", "2", "", "", "", "", "", "", "", "1").blockingFirst();
        Map<String, Object> loan = ((List<Map<String, Object>>) user.data.get("loans")).get(0);
        ((List<Map<String, Object>>) loan.get("plans")).get(0).put("day", "2000-01-01");
        View tab = accountTab();
        assertEquals("1条记录", text(tab, R.id.tv_lend_record));
        click(tab, R.id.layout_lend_record);
        TransactionRecordActivity records = next(MeFragment.instance.getActivity(), TransactionRecordActivity.class);
        RecyclerView list = list(records.getWindow().getDecorView(), R.id.swipe_target, 1);
        assertEquals("借款1000.00元", text(list.getChildAt(0), R.id.tv_transaction_title));
        // The overdue loan is still listed as awaiting repayment.
        assertEquals("待还款", text(list.getChildAt(0), R.id.tv_transaction_status));

        click(tab, R.id.tv_cuisou);
        CollectComplaintsActivity complaint = next(MeFragment.instance.getActivity(), CollectComplaintsActivity.class);
        RadioGroup types = (RadioGroup) complaint.findViewById(R.id.frg_complaints_type);
        // The complaint types load from the server, and the four buttons appear once they arrive.
        waitFor(() -> types.getChildCount() == 4);
        ((RadioButton) types.getChildAt(1)).setChecked(true);
        ((TextView) complaint.findViewById(R.id.edt_complaints_input)).setText("每天打十几个电话");
        click(complaint, R.id.tv_submit);
        waitFor(complaint::isFinishing);
        assertEquals("[{type=2, content=每天打十几个电话}]", user.data.get("complaints").toString());
    }

    @Test
    public void feedbackNeedsText() throws Exception {
        logIn(false);
        click(accountTab(), R.id.iv_setting);
        MoreActivity settings = next(MeFragment.instance.getActivity(), MoreActivity.class);
        click(settings, R.id.layout_feedback);
        FeedBackActivity feedback = next(settings, FeedBackActivity.class);
        ((TextView) feedback.findViewById(R.id.input_feedback)).setText("   ");
        click(feedback, R.id.tv_submit);
        assertEquals("请输入您的反馈内容", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.input_feedback)).setText("希望额度再高一些");
        click(feedback, R.id.tv_submit);
        waitFor(feedback::isFinishing);
        // Only the non-empty text reaches the server's feedback list.
        assertEquals("[希望额度再高一些]", user.data.get("feedbacks").toString());
    }

    @Test
    public void inviteFriendsSharesTheLinkAndListsTheInvitees() throws Exception {
        logIn(false);
        // One invitee with an award of 15, shown as "15" in the total and "15元" in the row.
        user.data.put("invitees", list(map("invite_time", "2024-01-02", "invite_name", "139****0009", "award_money", "15")));
        click(accountTab(), R.id.layout_invitation_code);
        InvitePayMoneyActivity invite = next(MeFragment.instance.getActivity(), InvitePayMoneyActivity.class);
        // The invitation code shown ends with the user's uid. The QR image loads separately, so it
        // is waited for on its own.
        waitFor(() -> text(invite, R.id.tv_invitation_code).endsWith(user.uid));
        waitFor(() -> ((ImageView) invite.findViewById(R.id.iv_qr_code)).getDrawable() != null);
        ShareAction.shared.clear();
        click(invite, R.id.tv_share);
        waitFor(() -> ShareAction.shared.size() == 1);
        // The shared link carries the uid as its invite parameter.
        assertTrue(ShareAction.shared.get(0).media.url.endsWith("invite=" + user.uid));

        click(invite, R.id.tv_notescontac);
        InviteRecordActivity records = next(invite, InviteRecordActivity.class);
        waitFor(() -> text(records, R.id.tv_total_award).equals("15"));
        assertEquals("15元", text(list(records.getWindow().getDecorView(), R.id.rl_invite_recor_list, 1).getChildAt(0), R.id.tv_award_money));
    }

    @Test
    public void withdrawalLowersTheBalanceWithinItsRules() throws Exception {
        logIn(true);
        // Built without an intent. It is the first controller in this test, so it sits at index 0.
        controllers.add(Robolectric.buildActivity(InviteRecordActivity.class).setup());
        InviteRecordActivity records = (InviteRecordActivity) controllers.get(0).get();
        click(records, R.id.tv_chechout_balance);
        HappySmallChangeActivity wallet = next(records, HappySmallChangeActivity.class);
        // The wallet shows the seeded balance of 100 as "100.00".
        waitFor(() -> text(wallet, R.id.tv_balance).equals("100.00"));
        click(wallet, R.id.tv_withdrawal);
        WithdrawalsActivity withdraw = next(wallet, WithdrawalsActivity.class);
        waitFor(() -> text(withdraw, R.id.tv_select_bankcard).equals("招商银行(5678)"));

        // above the balance: refused on the screen
        ((TextView) withdraw.findViewById(R.id.et_cash_available)).setText("150");
        click(withdraw, R.id.tv_apply_for_cash);
        assertEquals("提现金额不得大于可提现余额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(withdraw).getNextStartedActivity());

        // a wrong pay password: refused by the server, the screen offers to enter it again
        ((TextView) withdraw.findViewById(R.id.et_cash_available)).setText("50");
        click(withdraw, R.id.tv_apply_for_cash);
        BankInputPwdActivity pay = next(withdraw, BankInputPwdActivity.class);
        ((TextView) pay.findViewById(R.id.edt_payment)).setText("111111");
        waitFor(pay::isFinishing);
        View refused = dialog(withdraw);
        assertEquals("支付密码错误", text(refused, R.id.tv_content));
        // The refused attempt leaves the balance at 100.
        assertEquals(new BigDecimal("100"), user.data.get("balance"));
        // The dialog's button opens the password screen again.
        click(refused, R.id.tv_accomplish);
        BankInputPwdActivity again = next(withdraw, BankInputPwdActivity.class);
        ((TextView) again.findViewById(R.id.edt_payment)).setText("123456");
        waitFor(again::isFinishing);
        // compareTo rather than equals, because BigDecimal.equals also compares scale: 50 and
        // 50.00 are equal by value only.
        assertEquals(0, new BigDecimal("50").compareTo((BigDecimal) user.data.get("balance")));
        // The success screen is started from the second password screen, not from the withdrawal
        // screen.
        WithdrawalsSuccessActivity done = next(again, WithdrawalsSuccessActivity.class);
        assertEquals("￥50.00", text(done, R.id.tv_recharge_amount));
        click(done, R.id.tv_complete);
        // Completing returns to a wallet screen that shows the lowered balance of 50.00. Its
        // single record row is titled "提现".
        HappySmallChangeActivity after = next(done, HappySmallChangeActivity.class);
        waitFor(() -> text(after, R.id.tv_balance).equals("50.00"));
        assertEquals("提现", text(list(after.getWindow().getDecorView(), R.id.swipe_target, 1).getChildAt(0), R.id.tv_title));
    }
}
