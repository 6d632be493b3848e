/*
 * Robolectric tests of the main screen's card tab against the server. logIn creates and logs in a
 * user, then puts card status, credit and change balance into the server's user data.
 * openCardTabAndBorrow opens the tab, waits for its button and two services and taps 借钱. buy goes
 * through the coupon-bag dialog that tap opens and returns the result dialog's view. The
 * controller field carries the screen from openCardTabAndBorrow to closeApp.
 */
package com.peltavan.fenqi.ui.blackcard;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.library.common.utils.RSAUtil;
import com.peltavan.fenqi.AppTestBase;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.server.StandInServer;
import com.peltavan.fenqi.ui.blackcard.dialog.CouponBuyDialog;
import com.peltavan.fenqi.ui.blackcard.dialog.CouponBuyResultDialog;
import com.peltavan.fenqi.ui.blackcard.dialog.GuidePageDialog;
import com.peltavan.fenqi.ui.blackcard.fragment.BlackCardFragment;
import com.peltavan.fenqi.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BlackCardTest extends AppTestBase {
    private ActivityController<MainActivity> controller;

    @After
    public void closeApp() {
        // the tab fragments are kept in static fields: destroying the screen frees them for the next test
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * The tests show the meaning of the status: 2 shows the have-card layout, while with 4 the 借钱
     * tap opens the coupon-bag purchase, and a successful purchase sets it to 2.
     */
    private StandInServer.User logIn(int cardStatus, String balance) throws Exception {
        StandInServer.User user = server.addUser("13900000009", "abc123");
        App.getConfig().saveUserInfo(HttpManager.getApi().login(user.phone,
                RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), "abc123")).blockingFirst().getData());
        App.getConfig().setLoggedIn(true);
        user.data.put("cardStatus", cardStatus);
        user.data.put("cardCredit", new BigDecimal("3000"));
        // Stored as BigDecimal so the balance checks compare exact values, e.g. 200 − 99 = 101.
        user.data.put("balance", new BigDecimal(balance));
        return user;
    }

    /** Opens the Card tab and taps 借钱, the first service. */
    private BlackCardFragment openCardTabAndBorrow() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The card tab exists only after the menu answers, so the test waits for its radio button.
        waitFor(() -> controller.get().findViewById(R.id.main_menu_card) != null);
        controller.get().findViewById(R.id.main_menu_card).performClick();
        BlackCardFragment fragment = BlackCardFragment.getInstance();
        // Waits until the fragment is resumed, its button has text and both service rows are laid
        // out before tapping row 0's btn_lend.
        waitFor(() -> fragment.isResumed() && text(fragment.getView(), R.id.tv_card_btn).length() > 0
                && ((RecyclerView) fragment.getView().findViewById(R.id.rv_service)).getChildCount() == 2);
        ((RecyclerView) fragment.getView().findViewById(R.id.rv_service)).getChildAt(0).findViewById(R.id.btn_lend).performClick();
        return fragment;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static DialogFragment dialog(BlackCardFragment fragment, Class<?> type) {
        // Dialogs are looked up in the fragment's child manager with their class's simple name as
        // the tag; the result is null until one is shown.
        return (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** Buys the coupon bag from the dialog 借钱 opened and returns the result dialog. */
    private static View buy(BlackCardFragment fragment) {
        // The dialog appears before its price text is set, so both are awaited.
        waitFor(() -> dialog(fragment, CouponBuyDialog.class) != null
                && text(dialog(fragment, CouponBuyDialog.class).getDialog().getWindow().getDecorView(), R.id.btn_next).length() > 0);
        View buy = dialog(fragment, CouponBuyDialog.class).getDialog().getWindow().getDecorView();
        // The ￥99.00 price and the three coupons come from the server's coupon bag.
        assertEquals("立即购买 ￥99.00", text(buy, R.id.btn_next));
        assertEquals(3, ((RecyclerView) buy.findViewById(R.id.rv_coupons)).getAdapter().getItemCount());
        buy.findViewById(R.id.btn_next).performClick();
        waitFor(() -> dialog(fragment, CouponBuyResultDialog.class) != null);
        return dialog(fragment, CouponBuyResultDialog.class).getDialog().getWindow().getDecorView();
    }

    @Test
    public void cardPageShowsStateCreditAndServicesWithTheGuide() throws Exception {
        logIn(2, "0");
        BlackCardFragment fragment = openCardTabAndBorrow();

        View page = fragment.getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_have_card).getVisibility());
        assertEquals("3000.00", text(page, R.id.tv_usable_amount));
        assertEquals("总额度3000.00", text(page, R.id.tv_total_amount));
        RecyclerView services = (RecyclerView) page.findViewById(R.id.rv_service);
        assertEquals("黑卡借钱", text(services.getChildAt(0), R.id.tv_title));
        assertEquals("去分期", text(services.getChildAt(1), R.id.btn_lend));
        waitFor(() -> dialog(fragment, GuidePageDialog.class) != null);
        // with the card open, 借钱 opens the borrow page
        Intent borrow = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(server.baseUrl() + "card/borrow", borrow.getStringExtra("url"));
    }

    @Test
    public void withoutCardTheApplyButtonShowsAndBorrowingOnlyTellsWhy() {
        // Without logIn the server holds no user or card data, so the page shows the apply state.
        BlackCardFragment fragment = openCardTabAndBorrow();

        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ll_no_card).getVisibility());
        assertEquals("立即申请额度", text(fragment.getView(), R.id.tv_card_btn));
        assertEquals("5000元", text(fragment.getView(), R.id.tv_card_hint));
        // With no card, the tap on 借钱 only raises this toast.
        assertEquals("您还没有黑卡额度，请先申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingTheCouponBagShowsTheResultAndPutsTheCouponsInTheAccount() throws Exception {
        StandInServer.User user = logIn(4, "200");
        View result = buy(openCardTabAndBorrow());

        assertEquals("成功", text(result, R.id.tv_content));
        assertEquals("马上发起借款", text(result, R.id.btn_next));
        // The 99.00 price leaves 200 − 99 = 101 in change, the three coupons reach the account and
        // the status moves from 4 to 2.
        assertEquals(new BigDecimal("101"), user.data.get("balance"));
        assertEquals(3, ((List<?>) user.data.get("coupons")).size());
        assertEquals(2, user.data.get("cardStatus"));
    }

    @Test
    public void buyingWithTooLittleChangeOffersATopUp() throws Exception {
        StandInServer.User user = logIn(4, "50");
        View result = buy(openCardTabAndBorrow());

        assertEquals("零钱余额不足，请充值后再购买", text(result, R.id.tv_content));
        assertEquals("去充值零钱", text(result, R.id.btn_next));
        // A balance of 50 is below the 99 price, so nothing is deducted and the status stays 4.
        assertEquals(new BigDecimal("50"), user.data.get("balance"));
        assertEquals(4, user.data.get("cardStatus"));
    }

    @Test
    public void aRefusalWithoutTipStillShowsTheResult() throws Exception {
        logIn(4, "50");
        // The buy route is replaced by a reply whose item holds only status "1" and no tip text.
        // The result dialog still opens with the top-up button.
        server.route("card/coupon-bag/buy", request -> Collections.singletonMap("item", Collections.singletonMap("status", "1")));
        assertEquals("去充值零钱", text(buy(openCardTabAndBorrow()), R.id.btn_next));
    }
}
