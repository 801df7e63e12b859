/*
 * Robolectric tests that drive the login, registration, password reset, password change and logout
 * screens against BackendStub. They check toasts, AccountManager's token and account type, the
 * saved user info, and the stub's users table. Some tests stop MainActivity while another screen
 * covers it and restart it afterwards, as a phone would. Countdown tests replace RxJava's
 * computation scheduler with a TestScheduler to move time by hand, and realTimeAgain removes that
 * replacement after every test. The seeded accounts are hz001 (river chief) and 13800000001
 * (resident), both with password 123456.
 */
package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavo.app.common.prefs.SharedPrefs;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.ui.module.login.RegisterOneActivity;
import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.personal.activity.LoginActivity;
import com.evsavo.app.water.ui.module.personal.activity.ModifyPasswordActivity;
import com.evsavo.app.water.ui.module.personal.activity.RegisterActivity;
import com.evsavo.app.water.ui.module.personal.activity.SettingActivity;
import com.evsavo.app.water.ui.module.personal.fragment.PersonalCenterNormalFragment;
import com.evsavo.app.water.ui.module.personal.fragment.PersonalCenterRiverFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Log in, register, reset and change the password, log out. */
public class AccountTest extends AppTestCase {

    @After
    public void realTimeAgain() {
        // Removes the replacement handler, so later tests get the real computation scheduler.
        // Otherwise a TestScheduler left installed would freeze their timers.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void logInOnEitherTabShowsThatIdentitysCentre() {
        ActivityController<MainActivity> app = coveredApp();
        MainActivity main = app.get();
        // Tab 2 is the resident's identity.
        LoginActivity login = loginScreen(main, 2);
        // The main screen is stopped before logging in and restarted afterwards, so it goes
        // through the same lifecycle as behind a real login screen.
        app.pause().stop();
        logIn(login, "13800000001", "123456");
        assertTrue(login.isFinishing());
        app.restart().resume();
        // After a resident login the token is non-empty and the account type is 0; 322 checks that
        // the saved user info holds the seeded resident's name.
        assertFalse(AccountManager.getInstance().getAppToken().isEmpty());
        assertEquals(0, AccountManager.getInstance().getAccountType());
        assertTrue(SharedPrefs.getInstance().getString("KEY_USER_INFO", "").contains("张小民"));
        waitUntil(() -> shown(main, PersonalCenterNormalFragment.class) && shows(main, "13800000001"));
        assertTrue(main.findViewById(R.id.fl_personal_center).isSelected());

        // Logging out from the centre opens a fresh login screen, which is used to log in as a
        // different identity.
        LoginActivity again = open(main, R.id.bt_login_out, LoginActivity.class);
        click(again.findViewById(R.id.tv_login_identity_tab1));
        app.pause().stop();
        logIn(again, "hz001", "123456");
        assertTrue(again.isFinishing());
        app.restart().resume();
        assertEquals(1, AccountManager.getInstance().getAccountType());
        // Account type 1 is the river chief, whose centre shows his river's name.
        waitUntil(() -> shown(main, PersonalCenterRiverFragment.class) && shows(main, "清溪河"));
    }

    @Test
    public void loginRefusesWrongPasswordAndEmptyFields() {
        LoginActivity login = loginScreen(startApp(), 2);
        // With both fields empty the account is reported first, and 341 then leaves only the
        // password empty, so the account is checked before the password.
        click(login.findViewById(R.id.bt_login));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_account, "13800000001");
        click(login.findViewById(R.id.bt_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        logIn(login, "13800000001", "654321");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // -1 is the account type when no one is logged in, the same value the logout test expects.
        assertEquals(-1, AccountManager.getInstance().getAccountType());
    }

    @Test
    public void registerWithCodeCountsDownAndNewAccountLogsIn() {
        TestScheduler clock = new TestScheduler();
        // Installed before the register screen exists, so any computation-scheduler timer the
        // screen starts runs on this clock.
        useForComputation(clock);
        LoginActivity login = loginScreen(startApp(), 2);
        final RegisterActivity register = open(login, R.id.bt_register, RegisterActivity.class);
        assertTrue(shows(register, "注册"));
        final TextView getCode = register.findViewById(R.id.tv_register_get_code);

        String phone = "13800000099";
        type(register, R.id.et_register_mobile, phone);
        click(getCode);
        // The button is disabled as soon as the code request is answered.
        waitUntil(() -> !getCode.isEnabled());
        // Runs the tasks due at time zero, which show the first value. The countdown then runs 60s
        // at 0 s, 1s after 59 s, and back to the enabled button after 60 s.
        clock.triggerActions();
        waitUntil(() -> "剩余60s".equals(getCode.getText().toString()));
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        // runFor(0) lets the main looper deliver what the clock step emitted.
        runFor(0);
        assertEquals("剩余1s", getCode.getText().toString());
        assertFalse(getCode.isEnabled());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        runFor(0);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        String code = stub.verificationCode(phone);
        // Changes only the first digit so the code is surely wrong: "123456" becomes "923456" and
        // "912345" becomes "112345".
        type(register, R.id.et_register_code, (code.charAt(0) == '9' ? "1" : "9") + code.substring(1));
        type(register, R.id.et_register_password, "abc123");
        submit(register, R.id.bt_confirm);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code must not create the user.
        assertEquals(null, user(phone));

        type(register, R.id.et_register_code, code);
        submit(register, R.id.bt_confirm);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        assertEquals("abc123", user(phone).get("password").getAsString());

        // The earlier login screen is still open beneath the finished register screen and is
        // reused.
        logIn(login, phone, "abc123");
        assertTrue(login.isFinishing());
        assertEquals(0, AccountManager.getInstance().getAccountType());
        assertNoPasswordInUrls();
    }

    @Test
    public void countdownStopsWithItsScreen() {
        TestScheduler clock = new TestScheduler();
        useForComputation(clock);
        // Built directly, without the login screen, so destroying it ends only this screen.
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        final TextView getCode = screen.get().findViewById(R.id.tv_register_get_code);
        type(screen.get(), R.id.et_register_mobile, "13800000099");
        click(getCode);
        waitUntil(() -> !getCode.isEnabled());
        clock.triggerActions();
        runFor(0);
        // After destroy, one more simulated second must leave the text at 60s, which shows the
        // timer stopped with the screen.
        screen.pause().stop().destroy();
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        runFor(0);
        assertEquals("剩余60s", getCode.getText().toString());
    }

    @Test
    public void registrationRefusesShortPasswordAndOpensWithoutType() {
        LoginActivity login = loginScreen(startApp(), 2);
        RegisterActivity register = open(login, R.id.bt_register, RegisterActivity.class);
        // A focused field with text shows the clear button; lifting a finger on it empties the field.
        EditText mobile = register.findViewById(R.id.et_register_mobile);
        mobile.requestFocus();
        type(register, R.id.et_register_mobile, "13800000099");
        assertNotNull(mobile.getCompoundDrawables()[2]);
        // The touch lands 1 px inside the right padding edge, where the clear icon is drawn.
        mobile.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, mobile.getWidth() - mobile.getPaddingRight() - 1, 1, 0));
        assertEquals("", mobile.getText().toString());
        assertNull(mobile.getCompoundDrawables()[2]);
        type(register, R.id.et_register_mobile, "13800000099");
        type(register, R.id.et_register_code, "123456");
        // Seven characters with the spaces but five without, so the refusal shows the length is
        // counted after trimming.
        type(register, R.id.et_register_password, " abc12 ");
        click(register.findViewById(R.id.bt_confirm));
        assertEquals("密码长度少于6位", ShadowToast.getTextOfLatestToast());
        assertEquals(null, user("13800000099"));

        // 注册第一步页面不带 mType 打开注册页，按注册处理
        RegisterActivity plain = open(launch(RegisterOneActivity.class), R.id.bt_next_step, RegisterActivity.class);
        assertTrue(shows(plain, "注册"));
        // No new-password label, so the page is in register mode rather than reset mode.
        assertFalse(shows(plain, "新密码"));
    }

    @Test
    public void forgottenPasswordIsResetWithCode() {
        // This clock is never advanced, so the countdown stays frozen and only the code request
        // matters here.
        useForComputation(new TestScheduler());
        LoginActivity login = loginScreen(startApp(), 2);
        RegisterActivity reset = open(login, R.id.tv_forget_password, RegisterActivity.class);
        assertTrue(shows(reset, "忘记密码") && shows(reset, "新密码"));

        String phone = "13800000001";
        type(reset, R.id.et_register_mobile, phone);
        click(reset.findViewById(R.id.tv_register_get_code));
        // Waits both for the stub to hold a code for the phone and for the confirmation toast.
        waitUntil(() -> stub.verificationCode(phone) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(reset, R.id.et_register_code, stub.verificationCode(phone));
        type(reset, R.id.et_register_password, "654321");
        submit(reset, R.id.bt_confirm);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());

        // After the reset the old password 123456 must be refused.
        logIn(login, phone, "123456");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        logIn(login, phone, "654321");
        assertTrue(login.isFinishing());
        assertNoPasswordInUrls();
    }

    @Test
    public void changedPasswordLogsOutAndNewOneLogsIn() {
        MainActivity main = residentCentre();
        ModifyPasswordActivity modify = open(main, R.id.tv_personal_center_modify_password, ModifyPasswordActivity.class);
        type(modify, R.id.et_old_password, "123456");
        type(modify, R.id.et_new_password, "654321");
        type(modify, R.id.et_new_password2, "654321");
        submit(modify, R.id.bt_modify_password);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        // A changed password logs the user out, so the type is -1 and 471 checks that the stub
        // stores the new password.
        assertEquals(-1, AccountManager.getInstance().getAccountType());
        assertEquals("654321", user("13800000001").get("password").getAsString());

        LoginActivity login = next(modify, LoginActivity.class);
        // The resident tab is chosen explicitly rather than relying on which tab the screen opens
        // with.
        click(login.findViewById(R.id.tv_login_identity_tab2));
        logIn(login, "13800000001", "654321");
        assertTrue(login.isFinishing());
        waitUntil(() -> shown(main, PersonalCenterNormalFragment.class));
        assertNoPasswordInUrls();
    }

    @Test
    public void passwordChangeRefusesMismatchAndWrongOldPassword() {
        ModifyPasswordActivity modify = open(residentCentre(), R.id.tv_personal_center_modify_password, ModifyPasswordActivity.class);
        type(modify, R.id.et_old_password, "111111");
        type(modify, R.id.et_new_password, "654321");
        // click, not submit, because the mismatch is refused without a request and the toast is
        // already there.
        type(modify, R.id.et_new_password2, "654322");
        click(modify.findViewById(R.id.bt_modify_password));
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.et_new_password2, "654321");
        // Once the new passwords match, the request goes out and the server refuses the wrong old
        // password.
        submit(modify, R.id.bt_modify_password);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        // The failed change leaves the resident logged in and the stored password unchanged.
        assertEquals(0, AccountManager.getInstance().getAccountType());
        assertEquals("123456", user("13800000001").get("password").getAsString());
    }

    @Test
    public void logOutFromSettingsReturnsHomeAndAsksToLogInAgain() {
        ActivityController<MainActivity> app = coveredApp();
        MainActivity main = centre(app.get(), 1, "hz001");
        SettingActivity setting = open(main, R.id.fl_setting, SettingActivity.class);
        // The main screen is stopped under the settings screen and restarted once the logout has
        // happened.
        app.pause().stop();
        click(setting.findViewById(R.id.bt_login_out));
        app.restart().resume();
        assertTrue(setting.isFinishing());
        next(setting, LoginActivity.class);
        assertEquals(-1, AccountManager.getInstance().getAccountType());
        assertEquals("", AccountManager.getInstance().getAppToken());
        // Logout stores an empty string under the key; a missing key would have returned the null
        // default.
        assertEquals("", SharedPrefs.getInstance().getString("KEY_USER_INFO", null));
        assertTrue(main.findViewById(R.id.fl_index).isSelected());
        assertFalse(main.findViewById(R.id.fl_personal_center).isSelected());
        // After logout the home tab's list loads again.
        waitUntil(() -> shows(main, "水质状况简报"));

        open(main, R.id.fl_personal_center, LoginActivity.class);
        // While logged out, the personal tab opens the login screen and the home tab stays
        // selected.
        assertTrue(main.findViewById(R.id.fl_index).isSelected());
    }

    /** The started app, whose main screen the test stops while another screen covers it, as a phone does. */
    private static ActivityController<MainActivity> coveredApp() {
        // setup() takes the activity through create, start and resume, so it is running before the
        // main screen is covered.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> shows(app.get(), "水质状况简报"));
        return app;
    }

    /** Logs in on an open login screen on its selected tab, waiting for the answer. */
    private static void logIn(LoginActivity login, String account, String password) {
        type(login, R.id.et_login_account, account);
        type(login, R.id.et_login_password, password);
        // submit waits for a toast, so a login that shows none would fail the wait after 15 s.
        submit(login, R.id.bt_login);
    }

    /** Clicks a button that asks the stand-in and waits for the toast that reports its answer. */
    private static void submit(Activity activity, int button) {
        // Clears the last toast so that an earlier one cannot end the wait early.
        ShadowToast.reset();
        click(activity.findViewById(button));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** Passwords go in the request body, never in a URL that servers and proxies log. */
    private static void assertNoPasswordInUrls() {
        for (String url : stub.requestedUrls()) {
            // "assword=" matches password=, Password= and newPassword= alike. For example,
            // "...?newPassword=1" fails the check, and the url is the failure message.
            assertFalse(url, url.contains("assword=") || url.contains("newpass="));
        }
    }

    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        // Main screen fragments are tagged with their class name, and only a visible one counts as
        // shown.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(type.getName());
        return f != null && f.isVisible();
    }

    private static JsonObject user(String userName) {
        // A linear scan of the stub's users table. Returns null when no row has that userName.
        for (JsonElement u : stub.table("users")) {
            if (userName.equals(u.getAsJsonObject().get("userName").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private static void useForComputation(final Scheduler scheduler) {
        // Every call to Schedulers.computation() gets this scheduler, whatever the default is,
        // until the handler is reset to null.
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler ignored) {
                return scheduler;
            }
        });
    }
}
