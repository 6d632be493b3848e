/*
 * Drives the borrowing screens end to end under Robolectric against StandInServer, each helper
 * building on the one before. logIn prepares a user who may borrow, and home opens the main screen
 * and waits for its form. confirm taps borrow and opens the quote that was started, and
 * payPassword picks the fast payout and opens the password screen. A test calls the furthest
 * helper it needs. Every activity goes through open, so closeScreens can run pending work and tear
 * all of them down after the test. The amounts follow 3000 over 90 days: a 450 service fee, 135
 * interest and 30 for the fast payout.
 */
package com.peltavan.fenqi.ui.lend;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;


import com.library.common.utils.RSAUtil;
import com.library.common.utils.SpUtil;
import com.library.common.utils.Tool;
import com.library.common.widgets.RollView;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;
import com.peltavan.fenqi.AppTestBase;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.dialog.CouponSelectorDialog;
import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.server.StandInServer;
import com.peltavan.fenqi.ui.lend.activity.BankInputPwdActivity;
import com.peltavan.fenqi.ui.lend.activity.InstallmentDetailsActivity;
import com.peltavan.fenqi.ui.lend.activity.LendConfirmLoanActivity;
import com.peltavan.fenqi.ui.main.MainActivity;
import com.peltavan.fenqi.ui.my.activity.ForgetPayPwdActivity;
import com.peltavan.fenqi.ui.my.activity.SetPayPwdActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// a tall screen, so that the whole form is laid out
@Config(qualifiers = "w360dp-h2400dp")
public class LendTest extends AppTestBase {
    /**
     * Every activity opened through open is kept here so that closeScreens can take each one down
     * after the test.
     */
    private final List<ActivityController<? extends FragmentActivity>> controllers = new ArrayList<>();
    /**
     * Set by home, then read by confirm and by tests that wait on the home after other screens
     * have finished; it is null until home or a test opens the main screen.
     */
    private MainActivity main;

    @After
    public void closeScreens() {
        // Runs the main looper's queued work first, so posted callbacks reach activities that are
        // still alive rather than destroyed ones.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends FragmentActivity> controller : controllers) {
            // Steps each screen back through the lifecycle in the order Android uses, undoing the
            // create, start and resume that setup ran.
            controller.pause().stop().destroy();
        }
    }

    private <T extends FragmentActivity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, post-create and resume and makes the window visible, so views
        // are laid out before a test reads them.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Logs in a user who may borrow, with a bank card, the pay password 123456 and the permissions asked for. */
    private StandInServer.User logIn() throws Exception {
        // The login password abc123 set here is also the one the pay password reset at the end of
        // the last test has to type.
        StandInServer.User user = server.addUser("13900000005", "abc123");
        // The password is encrypted with the app's public key before it is sent; the returned user
        // data is stored in the config and then marked logged in, so every screen opened
        // afterwards starts signed in.
        App.getConfig().saveUserInfo(HttpManager.getApi().login(user.phone,
                RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), "abc123")).blockingFirst().getData());
        App.getConfig().setLoggedIn(true);
        // These entries are written into the server's data for the user after the login, so later
        // requests see a user allowed to borrow, with a pay password and one bank card.
        user.data.put("verifyLoanPass", true);
        user.data.put("payPassword", "123456");
        Map<String, String> card = new HashMap<>();
        card.put("bankName", "招商银行");
        card.put("card_no", "6225880112345678");
        List<Map<String, String>> cards = new ArrayList<>();
        cards.add(card);
        user.data.put("bankCards", cards);
        // Granted up front so that screens needing SMS and contacts go ahead without a permission
        // prompt the test would have to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS);
        return user;
    }

    /** Waits as AppTestBase does, letting the screen's clock run so frames and delayed work happen. */
    private static void await(BooleanSupplier condition) {
        // Each check first moves the main looper's clock by 100 ms, so delayed posts and frames
        // advance between checks instead of the wait polling a frozen clock.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /**
     * A tap a while after the previous one, as the screens ignore taps in quick succession. The
     * last tap is taken to be now first, since the clock starts anew with every test.
     */
    private static void tap(View view) {
        Tool.isFastClick();
        // The one-second gap also runs any queued work and layout before the click lands.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    private static String text(View root, int id) {
        View view = root.findViewById(id);
        // Gives an empty string for a missing view, a view that is not a TextView, or one that is
        // not shown because it or an ancestor is hidden or detached. A hidden label therefore
        // compares equal to "" instead of failing with a cast or null error.
        return view instanceof TextView && view.isShown() ? ((TextView) view).getText().toString() : "";
    }

    /** The home with its form: the largest amount and the last term are chosen. */
    private View home() {
        main = open(MainActivity.class, null);
        // The term label reading the 90-day text marks the form as loaded with its last term, so
        // tests can read its fields without waiting again.
        await(() -> text(main.getWindow().getDecorView(), R.id.tv_loan_days).equals("90天分期"));
        return main.getWindow().getDecorView();
    }

    /** The quote the home's "borrow" button asks for, opened as the confirm screen. */
    private LendConfirmLoanActivity confirm() {
        tap(home().findViewById(R.id.tv_rent_btn));
        // The quote is started after a reply rather than during the tap, so the started intent is
        // polled instead of being read right after the click.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent quote = shadowOf(main).getNextStartedActivity();
        assertEquals(LendConfirmLoanActivity.class.getName(), quote.getComponent().getClassName());
        // The confirm screen is opened with the very intent the home built, so it gets whatever
        // extras the home attached.
        return open(LendConfirmLoanActivity.class, quote);
    }

    /** Chooses the fast payout and submits; the pay password screen is opened with the quote. */
    private BankInputPwdActivity payPassword(LendConfirmLoanActivity confirm) {
        RadioGroup ways = (RadioGroup) confirm.findViewById(R.id.rg_way);
        // Child 1 is the fast payout; its 30 fee shows up in the amounts that the apply and
        // fee-detail tests assert.
        ways.getChildAt(1).performClick();
        tap(confirm.findViewById(R.id.btn_next));
        // Read straight after the click without a wait, so the start has to happen inside the
        // click handler.
        Intent intent = shadowOf(confirm).getNextStartedActivity();
        assertEquals(BankInputPwdActivity.class.getName(), intent.getComponent().getClassName());
        return open(BankInputPwdActivity.class, intent);
    }

    @Test
    public void homeShowsTheFormWithTheFee() throws Exception {
        logIn();
        View home = home();
        assertEquals("3000", text(home, R.id.tv_credit_money));
        assertEquals("3000元", text(home, R.id.tv_money));
        // 3000 over 90 days: service fee 15% and interest 0.05% a day
        assertEquals("585.00元", text(home, R.id.tv_service_charge));
        assertEquals("我要借款", text(home, R.id.tv_rent_btn));
    }

    @Test
    public void rollViewTakesNewLinesAfterItsFirstLayout() {
        // The view is laid out once while it has no lines, then given two lines and measured
        // again. Its width has to come from the new lines, not stay at the size of the empty first
        // layout.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RollView roll = new RollView(parent.getContext());
        parent.addView(roll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int spec = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST);
        parent.measure(spec, spec);
        parent.layout(0, 0, 500, 50);
        roll.setContent(Arrays.asList("138****0001 借款3000元", "138****0002 借款500元"));
        parent.measure(spec, spec);
        assertTrue(roll.getMeasuredWidth() > 0);
        // a shorter list while the second line shows
        roll.setPosition(1);
        roll.setContent(Arrays.asList("138****0003 借款800元"));
        // Position 1 no longer exists in the one-line list; the test passes as long as stopping
        // and drawing do not throw.
        roll.stopRolling();
        roll.draw(new Canvas(Bitmap.createBitmap(500, 50, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void quoteOpensTheConfirmScreen() throws Exception {
        logIn();
        LendConfirmLoanActivity confirm = confirm();
        // The confirm screen's views are read under its content root. The real amount equals the
        // loan because no fast payout is chosen yet, and the service amount is the 15% fee alone.
        assertEquals("3000", text(confirm.findViewById(R.id.content), R.id.tv_loan_amount));
        assertEquals("3000.00", text(confirm.findViewById(R.id.content), R.id.tv_real_amount));
        assertEquals("450.00", text(confirm.findViewById(R.id.content), R.id.tv_service_amount));
        // 3000 + 450 + 135 = 3585, and spreading that over 3 terms gives 1195 each.
        assertEquals("分3期，每期应还约1195.00元", text(confirm.findViewById(R.id.content), R.id.tv_installment_details));
    }

    @Test
    public void applyWithThePayPasswordCreatesTheLoanTheHomeShows() throws Exception {
        StandInServer.User user = logIn();
        // The six digits are only set and never confirmed with a tap; the loan is awaited next, so
        // entering the last digit is what submits.
        BankInputPwdActivity pay = payPassword(confirm());
        ((TextView) pay.findViewById(R.id.edt_payment)).setText("123456");
        // the home's first load makes the empty list; wait for the loan in it
        await(() -> user.data.get("loans") != null && !((List<?>) user.data.get("loans")).isEmpty());
        @SuppressWarnings("unchecked")
        Map<String, Object> loan = ((List<Map<String, Object>>) user.data.get("loans")).get(0);
        // Status, usage and fees are read from the server's record rather than the screen, so they
        // check what the app actually sent.
        assertEquals("repaying", loan.get("status"));
        // the usage shown first (日常消费) is the usage sent
        assertEquals("1", loan.get("usageId"));
        assertEquals("30.00", loan.get("speedFee").toString());
        // with the fast payout: 3000 + 450 + 135 + 30
        assertEquals("3615.00", loan.get("repayMoney").toString());

        // the result dialog's answer sends the user back to the home, which shows the loan
        await(() -> pay.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog") != null);
        ((DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog")).getView().findViewById(R.id.tv_cancel).performClick();
        // The dialog's answer finishes the password screen at once, with no wait.
        assertTrue(pay.isFinishing());
        await(() -> text(main.getWindow().getDecorView(), R.id.tv_loan_tag).equals("借款3000.00元已到账"));
    }

    @Test
    public void unreadableTrackingRecordsDoNotStopTheLoan() throws Exception {
        StandInServer.User user = logIn();
        LendConfirmLoanActivity confirm = confirm();
        // Written after the confirm screen opens and before the password screen, so the apply step
        // finds a truncated JSON array under this key.
        SpUtil.putString("loanBuriedPoint", "[{");
        ((TextView) payPassword(confirm).findViewById(R.id.edt_payment)).setText("123456");
        // The loans list already exists, made by the home's first load inside confirm, so it is
        // read without a null check.
        await(() -> !((List<?>) user.data.get("loans")).isEmpty());
    }

    @Test
    public void theCalendarPromptComesAgainAfterItWasClosed() throws Exception {
        logIn();
        // Creates a loan directly through the API with the encrypted pay password, so the home
        // opened next has a loan to show the calendar prompt for.
        HttpManager.getApi().applyLoan("1000", "90", RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), "123456"),
                "1", "2", "", "", "", "", "", "", "", "1").blockingFirst();
        main = open(MainActivity.class, null);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog") != null);
        // "允许" closes the prompt while the system asks for the permission
        tap(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog")).getView().findViewById(R.id.tv_accomplish));
        await(() -> main.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog") == null);
        ((SwipeToLoadLayout) main.findViewById(R.id.refresh)).setRefreshing(true);
        // Starting a pull-to-refresh reloads the home; the prompt coming back shows that closing
        // it did not switch it off for later loads.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog") != null);
        assertEquals("开启日历还款提醒，不再忘记还钱，更快提升额度。", text(((DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("AlertFragmentDialog")).getView(), R.id.tv_content));
    }

    @Test
    public void wrongPayPasswordIsRefused() throws Exception {
        StandInServer.User user = logIn();
        LendConfirmLoanActivity confirm = confirm();
        BankInputPwdActivity pay = payPassword(confirm);
        ((TextView) pay.findViewById(R.id.edt_payment)).setText("654321");
        // The password screen finishes on the refused password, and the server's loan list stays
        // empty.
        await(pay::isFinishing);
        assertTrue(((List<?>) user.data.get("loans")).isEmpty());
        await(() -> confirm.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog") != null);
        View dialog = ((DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog")).getView();
        assertEquals("支付密码错误", text(dialog, R.id.tv_content));
        // "重新输入" opens the pay password screen again with the same usage
        tap(dialog.findViewById(R.id.tv_accomplish));
        // Usage 1 is the first usage, the same one the confirm screen sent the first time.
        assertEquals(1, shadowOf(confirm).getNextStartedActivity().getIntExtra("usage_id", 0));
    }

    /** Gives the user coupons of 20 and 50 yuan off the service fee, ids 1 and 2. */
    @SuppressWarnings("unchecked")
    private static void addCoupons(StandInServer.User user) {
        // Each pair is an id and then an amount. computeIfAbsent creates the list on the first
        // coupon, so a second call appends to the list rather than replacing it.
        for (String[] coupon : new String[][]{{"1", "20"}, {"2", "50"}}) {
            Map<String, String> item = new HashMap<>();
            item.put("id", coupon[0]);
            item.put("typeName", "借款抵扣券");
            item.put("amount", coupon[1]);
            item.put("condition", "满500元可用");
            ((List<Map<String, String>>) user.data.computeIfAbsent("coupons", key -> new ArrayList<>())).add(item);
        }
    }

    @Test
    public void aCouponChosenInTheDialogLowersTheServiceFee() throws Exception {
        addCoupons(logIn());
        LendConfirmLoanActivity confirm = confirm();
        // The test expects the confirm screen to apply the 50 coupon on its own, before any choice
        // is made.
        await(() -> text(confirm.findViewById(R.id.content), R.id.tv_coupon).equals("服务费 -50.00元"));
        tap(confirm.findViewById(R.id.ll_coupon));
        await(() -> confirm.getSupportFragmentManager().findFragmentByTag("CouponSelectorDialog") != null);
        // The dialog's own window decor is searched, since the dialog's views sit in a separate
        // window from the activity's content.
        View dialog = ((CouponSelectorDialog) confirm.getSupportFragmentManager().findFragmentByTag("CouponSelectorDialog")).getDialog().getWindow().getDecorView();
        RecyclerView coupons = (RecyclerView) dialog.findViewById(R.id.rv_coupons);
        // getChildCount counts only laid-out rows, so the tall screen is what lets both rows
        // appear.
        await(() -> coupons.getChildCount() == 2);
        // Row 0 is the 20 coupon, the first one added; choosing it and completing replaces the 50.
        coupons.getChildAt(0).performClick();
        tap(dialog.findViewById(R.id.tv_complete));
        await(() -> text(confirm.findViewById(R.id.content), R.id.tv_coupon).equals("服务费 -20.00元"));
    }

    @Test
    public void aDialogThatLoadsItsCouponsMarksTheChosenOne() throws Exception {
        addCoupons(logIn());
        main = open(MainActivity.class, null);
        Map<String, String> loan = new HashMap<>();
        loan.put("money", "3000");
        // with no listener, as a dialog the system brought back
        CouponSelectorDialog.newInstanceFromMap("1", "2", loan, null).show(main.getSupportFragmentManager(), "Coupons");
        await(() -> main.getSupportFragmentManager().findFragmentByTag("Coupons") != null);
        RecyclerView coupons = (RecyclerView) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("Coupons")).getDialog().findViewById(R.id.rv_coupons);
        await(() -> coupons.getChildCount() == 2);
        // Only the row for id 2, the second argument given above, is marked, even though no
        // listener was passed.
        assertEquals(View.GONE, coupons.getChildAt(0).findViewById(R.id.iv_selector).getVisibility());
        assertEquals(View.VISIBLE, coupons.getChildAt(1).findViewById(R.id.iv_selector).getVisibility());
    }

    @Test
    public void feeDetailAddsTheFastPayout() throws Exception {
        logIn();
        LendConfirmLoanActivity confirm = confirm();
        ((RadioGroup) confirm.findViewById(R.id.rg_way)).getChildAt(1).performClick();
        // 480 = 450 service fee + 30 fast payout; the interest is not part of this figure.
        assertEquals("480.00", text(confirm.findViewById(R.id.content), R.id.tv_service_amount));
        tap(confirm.findViewById(R.id.tv_service_charge_explain));
        await(() -> confirm.getSupportFragmentManager().findFragmentByTag("CostDetails") != null);
        Fragment dialog = confirm.getSupportFragmentManager().findFragmentByTag("CostDetails");
        RecyclerView rows = (RecyclerView) dialog.getView().findViewById(R.id.rl_cost_details);
        // Three rows in order: interest 135, service fee 450, then the fast payout fee of 30.
        await(() -> rows.getChildCount() == 3);
        assertEquals("135.00元", text(rows.getChildAt(0), R.id.tv_cost_));
        assertEquals("450.00元", text(rows.getChildAt(1), R.id.tv_cost_));
        assertEquals("加急费", text(rows.getChildAt(2), R.id.tv_cost_type));
        assertEquals("30.00元", text(rows.getChildAt(2), R.id.tv_cost_));
    }

    @Test
    public void instalmentsSplitEvenlyAndTheLastTakesTheRest() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstallmentDetailsActivity.class);
        intent.putExtra("period", "90");
        intent.putExtra("money", "1000");
        // Opened straight from an intent carrying period and money as strings, with no home or
        // quote involved.
        InstallmentDetailsActivity plan = open(InstallmentDetailsActivity.class, intent);
        RecyclerView rows = (RecyclerView) plan.findViewById(R.id.type_list);
        await(() -> rows.getChildCount() == 3);
        // 1000 × 15% = 150 and 1000 × 0.05% × 90 = 45, giving 1195 in all. 1195 / 3 = 398.333,
        // shown as 398.33 for the first terms, and the last takes 1195 − 2 × 398.33 = 398.34.
        assertEquals("分期总额1195.00元(含分期费150.00元  利息45.00元)", text(plan.findViewById(android.R.id.content), R.id.tv_installment));
        assertEquals("¥398.33", text(rows.getChildAt(0), R.id.tv_repayment_money));
        assertEquals("¥398.34", text(rows.getChildAt(2), R.id.tv_repayment_money));
        assertTrue(text(rows.getChildAt(2), R.id.tv_repayment_limit).equals("3期"));
    }

    @Test
    public void payPasswordIsSetFromTheConfirmScreenAndResetWithTheLoginPassword() throws Exception {
        StandInServer.User user = logIn();
        user.data.remove("payPassword");
        LendConfirmLoanActivity confirm = confirm();
        ((RadioGroup) confirm.findViewById(R.id.rg_way)).getChildAt(0).performClick();
        // Child 0 is the normal payout. With no pay password on the server, next opens the
        // set-password screen instead of the password entry.
        tap(confirm.findViewById(R.id.btn_next));
        // Opened with the intent the confirm screen started, read without a wait.
        SetPayPwdActivity set = open(SetPayPwdActivity.class, shadowOf(confirm).getNextStartedActivity());
        ((TextView) set.findViewById(R.id.et_pwd)).setText("112233");
        ((TextView) set.findViewById(R.id.et_pwd_again)).setText("112233");
        tap(set.findViewById(R.id.tv_complete));
        await(set::isFinishing);
        assertEquals("112233", user.data.get("payPassword"));
        // the confirm screen now goes on to the pay password
        tap(confirm.findViewById(R.id.btn_next));
        // The same confirm screen, tapped again, now finds a pay password and starts the password
        // entry screen.
        assertEquals(BankInputPwdActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());

        // The reset asks for the login password from logIn, not the old pay password.
        ForgetPayPwdActivity forget = open(ForgetPayPwdActivity.class, null);
        ((TextView) forget.findViewById(R.id.et_login_pwd)).setText("abc123");
        ((TextView) forget.findViewById(R.id.et_pwd)).setText("445566");
        tap(forget.findViewById(R.id.tv_complete));
        await(forget::isFinishing);
        assertEquals("445566", user.data.get("payPassword"));
    }
}
