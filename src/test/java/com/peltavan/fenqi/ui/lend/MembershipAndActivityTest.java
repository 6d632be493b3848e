/*
 * Checks two side screens under Robolectric: the membership levels pager with its privilege list,
 * and an activity list whose rows open a web page, the registration screen or nothing. logIn sets
 * the level and stars on the server's user and logs in through the API without saving user info
 * locally. The tests then read views directly, waiting with waitFor until lists load.
 */
package com.peltavan.fenqi.ui.lend;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.common.utils.RSAUtil;
import com.peltavan.fenqi.AppTestBase;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.http.HttpManager;
import com.peltavan.fenqi.server.StandInServer;
import com.peltavan.fenqi.ui.lend.activity.ActivityActivity;
import com.peltavan.fenqi.ui.lend.activity.MembershipPrivilegesActivity;
import com.peltavan.fenqi.ui.main.WebViewActivity;
import com.peltavan.fenqi.widget.banner.BannerViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets RecyclerView lay out every row, since getChildCount counts only the rows
 * that are laid out.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class MembershipAndActivityTest extends AppTestBase {

    private void logIn(int level, int stars) throws Exception {
        StandInServer.User user = server.addUser("13900000006", "abc123");
        user.data.put("memberLevel", level);
        user.data.put("memberStars", stars);
        HttpManager.getApi().login(user.phone, RSAUtil.encryptByPublicKey(App.getConfig().getPublicKey(), "abc123")).blockingFirst();
        App.getConfig().setLoggedIn(true);
    }

    @Test
    public void levelsAreShownAsPagesWithTheirPrivileges() throws Exception {
        logIn(2, 3);
        MembershipPrivilegesActivity activity = Robolectric.buildActivity(MembershipPrivilegesActivity.class).setup().get();
        BannerViewPager pager = (BannerViewPager) activity.findViewById(R.id.banner_pager);
        RecyclerView privileges = (RecyclerView) activity.findViewById(R.id.rv_task);
        // Level 2 of 3 shows 4 privileges, and both the pages and the rows must be loaded before
        // the checks below.
        waitFor(() -> pager.getAdapter().getCount() == 3 && privileges.getChildCount() == 4);

        // the pager opens on the user's own level, with its privileges below
        assertEquals(1, pager.getCurrentItem());
        // The swipe target's texts are gathered recursively, so hidden labels count as well.
        List<String> texts = texts(activity.findViewById(R.id.swipe_target));
        assertTrue(texts.toString(), texts.contains("白银会员") && texts.contains("最高额度 3000 元"));
        assertTrue(texts.toString(), texts.contains("优先审核") && !texts.contains("提额特权"));
        // With 3 stars the screen expects 2 more for the next level, and this text sits on the
        // upgrade link.
        assertEquals("再得2颗星即可升级为黄金会员", ((TextView) activity.findViewById(R.id.tv_activity_link)).getText().toString());

        // Moving to the third page reloads the list with that level's 6 privileges, including the
        // raise-limit one that level 2 lacks.
        pager.setCurrentItem(2);
        waitFor(() -> privileges.getChildCount() == 6);
        assertTrue(texts(privileges).contains("提额特权"));

        // Row 4 at level 3 is the raise-limit privilege, which opens the web view at that path on
        // the server.
        privileges.getChildAt(4).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.baseUrl() + "member/raise-limit", next.getStringExtra("url"));
    }

    @Test
    public void levelsNeedAServerSession() {
        // Marked logged in locally without any login call, so the server has no session for the
        // screen's requests.
        App.getConfig().setLoggedIn(true);
        MembershipPrivilegesActivity activity = Robolectric.buildActivity(MembershipPrivilegesActivity.class).setup().get();
        // the upgrade link, tapped with no levels loaded, opens nothing
        activity.findViewById(R.id.tv_activity_link).performClick();
        // The link is tapped before anything has loaded and starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> texts(activity.findViewById(R.id.loading_layout)).contains("请先登录"));
        // The refresh layout stays hidden while the loading layout shows the log-in message.
        assertEquals(View.GONE, activity.findViewById(R.id.refresh).getVisibility());
    }

    @Test
    public void activityItemsOpenTheirPageOrTheLogin() {
        ActivityActivity activity = Robolectric.buildActivity(ActivityActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // Only the third item carries the overdue marker, meaning it has ended.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_overdue).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.tv_overdue).getVisibility());

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.baseUrl() + "activity/new-user", next.getStringExtra("url"));

        // needs a login
        list.getChildAt(1).performClick();
        // No one is logged in during this test, so the login-only item starts registration
        // instead.
        assertEquals("com.peltavan.fenqi.ui.login.activity.RegisterPhoneActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // ended
        list.getChildAt(2).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Depth-first: collects the text of every TextView, hidden ones included, in child order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
