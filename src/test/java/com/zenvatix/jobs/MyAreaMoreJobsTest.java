/*
 * Drives the app under Robolectric through the settings-area jobs: network diagnosis, clearing the
 * cache and the 4G switch, changing the push channel, the discovery tab's web page with its script
 * bridge, and the help and agreement pages. Most tests log in with MyAreaJobsTest.start, pick a
 * main tab with tab, and open screens with open and click. They then check views, files on
 * external storage, app-wide flags and what the backend received. setUp runs MyAreaJobsTest.reset
 * before each test.
 */
package com.zenvatix.jobs;

import static com.zenvatix.AppHarness.find;
import static com.zenvatix.jobs.MyAreaJobsTest.click;
import static com.zenvatix.jobs.MyAreaJobsTest.clickDialog;
import static com.zenvatix.jobs.MyAreaJobsTest.open;
import static com.zenvatix.jobs.MyAreaJobsTest.start;
import static com.zenvatix.jobs.MyAreaJobsTest.string;
import static com.zenvatix.jobs.MyAreaJobsTest.tab;
import static com.zenvatix.jobs.MyAreaJobsTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;
import android.widget.Checkable;

import com.zenvatix.AppHarness;
import com.zenvatix.R;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.h5.CommonproblemsActivity;
import com.zenvatix.h5.IndroduceActivity;
import com.zenvatix.h5.JoinUsActivity;
import com.zenvatix.h5.UserAgreementActivity;
import com.zenvatix.h5.UserManualActivity;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.ui.main.activity.SplashActivity;
import com.zenvatix.ui.main.fragment.EyeFragment;
import com.zenvatix.ui.main.fragment.MyFragment;
import com.zenvatix.ui.mine.activity.AboutcheesemActivity;
import com.zenvatix.ui.mine.activity.ConsultFeedbackActivity;
import com.zenvatix.util.ZimaUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.security.Permission;

/**
 * More jobs of the "My" area (network diagnosis, preferences, discovery and help pages), each from
 * the app's start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAreaMoreJobsTest {

    @Before
    public void setUp() {
        MyAreaJobsTest.reset();
    }

    /**
     * Resolves a path under the external storage root, so "ZenvaTix/Logs" becomes that root's
     * ZenvaTix/Logs folder.
     */
    private static File external(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /** The web view's page after it was asked to load one. */
    private static String page(Activity a) {
        // Robolectric renders nothing, so this reads its record of the last URL the screen's
        // webview was told to load.
        return shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void networkDiagnosisWritesALogAndUploadsIt() throws Exception {
        // The user name is also the prefix of the diagnosis log's file name, which is how the log
        // is found below.
        String user = "+86-13700340401";
        MainActivity main = start(user, "secret40");
        MyFragment my = tab(main, 3);
        Activity diagnosis = open(main, my.getView().findViewById(R.id.my_network));
        click(diagnosis, R.id.network_diagnosis);
        // The log is looked for only after the completion view shows.
        AppHarness.waitFor(() -> diagnosis.findViewById(R.id.diagnosis_complete).getVisibility() == View.VISIBLE);
        // A one-element array lets the polling lambda hand the found file out, because a lambda
        // cannot assign a local variable.
        File[] logs = new File[1];
        AppHarness.waitFor(() -> {
            // Only the prefix user + "_Android_" is matched. The wait goes on until exactly one
            // such file exists and it is not empty, so a half-written or duplicate log keeps the
            // loop polling.
            File[] found = external("ZenvaTix/Logs").listFiles((dir, name) -> name.startsWith(user + "_Android_"));
            logs[0] = found != null && found.length == 1 && found[0].length() > 0 ? found[0] : null;
            return logs[0] != null;
        });
        // The log is decoded as UTF-8 and must report at least one reachable target.
        String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
        assertTrue(log, log.contains("is reachable"));
        click(diagnosis, R.id.diagnosis_over);
        // Finishing the diagnosis returns to MainActivity, and the upload is checked only after
        // that step.
        Activity back = AppHarness.next(diagnosis);
        assertEquals(MainActivity.class, back.getClass());
        // The backend's copy under logs/ with the same file name must equal the local file byte
        // for byte.
        assertArrayEquals(Files.readAllBytes(logs[0].toPath()),
                MyAreaJobsTest.backend.file("logs/" + logs[0].getName()));
    }

    @Test
    public void settingsClearCacheAndAllow4g() throws Exception {
        File cached = external("ZenvaTix/snap/old.jpg");
        cached.getParentFile().mkdirs();
        // 3 * 1024 bytes is 3072, which the settings screen must show as "3K", so its size is
        // counted in units of 1024.
        Files.write(cached.toPath(), new byte[3 * 1024]);
        MainActivity main = start("+86-13700340411", "secret41");
        MyFragment my = tab(main, 3);
        Activity setting = open(main, my.getView().findViewById(R.id.my_setting));
        assertEquals("3K", text(setting, R.id.clearcache_tv));
        click(setting, R.id.clearcache);
        clickDialog(string(R.string.confirm));
        // Clearing runs asynchronously, so the test polls until the size label reads "0K".
        AppHarness.waitFor(() -> "0K".equals(text(setting, R.id.clearcache_tv)));
        // The cached file is deleted but the ZenvaTix folder itself stays.
        assertFalse(cached.exists());
        assertTrue(external("ZenvaTix").exists());

        // At this point the 4G flag is off.
        assertFalse(MobellApp.getInstance().isOpen4g());
        click(setting, R.id.switch_4g);
        // Cancelling the dialog leaves the flag off.
        clickDialog(string(R.string.cancel));
        assertFalse(MobellApp.getInstance().isOpen4g());
        click(setting, R.id.switch_4g);
        // Confirming with the open_g4 button turns the flag on and checks the switch.
        clickDialog(string(R.string.open_g4));
        assertTrue(MobellApp.getInstance().isOpen4g());
        assertTrue(((Checkable) setting.findViewById(R.id.switch_4g)).isChecked());
        // Turning it off needs no dialog: the flag and the switch both clear on the click alone.
        click(setting, R.id.switch_4g);
        assertFalse(MobellApp.getInstance().isOpen4g());
        assertFalse(((Checkable) setting.findViewById(R.id.switch_4g)).isChecked());
    }

    @Test
    public void pushChannelSwitchOnHuaweiRestartsOnTheOtherChannel() {
        // The brand is set before start so the app chooses its push type at launch; the next lines
        // confirm that type and that the switch row is shown.
        ShadowBuild.setBrand("HUAWEI");
        MainActivity main = start("+86-13700340412", "secret41");
        MyFragment my = tab(main, 3);
        assertEquals(View.VISIBLE, my.getView().findViewById(R.id.setting_tuisong).getVisibility());
        assertEquals("huawei_push", ZimaUtils.getMobellType());
        click(main, R.id.setting_tuisong);
        // on Huawei push, the dialog offers the switch to Aliyun push
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Switch push messages to Aliyun push? The app will restart."));
        // The current security manager is kept so the finally block can put it back.
        SecurityManager before = System.getSecurityManager();
        // This manager lets every permission check pass but turns System.exit into a
        // SecurityException carrying the status. The app's exit then lands in the catch below
        // instead of ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            clickDialog(string(R.string.confirm));
            // Reaching this line means confirming did not call System.exit.
            fail("the app did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // ShadowProcess only records the kill of the test's own pid; nothing is really killed.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(main.isFinishing());
        // After the switch, the push-channel preference is true, a restart through SplashActivity
        // is queued on main, and the app reports the other push type.
        assertTrue(PreferencesHelper.getInstance().getPushChanel());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("ali_push", ZimaUtils.getMobellType());
    }

    @Test
    public void discoveryAndHelpPages() throws Exception {
        MainActivity main = start("+86-13700340421", "secret42");
        EyeFragment eye = tab(main, 2);
        WebView web = eye.getView().findViewById(R.id.webview);
        assertEquals("https://dev.vendor.example/find.html", shadowOf(web).getLastLoadedUrl());
        // A load failure is fed straight to the page's WebViewClient, as if the host lookup for
        // the discovery page had failed.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED",
                "https://dev.vendor.example/find.html");
        // On error the fragment shows its error layout and hides the webview; the reload button
        // reverses both.
        assertEquals(View.VISIBLE, eye.getView().findViewById(R.id.rl_net_error).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        click(main, R.id.iv_relaod);
        assertEquals(View.GONE, eye.getView().findViewById(R.id.rl_net_error).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());

        // The fragment registers its bridge under the script name "android". Calling startAc
        // directly does what the page's script would do.
        EyeFragment.JavaScriptinterface bridge = (EyeFragment.JavaScriptinterface) shadowOf(web)
                .getJavascriptInterface("android");
        // screens and pages are parallel arrays: startAc(i + 1) for 1 to 4 must open screens[i],
        // and pages[i] names its bundled page. A null entry means that screen loads no page, so
        // its URL and asset checks are skipped.
        Class<?>[] screens = {IndroduceActivity.class, UserManualActivity.class, CommonproblemsActivity.class,
                ConsultFeedbackActivity.class};
        String[] pages = {"introduce.html", "user_manual.html", "common_problems.html", null};
        for (int i = 0; i < screens.length; i++) {
            bridge.startAc(i + 1);
            Activity screen = AppHarness.next(main);
            assertEquals(screens[i], screen.getClass());
            if (pages[i] != null) {
                assertEquals("file:///android_asset/h5/" + pages[i], page(screen));
                // The page must exist in the APK's assets under h5/ and not be empty.
                try (InputStream in = screen.getAssets().open("h5/" + pages[i])) {
                    assertTrue(in.available() > 0);
                }
            }
        }

        MyFragment my = tab(main, 3);
        Activity about = open(main, my.getView().findViewById(R.id.aboutcheesem));
        assertEquals(AboutcheesemActivity.class, about.getClass());
        // The about screen must fill in a version string.
        assertFalse(text(about, R.id.about_version).isEmpty());
        Activity join = open(main, my.getView().findViewById(R.id.joinus));
        assertEquals("file:///android_asset/h5/join_us.html", page(join));
    }

    @Test
    public void userAgreementFromRegister() {
        new PreferencesHelper().set1Enter(false); // the kept helper may belong to an earlier test's app
        // After the preference call, the first screen after a fresh launch is the login screen,
        // from which registration is opened.
        Activity login = AppHarness.next(AppHarness.launch());
        Activity register = open(login, login.findViewById(R.id.tv_register));
        Activity agreement = open(register, register.findViewById(R.id.agree_rule));
        assertEquals(UserAgreementActivity.class, agreement.getClass());
        // The agreement is a bundled asset page, not a remote URL.
        assertEquals("file:///android_asset/h5/user_agreement.html", page(agreement));
        assertNotNull(agreement.findViewById(R.id.tv_title));
    }
}
