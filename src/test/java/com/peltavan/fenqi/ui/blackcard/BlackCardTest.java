package com.peltavan.fenqi.ui.blackcard;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class BlackCardTest extends AppTestBase {
    private ActivityController<MainActivity> controller;

    @After
    public void closeApp() {
        // the tab fragments are kept in static fields: destroying the screen frees them for the next test
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private StandInServer.User logIn(int cardStatus, String balance) throws Exception {
        StandInServer.User user = server.addUser("13900000009", "abc123");
        HttpManager.getApi().login(user.phone, RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), "abc123")).blockingFirst();
        App.getConfig().setLoggedIn(true);
        user.data.put("cardStatus", cardStatus);
        user.data.put("cardCredit", new BigDecimal("3000"));
        user.data.put("balance", new BigDecimal(balance));
        return user;
    }

    private BlackCardFragment openCardTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        final RadioGroup group = (RadioGroup) controller.get().findViewById(R.id.group);
        waitFor(() -> group.findViewById(R.id.main_menu_card) != null);
        group.findViewById(R.id.main_menu_card).performClick();
        waitFor(() -> BlackCardFragment.getInstance().isResumed() && text(R.id.tv_card_btn).length() > 0);
        return BlackCardFragment.getInstance();
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private static String text(DialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }

    private static DialogFragment dialog(Fragment fragment, Class<?> type) {
        return (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** Taps the button of the first service, 借钱. */
    private void borrow() {
        RecyclerView services = (RecyclerView) controller.get().findViewById(R.id.rv_service);
        waitFor(() -> services.getChildCount() == 2);
        services.getChildAt(0).findViewById(R.id.btn_lend).performClick();
    }

    @Test
    public void cardPageShowsStateCreditAndServicesWithTheGuide() throws Exception {
        logIn(4, "0");
        BlackCardFragment fragment = openCardTab();

        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.ll_have_card).getVisibility());
        assertEquals("3000.00", text(R.id.tv_usable_amount));
        assertEquals("总额度3000.00", text(R.id.tv_total_amount));
        RecyclerView services = (RecyclerView) controller.get().findViewById(R.id.rv_service);
        waitFor(() -> services.getChildCount() == 2);
        assertEquals("黑卡借钱", ((TextView) services.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("去分期", ((TextView) services.getChildAt(1).findViewById(R.id.btn_lend)).getText().toString());
        waitFor(() -> dialog(fragment, GuidePageDialog.class) != null);
    }

    @Test
    public void withoutCardTheApplyButtonShowsAndBorrowingOnlyTellsWhy() {
        openCardTab();

        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.ll_no_card).getVisibility());
        assertEquals("立即申请额度", text(R.id.tv_card_btn));
        assertEquals("5000元", text(R.id.tv_card_hint));
        borrow();
        assertEquals("您还没有黑卡额度，请先申请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingTheCouponBagShowsTheResultAndPutsTheCouponsInTheAccount() throws Exception {
        StandInServer.User user = logIn(4, "200");
        BlackCardFragment fragment = openCardTab();
        borrow();
        waitFor(() -> dialog(fragment, CouponBuyDialog.class) != null && text(dialog(fragment, CouponBuyDialog.class), R.id.btn_next).length() > 0);
        DialogFragment buy = dialog(fragment, CouponBuyDialog.class);
        assertEquals("立即购买 ￥99.00", text(buy, R.id.btn_next));
        assertEquals(3, ((RecyclerView) buy.getDialog().findViewById(R.id.rv_coupons)).getAdapter().getItemCount());

        buy.getDialog().findViewById(R.id.btn_next).performClick();
        waitFor(() -> dialog(fragment, CouponBuyResultDialog.class) != null);
        DialogFragment result = dialog(fragment, CouponBuyResultDialog.class);
        assertEquals("成功", text(result, R.id.tv_content));
        assertEquals("马上发起借款", text(result, R.id.btn_next));
        assertEquals(new BigDecimal("101"), user.data.get("balance"));
        assertEquals(3, ((List<?>) user.data.get("coupons")).size());
        assertEquals(2, user.data.get("cardStatus"));
    }

    @Test
    public void buyingWithTooLittleChangeOffersATopUp() throws Exception {
        StandInServer.User user = logIn(4, "50");
        BlackCardFragment fragment = openCardTab();
        borrow();
        waitFor(() -> dialog(fragment, CouponBuyDialog.class) != null && text(dialog(fragment, CouponBuyDialog.class), R.id.btn_next).length() > 0);
        dialog(fragment, CouponBuyDialog.class).getDialog().findViewById(R.id.btn_next).performClick();

        waitFor(() -> dialog(fragment, CouponBuyResultDialog.class) != null);
        DialogFragment result = dialog(fragment, CouponBuyResultDialog.class);
        assertEquals("零钱余额不足，请充值后再购买", text(result, R.id.tv_content));
        assertEquals("去充值零钱", text(result, R.id.btn_next));
        assertEquals(new BigDecimal("50"), user.data.get("balance"));
        assertEquals(4, user.data.get("cardStatus"));
    }
}
