/*
 * Runs the account screens end to end under Robolectric against the server: registering, logging
 * in, resetting and changing the login password, and refusing bad input. Flows start at
 * RegisterPhoneActivity, where enterPhone types on the screen's keypad and next follows whichever
 * screen it starts. The same phone therefore leads to registration or to login depending on
 * whether the server knows it. SMS codes are read back from LoginRoutes once the send button has
 * been tapped. Every click first moves the system clock one second and then idles the main looper,
 * so the handler's work has run before the next step.
 */
package com.peltavan.fenqi.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.library.common.bean.UserInfoBean;
import com.peltavan.fenqi.AppTestBase;
import com.peltavan.fenqi.R;
import com.peltavan.fenqi.app.App;
import com.peltavan.fenqi.server.LoginRoutes;
import com.peltavan.fenqi.server.StandInServer;
import com.peltavan.fenqi.ui.login.activity.ForgetPwdActivity;
import com.peltavan.fenqi.ui.login.activity.LoginActivity;
import com.peltavan.fenqi.ui.login.activity.RegisterPasswordActivity;
import com.peltavan.fenqi.ui.login.activity.RegisterPhoneActivity;
import com.peltavan.fenqi.ui.login.activity.UpdataPwdActivity;
import com.peltavan.fenqi.ui.my.activity.ChangePayPwdActivity;
import com.peltavan.fenqi.ui.my.activity.MoreActivity;
import com.peltavan.fenqi.ui.my.bean.MoreContentBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginJobsTest extends AppTestBase {

    @Test
    public void registerThenLogIn() {
        // An unknown phone leads to the registration password screen.
        RegisterPasswordActivity register = next(enterPhone("13800000001"), RegisterPasswordActivity.class);
        click(register, R.id.tv_verification);
        // The code exists only after the send request has reached the server, hence the wait.
        waitFor(() -> LoginRoutes.smsCode("register", "13800000001") != null);
        type(register, R.id.et_verification, LoginRoutes.smsCode("register", "13800000001"));
        type(register, R.id.et_password, "abc123");
        click(register, R.id.tv_submit);
        // Finishing means registration succeeded: the server holds the password and the app has
        // saved the new user.
        waitFor(register::isFinishing);
        assertEquals("abc123", server.users.get("13800000001").password);
        assertEquals("13800000001", App.getConfig().getUserInfo().getUsername());

        // The same phone, now registered, leads to the login screen, which shows the number
        // masked.
        LoginActivity login = next(enterPhone("13800000001"), LoginActivity.class);
        assertEquals("您的账号：138****0001", text(login, R.id.tv_user_name));
        type(login, R.id.et_password, "abc123");
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertTrue(App.getConfig().isLoggedIn());
        // The reporting part's answer for the login reaches the server through the app.
        waitFor(() -> events(server.users.get("13800000001")).stream().anyMatch(e -> "login".equals(e.get("event"))));
    }

    @Test
    public void forgotPassword() {
        server.addUser("13800000002", "old123");
        // Opened directly with the phone extra, which skips the keypad.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("phone", "13800000002")).setup().get();
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        click(forget, R.id.tv_verification);
        waitFor(() -> LoginRoutes.smsCode("find_pwd", "13800000002") != null);
        type(forget, R.id.et_verification, LoginRoutes.smsCode("find_pwd", "13800000002"));
        type(forget, R.id.et_password, "new456");
        click(forget, R.id.tv_submit);
        waitFor(() -> "new456".equals(server.users.get("13800000002").password));
        // The success dialog has to be confirmed before the screen finishes.
        confirmDialog(forget, "登录密码设置成功");
        assertTrue(forget.isFinishing());
    }

    @Test
    public void changePasswordFromSettingsThenLoggedOut() {
        server.addUser("13800000003", "old123");
        logIn("13800000003", "old123");
        // The settings screen is given an empty bean extra, which is enough to reach the password
        // entry.
        MoreActivity settings = Robolectric.buildActivity(MoreActivity.class,
                new Intent().putExtra("bean", new MoreContentBean())).setup().get();
        click(settings, R.id.layout_updata_pwd);
        UpdataPwdActivity update = next(settings, UpdataPwdActivity.class);
        assertEquals("您的账号：138****0003", text(update, R.id.tv_user_phone));
        type(update, R.id.et_old_pwd, "old123");
        type(update, R.id.et_new_pwd, "new456");
        click(update, R.id.tv_complete);
        waitFor(() -> "new456".equals(server.users.get("13800000003").password));
        confirmDialog(update, "修改登录密码成功");
        waitFor(update::isFinishing);
        // After the change the app drops the session and the stored user, and it closes the
        // settings screen behind it too.
        assertFalse(App.getConfig().isLoggedIn());
        assertNull(App.getConfig().getUserInfo());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void registerRefusesWrongCodeAndTakenPhone() {
        RegisterPasswordActivity register = next(enterPhone("13800000004"), RegisterPasswordActivity.class);
        click(register, R.id.tv_verification);
        waitFor(() -> LoginRoutes.smsCode("register", "13800000004") != null);
        // Picks a six-digit code that is certain to differ from the real one.
        String wrong = LoginRoutes.smsCode("register", "13800000004").equals("000000") ? "111111" : "000000";
        type(register, R.id.et_verification, wrong);
        type(register, R.id.et_password, "abc123");
        click(register, R.id.tv_submit);
        waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refused code leaves no account on the server.
        assertFalse(server.users.containsKey("13800000004"));

        server.addUser("13800000005", "old123");
        RegisterPasswordActivity taken = Robolectric.buildActivity(RegisterPasswordActivity.class,
                new Intent().putExtra("phone", "13800000005")).setup().get();
        // The taken phone is refused at the send-code step, before any code or password is
        // entered.
        click(taken, R.id.tv_verification);
        waitFor(() -> "该手机号已注册".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(App.getConfig().isLoggedIn());
    }

    @Test
    public void loginRefusesWrongPassword() {
        server.addUser("13800000006", "old123");
        LoginActivity login = next(enterPhone("13800000006"), LoginActivity.class);
        type(login, R.id.et_password, "bad123");
        click(login, R.id.tv_login);
        // The login screen stays open and signed out after the wrong-password toast.
        waitFor(() -> "密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(login.isFinishing());
        assertFalse(App.getConfig().isLoggedIn());
    }

    @Test
    public void noPasswordIsSentWhenItCannotBeEncrypted() {
        server.addUser("13800000007", "old123");
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                new Intent().putExtra("username", "13800000007")).setup().get();
        click(forget, R.id.tv_verification);
        waitFor(() -> LoginRoutes.smsCode("find_pwd", "13800000007") != null);
        type(forget, R.id.et_verification, LoginRoutes.smsCode("find_pwd", "13800000007"));
        type(forget, R.id.et_password, "new456");
        // Replaces the config's public key field with text that is not a key, so every encryption
        // attempt below fails.
        ReflectionHelpers.setField(App.getConfig(), "publicKey", "not a key");
        try {
            click(forget, R.id.tv_submit);
            // The reset screen has to show the failure toast, and the server password stays
            // unchanged, as checked after the finally block.
            waitFor(() -> "密码处理失败，请重试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

            ShadowToast.reset();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                    new Intent().putExtra("phone", "13800000007")).setup().get();
            type(login, R.id.et_password, "old123");
            click(login, R.id.tv_login);
            // Read right after the click without waiting, so the toast comes from the click
            // itself.
            assertEquals("密码处理失败，请重试", ShadowToast.getTextOfLatestToast());

            ShadowToast.reset();
            // A stored user with only a username is saved before the pay password change screen
            // opens.
            App.getConfig().saveUserInfo(new Gson().fromJson("{\"username\":\"13800000007\"}", UserInfoBean.class));
            ChangePayPwdActivity change = Robolectric.buildActivity(ChangePayPwdActivity.class).setup().get();
            type(change, R.id.et_old_pwd, "123456");
            type(change, R.id.et_new_pwd, "654321");
            click(change, R.id.tv_complete);
            assertEquals("密码处理失败，请重试", ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs even when an assertion fails, setting the key field to null for whatever runs
            // after this test.
            ReflectionHelpers.setField(App.getConfig(), "publicKey", null);
        }
        // The server still has the old password and no one got logged in, so neither the reset nor
        // the login went through.
        assertEquals("old123", server.users.get("13800000007").password);
        assertFalse(App.getConfig().isLoggedIn());
    }

    /** Types the phone on the screen's own number keyboard and goes on. */
    private RegisterPhoneActivity enterPhone(String phone) {
        RegisterPhoneActivity activity = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        int[] keys = {R.id.btGlkNum0, R.id.btGlkNum1, R.id.btGlkNum2, R.id.btGlkNum3, R.id.btGlkNum4,
                R.id.btGlkNum5, R.id.btGlkNum6, R.id.btGlkNum7, R.id.btGlkNum8, R.id.btGlkNum9};
        for (char digit : phone.toCharArray()) {
            // digit - '0' maps each character to its key's index; a character that is not a digit
            // would index outside the array and throw.
            activity.findViewById(keys[digit - '0']).performClick();
        }
        click(activity, R.id.tv_next);
        return activity;
    }

    private void logIn(String phone, String password) {
        LoginActivity login = next(enterPhone(phone), LoginActivity.class);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        // Waits on the config's flag rather than on the login screen finishing.
        waitFor(App.getConfig()::isLoggedIn);
    }

    /** Waits for the screen that the activity starts, and starts it with that intent. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Polls because the start may follow an asynchronous reply. getNextStartedActivity then
        // consumes the intent, so a later call sees only the starts that follow.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void confirmDialog(AppCompatActivity activity, String content) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog") != null);
        // Views are looked up in the dialog's own window, not in the activity's content.
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog")).getDialog().getWindow().getDecorView();
        assertEquals(content, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // The clock jump keeps the confirm button's click apart from the previous tap, as the
        // screens ignore taps in quick succession.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        dialog.findViewById(R.id.tv_accomplish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> events(StandInServer.User user) {
        // Gives an empty list when the server has recorded no events for the user, so callers can
        // stream it without a null check.
        return (List<Map<String, String>>) user.data.getOrDefault("brAgentEvents", Collections.emptyList());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        // The same one-second gap, so this click is not taken as coming too soon after the last;
        // idling afterwards runs the work the click queued.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
