/*
 * Runs the account flows end to end through the real screens under Robolectric. It covers the
 * launcher's choice of guide, login or main screen, code and password login, the country dialing
 * code, register, password reset, logout from two places, and being signed out by the server or by
 * a push. The backend from AppHarness.server() issues SMS codes and keeps registrations, and the
 * helpers at the end call DataManager directly to read the server's answer codes for the saved
 * session. PreferencesHelper state written in one step decides which screen AppHarness.next()
 * returns in the next, and statics that outlive a test are cleared in @Before.
 */
package com.zenvatix.jobs;

import static com.zenvatix.AppHarness.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bean.MessageBean;
import com.zenvatix.AppHarness;
import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.bean.CountryAndCount;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.login.activity.CountryAreaActivity;
import com.zenvatix.ui.login.activity.ForgetPwdActivity;
import com.zenvatix.ui.login.activity.LoginAccActivity;
import com.zenvatix.ui.login.activity.LoginCodeActivity;
import com.zenvatix.ui.login.activity.LoginOutActivity;
import com.zenvatix.ui.login.activity.RegisterActivity;
import com.zenvatix.ui.login.activity.SetPwdActivity;
import com.zenvatix.ui.main.activity.GuideActivity;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.ui.main.fragment.RingFragment;
import com.zenvatix.ui.mine.activity.SettingActivity;
import com.zenvatix.widget.TabFragmentHost;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;
import java.util.Map;

import server.Backend;

/** Start, guide, the login screens, register, reset, logout, signed out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * One backend is shared with AppHarness; tests register accounts on it and read the last SMS
     * code it sent to a phone.
     */
    private final Backend backend = AppHarness.server().getBackend();

    @Before
    public void resetStatics() {
        // These static fields outlive a test, and a device list, style or user info left over from
        // an earlier test would change what Main and the login screens show.
        RingFragment.Devs = null;
        MainActivity.Style = null;
        MainActivity.mUserInfo = null;
        SimpleActivity.isBackGround = false;
    }

    // ---- start with a saved token ----

    @Test
    public void expiredTokenOpensTheLoginOfTheSavedMode() {
        AppHarness.signIn(AppHarness.OWNER, AppHarness.PASSWORD);
        PreferencesHelper prefs = PreferencesHelper.getInstance();
        prefs.set1Enter(false);
        // expiresIn is in seconds; setting the save time to now minus expiresIn minus 1 puts the
        // token one second past its lifetime. For example, an expiresIn of 7200 gives a save time
        // 7201 s ago.
        long expires = Long.parseLong(prefs.getExpiresIn());
        prefs.setCurrentTime(String.valueOf(System.currentTimeMillis() / 1000 - expires - 1));
        Activity login = AppHarness.next(AppHarness.launch());
        assertEquals(LoginAccActivity.class, login.getClass());
        // The account login opens prefilled with the saved phone number, without its dialing code.
        assertEquals("13800000001", text(login, R.id.account_et_photo));
    }

    // ---- first-run guide ----

    @Test
    public void guideHasThreePagesAndItsLastButtonOpensCodeLoginOnce() {
        // No guideSeen() call here, so the first launch goes to the guide.
        Activity guide = AppHarness.next(AppHarness.launch());
        assertEquals(GuideActivity.class, guide.getClass());
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages, the one whose button leaves the guide.
        pager.setCurrentItem(2);
        guide.findViewById(R.id.btn).performClick();
        assertEquals(LoginCodeActivity.class, AppHarness.next(guide).getClass());
        assertTrue(guide.isFinishing());
        // the next start goes straight to code login
        assertEquals(LoginCodeActivity.class, AppHarness.next(AppHarness.launch()).getClass());
    }

    // ---- phone + SMS code ----

    @Test
    public void codeLoginRefusesAWrongCodeAndLogsInWithTheServersCode() {
        guideSeen();
        Activity login = AppHarness.next(AppHarness.launch());
        assertEquals(LoginCodeActivity.class, login.getClass());
        assertFalse(login.findViewById(R.id.fast_btn_login).isClickable());
        type(login, R.id.fast_et_photo, "13900000003");
        login.findViewById(R.id.fast_btn_getverify).performClick();
        final String phone = "+86-13900000003";
        AppHarness.waitFor(() -> backend.lastSmsCode(phone) != null);
        String code = backend.lastSmsCode(phone);

        // Changes only the first digit of the server's code, 9 to 0 and anything else to 9, so the
        // typed code has the right length but is surely wrong. For example, 123456 becomes 923456
        // and 912345 becomes 012345.
        type(login, R.id.fast_et_verify, code.charAt(0) == '9' ? "0" + code.substring(1) : "9" + code.substring(1));
        assertTrue(login.findViewById(R.id.fast_btn_login).isClickable());
        login.findViewById(R.id.fast_btn_login).performClick();
        waitForToast(R.string.E2004);
        // A refused code starts no screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.fast_et_verify, code);
        login.findViewById(R.id.fast_btn_login).performClick();
        assertEquals(MainActivity.class, AppHarness.next(login).getClass());
        assertEquals("Fast", PreferencesHelper.getInstance().getLoginMode());
        assertEquals(phone, PreferencesHelper.getInstance().getUserName());
        // An answer code of 0 to a token refresh shows that the session saved by the login is
        // valid on the server.
        assertEquals("0", refreshCode());
    }

    // ---- account + password ----

    @Test
    public void accountLoginNeedsBothFieldsShowsTheServersErrorAndLogsIn() {
        backend.register(AppHarness.OWNER, AppHarness.PASSWORD);
        guideSeen();
        Activity code = AppHarness.next(AppHarness.launch());
        code.findViewById(R.id.tv_account_login).performClick();
        Activity login = AppHarness.next(code);
        assertEquals(LoginAccActivity.class, login.getClass());
        View button = login.findViewById(R.id._btn_login);
        type(login, R.id.account_et_photo, "13800000001");
        // The login button stays unclickable until both the phone and the password fields are
        // filled.
        assertFalse(button.isClickable());

        type(login, R.id.account_et_verify, "wrong-" + AppHarness.PASSWORD);
        assertTrue(button.isClickable());
        button.performClick();
        waitForToast(R.string.E2001);
        // After the server's error the button is clickable again, so the user can retry.
        assertTrue(button.isClickable());

        type(login, R.id.account_et_verify, AppHarness.PASSWORD);
        button.performClick();
        assertEquals(MainActivity.class, AppHarness.next(login).getClass());
        assertEquals("Account", PreferencesHelper.getInstance().getLoginMode());
        assertEquals("0", refreshCode());
    }

    // ---- country dialing code ----

    @Test
    public void pickedDialingCodeShowsOnTheLoginScreensAndIsUsed() {
        guideSeen();
        Activity login = AppHarness.next(AppHarness.launch());
        // +86 is shown before any country has been picked.
        assertEquals("+86", text(login, R.id.tv_city_code));
        // in Chinese the search matches the pinyin of the Chinese name, typed in either case
        Locale english = Locale.getDefault();
        // The default locale is switched only for the search check and restored in finally, so the
        // rest of this test and later tests keep the previous default.
        Locale.setDefault(Locale.CHINESE);
        try {
            login.findViewById(R.id.pll_choose_city).performClick();
            Activity chinese = AppHarness.next(login);
            for (String typed : new String[] {"DE", "de"}) {
                type(chinese, R.id.searchContact, typed);
                ListView found = chinese.findViewById(R.id.contact_list);
                // Both the upper-case and the lower-case input leave exactly one matching country.
                assertEquals(1, found.getAdapter().getCount());
                assertEquals("德国", ((CountryAndCount) found.getAdapter().getItem(0)).getCountry_zh());
            }
            // The picker opened in the other locale is closed, so the next click opens a fresh one
            // in the restored locale.
            chinese.finish();
        } finally {
            Locale.setDefault(english);
        }
        login.findViewById(R.id.pll_choose_city).performClick();
        Activity area = AppHarness.next(login);
        assertEquals(CountryAreaActivity.class, area.getClass());
        ListView list = area.findViewById(R.id.contact_list);

        // the side bar's letter moves the list to the first country of that letter
        View sideBar = area.findViewById(R.id.fast_scroller);
        // The side bar is treated as 27 equal slots, A to Z then #; 6.5/27 of its height is the
        // middle of the seventh slot, index 6, so a small offset in layout still lands on that
        // letter.
        float y = sideBar.getHeight() * (6.5f / 27); // "G", the 7th of A–Z and #
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at x 5 is enough for the bar to pick a letter, and idle() lets the
        // list's selection change run.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        idle();
        assertEquals("G", ((CountryAndCount) list.getItemAtPosition(list.getSelectedItemPosition()))
                .getLetter_en());

        type(area, R.id.searchContact, "Ger");
        assertEquals(1, list.getAdapter().getCount());
        CountryAndCount germany = (CountryAndCount) list.getAdapter().getItem(0);
        assertEquals("Germany", germany.getCountry_en());
        // Picking a country finishes the picker, and the login screen only reads the choice back
        // when it resumes, hence the pause().resume() that follows.
        list.performItemClick(null, 0, 0);
        assertTrue(area.isFinishing());

        AppHarness.controller(login).pause().resume();
        assertEquals("+49", text(login, R.id.tv_city_code));
        assertEquals("Germany", text(login, R.id.tv_city));
        type(login, R.id.fast_et_photo, "15100000005");
        login.findViewById(R.id.fast_btn_getverify).performClick();
        // The code request goes out with the picked +49 prefix instead of +86.
        AppHarness.waitFor(() -> backend.lastSmsCode("+49-15100000005") != null);
        login.findViewById(R.id.tv_account_login).performClick();
        // The account login opened from code login shows the same chosen dialing code.
        assertEquals("+49", text(AppHarness.next(login), R.id.tv_city_code));
    }

    // ---- register ----

    @Test
    public void registerRefusesAKnownPhoneThenRegistersAndLogsIn() {
        backend.register(AppHarness.OWNER, AppHarness.PASSWORD);
        guideSeen();
        Activity login = AppHarness.next(AppHarness.launch());
        login.findViewById(R.id.tv_register).performClick();
        Activity register = AppHarness.next(login);
        assertEquals(RegisterActivity.class, register.getClass());

        type(register, R.id.register_et_photo, "13800000001");
        register.findViewById(R.id.register_btn_getverify).performClick();
        // Asking for a code for an already registered phone is refused with E2011.
        waitForToast(R.string.E2011);

        final String phone = "+86-13900000006";
        type(register, R.id.register_et_photo, "13900000006");
        register.findViewById(R.id.register_btn_getverify).performClick();
        AppHarness.waitFor(() -> backend.lastSmsCode(phone) != null);
        type(register, R.id.register_et_verify, backend.lastSmsCode(phone));
        register.findViewById(R.id.btn_next).performClick();
        Activity setPwd = AppHarness.next(register);
        assertEquals(SetPwdActivity.class, setPwd.getClass());
        type(setPwd, R.id.reset_et_pwd, "newpass6");
        type(setPwd, R.id.reset_et_pwdtoo, "newpass6");
        setPwd.findViewById(R.id.reset_btn_reset).performClick();
        assertEquals(MainActivity.class, AppHarness.next(setPwd).getClass());
        assertEquals(phone, PreferencesHelper.getInstance().getUserName());
        // A login with the new password answering 0 shows that the registration stored it on the
        // server.
        assertEquals("0", loginCode(phone, "newpass6"));
    }

    // ---- reset a forgotten password ----

    @Test
    public void resetRefusesAnUnknownPhoneThenSetsTheNewPasswordAndLogsIn() {
        final String phone = "+86-13900000007";
        backend.register(phone, "oldpass7");
        guideSeen();
        Activity login = AppHarness.next(AppHarness.launch());
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Activity forget = AppHarness.next(login);
        assertEquals(ForgetPwdActivity.class, forget.getClass());
        View getCode = forget.findViewById(R.id.forget_btn_getverify);

        // This number is not registered, so the reset is refused with E2003, no code is sent, and
        // the button stays usable.
        type(forget, R.id.forget_et_photo, "13900000077");
        getCode.performClick();
        waitForToast(R.string.E2003);
        assertNull(backend.lastSmsCode("+86-13900000077"));
        assertTrue(getCode.isClickable());

        type(forget, R.id.forget_et_photo, "13900000007");
        getCode.performClick();
        AppHarness.waitFor(() -> backend.lastSmsCode(phone) != null);
        type(forget, R.id.forget_et_verify, backend.lastSmsCode(phone));
        forget.findViewById(R.id.btn_next).performClick();
        Activity setPwd = AppHarness.next(forget);
        assertEquals(SetPwdActivity.class, setPwd.getClass());
        // The trailing space makes the two entries differ, so the screen refuses them with
        // pwdatypism and its progress dialog is no longer showing.
        type(setPwd, R.id.reset_et_pwd, "newpass7 ");
        type(setPwd, R.id.reset_et_pwdtoo, "newpass7");
        setPwd.findViewById(R.id.reset_btn_reset).performClick();
        waitForToast(R.string.pwdatypism);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Lets the work posted by the refused attempt finish before the password is retyped.
        idle();
        type(setPwd, R.id.reset_et_pwd, "newpass7");
        setPwd.findViewById(R.id.reset_btn_reset).performClick();
        assertEquals(MainActivity.class, AppHarness.next(setPwd).getClass());
        assertEquals(phone, PreferencesHelper.getInstance().getUserName());
        // 2001 for the old password and 0 for the new one show that the reset changed it on the
        // server.
        assertEquals("2001", loginCode(phone, "oldpass7"));
        assertEquals("0", loginCode(phone, "newpass7"));
    }

    // ---- log out ----

    @Test
    public void logoutFromMyAndFromSettingsOpensTheSavedModesLoginAndEndsTheToken() {
        AppHarness.signIn(AppHarness.OWNER, AppHarness.PASSWORD);
        guideSeen();
        MainActivity main = mainOnMyTab();
        // The first logout goes through the exit entry on Main's own tab.
        main.findViewById(R.id.setting_exit).performClick();
        confirm();
        // The login screen that opens follows the saved login mode: account login after a password
        // sign-in.
        assertEquals(LoginAccActivity.class, AppHarness.next(main).getClass());
        assertTrue(main.isFinishing());
        // The logout reaches the server in the background, so the test polls until a refresh with
        // the saved session answers 1004; expiresIn is then 0 locally.
        AppHarness.waitFor(() -> "1004".equals(refreshCode()));
        assertEquals("0", PreferencesHelper.getInstance().getExpiresIn());

        AppHarness.signIn(AppHarness.OWNER, AppHarness.PASSWORD);
        // Switching the saved mode to Fast makes this second logout open code login instead.
        PreferencesHelper.getInstance().setLoginMode("Fast");
        main = mainOnMyTab();
        main.findViewById(R.id.my_setting).performClick();
        Activity setting = AppHarness.next(main);
        assertEquals(SettingActivity.class, setting.getClass());
        setting.findViewById(R.id.setting_exit).performClick();
        confirm();
        assertEquals(LoginCodeActivity.class, AppHarness.next(setting).getClass());
        // Logging out from Settings finishes both Settings and Main beneath it.
        assertTrue(setting.isFinishing() && main.isFinishing());
        AppHarness.waitFor(() -> "1004".equals(refreshCode()));
        assertEquals("0", PreferencesHelper.getInstance().getExpiresIn());
    }

    // ---- signed out by the server ----

    @Test
    public void logoutPushOpensTheNoticeAndItsOkOpensLogin() {
        AppHarness.signIn(AppHarness.OWNER, AppHarness.PASSWORD);
        guideSeen();
        MainActivity main = mainWithDevices();
        // the device names are stored when Main comes back to the front
        AppHarness.controller(main).pause().resume();
        sendLogoutPush(RingFragment.Devs.get(0).getCloudId());
        Activity notice = AppHarness.next(main);
        assertEquals(LoginOutActivity.class, notice.getClass());
        // The push's notice text is kept in the preferences until the user confirms it.
        assertEquals("LogoutMessage", PreferencesHelper.getInstance().getLoginOutMessage());

        notice.findViewById(R.id.tv_ok).performClick();
        assertEquals(LoginAccActivity.class, AppHarness.next(notice).getClass());
        // Confirming clears the device list, the token lifetime and the stored notice.
        assertNull(RingFragment.Devs);
        assertEquals("0", PreferencesHelper.getInstance().getExpiresIn());
        assertEquals("", PreferencesHelper.getInstance().getLoginOutMessage());
    }

    @Test
    public void logoutPushInTheBackgroundShowsItsNoticeOnTheNextLogin() {
        AppHarness.signIn(AppHarness.OWNER, AppHarness.PASSWORD);
        guideSeen();
        MainActivity main = mainWithDevices();
        // Ending in pause() leaves Main in the background when the push arrives, after the resume
        // has stored the device names.
        AppHarness.controller(main).pause().resume().pause();
        sendLogoutPush(RingFragment.Devs.get(0).getCloudId());
        idle();
        // In the background no notice screen starts; the message is only saved.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("LogoutMessage", PreferencesHelper.getInstance().getLoginOutMessage());

        // The session is ended on the server, so the next launch lands on login, which then opens
        // the saved notice on top.
        endSession();
        Activity login = AppHarness.next(AppHarness.launch());
        assertEquals(LoginAccActivity.class, login.getClass());
        Activity notice = AppHarness.next(login);
        assertEquals(LoginOutActivity.class, notice.getClass());
        notice.findViewById(R.id.tv_ok).performClick();
        assertTrue(notice.isFinishing());
        assertEquals("", PreferencesHelper.getInstance().getLoginOutMessage());
    }

    @Test
    public void answer1004ClearsTheDevicesAndOpensLogin() {
        AppHarness.signIn(AppHarness.OWNER, AppHarness.PASSWORD);
        guideSeen();
        MainActivity main = mainWithDevices();
        endSession();
        // The refresh event makes the app query the server with the ended session; its 1004 answer
        // clears the devices, finishes Main and opens login with the E1004 toast.
        EventBus.getDefault().post(new MessageBean("refresh", "", ""));
        assertEquals(LoginAccActivity.class, AppHarness.next(main).getClass());
        assertNull(RingFragment.Devs);
        assertTrue(main.isFinishing());
        assertEquals("0", PreferencesHelper.getInstance().getExpiresIn());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.E1004), ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** A start after the guide (a new helper: the kept one may belong to an earlier test's app). */
    private static void guideSeen() {
        new PreferencesHelper().set1Enter(false);
    }

    /** Forgets the screens started so far (Main's first-run hint), so that next() follows the job. */
    private static void drain(Activity screen) {
        // Each call removes one recorded start, so looping until null empties the queue.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            continue;
        }
    }

    private MainActivity mainWithDevices() {
        final MainActivity main = AppHarness.next(AppHarness.launch());
        // Devs is filled once the device list has loaded, and the push tests take a cloudId from
        // it, so it must not be empty.
        AppHarness.waitFor(() -> RingFragment.Devs != null && !RingFragment.Devs.isEmpty());
        drain(main);
        return main;
    }

    private MainActivity mainOnMyTab() {
        final MainActivity main = AppHarness.next(AppHarness.launch());
        TabFragmentHost tabs = main.findViewById(android.R.id.tabhost);
        // Index 3 is the tab whose content holds setting_exit; the wait covers its fragment being
        // attached.
        tabs.setCurrentTab(3);
        AppHarness.waitFor(() -> main.findViewById(R.id.setting_exit) != null);
        drain(main);
        return main;
    }

    /** A "LogoutMessage" push through the cloud push receiver, about a device the app knows. */
    private static void sendLogoutPush(String cloudId) {
        // setPackage limits the broadcast to the app's own receivers. The content is a JSON object
        // carrying the cloudId, the notice LogoutMessage and a timestamp in seconds.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.zenvatix.push.CLOUD_MESSAGE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("title", "Signed out")
                .putExtra("content", "{\"cloudId\":\"" + cloudId + "\",\"notice\":\"LogoutMessage\",\"timestamp\":\""
                        + System.currentTimeMillis() / 1000 + "\"}"));
    }

    /** The server ends the saved session (here through the app's own logout call). */
    private static void endSession() {
        // Builds the request the same way the app does: the common header, then the saved session
        // parameters, then the signature from headerSigna. toBlocking().single() waits for the one
        // answer.
        Map<String, String> map = RequestParameter.getInstance().getHeader(RuntimeEnvironment.getApplication());
        RequestParameter.getInstance().getParamsSP(RuntimeEnvironment.getApplication(), map);
        DataManager.getInstance().loginOut(RequestParameter.getInstance().headerSigna(map)).toBlocking().single();
    }

    /** Taps the confirm button of the dialog on top. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The button is found by its visible label, the confirm string, in the dialog's view tree.
        View button = find(dialog.getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(R.string.confirm));
        assertNotNull(button);
        button.performClick();
        // Runs the work that the click posted to the main looper.
        idle();
    }


    /** The answer code of a token refresh with the saved session, as Splash asks it. */
    private static String refreshCode() {
        Map<String, String> map = RequestParameter.getInstance().getHeader(RuntimeEnvironment.getApplication());
        RequestParameter.getInstance().getParamsSP(RuntimeEnvironment.getApplication(), map);
        MobellResponse<?> answer = DataManager.getInstance().refreshToken(RequestParameter.getInstance().headerSigna(map))
                .toBlocking().single();
        return answer.getResCode();
    }

    /** The answer code of a password login, as the account login asks it. */
    private static String loginCode(String userName, String password) {
        Map<String, String> map = RequestParameter.getInstance().getHeader(RuntimeEnvironment.getApplication());
        // Unlike refreshCode, getParamsSP is not called; the user name and password are put into
        // the map before it is signed.
        map.put("userName", userName);
        map.put("password", password);
        return DataManager.getInstance().doLogin(RequestParameter.getInstance().headerSigna(map)).toBlocking().single()
                .getResCode();
    }

    private static void waitForToast(final int message) {
        final String text = RuntimeEnvironment.getApplication().getString(message);
        // Only the latest toast is compared with the expected text.
        AppHarness.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Advances the main looper's clock by 50 ms and runs whatever falls due, so short posted
        // delays also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
