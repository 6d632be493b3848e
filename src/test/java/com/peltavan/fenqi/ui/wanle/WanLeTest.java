/*
 * Robolectric tests of the fun tab. The flow tests log a user in, open MainActivity, click the fun
 * tab, and wait until WanlesFragment's list shows its recommended-games heading. They then read
 * every TextView under the list, in layout order, through textViews and texts. WanlesFragment is
 * reached through its static getInstance, so its state outlives a single screen until closeApp
 * destroys the activity. The last test drives LoopViewPagerAdapter on a bare pager, with no
 * activity.
 */
package com.peltavan.fenqi.ui.wanle;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.library.common.utils.RSAUtil;
import com.peltavan.fenqi.AppTestBase;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.server.StandInServer;
import com.peltavan.fenqi.ui.wanle.adapter.LoopViewPagerAdapter;
import com.peltavan.fenqi.ui.wanle.bean.WanLeBean;
import com.peltavan.fenqi.ui.main.MainActivity;
import com.peltavan.fenqi.ui.wanle.fragment.WanlesFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// a tall screen, so that every section of the list is laid out
@Config(qualifiers = "w360dp-h2400dp")
public class WanLeTest extends AppTestBase {
    /**
     * Set by openFunTab. It stays null in the banner test, which closeApp allows for.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void closeApp() {
        // the tab fragments are kept in static fields: destroying the screen frees them for the next test
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private StandInServer.User logIn() throws Exception {
        // Unlike the repayment tests, the user gets no extra server data here; tests add what they
        // need before opening the tab.
        StandInServer.User user = server.addUser("13900000019", "abc123");
        App.getConfig().saveUserInfo(HttpManager.getApi().login(user.phone,
                RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), "abc123")).blockingFirst().getData());
        App.getConfig().setLoggedIn(true);
        return user;
    }

    private View openFunTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        final RadioGroup group = (RadioGroup) controller.get().findViewById(R.id.group);
        waitFor(() -> group.findViewById(R.id.main_menu_wanle) != null);
        group.findViewById(R.id.main_menu_wanle).performClick();
        // Waiting for both the fragment's view and the heading means the server's data is on
        // screen before any text is read.
        waitFor(() -> WanlesFragment.getInstance().getView() != null && texts(list()).contains("赚钱游戏推荐"));
        return list();
    }

    private View list() {
        // This assumes the fragment has a view; openFunTab waits for that before the first call.
        return WanlesFragment.getInstance().getView().findViewById(R.id.swipe_target);
    }

    /** The text views under the view, in order. */
    private static List<TextView> textViews(View view) {
        List<TextView> views = new ArrayList<>();
        // Buttons and other TextView subclasses count as text views, so their labels appear too.
        // Children of a TextView are never searched, since it is not a ViewGroup.
        if (view instanceof TextView) {
            views.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            // Pre-order over the children, so the list follows the on-screen order of the layout.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(textViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView textView : textViews(view)) {
            texts.add(textView.getText().toString());
        }
        return texts;
    }

    @Test
    public void funPageShowsItsSections() throws Exception {
        logIn();
        List<String> texts = texts(openFunTab());

        // a dot under the banner for each of the server's banners
        assertEquals(2, ((ViewGroup) list().findViewById(R.id.ll_indicator)).getChildCount());
        // Passing the whole text list as the message shows what was on screen when a check fails.
        assertTrue(texts.toString(), texts.contains("签到") && texts.contains("会员"));
        assertTrue(texts.toString(), texts.contains("每周任务推荐") && texts.contains("完善个人信息") && texts.contains("+20"));
        assertTrue(texts.toString(), texts.contains("直播视频"));
        assertTrue(texts.toString(), texts.contains("高额贷款平台") && texts.contains("极速贷") && texts.contains("可借500~3000元"));
        // Exact matches only: four "do task" labels are expected across the sections.
        assertEquals(4, texts.stream().filter("做任务"::equals).count());
        // an activity opens its page
        for (TextView textView : textViews(list())) {
            if ("抽奖".equals(textView.getText().toString())) {
                ((View) textView.getParent()).performClick();
            }
        }
        // Read from the application's shadow, which records starts made from any context of the
        // app.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(server.baseUrl() + "fun/page?id=lottery", page.getStringExtra("url"));
    }

    @Test
    public void receivingAFinishedTaskCreditsItsBeans() throws Exception {
        StandInServer.User user = logIn();
        Map<String, String> tasks = new HashMap<>();
        tasks.put("4", "1");
        // Task "4" is put in state "1" before the tab opens, so the list shows it as ready to
        // receive.
        user.data.put("funTasks", tasks);
        View list = openFunTab();

        for (TextView textView : textViews(list)) {
            if ("待领取".equals(textView.getText().toString())) {
                // Every "to receive" label is clicked; only task 4 is in that state.
                textView.performClick();
            }
        }
        // The map is the same object the server updates, so the wait ends when task 4 goes to "2"
        // and the list shows "received".
        waitFor(() -> "2".equals(tasks.get("4")) && texts(list()).contains("已领取"));
        assertEquals(10, user.data.get("happyBeans"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannersSetAgainWithFewerStartAtTheFirst() {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        LinearLayout dots = new LinearLayout(pager.getContext());
        LoopViewPagerAdapter adapter = new LoopViewPagerAdapter(pager, dots);
        // Three banners first, then a second call with two, to check how the adapter resets the
        // pager.
        adapter.setBanners(Arrays.asList(new WanLeBean.Banner(), new WanLeBean.Banner(), new WanLeBean.Banner()));
        pager.setCurrentItem(3);
        adapter.setBanners(Arrays.asList(new WanLeBean.Banner(), new WanLeBean.Banner()));
        // After the reset to two banners, the test expects pager position 1 to show the first
        // banner.
        assertEquals(1, pager.getCurrentItem());
        // The first dot is the enabled one, matching the first banner.
        assertTrue(dots.getChildAt(0).isEnabled());
        adapter.setLoopEnabled(false);
    }
}
