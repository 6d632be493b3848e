package com.peltavan.fenqi;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peltavan.fenqi.events.LoginEvent;
import com.peltavan.fenqi.events.LogoutEvent;
import com.peltavan.fenqi.ui.main.MainActivity;
import com.google.gson.Gson;
import com.library.common.bean.UserInfoBean;
import com.tencent.android.tpush.XGPushManager;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsTheTabsOfTheServerMenu() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RadioGroup group = (RadioGroup) activity.findViewById(R.id.group);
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
        waitFor(() -> true);
        controller.pause().stop().destroy();
        waitFor(() -> server.buriedPoints().stream().anyMatch(p -> "e_main_period_button".equals(p.get("eventId")))
                && server.buriedPoints().stream().anyMatch(p -> "p_main".equals(p.get("pageId"))));
    }

    @Test
    public void pushRegistrationFollowsTheLoginState() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(XGPushManager.getAccount());
        UserInfoBean user = new Gson().fromJson("{\"uid\":\"10001\",\"username\":\"13800000009\"}", UserInfoBean.class);
        EventBus.getDefault().post(new LoginEvent(activity, user));
        waitFor(() -> "13800000009".equals(XGPushManager.getAccount()));
        EventBus.getDefault().post(new LogoutEvent(activity, 0));
        waitFor(() -> XGPushManager.isRegistered() && XGPushManager.getAccount() == null);
    }
}
