/*
 * Robolectric tests of the main screen against the server. They cover the tab bar built from the
 * server's menu and a login that lands on the tab that asked for it. They also cover tracking
 * records sent when the screen closes, a push account that follows login and logout, and a logout
 * under a menu reply with no list. That last test collects RxJava and EventBus subscriber failures
 * in a list so it can assert that none occurred.
 */
package com.peltavan.fenqi;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.events.LoginEvent;
import com.peltavan.fenqi.events.LogoutEvent;
import com.peltavan.fenqi.ui.main.MainActivity;
import com.google.gson.Gson;
import com.library.common.bean.UserInfoBean;
import com.library.common.utils.SpUtil;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class MainActivityTest extends AppTestBase {
    /**
     * Filled by the RxJava error handler and by onFailure. Only the last test installs both, so
     * the other tests leave it empty.
     */
    private final List<Throwable> failures = new ArrayList<>();

    @Test
    public void startShowsTheTabsOfTheServerMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RadioGroup group = (RadioGroup) activity.findViewById(R.id.group);
        // The server's menu yields six tabs, and the first, 借款, is checked at start.
        waitFor(() -> group.getChildCount() == 6);
        assertEquals("借款", ((RadioButton) group.getChildAt(0)).getText().toString());
        assertEquals(R.id.main_menu_lend, group.getCheckedRadioButtonId());
        assertEquals("我的", ((RadioButton) group.findViewById(R.id.main_menu_my)).getText().toString());
    }

    @Test
    public void loggingInFromATabThatNeedsItLandsOnThatTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        final RadioGroup group = (RadioGroup) activity.findViewById(R.id.group);
        waitFor(() -> group.getChildCount() == 6);
        group.findViewById(R.id.main_menu_my).performClick();
        // While logged out, tapping 我的 does not move the check; it stays on the lend tab until the
        // login event arrives.
        assertEquals(R.id.main_menu_lend, group.getCheckedRadioButtonId());
        UserInfoBean user = new Gson().fromJson("{\"uid\":\"10001\",\"username\":\"13800000009\"}", UserInfoBean.class);
        EventBus.getDefault().post(new LoginEvent(activity, user));
        waitFor(() -> group.getCheckedRadioButtonId() == R.id.main_menu_my);
        // the tab fragments are kept in static fields: destroying the screen frees them for the next test
        controller.pause().stop().destroy();
    }

    @Test
    public void closingTheMainScreenUploadsTheTracking() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final RadioGroup group = (RadioGroup) controller.get().findViewById(R.id.group);
        waitFor(() -> group.getChildCount() == 6);
        group.check(R.id.main_menu_shopping);
        // A condition that is already true idles the main looper once, so the tab change is
        // handled before the screen is destroyed.
        waitFor(() -> true);
        controller.pause().stop().destroy();
        // An event record for the period button and a page record for p_main must both reach the
        // server after the screen is destroyed.
        waitFor(() -> server.buriedPoints().stream().anyMatch(p -> "e_main_period_button".equals(p.get("eventId")))
                && server.buriedPoints().stream().anyMatch(p -> "p_main".equals(p.get("pageId"))));
    }

    @Test
    public void pushRegistrationFollowsTheLoginState() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before any login no push account is bound.
        assertNull(XGPushManager.getAccount());
        UserInfoBean user = new Gson().fromJson("{\"uid\":\"10001\",\"username\":\"13800000009\"}", UserInfoBean.class);
        EventBus.getDefault().post(new LoginEvent(activity, user));
        waitFor(() -> "13800000009".equals(XGPushManager.getAccount()));
        EventBus.getDefault().post(new LogoutEvent(activity, 0));
        // After logout the device stays registered with push while its account is cleared.
        waitFor(() -> XGPushManager.isRegistered() && XGPushManager.getAccount() == null);
    }

    @Test
    public void logoutOfAUserLoggedInAtLaunchUnderAMenuWithoutItsList() {
        // The menu route answers an empty map, so the reply carries no menu list and no tabs are
        // built.
        server.route("app/menu", request -> new HashMap<String, Object>());
        UserInfoBean user = new Gson().fromJson("{\"uid\":\"10001\",\"username\":\"13800000010\"}", UserInfoBean.class);
        App.getConfig().saveUserInfo(user);
        App.getConfig().setLoggedIn(true);
        SpUtil.putString("username", "13800000010");
        // Errors RxJava cannot deliver to an observer go into failures, so the assertion below
        // sees them.
        RxJavaPlugins.setErrorHandler(failures::add);
        EventBus.getDefault().register(this);
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            long start = System.currentTimeMillis();
            // There is nothing to wait for, so the looper runs for half a second to let the menu
            // request answer.
            waitFor(() -> System.currentTimeMillis() - start > 500);
            assertEquals(0, ((RadioGroup) activity.findViewById(R.id.group)).getChildCount());
            EventBus.getDefault().post(new LogoutEvent(activity, 0));
            // The push agent's private aliases map is read by reflection; after logout it must not
            // hold the user's phone.
            Map<String, String> aliases = ReflectionHelpers.getField(PushAgent.getInstance(activity), "aliases");
            assertFalse(aliases.containsValue("13800000010"));
            assertEquals(Collections.emptyList(), failures);
        } finally {
            EventBus.getDefault().unregister(this);
            // Unregistering and restoring RxJava's default handler keep this test's collection
            // from reaching later tests.
            RxJavaPlugins.reset();
        }
    }

    /**
     * EventBus posts a SubscriberExceptionEvent when a subscriber throws, and this records its
     * cause.
     */
    @Subscribe
    public void onFailure(SubscriberExceptionEvent event) {
        failures.add(event.throwable);
    }
}
