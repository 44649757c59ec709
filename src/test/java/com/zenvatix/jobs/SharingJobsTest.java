/*
 * Tests device sharing end to end under Robolectric: the owner shares by a typed number or from
 * the address book, a duplicate share is refused and a share is deleted, an invitee accepts or
 * refuses, and the owner hands a device over. A nested ContentProvider, registered in setUp under
 * the contacts authority, answers every query with one contact row. Server state is arranged and
 * checked through DeviceJobsTest.api. Each test's finally block calls unshare, after first handing
 * ownership back in the transfer case, so every non-owner user is removed from the devices used.
 * The helpers unwrap list adapters, click the matching contact row and feed an activity result
 * back to its caller.
 */
package com.zenvatix.jobs;

import static com.zenvatix.jobs.DeviceJobsTest.adapter;
import static com.zenvatix.jobs.DeviceJobsTest.api;
import static com.zenvatix.jobs.DeviceJobsTest.clickInDialog;
import static com.zenvatix.AppHarness.find;
import static com.zenvatix.jobs.DeviceJobsTest.gear;
import static com.zenvatix.jobs.DeviceJobsTest.home;
import static com.zenvatix.jobs.DeviceJobsTest.row;
import static com.zenvatix.jobs.DeviceJobsTest.serverDevice;
import static com.zenvatix.jobs.DeviceJobsTest.shown;
import static com.zenvatix.jobs.DeviceJobsTest.text;
import static com.zenvatix.jobs.DeviceJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sellebex.Codec_V2Field;
import com.zenvatix.AppHarness;
import com.zenvatix.R;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.ui.main.fragment.RingFragment;
import com.zenvatix.ui.mine.activity.UpdateActivity;
import com.zenvatix.ui.mobell.activity.AddDevShareActivity;
import com.zenvatix.ui.mobell.activity.DevInfoLordActivity;
import com.zenvatix.ui.mobell.activity.DevShareActivity;
import com.zenvatix.ui.mobell.activity.DevShareMsgActivity;
import com.zenvatix.ui.mobell.activity.DevShiftActicity;
import com.zenvatix.widget.refreshheader.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Sharing a device, answering a share invite, and handing a device over.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingJobsTest {

    /** The phone's address book: one contact, Bob, at 139 0002 3002. */
    public static class Contacts extends ContentProvider {
        /**
         * No setup is needed; returning true marks the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns follow whatever projection the caller asks for, so any query gets
            // exactly one row. The row's number is "139 0002 3002", with spaces. Display name and
            // sort key share one value, "phonebook_label" gets a one-letter index, and any other
            // column gets 1.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                switch (projection[i]) {
                    case ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME:
                    case ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY:
                        row[i] = "Bob";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.NUMBER:
                        row[i] = "139 0002 3002";
                        break;
                    case "phonebook_label":
                        row[i] = "B";
                        break;
                    case ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY:
                        row[i] = "bob";
                        break;
                    default:
                        row[i] = 1;
                }
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The provider only answers reads: insert returns no Uri, and delete and update report
         * zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Statics keep their values while the class stays loaded, so these are put back to null
        // and false before each test.
        RingFragment.Devs = null;
        MainActivity.Style = null;
        Codec_V2Field.ISDEVELOPER = false;
        DeviceJobsTest.grantPermissions();
        // Registering under ContactsContract.AUTHORITY routes the app's contact queries to the
        // Contacts provider above.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    /** The data adapter of a pull-to-refresh list. */
    static ListAdapter data(ListView list) {
        // Pull-to-refresh lists wrap their adapter, for example to add header views. Unwrapping
        // every WrapperListAdapter layer gives the inner adapter, whose count and positions
        // exclude headers.
        ListAdapter adapter = list.getAdapter();
        while (adapter instanceof android.widget.WrapperListAdapter) {
            adapter = ((android.widget.WrapperListAdapter) adapter).getWrappedAdapter();
        }
        return adapter;
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity caller, Activity callee) {
        // This takes the caller's next unconsumed start-for-result intent and delivers the
        // callee's result code and data to it, as the system would after the callee finishes. The
        // caller must have started the callee for a result.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Picks the contact list's row for this number (typed or from the address book). */
    static void pick(AddDevShareActivity add, String number) {
        ListView list = (ListView) add.findViewById(R.id.contact_list);
        // The list fills asynchronously, so this waits for a first row.
        waitFor(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with a null convert view. Its number text must equal the
            // given string exactly, so an address-book number must be passed in its formatted
            // form.
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, R.id.contact_number).equals(number)) {
                row.performClick();
                return;
            }
        }
        // No matching row fails the test rather than returning quietly.
        throw new AssertionError(number + " not offered");
    }

    static int shareUsers(DevShareActivity share) {
        // The count comes from the unwrapped adapter, so headers of the pull-to-refresh list are
        // not counted.
        return data(((PullToRefreshListView) share.findViewById(R.id.share_listview)).getmListView()).getCount();
    }

    @Test
    public void ownerSharesByNumberAndContactListsAndRemovesShares() {
        final String typed = "+86-13900023001";
        final String contact = "+86-13900023002";
        api(typed, "getInformation");
        api(contact, "getInformation");
        try {
            MainActivity main = home(AppHarness.OWNER, 5);
            row(main, "ZV100002").findViewById(R.id.iv_share_dev).performClick();
            final DevShareActivity share = AppHarness.next(main);
            waitFor(() -> shareUsers(share) == 1); // the owner

            // a typed number that is not in the address book
            share.findViewById(R.id.tv_over).performClick();
            AddDevShareActivity add = AppHarness.next(share);
            ((EditText) add.findViewById(R.id.searchContact)).setText("13900023001");
            pick(add, "13900023001");
            assertTrue(add.isFinishing());
            returnResult(share, add);
            waitFor(() -> shareUsers(share) == 2);
            assertEquals(share.getString(R.string.dev_share_success), ShadowToast.getTextOfLatestToast());

            // a contact from the address book
            shadowOf(Looper.getMainLooper()).idle();
            share.findViewById(R.id.tv_over).performClick();
            AddDevShareActivity fromBook = AppHarness.next(share);
            // The contact row shows the book's spaced number, yet the server stores that user as
            // the +86 form.
            pick(fromBook, "139 0002 3002");
            returnResult(share, fromBook);
            waitFor(() -> shareUsers(share) == 3);
            List<Map<String, Object>> users = users(AppHarness.OWNER, "ZV100002");
            // The server's user list keeps share order: owner at 0, the typed number at 1, the
            // contact at 2.
            assertEquals(typed, users.get(1).get("userName"));
            assertEquals(contact, users.get(2).get("userName"));
            assertEquals("3", users.get(2).get("flag"));

            // shared meanwhile from the owner's other phone: this list doesn't know it yet
            final String twice = "+86-13900023003";
            api(twice, "getInformation");
            // This share goes straight to the server, so the open list still shows three users
            // when the same number is added again.
            api(AppHarness.OWNER, "shareDevice", "cloudId", "ZV100002", "newUserName", twice);
            shadowOf(Looper.getMainLooper()).idle();
            share.findViewById(R.id.tv_over).performClick();
            AddDevShareActivity again = AppHarness.next(share);
            ((EditText) again.findViewById(R.id.searchContact)).setText("13900023003");
            pick(again, "13900023003");
            returnResult(share, again);
            // Adding a number the server already has ends with the app's duplicate-share toast and
            // no new row.
            waitFor(() -> "该设备已被分享".equals(ShadowToast.getTextOfLatestToast()));

            // swipe a row open and delete that share
            ListView list = ((PullToRefreshListView) share.findViewById(R.id.share_listview)).getmListView();
            // getAdapter here is the wrapped adapter, so the header count is added. Position
            // headers + 1 is the second data row, the typed user after the owner.
            View typedRow = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
            find(typedRow, share.getString(R.string.del)).performClick();
            clickInDialog(share.getString(R.string.confirm));
            // After deleting, the server and the screen both hold three users: owner, contact and
            // the last number.
            waitFor(() -> users(AppHarness.OWNER, "ZV100002").size() == 3 && shareUsers(share) == 3);
            for (Map<String, Object> user : users(AppHarness.OWNER, "ZV100002")) {
                assertFalse(typed.equals(user.get("userName")));
            }
        } finally {
            // Runs even on failure, so later tests start with only the owner's row on ZV100002.
            unshare("ZV100002");
        }
    }

    @Test
    public void inviteeAcceptsFromTheRedDotNamesTheDeviceAndSeesIt() {
        final String invitee = "+86-13900024001";
        api(invitee, "getInformation");
        // the invitee already has a device, in the home list's first row
        api(AppHarness.OWNER, "shareDevice", "cloudId", "ZV100003", "newUserName", invitee);
        api(invitee, "procShareMessage", "cloudId", "ZV100003", "accept", "1");
        api(AppHarness.OWNER, "shareDevice", "cloudId", "ZV100004", "newUserName", invitee);
        try {
            final MainActivity main = home(invitee, 1);
            // The pending invite makes the red-dot view appear on the home screen.
            waitFor(() -> main.findViewById(R.id.iv_get_message).getVisibility() == View.VISIBLE);

            main.findViewById(R.id.iv_share_message).performClick();
            final DevShareMsgActivity messages = AppHarness.next(main);
            ListView list = ((PullToRefreshListView) messages.findViewById(R.id.shareMsg_rv_devs)).getRefreshableView();
            waitFor(() -> data(list).getCount() == 1);
            View invite = data(list).getView(0, null, list);
            assertTrue(text(invite, R.id.shareMsg_userName).contains(AppHarness.OWNER));
            invite.findViewById(R.id.shareMsg_yes).performClick();
            // Accepting finishes the messages screen. Its controller is then driven through pause,
            // stop and destroy as the system would, before the home list is expected to reload.
            waitFor(messages::isFinishing);
            AppHarness.controller(messages).pause().stop().destroy();
            waitFor(() -> adapter(main) != null && adapter(main).getCount() == 2); // the home list reloads

            // After accepting, the next screen is the naming screen for the new device.
            UpdateActivity name = AppHarness.next(messages);
            ((EditText) name.findViewById(R.id.update_edit)).setText("Hall cam");
            name.findViewById(R.id.tv_over).performClick();
            waitFor(name::isFinishing);
            // The name the invitee gives is kept only for the invitee: the owner's server entry
            // for ZV100004 keeps its own name, and the older device keeps "Porch light".
            waitFor(() -> "Hall cam".equals(text(row(main, "ZV100004"), R.id.item_home_devName)));
            assertEquals("Porch light", text(row(main, "ZV100003"), R.id.item_home_devName));
            assertEquals(View.GONE, main.findViewById(R.id.iv_get_message).getVisibility());
            assertEquals("Hall cam", serverDevice(invitee, "ZV100004").get("deviceName"));
            assertEquals("Hall camera", serverDevice(AppHarness.OWNER, "ZV100004").get("deviceName"));
        } finally {
            unshare("ZV100003");
            unshare("ZV100004");
        }
    }

    @Test
    public void inviteeRefusesFromThePushBanner() {
        final String invitee = "+86-13900024002";
        api(invitee, "getInformation");
        try {
            MainActivity main = home(invitee, 0);
            // The share is made after the home screen is up, so the invite only reaches the app
            // through the broadcast below.
            api(AppHarness.OWNER, "shareDevice", "cloudId", "ZV100003", "newUserName", invitee);
            // The broadcast carries a notification-type cloud message whose notice is
            // "shareMessage", which makes the app show a banner popup.
            Intent push = new Intent("com.zenvatix.push.CLOUD_MESSAGE").setPackage(main.getPackageName())
                    .putExtra("type", "notification").putExtra("title", "Share")
                    .putExtra("content", AppHarness.OWNER + " shares a device").putExtra("notice", "shareMessage");
            main.sendBroadcast(push);
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            // Clicking the banner's content opens the share messages screen.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.pll_click).performClick();
            final DevShareMsgActivity messages = AppHarness.next(main);
            ListView list = ((PullToRefreshListView) messages.findViewById(R.id.shareMsg_rv_devs)).getRefreshableView();
            waitFor(() -> data(list).getCount() == 1);
            data(list).getView(0, null, list).findViewById(R.id.shareMsg_no).performClick();
            // Refusing empties the list, so the empty-state view shows.
            waitFor(() -> messages.findViewById(R.id.notmsg_prl).getVisibility() == View.VISIBLE);
            // The server has no pending messages for the invitee, the invitee holds no ZV100003,
            // and the device's user list has one entry.
            assertEquals(0, ((List<?>) api(invitee, "shareMessage").get("messageList")).size());
            assertNull(serverDevice(invitee, "ZV100003"));
            assertEquals(1, users(AppHarness.OWNER, "ZV100003").size());
        } finally {
            unshare("ZV100003");
        }
    }

    @Test
    public void ownerTransfersTheDeviceToASharedUser() {
        final String heir = "+86-13900025001";
        api(heir, "getInformation");
        api(AppHarness.OWNER, "shareDevice", "cloudId", "ZV100003", "newUserName", heir);
        api(heir, "procShareMessage", "cloudId", "ZV100003", "accept", "1");
        try {
            final MainActivity main = home(AppHarness.OWNER, 5);
            gear(main, "ZV100003").findViewById(R.id.moresetting).performClick();
            final DevInfoLordActivity lord = AppHarness.next(main);
            // The info screen's share-user text must hold a count of 2, the owner plus the heir.
            waitFor(() -> text(lord.getWindow().getDecorView(), R.id.devInfo_shareUsers).contains(" 2 "));
            lord.findViewById(R.id.devInfo_devShift).performClick();
            final DevShiftActicity shift = AppHarness.next(lord);
            ListView list = ((PullToRefreshListView) shift.findViewById(R.id.shift_listview)).getmListView();
            // The owner is not listed as a transfer target, so the heir is the only row.
            assertEquals(1, data(list).getCount());
            View heirRow = data(list).getView(0, null, list);
            assertEquals(heir, text(heirRow, R.id.share_userPhone));
            // avatar, name column and "Transfer" fit side by side in the row
            heirRow.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            heirRow.layout(0, 0, 480, heirRow.getMeasuredHeight());
            View transfer = heirRow.findViewById(R.id.share_status);
            assertTrue(heirRow.findViewById(R.id.share_userPhone).getWidth() > 0);
            assertTrue(transfer.getWidth() > 0 && transfer.getRight() <= 480);
            heirRow.findViewById(R.id.share_status).performClick();
            clickInDialog(shift.getString(R.string.confirm));
            // Confirming closes both the transfer screen and the device info screen behind it.
            waitFor(() -> shift.isFinishing() && lord.isFinishing());
            // The owner's home list drops from 5 to 4 devices, and the server gives ZV100003 to
            // the heir.
            waitFor(() -> adapter(main) != null && adapter(main).getCount() == 4);
            assertFalse(shown(main).contains("ZV100003"));
            assertNull(serverDevice(AppHarness.OWNER, "ZV100003"));
            assertEquals(heir, serverDevice(heir, "ZV100003").get("userName"));
        } finally {
            // The device is handed back only if the heir really owns it, so a failed transfer does
            // not trigger a second ownership change before unsharing.
            if (serverDevice(heir, "ZV100003") != null && heir.equals(serverDevice(heir, "ZV100003").get("userName"))) {
                api(heir, "setDeviceOwner", "cloudId", "ZV100003", "newUserName", AppHarness.OWNER);
            }
            unshare("ZV100003");
        }
    }

    /** Takes back every share of the owner's device. */
    static void unshare(String cloudId) {
        // The user list is read once. Rows whose flag is "1", which in these tests is the owner's
        // row, are kept, and every other user is removed by user name.
        for (Map<String, Object> user : users(AppHarness.OWNER, cloudId)) {
            if (!"1".equals(user.get("flag"))) {
                api(AppHarness.OWNER, "removeUser", "cloudId", cloudId, "userName", (String) user.get("userName"));
            }
        }
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> users(String owner, String cloudId) {
        return (List<Map<String, Object>>) api(owner, "getUserList", "cloudId", cloudId).get("userList");
    }
}
