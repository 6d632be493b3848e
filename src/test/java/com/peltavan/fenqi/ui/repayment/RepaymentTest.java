/*
 * Robolectric tests of the repayment screens, driven against the shared `server` from AppTestBase.
 * Each flow test logs a user in through the real API, may apply for a loan, then opens
 * MainActivity's repayment tab or RepaymentActivity. It then polls with waitFor until the
 * fragment's views show the server's data before asserting. The page/find/text helpers locate the
 * shown LendListFragment or WhiteBarListFragment through nested fragment managers and read a
 * visible TextView from it. The `controller` field links each test to closeApp, which tears the
 * activity down after it. One test binds the two list adapters directly, with no activity.
 */
package com.peltavan.fenqi.ui.repayment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.tongdun.android.shell.FMAgent;

import com.library.common.bean.UserInfoBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.RSAUtil;
import com.peltavan.fenqi.AppTestBase;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.events.FragmentRefreshEvent;
import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.server.StandInServer;
import com.peltavan.fenqi.ui.main.MainActivity;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.ui.repayment.activity.RepaymentActivity;
import com.peltavan.fenqi.ui.repayment.adapter.RepaymentListAdapter;
import com.peltavan.fenqi.ui.repayment.adapter.WhiteBarListAdapter;
import com.peltavan.fenqi.ui.repayment.bean.RepaymentItemBean;
import com.peltavan.fenqi.ui.repayment.bean.RepaymentListBean;
import com.peltavan.fenqi.ui.repayment.fragment.LendListFragment;
import com.peltavan.fenqi.ui.repayment.fragment.WhiteBarListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// a tall screen, so that the whole list with its button is laid out
@Config(qualifiers = "w360dp-h2400dp")
public class RepaymentTest extends AppTestBase {
    /**
     * JUnit makes a fresh instance for each test, so this starts null.
     * aReusedRowShowsOnlyItsNewItem never sets it, which is why closeApp checks for null.
     */
    private ActivityController<? extends FragmentActivity> controller;

    @After
    public void closeApp() {
        if (controller != null) {
            // Runs the rest of the activity's lifecycle so that its fragments are ended once each
            // test is over.
            controller.pause().stop().destroy();
        }
    }

    /** Logs a user in who may borrow, with a bank card, a pay password and some small change. */
    private StandInServer.User logIn() throws Exception {
        StandInServer.User user = server.addUser("13900000007", "abc123");
        // The password goes RSA-encrypted with the config's public key, as the login call takes
        // it. blockingFirst waits for the reply, so the user info exists before it is saved below.
        UserInfoBean info = HttpManager.getApi().login(user.phone, RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), "abc123")).blockingFirst().getData();
        // Both the info and the logged-in flag are set before any screen is built, so the screens
        // opened afterwards start as a logged-in user.
        App.getConfig().saveUserInfo(info);
        App.getConfig().setLoggedIn(true);
        // The server's copy of this user is edited in place after login. The payPassword must
        // match the one applyForLoan encrypts. The balance of 100 is the small change that the
        // first test expects to be used up by a repayment.
        user.data.put("verifyLoanPass", true);
        user.data.put("payPassword", "123456");
        Map<String, String> card = new HashMap<>();
        card.put("bankName", "招商银行");
        card.put("card_no", "6225880112345678");
        card.put("bankImg", "");
        List<Map<String, String>> cards = new ArrayList<>();
        cards.add(card);
        user.data.put("bankCards", cards);
        user.data.put("balance", new BigDecimal("100"));
        return user;
    }

    /** Applies for 1000 yuan over 90 days in 3 instalments, through the Lend tab's apply call. */
    private void applyForLoan() throws Exception {
        // Encrypted the same way as the login password, and equal to the payPassword that logIn
        // stores for the user.
        String payPassword = RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), "123456");
        // blockingFirst makes the loan exist on the server before a tab is opened, so the list's
        // first load already includes it.
        HttpManager.getApi().applyLoan("1000", "90", payPassword, "1", "2", "", "", "", "", "", "", "", "1").blockingFirst();
    }

    private void openRepayTab() {
        // setup() takes MainActivity through create, start, resume and visible in one step.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        final RadioGroup group = (RadioGroup) controller.get().findViewById(R.id.group);
        // The repayment button may not be in the group right after setup. The test waits for it
        // before clicking, which switches the main screen to that tab.
        waitFor(() -> group.findViewById(R.id.main_menu_repayment) != null);
        group.findViewById(R.id.main_menu_repayment).performClick();
    }

    /** The view of the shown fragment of this type, searched through the nested fragments. */
    private View page(Class<? extends Fragment> type) {
        // The search starts at the activity's own support fragment manager, so fragments nested in
        // tab fragments are reached through find's recursion.
        Fragment fragment = find(controller.get().getSupportFragmentManager(), type);
        return fragment == null ? null : fragment.getView();
    }

    /**
     * Depth-first over the manager's fragments in list order. A fragment of the type counts only
     * once it has a view, so one that is not laid out is passed over. Children are searched only
     * under added fragments. The result is null when nothing matches.
     */
    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
            Fragment child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        // A null page or a missing id gives "" instead of throwing. This lets waitFor poll before
        // the fragment is ready.
        View found = view == null ? null : view.findViewById(id);
        // isShown also checks the parents' visibility, so a status line inside a hidden part reads
        // as "". The emptiness check at the end of the first test relies on this.
        return found instanceof TextView && found.isShown() ? ((TextView) found).getText().toString() : "";
    }

    @Test
    public void appliedLoanIsListedAndRepayingItClearsIt() throws Exception {
        StandInServer.User user = logIn();
        applyForLoan();
        openRepayTab();
        // The status line reads "3 to repay in all" once the loan's three instalments are loaded.
        waitFor(() -> text(page(LendListFragment.class), R.id.tv_repayment_status).equals("全部待还 3 笔"));
        View loans = page(LendListFragment.class);
        RecyclerView list = (RecyclerView) loans.findViewById(R.id.rv_repayment);
        // Child 1 is expected to hold the first instalment, shown as period 1 of 3.
        assertEquals("1/3", text(list.getChildAt(1), R.id.tv_current_period));
        // 398.33 is the 1195.00 total mentioned below, divided over 3 instalments: 1195.00 / 3 =
        // 398.333…, shown to two places.
        assertEquals("¥398.33", text(list.getChildAt(1), R.id.tv_sum));
        // a loan in instalments also shows its bills on the second tab
        assertEquals("全部待还 3 笔", text(page(WhiteBarListFragment.class), R.id.tv_repayment_status));

        // The repay button uses the server's repayment. The result page is started only after the
        // reply, hence the wait for a started activity.
        loans.findViewById(R.id.tv_repayment).performClick();
        waitFor(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        // getNextStartedActivity takes the intent off the recorded list, unlike the peek used
        // while waiting.
        Intent result = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("url").startsWith(server.baseUrl() + "repayment/result"));
        @SuppressWarnings("unchecked")
        Map<String, Object> loan = ((List<Map<String, Object>>) user.data.get("loans")).get(0);
        assertEquals("repaid", loan.get("status"));
        // the small change pays first, the card the rest of 1195.00
        assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) user.data.get("balance")));

        // closing the result page reloads the list, which is now empty
        Robolectric.buildActivity(WebViewActivity.class, result).setup().pause().stop().destroy();
        // The repayment-way title appears in the empty state, which marks the reload as finished.
        waitFor(() -> text(page(LendListFragment.class), R.id.tv_repay_title).equals("还款方式"));
        assertEquals("", text(page(LendListFragment.class), R.id.tv_repayment_status));
    }

    @Test
    public void nothingToRepayShowsTheEmptyHolder() throws Exception {
        logIn();
        // Built directly, with no loan applied for, so the loan list starts empty.
        controller = Robolectric.buildActivity(RepaymentActivity.class).setup();
        waitFor(() -> text(page(LendListFragment.class), R.id.tv_repay_title).equals("还款方式"));
        RecyclerView types = (RecyclerView) page(LendListFragment.class).findViewById(R.id.type_list);
        // The server offers two repayment ways; the first is expected to read "repay by bank
        // card".
        waitFor(() -> types.getChildCount() == 2);
        assertEquals("银行卡还款", text(types.getChildAt(0), R.id.dctv_repay_way));

        // Clicking the second way opens its page with type=2. The start happens inside the click,
        // so no wait is needed before reading it.
        types.getChildAt(1).performClick();
        Intent way = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(server.baseUrl() + "repayment/way?type=2", way.getStringExtra("url"));
    }

    @Test
    public void rowsOpenTheirPages() throws Exception {
        logIn();
        applyForLoan();
        openRepayTab();
        waitFor(() -> text(page(LendListFragment.class), R.id.tv_repayment_status).equals("全部待还 3 笔"));
        // a type 1 refresh event leaves the rows shown working
        EventBus.getDefault().post(new FragmentRefreshEvent(1));
        ((RecyclerView) page(LendListFragment.class).findViewById(R.id.rv_repayment)).getChildAt(1).performClick();
        // Row 1 is the first instalment, so its page URL ends in period=1. Taking the intent here
        // leaves only the next click's intent for the check below.
        assertTrue(shadowOf(controller.get()).getNextStartedActivity().getStringExtra("url").endsWith("&period=1"));
        // a bill's page gets the device token
        ((RecyclerView) page(WhiteBarListFragment.class).findViewById(R.id.rv_repayment)).getChildAt(1).performClick();
        // The expected token is computed here with the same activity, so it matches only while
        // FMAgent.onEvent gives the same value for the same device.
        assertTrue(shadowOf(controller.get()).getNextStartedActivity().getStringExtra("url")
                .endsWith("&period=1&black_box=" + FMAgent.onEvent(controller.get())));
    }

    /** A row that showed an overdue instalment, bound again to another one, shows only that one. */
    @Test
    public void aReusedRowShowsOnlyItsNewItem() {
        // A bare parent with no RecyclerView: the rows are created and bound by hand.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RepaymentListAdapter loans = new RepaymentListAdapter();
        // Item 0 is an overdue instalment with a late fee. Item 1 is a row with is_fenqi 1, no
        // current_periods and an empty tip.
        loans.addData(Arrays.asList(ConvertUtil.toObject("{is_fenqi:2,current_periods:'1/3',text_tip:'已逾期1天',late_fee:'1.20'}", RepaymentListBean.class),
                ConvertUtil.toObject("{is_fenqi:1,text_tip:''}", RepaymentListBean.class)));
        // One holder is bound to item 0 and then to item 1, as a RecyclerView does when it reuses
        // a row.
        RecyclerView.ViewHolder row = loans.onCreateViewHolder(parent, 0);
        loans.onBindViewHolder(row, 0);
        // the list asks for the types of rows in its own order
        loans.getItemViewType(0);
        loans.onBindViewHolder(row, 1);
        // The second item has no current_periods, and the adapter is expected to show "1/1" for
        // it.
        assertEquals("1/1", ((TextView) row.itemView.findViewById(R.id.tv_current_period)).getText().toString());
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_status)).getText().toString());
        // The overdue-fee view set visible by the first bind must be hidden again.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_overdue_fee).getVisibility());

        WhiteBarListAdapter bills = new WhiteBarListAdapter();
        // The first bill carries a late fee. The second has an empty lateFeeMsg, whose fee text
        // must not keep the first bill's value.
        bills.addData(Arrays.asList(ConvertUtil.toObject("{lateMsg:'已逾期1天',lateFeeMsg:'120'}", RepaymentItemBean.WhitebaeBean.class),
                ConvertUtil.toObject("{lateMsg:'待还款',lateFeeMsg:''}", RepaymentItemBean.WhitebaeBean.class)));
        row = bills.onCreateViewHolder(parent, 0);
        bills.onBindViewHolder(row, 0);
        bills.onBindViewHolder(row, 1);
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_overdue_fee)).getText().toString());
    }

    @Test
    public void repayingALoanRepaidMeanwhileIsRefused() throws Exception {
        StandInServer.User user = logIn();
        applyForLoan();
        openRepayTab();
        waitFor(() -> text(page(LendListFragment.class), R.id.tv_repayment_status).equals("全部待还 3 笔"));
        @SuppressWarnings("unchecked")
        Map<String, Object> loan = ((List<Map<String, Object>>) user.data.get("loans")).get(0);
        // The loan is repaid through the API behind the screen, which still lists it.
        HttpManager.getApi().repayment((String) loan.get("id")).blockingFirst();

        page(LendListFragment.class).findViewById(R.id.tv_repayment).performClick();
        // The server refuses with "loan <id> does not exist or is repaid", and the screen shows
        // this text as a toast.
        waitFor(() -> ("借款" + loan.get("id") + "不存在或已还清").equals(ShadowToast.getTextOfLatestToast()));
        // A null next activity means no result page was opened.
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
    }
}
