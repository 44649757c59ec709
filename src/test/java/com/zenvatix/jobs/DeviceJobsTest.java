/*
 * Drives the app from its launcher through the home device list, the gear dialog of each row and
 * the device settings screens under Robolectric, and checks each outcome both on screen and
 * through direct backend calls. The static helpers work as one path: home signs in and waits for
 * the list, shown, item and row read through the unwrapped list adapter, gear and clickInDialog
 * reach dialogs through ShadowDialog, and api and serverDevice log in afresh to read or change
 * server data. setUp clears static fields that would otherwise carry state from one test to the
 * next, and several tests undo their server changes in a finally block so the owner keeps five
 * devices.
 */
package com.zenvatix.jobs;

import static com.zenvatix.AppHarness.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.sellebex.Codec_V2Field;
import com.zenvatix.AppHarness;
import com.zenvatix.R;
import com.zenvatix.help.VideoCanvas;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.ui.main.fragment.RingFragment;
import com.zenvatix.ui.mine.activity.UpdateActivity;
import com.zenvatix.ui.mobell.activity.DevDevlopActivity;
import com.zenvatix.ui.mobell.activity.DevDiagnosticDetailActivity;
import com.zenvatix.ui.mobell.activity.DevDiagnosticsActivity;
import com.zenvatix.ui.mobell.activity.DevInfoLordActivity;
import com.zenvatix.ui.mobell.activity.DevInfoMessageActivity;
import com.zenvatix.ui.mobell.activity.DevInfoNoLordActivity;
import com.zenvatix.ui.mobell.activity.DevSDCardActivity;
import com.zenvatix.ui.mobell.activity.StorageStyleActivity;
import com.zenvatix.widget.refreshheader.PullToRefreshSwapListView;
import com.zenvatix.widget.swaplistview.SwapListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import server.Backend;

/**
 * The home device list and the device settings screens, run from the
 * launcher against the backend and device stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    @Before
    public void setUp() {
        // Static fields survive between tests in the same JVM; clearing Devs makes the next home()
        // load the list from the server instead of reusing one an earlier test left behind.
        RingFragment.Devs = null;
        MainActivity.Style = null;
        Codec_V2Field.ISDEVELOPER = false;
        VideoCanvas.mPlayerCore = null;
        // Runs before any screen starts, so the permission checks of the first activity already
        // see the grants.
        grantPermissions();
    }

    /** Permissions granted up front, so that no permission screen comes between the job's screens. */
    static void grantPermissions() {
        // Grants on the shadow application apply to every activity the test starts later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    // ---- helpers ----

    /** Calls the backend as userName (logged in with password "secret1"); returns resData. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> api(String userName, String method, String... keyValues) {
        // Each call logs in again and uses the new token, so nothing about a session is kept
        // between calls and any user name can be passed.
        Backend backend = AppHarness.server().getBackend();
        String base = "http://127.0.0.1:" + AppHarness.server().getPort() + "/";
        // Register runs before every login, which is how a fresh phone number used by a test gets
        // its account; tests call api(guest, "getInformation") only to make that happen.
        backend.register(userName, AppHarness.PASSWORD);
        Map<String, String> login = new HashMap<>();
        login.put("userName", userName);
        login.put("password", AppHarness.PASSWORD);
        // The login's resData carries the oauthToken that every other backend method expects among
        // its parameters.
        Map<String, Object> session = (Map<String, Object>) backend.call("doLogin", login, base).get("resData");
        Map<String, String> p = new HashMap<>();
        p.put("oauthToken", (String) session.get("oauthToken"));
        // keyValues is read in pairs, key then value: ("cloudId", "ZV100002", "fwdnd", "0") yields
        // two parameters; an odd count makes the last key read past the end of the array.
        for (int i = 0; i < keyValues.length; i += 2) {
            p.put(keyValues[i], keyValues[i + 1]);
        }
        Map<String, Object> out = backend.call(method, p, base);
        // Any resCode other than "0" fails the test at once, with the method name and the server's
        // resMsg in the failure message.
        assertEquals(method + ": " + out.get("resMsg"), "0", out.get("resCode"));
        return (Map<String, Object>) out.get("resData");
    }

    /** The device as userName's list on the server has it, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> serverDevice(String userName, String cloudId) {
        // Fetches the full device list on every call and scans it by cloudId; a null result is
        // what the tests assert after a device is removed.
        for (Map<String, Object> d : (List<Map<String, Object>>) api(userName, "getDeviceList").get("deviceList")) {
            if (cloudId.equals(d.get("cloudId"))) {
                return d;
            }
        }
        return null;
    }

    /** Logs userName in and opens the app from the launcher; returns Main once its list has count rows (0: the add prompt). */
    static MainActivity home(String userName, final int count) {
        AppHarness.signIn(userName, AppHarness.PASSWORD);
        // Both preference writes happen before launch so the launcher sees them; the next started
        // activity is then taken as MainActivity.
        PreferencesHelper.getInstance().set1Enter(false);
        PreferencesHelper.getInstance().putIsFirstInto();
        final MainActivity main = AppHarness.next(AppHarness.launch());
        AppHarness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list and adapter null checks come first because adapter() dereferences
                // list(); with count 0 the wait is for the add-device prompt, otherwise both the
                // row count and the list's visibility must match.
                return list(main) != null && adapter(main) != null && (count == 0
                        ? main.findViewById(R.id.adddev).getVisibility() == View.VISIBLE
                        : adapter(main).getCount() == count
                        && main.findViewById(R.id.zenvatix_devList).getVisibility() == View.VISIBLE);
            }
        });
        return main;
    }

    static SwapListView list(Activity main) {
        PullToRefreshSwapListView view = (PullToRefreshSwapListView) main.findViewById(R.id.zenvatix_devList);
        // Null while the list view is not yet in the layout, which lets home's wait poll before
        // the fragment is shown.
        return view == null ? null : view.getRefreshableView();
    }

    static ListAdapter adapter(Activity main) {
        // list(main) must already be non-null here.
        ListAdapter adapter = list(main).getAdapter();
        // Unwraps every wrapper layer, such as a HeaderViewListAdapter for the pull-to-refresh
        // header, so positions count data rows only.
        while (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    /** The cloud ids in the order the home list shows them. */
    static List<String> shown(Activity main) {
        List<String> ids = new ArrayList<>();
        // The adapter is looked up again on each pass and each item is cast to DeviceInfo, so the
        // list must hold only device rows.
        for (int i = 0; i < adapter(main).getCount(); i++) {
            ids.add(((DeviceInfo) adapter(main).getItem(i)).getCloudId());
        }
        return ids;
    }

    static DeviceInfo item(Activity main, String cloudId) {
        // Unlike row, this does not assert that the device is listed; an absent id reaches getItem
        // as index -1.
        return (DeviceInfo) adapter(main).getItem(shown(main).indexOf(cloudId));
    }

    /** The home row of this device, as the list's adapter binds it. */
    static View row(Activity main, String cloudId) {
        int i = shown(main).indexOf(cloudId);
        assertTrue(cloudId + " in the list", i >= 0);
        // Binding with a null convertView gives a fresh, detached row that reflects the item at
        // call time, so tests call row again after each change rather than reusing an old view.
        return adapter(main).getView(i, null, list(main));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing exactly this text in the latest dialog (buttons without ids). */
    static void clickInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The lookup matches the view's text, since the dialog's buttons have no ids to search by.
        View view = find(dialog.getWindow().getDecorView(), label);
        assertNotNull(label, view);
        view.performClick();
    }


    static void waitFor(Callable<Boolean> condition) {
        AppHarness.waitFor(condition);
    }

    /** Opens the row's gear dialog. */
    static Dialog gear(Activity main, String cloudId) {
        // Each call binds a new row; the returned dialog is whatever ShadowDialog saw last, so the
        // click must show the dialog before this line returns.
        row(main, cloudId).findViewById(R.id.item_home_setting).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeListShowsDevicesStateBadgesAndKeepsDraggedOrder() {
        // Adds a visitor message for ZV100003 straight on the backend, so that row gets an unread
        // badge; the msgId is kept for removal in finally.
        String visitor = (String) AppHarness.server().getBackend().addMessage("ZV100003", "visitor", "1", null, "", "",
                null, "http://127.0.0.1:" + AppHarness.server().getPort() + "/").get("msgId");
        try {
            final MainActivity main = home(AppHarness.OWNER, 5);
            View garage = row(main, "ZV100005");
            assertEquals("Garage door", text(garage, R.id.item_home_devName));
            // The garage row shows the offline marker, while the front door row shows none and has
            // the share icon.
            assertEquals(View.VISIBLE, garage.findViewById(R.id.item_home_outdoor_devnotline).getVisibility());
            View front = row(main, "ZV100001");
            assertEquals(View.GONE, front.findViewById(R.id.item_home_outdoor_devnotline).getVisibility());
            assertEquals(View.VISIBLE, front.findViewById(R.id.iv_share_dev).getVisibility());
            // The badge is polled because the message count can arrive after the rows are first
            // bound.
            waitFor(() -> row(main, "ZV100003").findViewById(R.id.itme_home_msgcount).getVisibility() == View.VISIBLE);
            assertTrue(Integer.parseInt(text(row(main, "ZV100003"), R.id.itme_home_msgcount)) >= 1);

            // drag the first row below the second
            List<String> before = shown(main);
            // Moves the first data row below the second, so the two leading ids must swap places.
            drag(main, 0, 1);
            List<String> after = shown(main);
            assertEquals(before.get(0), after.get(1));
            assertEquals(before.get(1), after.get(0));

            // a new start keeps the order
            RingFragment.Devs = null;
            // With Devs cleared the new start rebuilds the list, so this equality proves the
            // dragged order was kept outside RingFragment.Devs.
            assertEquals(after, shown(home(AppHarness.OWNER, 5)));
        } finally {
            // Removes the visitor message even when an assertion above failed.
            api(AppHarness.OWNER, "removeMessage", "msgId", visitor);
        }
    }

    @Test
    public void gearDialogStoresDoNotDisturbAndRingMuteOnServer() {
        try {
            final MainActivity main = home(AppHarness.OWNER, 5);
            // with nothing muted both switches are on, each labelled with what on means
            Dialog fresh = gear(main, "ZV100002");
            // Each switch reads its label from the view beside it; with no mute set both switches
            // start checked.
            assertEquals("Indoor chime on", label(fresh, R.id.noboring_switch));
            assertEquals("Do not disturb off", label(fresh, R.id.boring_switch));
            assertTrue(((Checkable) fresh.findViewById(R.id.noboring_switch)).isChecked());
            assertTrue(((Checkable) fresh.findViewById(R.id.boring_switch)).isChecked());
            // Turning the chime off is expected to set fwdnd to "1" in the app's item and on the
            // server; the test checks both.
            fresh.findViewById(R.id.noboring_switch).performClick();
            waitFor(() -> "1".equals(item(main, "ZV100002").getFwdnd()));
            assertEquals("1", serverDevice(AppHarness.OWNER, "ZV100002").get("fwdnd"));
            // A new gear dialog is opened from a freshly bound row; turning do not disturb off on
            // top of the muted chime is expected to give "3".
            gear(main, "ZV100002").findViewById(R.id.boring_switch).performClick();
            waitFor(() -> "3".equals(item(main, "ZV100002").getFwdnd()));
            assertEquals("3", serverDevice(AppHarness.OWNER, "ZV100002").get("fwdnd"));
            Dialog again = gear(main, "ZV100002");
            assertFalse(((Checkable) again.findViewById(R.id.noboring_switch)).isChecked());
            assertFalse(((Checkable) again.findViewById(R.id.boring_switch)).isChecked());
            // the indoor chime on again keeps do not disturb on
            again.findViewById(R.id.noboring_switch).performClick();
            // Starting from "3", turning the chime back on is expected to give "2", so do not
            // disturb stays set on its own.
            waitFor(() -> "2".equals(item(main, "ZV100002").getFwdnd()));
            assertEquals("2", serverDevice(AppHarness.OWNER, "ZV100002").get("fwdnd"));
        } finally {
            // Puts fwdnd back to "0", the value with both switches on that this test starts from.
            api(AppHarness.OWNER, "setFwdnd", "cloudId", "ZV100002", "fwdnd", "0");
        }
    }

    /** The text beside a switch of the gear dialog. */
    private static String label(Dialog dialog, int switchId) {
        // Relies on the label being child 0 of the switch's parent layout; a different order in
        // the dialog layout would return the wrong text.
        return ((TextView) ((ViewGroup) dialog.findViewById(switchId).getParent()).getChildAt(0)).getText().toString();
    }

    @Test
    public void ownerSettingsShowShareCountStoragePagesAndRemoveTheDevice() {
        String guest = "+86-13900019001";
        // Creates the guest account, then shares ZV100005 with it, so the settings screen must
        // count two users.
        api(guest, "getInformation");
        api(AppHarness.OWNER, "shareDevice", "cloudId", "ZV100005", "newUserName", guest);
        try {
            MainActivity main = home(AppHarness.OWNER, 5);
            gear(main, "ZV100005").findViewById(R.id.moresetting).performClick();
            final DevInfoLordActivity lord = AppHarness.next(main);
            // The share count loads after the screen opens, so the test polls for the full joined
            // string.
            waitFor(() -> text(lord.getWindow().getDecorView(), R.id.devInfo_shareUsers).equals(
                    lord.getString(R.string.yetshare) + " 2 " + lord.getString(R.string.usercount)));
            lord.findViewById(R.id.devInfo_devStorage).performClick();
            StorageStyleActivity storage = AppHarness.next(lord);
            storage.findViewById(R.id.storage_sd).performClick();
            // The SD card option of the storage chooser must open DevSDCardActivity.
            assertEquals(DevSDCardActivity.class, AppHarness.next(storage).getClass());

            lord.findViewById(R.id.devInfo_deldev).performClick();
            // The confirm button is found by its string text in the latest dialog.
            clickInDialog(lord.getString(R.string.confirm));
            // Waits for both the settings screen to finish and the home list to drop to four rows.
            waitFor(() -> lord.isFinishing() && adapter(main).getCount() == 4);
            assertFalse(shown(main).contains("ZV100005"));
            assertEquals(null, serverDevice(AppHarness.OWNER, "ZV100005"));
        } finally {
            // Gives ZV100005 back to the owner after the removal, so later tests again see five
            // devices.
            api(AppHarness.OWNER, "setDeviceOwner", "cloudId", "ZV100005");
        }
    }

    @Test
    public void deviceInfoRenamesAndUpgradesThroughTheDevice() {
        try {
            final MainActivity main = home(AppHarness.OWNER, 5);
            gear(main, "ZV100001").findViewById(R.id.moresetting).performClick();
            DevInfoLordActivity lord = AppHarness.next(main);
            lord.findViewById(R.id.devInfo_message).performClick();
            final DevInfoMessageActivity info = AppHarness.next(lord);
            // the update stand-in offers 1.1.0, the device runs 1.0.0
            waitFor(() -> info.findViewById(R.id.devInfo_version).getVisibility() == View.VISIBLE);

            info.findViewById(R.id.devInfo_updateDevName).performClick();
            final UpdateActivity update = AppHarness.next(info);
            ((EditText) update.findViewById(R.id.update_edit)).setText("Front gate");
            update.findViewById(R.id.tv_over).performClick();
            waitFor(update::isFinishing);
            // Robolectric does not hand results back by itself, so the update screen's result goes
            // to info against the intent info started it with.
            shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent,
                    shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
            assertEquals("Front gate", text(info.getWindow().getDecorView(), R.id.devInfo_devname));
            // The new name must reach the info screen, the home row and the server's record.
            assertEquals("Front gate", text(row(main, "ZV100001"), R.id.item_home_devName));
            assertEquals("Front gate", serverDevice(AppHarness.OWNER, "ZV100001").get("deviceName"));

            info.findViewById(R.id.devInfo_upgrade).performClick();
            // Idling the main looper lets the dialog fragment's transaction commit, so the tag
            // lookup can find it.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment upgrade = (DialogFragment) info.getFragmentManager().findFragmentByTag("devupGrade");
            // The dialog shows the offered version, 1.1.0.
            assertEquals("1.1.0", text(upgrade.getDialog().getWindow().getDecorView(), R.id.tv_bell));
            upgrade.getDialog().findViewById(R.id.btn_update).performClick();
            waitFor(() -> info.findViewById(R.id.devInfo_version_tv).getVisibility() == View.VISIBLE);
            assertEquals(info.getString(R.string.service_update), text(info.getWindow().getDecorView(), R.id.devInfo_version_tv));
            // After the upgrade starts, the home row must show its updating marker.
            waitFor(() -> row(main, "ZV100001").findViewById(R.id.prl_outdoor_updating).getVisibility() == View.VISIBLE);
        } finally {
            // Restores the device's original name whatever the outcome.
            api(AppHarness.OWNER, "setDeviceName", "cloudId", "ZV100001", "deviceName", "Front door");
        }
    }

    @Test
    public void firmwareUpToDateOrDeviceOfflineStartsNoUpgrade() {
        final MainActivity main = home(AppHarness.OWNER, 5);
        // ZV100002 runs the offered 1.1.0
        gear(main, "ZV100002").findViewById(R.id.moresetting).performClick();
        DevInfoLordActivity lord = AppHarness.next(main);
        lord.findViewById(R.id.devInfo_message).performClick();
        final DevInfoMessageActivity current = AppHarness.next(lord);
        // The progress view going away is the sign the version check finished, so the hidden
        // version badge can be asserted.
        waitFor(() -> current.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertEquals(View.GONE, current.findViewById(R.id.devInfo_version).getVisibility());
        current.findViewById(R.id.devInfo_upgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // For an up-to-date device no upgrade dialog is added; a toast with the checkupdate text
        // shows instead.
        assertEquals(null, current.getFragmentManager().findFragmentByTag("devupGrade"));
        assertEquals(current.getString(R.string.checkupdate), ShadowToast.getTextOfLatestToast());

        // ZV100005 is behind but off line: the device refuses the upgrade
        gear(main, "ZV100005").findViewById(R.id.moresetting).performClick();
        DevInfoLordActivity offLord = AppHarness.next(main);
        offLord.findViewById(R.id.devInfo_message).performClick();
        final DevInfoMessageActivity behind = AppHarness.next(offLord);
        waitFor(() -> behind.findViewById(R.id.devInfo_version).getVisibility() == View.VISIBLE);
        behind.findViewById(R.id.devInfo_upgrade).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final DialogFragment upgrade = (DialogFragment) behind.getFragmentManager().findFragmentByTag("devupGrade");
        upgrade.getDialog().findViewById(R.id.btn_update).performClick();
        // The failure toast comes only after the device answers, hence the wait.
        waitFor(() -> behind.getString(R.string.fail_update).equals(ShadowToast.getTextOfLatestToast()));
        // No updating time is stored for this device uid after a refused upgrade, so the row does
        // not go into its updating state.
        assertEquals(0, PreferencesHelper.getInstance().getUpdatingTime("ZVPPCS-000005-DEFGH"));
        assertEquals(View.GONE, behind.findViewById(R.id.devInfo_version_tv).getVisibility());

        // the answer comes after the user backed out of the loading and closed the dialog, or left the app
        for (int leave = 0; leave < 2; leave++) {
            behind.findViewById(R.id.devInfo_upgrade).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment again = (DialogFragment) behind.getFragmentManager().findFragmentByTag("devupGrade");
            again.getDialog().findViewById(R.id.btn_update).performClick();
            if (leave == 0) {
                ShadowDialog.getLatestDialog().cancel();
                again.dismiss();
                // Runs the dismissal now so the fragment is gone before the late answer arrives.
                behind.getFragmentManager().executePendingTransactions();
            } else {
                AppHarness.controller(behind).pause().saveInstanceState(new Bundle()).stop();
            }
            // Clears earlier toasts so the wait below sees the one from this pass.
            ShadowToast.reset();
            waitFor(() -> behind.getString(R.string.fail_update).equals(ShadowToast.getTextOfLatestToast())
                    && behind.getFragmentManager().findFragmentByTag("devupGrade") == null);
        }

        // a fisheye camera's lens version shows as a plain version
        gear(main, "ZV100004").findViewById(R.id.moresetting).performClick();
        DevInfoLordActivity eyeLord = AppHarness.next(main);
        eyeLord.findViewById(R.id.devInfo_message).performClick();
        DevInfoMessageActivity eye = AppHarness.next(eyeLord);
        // ZV100004's lens version is expected in plain form, 1.0.0.
        assertEquals("1.0.0", text(eye.getWindow().getDecorView(), R.id.devInfo_fish_no));
    }

    @Test
    public void sharedDeviceIsRenamedForMeAndRemovedFromMyList() {
        final String guest = "+86-13900021001";
        api(guest, "getInformation");
        api(AppHarness.OWNER, "shareDevice", "cloudId", "ZV100003", "newUserName", guest);
        // Share and accept happen on the backend, so the guest's list starts with this one device.
        api(guest, "procShareMessage", "cloudId", "ZV100003", "accept", "1");
        MainActivity first = home(guest, 1);
        gear(first, "ZV100003").findViewById(R.id.moresetting).performClick();
        DevInfoNoLordActivity info = AppHarness.next(first);
        // The sharer's name on the guest's settings screen contains the owner's user name.
        assertTrue(text(info.getWindow().getDecorView(), R.id.devshare_Name).contains(AppHarness.OWNER));

        info.findViewById(R.id.devInfo_updateDevName).performClick();
        final UpdateActivity update = AppHarness.next(info);
        ((EditText) update.findViewById(R.id.update_edit)).setText("My porch");
        update.findViewById(R.id.tv_over).performClick();
        waitFor(update::isFinishing);
        // the rename closes the settings and opens the home list again
        assertTrue(info.isFinishing());
        // The home screen started by the update screen is the one the rest of the test uses.
        final MainActivity main = AppHarness.next(update);
        waitFor(() -> adapter(main).getCount() == 1
                && "My porch".equals(text(row(main, "ZV100003"), R.id.item_home_devName)));
        // The rename applies to the guest's record only; the owner still sees "Porch light".
        assertEquals("My porch", serverDevice(guest, "ZV100003").get("deviceName"));
        assertEquals("Porch light", serverDevice(AppHarness.OWNER, "ZV100003").get("deviceName"));

        gear(main, "ZV100003").findViewById(R.id.moresetting).performClick();
        final DevInfoNoLordActivity again = AppHarness.next(main);
        again.findViewById(R.id.devInfo_delDev).performClick();
        clickInDialog(again.getString(R.string.confirm));
        // After the guest removes the device the list is empty, so the add-device prompt shows.
        waitFor(() -> again.isFinishing() && main.findViewById(R.id.adddev).getVisibility() == View.VISIBLE);
        assertEquals(null, serverDevice(guest, "ZV100003"));
        // Removing a shared device takes it off the guest's list only; the owner keeps it.
        assertNotNull(serverDevice(AppHarness.OWNER, "ZV100003"));
    }

    @Test
    public void diagnosticsAndDeveloperConsoleReachTheDevice() throws Exception {
        final String developer = "+86-13900022001";
        api(developer, "getInformation");
        // Privilege level 4 is set straight on the backend; the developer link is expected only
        // for such an account.
        AppHarness.server().getBackend().setPrivileges(developer, 4);
        api(AppHarness.OWNER, "shareDevice", "cloudId", "ZV100001", "newUserName", developer);
        api(developer, "procShareMessage", "cloudId", "ZV100001", "accept", "1");
        try {
            MainActivity main = home(AppHarness.OWNER, 5);
            Dialog ownerGear = gear(main, "ZV100001");
            // no developer link without privileges
            assertEquals(View.GONE, ownerGear.findViewById(R.id.iv_len).getVisibility());
            assertEquals(View.GONE, ownerGear.findViewById(R.id.tv_developer).getVisibility());
            ownerGear.findViewById(R.id.moresetting).performClick();
            DevInfoLordActivity lord = AppHarness.next(main);
            lord.findViewById(R.id.devInfo_devDiagno).performClick();
            final DevDiagnosticsActivity diagnostics = AppHarness.next(lord);
            // a shorter tick than the screen's 100 ms; the rows show at ticks 100 and 200
            Field delay = DevDiagnosticsActivity.class.getDeclaredField("progressDelay");
            delay.setAccessible(true);
            delay.setInt(diagnostics, 20);
            diagnostics.findViewById(R.id.bt_diagnostics).performClick();
            // Polls by hand with a 10 second deadline, idling the main looper and yielding so the
            // screen's progress timer can reach the second row.
            long end = System.currentTimeMillis() + 10000;
            while (diagnostics.findViewById(R.id.prl_two).getVisibility() != View.VISIBLE) {
                assertTrue("second row shown", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            assertEquals(View.VISIBLE, diagnostics.findViewById(R.id.prl_one).getVisibility());
            diagnostics.findViewById(R.id.prl_two).performClick();
            // Tapping a result row opens its detail screen.
            assertEquals(DevDiagnosticDetailActivity.class, AppHarness.next(diagnostics).getClass());

            // the developer console, from the gear dialog of an account with privileges 4
            MainActivity devMain = home(developer, 1);
            Dialog dialog = gear(devMain, "ZV100001");
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_len).getVisibility());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_developer).getVisibility());
            dialog.findViewById(R.id.tv_developer).performClick();
            final DevDevlopActivity console = AppHarness.next(devMain);
            console.findViewById(R.id.tv_start).performClick();
            // Waits for the console's connection text before sending commands.
            waitFor(() -> text(console.getWindow().getDecorView(), R.id.tv_show_content).contains("连接成功"));
            ((EditText) console.findViewById(R.id.et_content)).setText("version");
            console.findViewById(R.id.tv_send).performClick();
            // The reply to "version" is asserted right after the click, with no wait, so it must
            // be in the output by then.
            assertTrue(text(console.getWindow().getDecorView(), R.id.tv_show_content).contains("ok version (1.0.0)"));
            ((EditText) console.findViewById(R.id.et_content)).setText("1");
            shadowOf(Looper.getMainLooper()).idle(); // clicks are taken once per frame
            console.findViewById(R.id.tv_con).performClick();
            // The success-count line is expected to read 1 after the repeat connect with count
            // "1".
            waitFor(() -> text(console.getWindow().getDecorView(), R.id.tv_show_content).contains("连接成功次数：1"));
            // leaving the console stops its player and status polling
            AppHarness.controller(console).pause().stop().destroy();
            // Destroying the console must stop the player, so IsRun is false afterwards.
            assertFalse(VideoCanvas.IsRun);
        } finally {
            // Removes the developer's share; Codec_V2Field.ISDEVELOPER is reset here as well as in
            // setUp.
            api(developer, "removeDevice", "cloudId", "ZV100001");
            Codec_V2Field.ISDEVELOPER = false;
        }
    }

    /** Long-presses row from's image and moves the finger down over row to. */
    static void drag(Activity main, int from, int to) {
        SwapListView list = list(main);
        // Idling first lets the list lay out its rows, so getChildAt and getTop return real
        // values.
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt counts visible children, headers included; with one header and the first
        // visible position 0, data row 0 is child 1.
        int header = list.getHeaderViewsCount() - list.getFirstVisiblePosition();
        View first = list.getChildAt(from + header);
        View second = list.getChildAt(to + header);
        assertNotNull("rows laid out", first);
        // The press starts at the vertical middle of the first row, 10 pixels from the left edge.
        float y = first.getTop() + first.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // The long press on the row's image follows the DOWN event, so the list has a touch point
        // when the drag begins.
        first.findViewById(R.id.item_home_outdoor_devView).performLongClick();
        // Aims at 90 percent of the second row's height, past its middle, so the rows swap.
        float target = second.getTop() + second.getHeight() * 0.9f;
        // Moves in quarter-row steps; with rows 200 high at tops 0 and 200, y starts at 100, the
        // target is 380, and moves go to 100, 150 … 350.
        for (float step = y; step <= target; step += first.getHeight() / 4f) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, step, 0));
        }
        // Releasing at the target ends the drag and commits the new order.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, target, 0));
    }
}
