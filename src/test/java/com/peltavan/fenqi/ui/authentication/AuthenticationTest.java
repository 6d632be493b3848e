/*
 * Robolectric tests of the credit-information centre against the server. Each test starts from a
 * user created on the server and logged in through the real login API. Helpers find a list, read a
 * row's status, tap a row and build the activity its intent names, and fill a two-field form
 * before tapping submit. The tests take the required items through to submission, import optional
 * data sources from the optional list and from a web page's bridge, and keep submission off while
 * items remain. Outcomes are checked on screen and in the user's data map on the server.
 */
package com.peltavan.fenqi.ui.authentication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.library.common.utils.RSAUtil;
import com.peltavan.fenqi.AppTestBase;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.server.StandInServer;
import com.peltavan.fenqi.ui.authentication.activity.AuthEmergencyContactActivity;
import com.peltavan.fenqi.ui.authentication.activity.OptionalInformationActivity;
import com.peltavan.fenqi.ui.authentication.activity.PerfectInformationActivity;
import com.peltavan.fenqi.ui.authentication.activity.PersonalInformationActivity;
import com.peltavan.fenqi.ui.lend.activity.LendConfirmLoanActivity;
import com.peltavan.fenqi.ui.main.MainActivity;
import com.peltavan.fenqi.ui.main.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthenticationTest extends AppTestBase {

    /**
     * Adds the account to the server, logs in with the password encrypted under the app's public
     * key and saves the returned user. blockingFirst makes the call synchronous, so later requests
     * already carry the login.
     */
    private StandInServer.User logIn() throws Exception {
        StandInServer.User user = server.addUser("13900000010", "abc123");
        App.getConfig().saveUserInfo(HttpManager.getApi().login(user.phone,
                RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), "abc123")).blockingFirst().getData());
        App.getConfig().setLoggedIn(true);
        return user;
    }

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    /**
     * The position is a child index of the RecyclerView, so it reaches only rows that are laid
     * out.
     */
    private static String status(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.tv_status)).getText().toString();
    }

    /** Taps a row and opens the screen it started. */
    private static <T extends Activity> T open(Activity from, RecyclerView list, int position, Class<T> type) {
        list.getChildAt(position).performClick();
        // getNextStartedActivity consumes the recorded intent, so each tap's intent is checked
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Robolectric does not start the activity on its own; the intent is passed into a new
        // controller so its extras reach the screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void fill(Activity form, int first, String firstText, int second, String secondText) {
        // the forms drop a tap that comes within 500 ms of the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) form.findViewById(first)).setText(firstText);
        ((EditText) form.findViewById(second)).setText(secondText);
        form.findViewById(R.id.tv_submit).performClick();
    }

    /** Job 16: fill each required item, submit; the user may then borrow. */
    @Test
    @SuppressWarnings("unchecked")
    public void fillRequiredItemsAndSubmit() throws Exception {
        StandInServer.User user = logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PerfectInformationActivity center = Robolectric.buildActivity(PerfectInformationActivity.class).setup().get();
        RecyclerView must = list(center, R.id.recycler_must_view);
        // A new user has four required rows and none done, hence 0/4.
        waitFor(() -> must.getChildCount() == 4);
        assertEquals("0/4", ((TextView) center.findViewById(R.id.tv_must_number)).getText().toString());

        Activity personal = open(center, must, 0, PersonalInformationActivity.class);
        fill(personal, R.id.et_name, "张三", R.id.et_id_number, "11010519491231002X");
        // The form finishes and the centre refreshes the row once the server accepts the data.
        waitFor(() -> personal.isFinishing() && "已认证".equals(status(must, 0)));

        Activity contact = open(center, must, 1, AuthEmergencyContactActivity.class);
        fill(contact, R.id.et_contact_name, "李四", R.id.et_contact_phone, "13800000001");
        waitFor(() -> contact.isFinishing() && "已认证".equals(status(must, 1)));

        // 银行卡: a web page of the stand-in; its form binds the card and reports through the bridge
        WebViewActivity bankPage = open(center, must, 2, WebViewActivity.class);
        assertEquals(server.baseUrl() + "auth/bank-card", shadowOf((WebView) bankPage.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The page's form itself is not run. The card is put straight into the user's bankCards
        // list on the server, then the JavaScript interface reports success as the page does.
        Map<String, String> card = new HashMap<>();
        card.put("bankName", "招商银行");
        card.put("card_no", "6225880112345678");
        ((List<Map<String, String>>) user.data.computeIfAbsent("bankCards", key -> new ArrayList<>())).add(card);
        ((WebViewActivity.JavaMethod) shadowOf((WebView) bankPage.findViewById(R.id.web_view))
                .getJavascriptInterface("nativeMethod")).authenticationResult("银行卡绑定成功");
        waitFor(() -> "已认证".equals(status(must, 2)));

        // 手机运营商: the Moxie import answers, its result is uploaded and the centre refreshes
        must.getChildAt(3).performClick();
        // The 4/4 count confirms that all required rows are done before the commit button is
        // checked.
        waitFor(() -> "已认证".equals(status(must, 3)));
        assertEquals("4/4", ((TextView) center.findViewById(R.id.tv_must_number)).getText().toString());

        TextView commit = (TextView) center.findViewById(R.id.tv_commit);
        assertTrue(commit.isEnabled());
        commit.performClick();
        // Tapping tv_cancel on this dialog is what leads to the submission the next wait looks
        // for.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_cancel).performClick();
        // Submission is complete when the commit button hides and the server holds three
        // authContents entries. contents gives an empty map until the first entry is stored.
        waitFor(() -> commit.getVisibility() == View.GONE && contents(user).size() == 3);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The limit shown after submission is the server's answer, 3000元.
        assertEquals("3000元", ((TextView) center.findViewById(R.id.tv_loan_limit)).getText().toString());
        // the home, not pulled down, now takes the loan to its confirm screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.tv_rent_btn).performClick();
        // The start is asynchronous, so peek waits without consuming the intent the next line
        // reads.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LendConfirmLoanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 17: a data source imported from the optional items' screen. */
    @Test
    public void importOptionalDataSource() throws Exception {
        StandInServer.User user = logIn();
        // Personal information is saved through the API, skipping its form.
        HttpManager.getApi().savePersonalInformation("张三", "11010519491231002X").blockingFirst();
        PerfectInformationActivity center = Robolectric.buildActivity(PerfectInformationActivity.class).setup().get();
        RecyclerView optional = list(center, R.id.recycler_optional_view);
        // Six optional rows; the sixth, index 5, opens the screen with more items.
        waitFor(() -> optional.getChildCount() == 6);

        OptionalInformationActivity more = open(center, optional, 5, OptionalInformationActivity.class);
        RecyclerView items = list(more, R.id.rv_more);
        // Waiting for 未认证 on row 1 makes sure the statuses have loaded before the tap.
        waitFor(() -> items.getChildCount() == 6 && "未认证".equals(status(items, 1)));
        items.getChildAt(1).performClick();
        waitFor(() -> "已认证".equals(status(items, 1)));
        // The server records the import under the source key taobao.
        assertTrue(((Map<?, ?>) user.data.get("authSources")).containsKey("taobao"));
    }

    /** A web page's toMoxie (the JS bridge) starts the import on the open centre. */
    @Test
    public void webPageStartsImport() throws Exception {
        StandInServer.User user = logIn();
        HttpManager.getApi().savePersonalInformation("张三", "11010519491231002X").blockingFirst();
        PerfectInformationActivity center = Robolectric.buildActivity(PerfectInformationActivity.class).setup().get();
        RecyclerView optional = list(center, R.id.recycler_optional_view);
        waitFor(() -> optional.getChildCount() == 6);

        // The page gets a bare url extra; only its JavaScript interface is used.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "help")).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.web_view);
        ((WebViewActivity.JavaMethod) shadowOf(webView).getJavascriptInterface("nativeMethod")).toMoxie("EMAIL");
        // toMoxie finishes the page, and the centre opened earlier shows row 3 as done. The server
        // stores it under email.
        waitFor(() -> page.isFinishing() && "已认证".equals(status(optional, 3)));
        assertTrue(((Map<?, ?>) user.data.get("authSources")).containsKey("email"));
    }

    /** Submission waits for every required item: the button stays off. */
    @Test
    public void submissionWaitsForEveryRequiredItem() throws Exception {
        logIn();
        // Two of the four required items are saved through the API, leaving two open, so the hint
        // reads 还需完成2项必填资料.
        HttpManager.getApi().savePersonalInformation("张三", "11010519491231002X").blockingFirst();
        HttpManager.getApi().saveEmergencyContact("李四", "13800000001").blockingFirst();
        PerfectInformationActivity center = Robolectric.buildActivity(PerfectInformationActivity.class).setup().get();
        TextView commit = (TextView) center.findViewById(R.id.tv_commit);
        // The button's text changes only after the centre has loaded the statuses, so the enabled
        // check waits for it.
        waitFor(() -> "完成必填资料后提交".equals(commit.getText().toString()));
        assertFalse(commit.isEnabled());
        assertEquals("还需完成2项必填资料", ((TextView) center.findViewById(R.id.tv_credit_hint)).getText().toString());
    }

    /**
     * A missing authContents entry gives an empty map, so callers can read its size before
     * anything is stored.
     */
    private static Map<?, ?> contents(StandInServer.User user) {
        Object contents = user.data.get("authContents");
        return contents == null ? Collections.emptyMap() : (Map<?, ?>) contents;
    }
}
