/*
 * Robolectric tests that open WebViewActivity and MessageCenterActivity through their own start
 * helpers and check what the page loads, what the JavaScript interface registered as
 * "nativeMethod" does, and which session cookies reach the server. Each test starts a page the way
 * the app does, then rebuilds the started intent into a live activity with next, so the screen
 * sees exactly the extras that were sent. Tab switches are seen by registering the test on the
 * default EventBus and recording each ChangeTabMainEvent in order. The @After hook removes that
 * registration before the next test.
 */
package com.peltavan.fenqi.ui.main;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.peltavan.fenqi.AppTestBase;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.config.KeyConfig;
import com.peltavan.fenqi.events.ChangeTabMainEvent;
import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.ui.authentication.activity.PerfectInformationActivity;
import com.peltavan.fenqi.ui.lend.activity.MessageCenterActivity;
import com.peltavan.fenqi.ui.my.activity.RechargeDetailsActivity;
import com.peltavan.fenqi.server.Messages;
import com.peltavan.fenqi.server.StandInServer;
import com.library.common.utils.RSAUtil;
import com.sobot.chat.SobotApi;
import com.umeng.socialize.ShareAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTestBase {
    /**
     * Tabs in the order the events arrived; assertions index by position, so they depend on the
     * order of the jumpNative calls.
     */
    private final List<FragmentFactory.FragmentStatus> tabs = new ArrayList<>();

    @Subscribe
    public void onTab(ChangeTabMainEvent event) {
        tabs.add(event.getTab());
    }

    @After
    public void unregister() {
        // Only one test registers, so the check lets this hook run after every test without
        // unregistering something that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /** The next screen the app started, checked to be of the type. */
    private static Intent started(Class<?> type) {
        // getNextStartedActivity takes the intent off the queue, so successive calls check
        // successive starts. If nothing was started, the intent is null and the next line throws
        // NullPointerException rather than failing an assertion.
        Intent intent = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next screen the app started, built from the intent it sent. */
    private static <T extends android.app.Activity> T next(Class<T> type) {
        // setup drives the activity through create, start and resume, so its views and WebView
        // settings exist when this returns.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    private static WebView webView(android.app.Activity activity) {
        return (WebView) activity.findViewById(R.id.web_view);
    }

    private static WebViewActivity.JavaMethod bridge(WebViewActivity activity) {
        // The cast fails if the object registered under "nativeMethod" is not a JavaMethod.
        return (WebViewActivity.JavaMethod) shadowOf(webView(activity)).getJavascriptInterface("nativeMethod");
    }

    private static WebViewActivity openPage(String url) {
        WebViewActivity.start(RuntimeEnvironment.getApplication(), url);
        return next(WebViewActivity.class);
    }

    @Test
    public void pagesLoadTheUrlMadeByGetUrl() {
        WebViewActivity help = openPage(App.getConfig().helpUrl);
        // A configured URL and a bare relative path both resolve against the server base, for
        // example "agreement/loan" becomes baseUrl + "agreement/loan".
        assertEquals(server.baseUrl() + "help", shadowOf(webView(help)).getLastLoadedUrl());
        WebViewActivity agreement = openPage("agreement/loan");
        assertEquals(server.baseUrl() + "agreement/loan", shadowOf(webView(agreement)).getLastLoadedUrl());
    }

    @Test
    public void bridgeSwitchesTabsAndOpensNativeScreens() {
        EventBus.getDefault().register(this);
        WebViewActivity.JavaMethod bridge = bridge(openPage("help"));
        // Codes "2" and "8" each restart MainActivity and post a tab event, Repay and Card
        // respectively. Code "3" opens PerfectInformationActivity instead.
        bridge.jumpNative("2");
        started(MainActivity.class);
        bridge.jumpNative("8");
        started(MainActivity.class);
        assertEquals(FragmentFactory.FragmentStatus.Repay, tabs.get(0));
        assertEquals(FragmentFactory.FragmentStatus.Card, tabs.get(1));

        bridge.jumpNative("3");
        started(PerfectInformationActivity.class);

        // The details screen joins bank name and card tail as "招商银行(1234)" and formats the amount
        // "100" as "￥100.00".
        bridge.jumpRechargeSuccess("1234", "100", "2024-01-02 10:00", "招商银行");
        RechargeDetailsActivity details = next(RechargeDetailsActivity.class);
        assertEquals("招商银行(1234)", ((TextView) details.findViewById(R.id.tv_bank_card)).getText().toString());
        assertEquals("￥100.00", ((TextView) details.findViewById(R.id.tv_recharge_amount)).getText().toString());
    }

    @Test
    public void bridgeCopiesSharesAndStartsChat() {
        WebViewActivity page = openPage("help");
        WebViewActivity.JavaMethod bridge = bridge(page);
        // The argument is JSON: "text" goes to the clipboard and "tip" is shown as the toast.
        bridge.copyTextMethod("{\"text\":\"KX2024\",\"tip\":\"邀请码已复制\"}");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("KX2024", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());

        // Counting first means only shares made by this test are indexed, whatever the static list
        // already held.
        int shared = ShareAction.shared.size();
        bridge.shareMethod("{\"type\":0,\"share_url\":\"http://share/a\",\"share_title\":\"开心分期\"}");
        assertEquals("http://share/a", ShareAction.shared.get(shared).media.url);
        assertEquals("开心分期", ShareAction.shared.get(shared).media.title);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // type 1 only offers "分享" in the title bar; the share happens on its click
        bridge.shareMethod("{\"type\":1,\"share_url\":\"http://share/b\"}");
        // The type 1 call adds nothing, so the list still holds only the type 0 share.
        assertEquals(shared + 1, ShareAction.shared.size());
        TextView right = (TextView) page.titleUtil.getTitleBar().findViewById(com.library.common.R.id.title_right);
        assertEquals("分享", right.getText().toString());
        // Clicking the title button performs the pending share with the URL from the type 1 call.
        right.performClick();
        assertEquals("http://share/b", ShareAction.shared.get(shared + 1).media.url);

        bridge.sobot();
        // Only the most recent chat start is checked, so earlier entries in the static list don't
        // matter.
        assertEquals(KeyConfig.SOBOT_APP_KEY, SobotApi.chats.get(SobotApi.chats.size() - 1).appkey);
    }

    @Test
    public void verifyWithoutThePaymentAppAsksOnTheScreensThread() throws Exception {
        WebViewActivity page = openPage("help");
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView(page).getSettings().getMixedContentMode());
        List<Throwable> failures = new ArrayList<>();
        // the page calls the bridge on a thread of its own
        Thread bridgeThread = new Thread(() -> bridge(page).doVerify("verify"));
        // An exception on another thread would not fail the test by itself, so it is collected and
        // asserted below.
        bridgeThread.setUncaughtExceptionHandler((thread, e) -> failures.add(e));
        bridgeThread.start();
        bridgeThread.join();
        // Work that the bridge posted to the main thread runs only when the main looper is idled
        // after the join.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Comparing with an empty list puts any collected exceptions into the failure message.
        assertEquals(Collections.emptyList(), failures);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bridgeShowsTheCouponDialogOnlyForANewCoupon() {
        WebViewActivity page = openPage("help");
        // With "is_discount_coupon" "0" no dialog is added; "1" with a coupon list shows it under
        // the tag "DiscountCoupon" once the looper runs.
        bridge(page).showDiscountCouponDialog("{\"is_discount_coupon\":\"0\"}");
        assertNull(page.getSupportFragmentManager().findFragmentByTag("DiscountCoupon"));
        bridge(page).showDiscountCouponDialog("{\"is_discount_coupon\":\"1\",\"discount_coupon_list\":"
                + "[{\"discount_coupon_type\":\"免息券\",\"discount_coupon_value\":\"￥20\"}]}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DiscountCoupon");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void mallTabShowsThePageOfTheMenuLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bottom menu button exists only after the main screen has built it.
        waitFor(() -> main.findViewById(R.id.main_menu_shopping) != null);
        main.findViewById(R.id.main_menu_shopping).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View mall = main.getSupportFragmentManager().findFragmentByTag("Mall").getView();
        assertEquals(server.baseUrl() + "mall/index", shadowOf((WebView) mall.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void messageCentreMarksAllReadForTheUser() throws Exception {
        StandInServer.User user = login();
        Messages.add(user, "借款到账", "您的借款已到账");
        Messages.add(user, "还款提醒", "明天是还款日");
        MessageCenterActivity.start(RuntimeEnvironment.getApplication(), App.getConfig().messageCenterUrl);
        MessageCenterActivity centre = next(MessageCenterActivity.class);
        assertEquals(server.baseUrl() + "message/center", shadowOf(webView(centre)).getLastLoadedUrl());
        WebView page = webView(centre);
        // Robolectric's WebView never finishes loading by itself, so onPageFinished is called by
        // hand. That is what adds the "全部已读" title button checked next.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());

        TextView right = (TextView) centre.titleUtil.getTitleBar().findViewById(com.library.common.R.id.title_right);
        assertEquals("全部已读", right.getText().toString());
        right.performClick();
        waitFor(() -> "设置全部已读成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the tap, every stored message for the user carries read "1".
        for (Map<String, String> message : Messages.of(user)) {
            assertEquals("1", message.get("read"));
        }
    }

    @Test
    public void pagesCarryTheSessionOfTheLoggedInUserOnly() throws Exception {
        login();
        // The same URL answers with the wallet while logged in and with the login prompt after
        // loginOut. This shows the cookies CookieManager sends follow the app's session.
        assertTrue(fetch(shadowOf(webView(openPage("my/wallet"))).getLastLoadedUrl()).contains("余额 0.00 元"));
        HttpManager.getApi().loginOut().blockingFirst();
        assertTrue(fetch(shadowOf(webView(openPage("my/wallet"))).getLastLoadedUrl()).contains("请先登录"));
    }

    /** The page as the WebView requests it, with the cookies that CookieManager holds for it. */
    private static String fetch(String url) throws Exception {
        URLConnection connection = new URL(url).openConnection();
        // The request is sent with the cookie header that the WebView would have sent for this
        // URL.
        connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url));
        try (InputStream in = connection.getInputStream()) {
            // The "\\A" delimiter makes the whole body one token; an empty body makes next throw
            // NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Logs a new user in through the app's own login call, so the app holds the session. */
    private StandInServer.User login() throws Exception {
        StandInServer.User user = server.addUser("13800138000", "abc12345");
        // The plain password is RSA-encrypted with the app's public key before login, as the app's
        // own login does.
        String password = RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), user.password);
        HttpManager.getApi().login(user.phone, password).blockingFirst();
        return user;
    }
}
