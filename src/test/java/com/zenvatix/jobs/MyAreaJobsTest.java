/*
 * Drives the app's "My" screens through Robolectric, starting each job at launch and checking the
 * results both on screen and in the account data that the Backend object returns. Static helpers
 * share the backend reference and the signed-in session held by PreferencesHelper. They sign in,
 * launch MainActivity, switch tabs, click views, run the main looper and pass activity results
 * back by hand. Most jobs call the Backend directly through profile, login or profileList to check
 * what the server stored. Each job signs in with its own phone number, so the accounts stay apart.
 */
package com.zenvatix.jobs;

import static com.zenvatix.AppHarness.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvatix.AppHarness;
import com.zenvatix.R;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.login.activity.LoginAccActivity;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.ui.main.fragment.MyFragment;
import com.zenvatix.util.RxUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.Backend;

/**
 * Jobs of the "My" area (profile, region, phone, password and real name, system messages,
 * feedback), each from the app's start against the backend stand-in; MyAreaMoreJobsTest holds the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAreaJobsTest {

    /**
     * Set again in reset before every test and read by the static helpers, so it always points at
     * the backend of the current harness server.
     */
    static Backend backend;
    /**
     * Saved before each test and restored in tearDown, because
     * regionFromLocationOrFromTheRegionsList changes the JVM's default locale.
     */
    private Locale locale;

    @Before
    public void setUp() {
        reset();
        locale = Locale.getDefault();
        // Grants storage, location and camera permissions so the avatar picker, the location
        // lookup and the storage writes do not stop at a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        // Removes the "zenvatix.location" property that the region job sets, so it cannot leak
        // into later tests.
        System.clearProperty("zenvatix.location");
    }

    // ---- helpers ----

    /** Statics the jobs rest on, and a phone with its storage mounted. */
    static void reset() {
        backend = AppHarness.server().getBackend();
        // These MainActivity statics outlive a single activity. Clearing mUserInfo matters because
        // startSignedIn waits for it to become non-null, and a value left over from an earlier
        // test would end that wait at once.
        MainActivity.Style = null;
        MainActivity.mUserInfo = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static String base() {
        // Loopback URL on the harness server's port. backend.call takes it as its base address.
        return "http://127.0.0.1:" + AppHarness.server().getPort() + "/";
    }

    /** Signs in (a new account is registered), starts the app and waits for Main's profile. */
    static MainActivity start(String user, String password) {
        AppHarness.signIn(user, password);
        return startSignedIn();
    }

    static MainActivity startSignedIn() {
        // Sets set1Enter to false before the launch.
        PreferencesHelper.getInstance().set1Enter(false);
        MainActivity main = AppHarness.next(AppHarness.launch());
        // The profile load finishes asynchronously, so the helper waits for the static mUserInfo
        // instead of returning as soon as MainActivity exists.
        AppHarness.waitFor(() -> MainActivity.mUserInfo != null);
        // Robolectric's getNextStartedActivity removes each intent it returns. Draining the queue
        // here means later open or next calls see only screens started after this point.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens started on the way (first-run hint)
        }
        return main;
    }

    /** Opens the tab and returns its fragment (tagged with the tab's index). */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tab(MainActivity main, int index) {
        // The tab switch goes through the static tablayout. The fragment is found by a tag equal
        // to the index as a string, for example "3" for My.
        MainActivity.tablayout.setCurrentTab(index);
        String tag = String.valueOf(index);
        AppHarness.waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
            // The fragment may be added after the tab switch, so the wait lasts until it is
            // attached and has a view. Callers use getView() straight away.
            return f != null && f.isAdded() && f.getView() != null;
        });
        return (T) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Clicks the view and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, View view) {
        perform(view);
        return (T) AppHarness.next(from);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        perform(a.findViewById(id));
    }

    static void perform(View view) {
        view.performClick();
        // Running the main looper until idle lets work posted by the click happen before the
        // helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen to finish and hands its result to the screen that started it. */
    static void returnResult(Activity caller, Activity callee) {
        AppHarness.waitFor(callee::isFinishing);
        // Robolectric does not route a finished activity's result to its caller on its own. This
        // call hands the callee's start intent, result code and result data to the caller's
        // onActivityResult.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
    }

    /** Clicks the button with this text in the newest dialog. */
    static void clickDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The button is found by its visible text anywhere in the latest dialog's decor view, so
        // the dialog has to be showing already.
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no button " + text, button);
        perform(button);
    }


    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The signed-in account's profile as the server holds it. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> profile() {
        Map<String, String> p = new HashMap<>();
        p.put("oauthToken", PreferencesHelper.getInstance().getOauthToken());
        // The server's getInformation reply keeps the profile fields under "resData". The call
        // reuses the app's stored oauthToken, so it reads the account that is currently signed in.
        return (Map<String, Object>) backend.call("getInformation", p, base()).get("resData");
    }

    static String login(String user, String password) {
        Map<String, String> p = new HashMap<>();
        p.put("userName", user);
        p.put("password", password);
        // Returns only the result code. The jobs treat "0" as a successful login and any other
        // value as a refusal.
        return (String) backend.call("doLogin", p, base()).get("resCode");
    }

    private static void clickItem(ListView list, String name) {
        AppHarness.waitFor(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is built fresh from the adapter, with a null convertView, and then
            // searched for the name. The row, its position and a matching id are then passed to
            // performItemClick.
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, name) != null) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        // Fails the test when no row shows the name, for example when the list is still in the
        // other language.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void profileEditsAreSavedAndShownAgain() throws Exception {
        MainActivity main = start("+86-13700340341", "secret34");
        MyFragment my = tab(main, 3);
        Activity detail = open(main, my.getView().findViewById(R.id.pll_));

        // avatar: gallery pick -> crop -> upload
        click(detail, R.id.pll_header);
        // The avatar choice opens a popup window instead of a dialog, so the photo button is
        // reached through Robolectric's latest popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.photoBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 300×200 solid blue PNG written to the cache directory plays the part of the picture
        // chosen in the gallery.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Activity clip = AppHarness.next(detail);
        click(clip, R.id.tv_over);
        returnResult(detail, clip);
        // The crop screen reports its output file path in the "crop_image" extra. The bytes of
        // that file are what the server should hold.
        File cropped = new File(shadowOf(clip).getResultIntent().getStringExtra("crop_image"));
        AppHarness.waitFor(() -> PreferencesHelper.getInstance().getHeadPicturePath().contains("avatar/"));
        String userId = PreferencesHelper.getInstance().getUserId();
        // The server keeps the upload under "avatar/" plus the user id plus ".jpg", and its bytes
        // must equal the cropped file's bytes exactly.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), backend.file("avatar/" + userId + ".jpg"));
        // Downloads the stored head picture URL and counts its bytes one at a time. The count must
        // equal the cropped file's length.
        try (InputStream in = new URL(PreferencesHelper.getInstance().getHeadPicturePath()).openStream()) {
            long n = 0;
            while (in.read() >= 0) {
                n++;
            }
            assertEquals(cropped.length(), n);
        }

        // nickname
        Activity update = open(detail, detail.findViewById(R.id.user_details_nickname));
        type(update, R.id.update_edit, "Alice");
        click(update, R.id.tv_over);
        returnResult(detail, update);
        assertEquals("Alice", text(detail, R.id.user_details_tv_nickname));

        // birthday, a date in the future is refused
        click(detail, R.id.user_details_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so (2999, 0, 1) is January 1 of 2999. It lies in the
        // future and must be refused with the birthday_select toast.
        picker.updateDate(2999, 0, 1);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        assertEquals(string(R.string.birthday_select), ShadowToast.getTextOfLatestToast());
        // After the refusal the server still holds an empty birthday string. This shows that
        // nothing was sent.
        assertEquals("", profile().get("birthday"));
        click(detail, R.id.user_details_birthday);
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 4 is May, so the screen and the server are expected to show "1990-05-17".
        picker.updateDate(1990, 4, 17);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        AppHarness.waitFor(() -> "1990-05-17".equals(text(detail, R.id.user_details_tv_birthday)));

        // sex
        click(detail, R.id.user_details_sex);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.feman).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppHarness.waitFor(() -> string(R.string.girl).equals(text(detail, R.id.user_details_tv_sex)));

        // street address, typed past its 40 characters
        Activity address = open(detail, detail.findViewById(R.id.user_details_location_llt));
        EditText field = address.findViewById(R.id.location_address);
        String street = "No. 18 Wensan Road, Xihu District, Hangzhou, Building 7";
        // Appends one character at a time, as typing would. The field must stop growing at 40.
        for (char c : street.toCharArray()) {
            field.append(String.valueOf(c));
        }
        // The street text is 55 characters long. Only its first 40 stay in the field, and those 40
        // are also what is saved and shown.
        assertEquals(street.substring(0, 40), field.getText().toString());
        click(address, R.id.tv_over);
        returnResult(detail, address);
        assertEquals(street.substring(0, 40), text(detail, R.id.tv_addr));

        Map<String, Object> saved = profile();
        assertEquals("Alice", saved.get("nickname"));
        assertEquals("1990-05-17", saved.get("birthday"));
        // The female choice from the popup is stored on the server as "F".
        assertEquals("F", saved.get("sex"));
        assertEquals(street.substring(0, 40), saved.get("address"));

        // shown again after a new start
        MainActivity.mUserInfo = null;
        MainActivity again = startSignedIn();
        Activity shown = open(again, ((MyFragment) tab(again, 3)).getView().findViewById(R.id.pll_));
        assertEquals("Alice", text(shown, R.id.user_details_tv_nickname));
        assertEquals("1990-05-17", text(shown, R.id.user_details_tv_birthday));
        assertEquals(string(R.string.girl), text(shown, R.id.user_details_tv_sex));
        // On a new start the address is cut to its first 16 characters plus "...", 19 characters
        // in all.
        assertEquals(street.substring(0, 16) + "...", text(shown, R.id.tv_addr));
        assertTrue(PreferencesHelper.getInstance().getHeadPicturePath().contains("avatar/" + userId + ".jpg"));
    }

    @Test
    public void regionFromLocationOrFromTheRegionsList() {
        // The location property supplies the place the location lookup returns. With the default
        // locale set to Chinese, the located row is shown.
        Locale.setDefault(Locale.CHINA);
        System.setProperty("zenvatix.location", "中国,广东省,深圳市");
        MainActivity main = start("+86-13700340351", "secret35");
        MyFragment my = tab(main, 3);
        Activity located = open(main, my.getView().findViewById(R.id.user_details_location_llt));
        AppHarness.waitFor(() -> "中国 广东 深圳".equals(text(located, R.id.tv_location)));
        click(located, R.id.ll_location);
        // The located region is saved to the server without the country. The country goes to
        // "region" instead.
        AppHarness.waitFor(() -> "广东 深圳".equals(profile().get("location")));
        assertEquals("中国", profile().get("region"));

        // Under the US locale the list labels are English, and the located row is expected to be
        // hidden.
        Locale.setDefault(Locale.US);
        // a tab round trip rebuilds My's view, which still follows the region
        tab(main, 1);
        my = tab(main, 3);
        Activity location = open(main, my.getView().findViewById(R.id.user_details_location_llt));
        View locatedRow = location.findViewById(R.id.ll_location); // located places are shown in Chinese only
        AppHarness.waitFor(() -> locatedRow.getVisibility() == View.GONE);
        clickItem(location.findViewById(R.id.lv_country), "China");
        Activity province = AppHarness.next(location);
        clickItem(province.findViewById(R.id.provinceList), "Zhejiang");
        Activity city = AppHarness.next(province);
        clickItem(city.findViewById(R.id.cityList), "Hangzhou");
        // Picking a country, then a province, then a city saves "province city" as the location
        // and the country as the region.
        AppHarness.waitFor(() -> "Zhejiang Hangzhou".equals(profile().get("location")));
        assertEquals("China", profile().get("region"));
        assertEquals("Zhejiang Hangzhou",
                ((TextView) my.getView().findViewById(R.id.user_details_location)).getText().toString());

        // a province without cities is the place itself
        location = open(main, my.getView().findViewById(R.id.user_details_location_llt));
        clickItem(location.findViewById(R.id.lv_country), "China");
        province = AppHarness.next(location);
        // After "Beijing" no city screen is taken. The province name alone becomes the saved
        // location.
        clickItem(province.findViewById(R.id.provinceList), "Beijing");
        AppHarness.waitFor(() -> "Beijing".equals(profile().get("location")));
        assertEquals("Beijing", ((TextView) my.getView().findViewById(R.id.user_details_location)).getText().toString());
    }

    @Test
    public void changeTheBoundPhoneThenLogInWithIt() {
        String old = "+86-13700340361", number = "13700340362";
        MainActivity main = start(old, "secret36");
        MyFragment my = tab(main, 3);
        Activity security = open(main, my.getView().findViewById(R.id.my_accound));
        Activity change = open(security, security.findViewById(R.id.account_phone));
        click(change, R.id.updatePhone_btn_getverify);
        // The verification code for the old number is read from the backend, which records the
        // last SMS code for each phone.
        AppHarness.waitFor(() -> backend.lastSmsCode(old) != null);
        type(change, R.id.updatePhone_et_verify, backend.lastSmsCode(old));
        click(change, R.id.updatePhone_btn_next);
        Activity changeNew = AppHarness.next(change);
        type(changeNew, R.id.updatePhonePhoneNumber_new, number);
        click(changeNew, R.id.updatePhoneGetverify_new);
        // The new-number field takes the bare digits, but the backend keys the code by the "+86-"
        // prefixed user name.
        AppHarness.waitFor(() -> backend.lastSmsCode("+86-" + number) != null);
        type(changeNew, R.id.updatePhoneVerify_new, backend.lastSmsCode("+86-" + number));
        click(changeNew, R.id.updatePhoneConfirm_new);
        AppHarness.waitFor(changeNew::isFinishing);
        // After the change the app stores the prefixed new number as its user name and keeps
        // "Account" as the login mode.
        assertEquals("+86-" + number, PreferencesHelper.getInstance().getUserName());
        assertEquals("Account", PreferencesHelper.getInstance().getLoginMode());
        assertEquals("+86-" + number, profile().get("userName"));

        // A fresh login screen, built outside the app's start, signs in with the bare new number
        // and the unchanged password and must lead to MainActivity.
        Activity login = Robolectric.buildActivity(LoginAccActivity.class).setup().get();
        type(login, R.id.account_et_photo, number);
        type(login, R.id.account_et_verify, "secret36");
        Activity next = open(login, login.findViewById(R.id._btn_login));
        assertEquals(MainActivity.class, next.getClass());
        assertEquals("+86-" + number, profile().get("userName"));
        // The old number can no longer log in, because its resCode is anything but "0".
        assertNotEquals("0", login(old, "secret36"));
    }

    @Test
    public void changePasswordCheckingTheOldOneAndSetRealNameAndId() {
        String user = "+86-13700340371";
        MainActivity main = start(user, "secret37");
        MyFragment my = tab(main, 3);
        Activity security = open(main, my.getView().findViewById(R.id.my_accound));
        assertEquals(string(R.string.updatepwd), text(security, R.id.tv_type_pwd));
        Activity pwd = open(security, security.findViewById(R.id.account_updatepwd));
        type(pwd, R.id.updatepwd_et_oldpwd, "wrong37");
        type(pwd, R.id.updatepwd_et_newpwd, "newpass37");
        type(pwd, R.id.updatepwd_et_confirmpwd, "newpass37");
        click(pwd, R.id.updatepwd_btn_confirmupdate);
        AppHarness.waitFor(() -> string(R.string.updateFial).equals(
                ShadowToast.getTextOfLatestToast()));
        // A wrong old password leaves the screen open with the updateFial toast. The check below
        // confirms that the old password still logs in.
        assertFalse(pwd.isFinishing());
        // the loading dialog stays after the failure, and Back closes it
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        loading.onBackPressed();
        assertFalse(loading.isShowing());
        assertEquals("0", login(user, "secret37"));
        type(pwd, R.id.updatepwd_et_oldpwd, "secret37");
        click(pwd, R.id.updatepwd_btn_confirmupdate);
        AppHarness.waitFor(pwd::isFinishing);
        assertEquals("0", login(user, "newpass37"));
        // After the change only the new password works. The old one is refused.
        assertNotEquals("0", login(user, "secret37"));

        Activity name = open(security, security.findViewById(R.id.account_name));
        type(name, R.id.update_edit, "张三");
        click(name, R.id.tv_over);
        returnResult(security, name);
        // The real name and the identity number are each edited through an update_edit screen.
        // Their results are passed back by hand and then checked on screen and on the server.
        assertEquals("张三", text(security, R.id.account_tv_name));
        Activity id = open(security, security.findViewById(R.id.account_idcard));
        type(id, R.id.update_edit, "330106199001011234");
        click(id, R.id.tv_over);
        returnResult(security, id);
        assertEquals("330106199001011234", text(security, R.id.account_identity));
        assertEquals("张三", profile().get("realName"));
        assertEquals("330106199001011234", profile().get("identity"));
    }

    @Test
    public void codeLoginAccountSetsAPassword() {
        String user = "+86-13700340372";
        // Signs in with the harness's owner account before it sends the code requests directly
        // through DataManager, without going through the login screens.
        AppHarness.signIn(AppHarness.OWNER, AppHarness.PASSWORD);
        Map<String, String> p = RequestParameter.getInstance().getHeader(RuntimeEnvironment.getApplication());
        p.put("phone", user);
        // Code request type "4" is sent for the new user's phone. The code the backend records is
        // used in the code login below.
        p.put("type", "4");
        DataManager.getInstance().doPhoneCode(RequestParameter.getInstance().headerSigna(p)).toBlocking().single();
        p = RequestParameter.getInstance().getHeader(RuntimeEnvironment.getApplication());
        p.put("userName", user);
        p.put("validCode", backend.lastSmsCode(user));
        ResponseData data = DataManager.getInstance().doLoginByCode(RequestParameter.getInstance().headerSigna(p))
                .compose(RxUtil.<ResponseData>handleMyResult()).toBlocking().single();
        // Saves the session with login mode "Fast", so the app starts as an account that logged in
        // by code and has no password.
        DataManager.getInstance().saveLoginModeMsg(data, "Fast");

        MainActivity main = startSignedIn();
        MyFragment my = tab(main, 3);
        // For this account the My tab shows the account dot, and the security screen offers setpwd
        // instead of updatepwd.
        assertEquals(View.VISIBLE, my.getView().findViewById(R.id.my_account_dot).getVisibility());
        Activity security = open(main, my.getView().findViewById(R.id.my_accound));
        assertEquals(string(R.string.setpwd), text(security, R.id.tv_type_pwd));
        Activity set = open(security, security.findViewById(R.id.account_updatepwd));
        type(set, R.id.reset_et_pwd, "first372");
        type(set, R.id.reset_et_pwdtoo, "first372");
        click(set, R.id.reset_btn_reset);
        AppHarness.waitFor(set::isFinishing);
        assertEquals("0", login(user, "first372"));
        // After the first password is set, the profile's flag reads "1" and the password logs in.
        assertEquals("1", profile().get("flag"));
    }

    @Test
    public void systemMessagesAreListedAndDeleted() {
        Activity sys = systemMessages("+86-13700340381",
                "Maintenance", "Service pauses at 02:00", "Welcome", "Thanks for joining");
        RecyclerView list = sys.findViewById(R.id.rl_system_message);
        // Messages are added oldest first, and the list shows the newest first. With "Maintenance"
        // then "Welcome", "Welcome" is on top.
        AppHarness.waitFor(() -> list.getChildCount() == 2);
        assertEquals("Welcome", ((TextView) list.getChildAt(0).findViewById(R.id.sysmsg_title)).getText().toString());
        perform(list.getChildAt(0).findViewById(R.id.sysmsg_delete));
        AppHarness.waitFor(() -> list.getChildCount() == 1);
        assertEquals("Maintenance", ((TextView) list.getChildAt(0).findViewById(R.id.sysmsg_title)).getText().toString());
        // The server list shrinks along with the screen after each delete. When it is empty,
        // prl_nomsg becomes visible.
        assertEquals(1, ((List<?>) profileList("getSysMsg")).size());
        perform(list.getChildAt(0).findViewById(R.id.sysmsg_delete));
        AppHarness.waitFor(() -> sys.findViewById(R.id.prl_nomsg).getVisibility() == View.VISIBLE);
        assertEquals(0, ((List<?>) profileList("getSysMsg")).size());
    }

    @Test
    public void systemMessagesDeletedTogetherBothGo() {
        Activity sys = systemMessages("+86-13700340382", "Maintenance", "Service pauses at 02:00",
                "Welcome", "Thanks for joining", "Update", "Version 2 is out");
        RecyclerView list = sys.findViewById(R.id.rl_system_message);
        AppHarness.waitFor(() -> list.getChildCount() == 3);
        // the second tap comes before the first reply
        list.getChildAt(0).findViewById(R.id.sysmsg_delete).performClick();
        list.getChildAt(1).findViewById(R.id.sysmsg_delete).performClick();
        // The list shows Update, Welcome, Maintenance, so rows 0 and 1 are Update and Welcome.
        // Both must be gone on the server and on screen, leaving "Maintenance" only.
        AppHarness.waitFor(() -> ((List<?>) profileList("getSysMsg")).size() == 1);
        AppHarness.waitFor(() -> list.getChildCount() == 1);
        assertEquals("Maintenance", ((TextView) list.getChildAt(0).findViewById(R.id.sysmsg_title)).getText().toString());
    }

    /** Signs the user in with these system messages (title, text; oldest first) and opens their list. */
    private static Activity systemMessages(String user, String... titlesAndTexts) {
        AppHarness.signIn(user, "secret38");
        // Reads the arguments in pairs. An odd count would make titlesAndTexts[i + 1] throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titlesAndTexts.length; i += 2) {
            backend.addSystemMessage(user, titlesAndTexts[i], titlesAndTexts[i + 1]);
        }
        MainActivity main = startSignedIn();
        MyFragment my = tab(main, 3);
        return open(main, my.getView().findViewById(R.id.my_sys_notify));
    }

    @SuppressWarnings("unchecked")
    private static Object profileList(String call) {
        Map<String, String> p = new HashMap<>();
        p.put("oauthToken", PreferencesHelper.getInstance().getOauthToken());
        // Calls the named backend method with the session token and returns the
        // "systemMessageList" entry of its "resData". The jobs cast the result to a List.
        return ((Map<String, Object>) backend.call(call, p, base()).get("resData")).get("systemMessageList");
    }

    @Test
    public void feedbackOfAtMost512CharactersIsStored() {
        String user = "+86-13700340391";
        MainActivity main = start(user, "secret39");
        MyFragment my = tab(main, 3);
        Activity setting = open(main, my.getView().findViewById(R.id.my_setting));
        Activity feedback = open(setting, setting.findViewById(R.id.consultingfeedback));
        // The counter shows the typed length out of the 512-character limit.
        assertEquals("0/512", text(feedback, R.id.content_count));
        StringBuilder text = new StringBuilder();
        // The 36-character sentence is appended 17 times, 612 characters in all. This goes past
        // the limit, and the field keeps 512.
        while (text.length() < 600) {
            text.append("Ring is 100% late & #2 cam freezes. ");
        }
        type(feedback, R.id.content_et, text.toString());
        assertEquals("512/512", text(feedback, R.id.content_count));
        click(feedback, R.id.commit);
        AppHarness.waitFor(feedback::isFinishing);
        assertEquals("Thanks for your feedback.", ShadowToast.getTextOfLatestToast());
        // The newest stored feedback entry is checked. It is the last one in the backend's
        // feedbackList.
        Map<String, String> stored = backend.feedbackList().get(backend.feedbackList().size() - 1);
        assertEquals(user, stored.get("phone"));
        // The stored description is the first 512 characters with every space removed, and it is
        // saved under the user's phone.
        assertEquals(text.substring(0, 512).replace(" ", ""), stored.get("description"));
    }
}
