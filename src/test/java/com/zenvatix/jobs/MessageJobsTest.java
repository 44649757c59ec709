/*
 * Drives the app end to end under Robolectric, against the backend that AppHarness serves on
 * loopback. Most tests seed messages into that backend, sign in, open a device's message list from
 * the home screen, and act on it through clicks, swipe-menu buttons and the calendar. They then
 * compare what the list shows with what the backend now returns. Expected ids are read back
 * through serverMessages, which pages through the same API the app uses, so no ids are hard-coded.
 * The video tests install a player hook that records every URL the app plays, and openVideo sets
 * videoMsgId and fills played for the steps that follow it.
 */
package com.zenvatix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvatix.AppHarness;
import com.zenvatix.R;
import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.ui.mobell.activity.DateSelectActivity;
import com.zenvatix.ui.mobell.activity.DevMsgActivity;
import com.zenvatix.ui.mobell.activity.DevMsgNotifyActivity;
import com.zenvatix.ui.mobell.adapter.PinnedHeaderAdapter;
import com.zenvatix.widget.PinnedHeaderListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Backend;

/**
 * Visitor and alarm messages, a message's video with its cloud-video share, its download, each
 * from the app's start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * Time format for seeded messages; it keeps seconds so that messages a second apart (0:00:00
     * to 0:00:15 in the first test) stay distinct and keep their order.
     */
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Backend backend;

    @Before
    public void setUp() {
        // Resets the static MainActivity.Style before each test so a value set by an earlier test
        // does not carry over.
        backend = AppHarness.server().getBackend();
        MainActivity.Style = "";
        // Storage is reported mounted so the snapshot and download steps can write under the
        // external storage directory, where the third test looks for the snapshot.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    // ---- helpers ----

    private static String base() {
        // Loopback root of the harness server; addMessage passes it to the backend, and putFile
        // and the URL checks use it too.
        return "http://127.0.0.1:" + AppHarness.server().getPort() + "/";
    }

    /**
     * The snapshot and video keys come from the cloud id alone, so every message of one device
     * points at the same snap/<cloudId>.jpg and video/<cloudId>.mp4. The method returns the msgId
     * the backend assigned.
     */
    private String addMessage(String cloudId, String kind, LocalDateTime time, String text) {
        Map<String, Object> m = backend.addMessage(cloudId, kind, "1", text, "snap/" + cloudId + ".jpg",
                "video/" + cloudId + ".mp4", time.format(STAMP), base());
        return (String) m.get("msgId");
    }

    /** Signs in, starts the app and opens the message screen of the device from its row's message icon. */
    private static Activity openDeviceMessages(String deviceName) {
        AppHarness.signIn(AppHarness.OWNER, AppHarness.PASSWORD);
        // Both preference writes happen before launch so the app reads them when it starts.
        PreferencesHelper.getInstance().set1Enter(false);
        PreferencesHelper.getInstance().putIsFirstInto();
        final MainActivity main = AppHarness.next(AppHarness.launch());
        // A one-slot array lets the polling lambda hand the found view out, because captured
        // locals must be effectively final.
        final View[] icon = new View[1];
        // Polls until the device list has an adapter and a row whose name matches. Each row is
        // built fresh with getView(i, null, list), so rows scrolled out of sight are checked too.
        // If two rows carry the name, the later one wins.
        AppHarness.waitFor(() -> {
            View devices = main.findViewById(R.id.zenvatix_devList);
            if (devices == null) {
                return false;
            }
            ListView list = ((com.zenvatix.widget.refreshheader.PullToRefreshSwapListView) devices).getRefreshableView();
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                View name = row.findViewById(R.id.item_home_devName);
                if (name instanceof TextView && deviceName.contentEquals(((TextView) name).getText())) {
                    icon[0] = row.findViewById(R.id.item_home_devMsg);
                }
            }
            return icon[0] != null;
        });
        icon[0].performClick();
        // The activity started by the icon's click becomes the returned message screen.
        return AppHarness.next(main);
    }

    /** A tap, then the main looper runs (the screens' click listeners ignore a second tap in the same frame). */
    static void click(View v) {
        // Fails the test if the view has no click listener. Idling the main looper afterwards runs
        // the posted work, so a following tap lands in a later frame.
        assertTrue(v.performClick());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that puts the root before its descendants and collects every match.
     * Nested groups are included, and the result is empty when nothing has the id.
     */
    static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The swipe-menu buttons the list gives the row at this adapter position (tag = row text). */
    private static List<TextView> menu(ListView list, int position) {
        // A fresh row with no convertView. Child 1 holds the swipe buttons, and child 0 is the row
        // content whose tag other steps read as the msgId.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        ViewGroup buttons = (ViewGroup) row.getChildAt(1);
        List<TextView> out = new ArrayList<>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            out.add((TextView) buttons.getChildAt(i));
        }
        return out;
    }

    /**
     * Returns null when no button has the title, which lets callers assert that a button is
     * absent.
     */
    private static TextView button(List<TextView> menu, String title) {
        for (TextView b : menu) {
            if (title.contentEquals(b.getText())) {
                return b;
            }
        }
        return null;
    }

    private static void tap(View v, float x, float y) {
        // DOWN and UP share one down time and point, 50 ms apart, which is enough for the calendar
        // to read them as a tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the day in the calendar (Sunday-first weeks under a row of weekday names). */
    private static void tapDay(View calendar, LocalDate day) {
        // Column 0 is Sunday: getValue gives Monday=1 through Sunday=7, and % 7 maps Sunday to 0.
        // The index is the count of leading blank cells plus day-1. For a month starting on a
        // Wednesday (3), day 10 gives 3+9=12, which is column 5, week 1. Seven rows split the
        // height, and row 0 holds the weekday names, so y=(1+1.5)*ch=2.5 cell heights.
        int index = day.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + day.getDayOfMonth() - 1;
        float cw = calendar.getWidth() / 7f;
        float ch = calendar.getHeight() / 7f;
        tap(calendar, (index % 7 + 0.5f) * cw, (index / 7 + 1.5f) * ch);
    }

    /**
     * Opens the date screen from the activity's date row, taps the marked day and then a day without
     * messages (ignored), confirms, and hands the chosen date back to the activity.
     */
    private static void chooseDate(Activity from, LocalDate marked, LocalDate unmarked) throws Exception {
        from.findViewById(R.id.msg_selectDate).performClick();
        final DateSelectActivity dates = AppHarness.next(from);
        final View calendar = dates.findViewById(R.id.popupwindow_calendar);
        // The screen's private list of marked days is read by reflection. Once it is non-empty the
        // month's marks have loaded, and a width above zero means layout is done, so the tap
        // coordinates fall on real cells.
        java.lang.reflect.Field marks = DateSelectActivity.class.getDeclaredField("hasVistor");
        marks.setAccessible(true);
        final List<?> hasVistor = (List<?>) marks.get(dates);
        AppHarness.waitFor(() -> calendar.getWidth() > 0 && !hasVistor.isEmpty());
        tapDay(calendar, marked);
        // The tap on a day without messages must leave the selection unchanged; the date check
        // below shows that the marked day is the one still returned.
        tapDay(calendar, unmarked);
        dates.findViewById(R.id.tv_over).performClick();
        assertTrue(dates.isFinishing());
        // The screen has to finish with result code 19 and the chosen date as a "y-M-d" string.
        // That pattern also accepts unpadded month and day, as in 2024-3-5.
        assertEquals(19, shadowOf(dates).getResultCode());
        Intent result = shadowOf(dates).getResultIntent();
        assertEquals(marked, LocalDate.parse(result.getStringExtra("selectDate"), DateTimeFormatter.ofPattern("y-M-d")));
        // Hands the result to the calling activity's onActivityResult, as the platform would when
        // the date screen closes.
        shadowOf(from).receiveResult(dates.getIntent(), 19, result);
    }

    /** The server's messages of the device (method getDeviceMessage or getWarnMsg) on and before the date. */
    private List<Map<String, Object>> serverMessages(String method, String cloudId, LocalDate date) {
        // Requests pages 1, 2, 3 and so on with the signed-in token, so it only works after
        // openDeviceMessages. It stops at the first empty page. The concatenated pages keep the
        // server's order, which the list is expected to follow.
        List<Map<String, Object>> all = new ArrayList<>();
        for (int page = 1; ; page++) {
            Map<String, String> p = new java.util.HashMap<>();
            p.put("oauthToken", PreferencesHelper.getInstance().getOauthToken());
            p.put("cloudId", cloudId);
            p.put("date", date.toString());
            p.put("page", String.valueOf(page));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<?, ?>) backend.call(method, p, base())
                    .get("resData")).get("messageList");
            if (list.isEmpty()) {
                return all;
            }
            all.addAll(list);
        }
    }

    /**
     * Keeps the input order, so the result can be compared directly with shownIds.
     */
    private static List<String> ids(List<Map<String, Object>> messages) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> m : messages) {
            ids.add((String) m.get("msgId"));
        }
        return ids;
    }

    /** The ids the list shows, in list order, and checks each row's swipe menu: none on a date header. */
    private static List<String> shownIds(ListView list, boolean markRead) {
        // Positions come from the sectioned adapter but menus are built through the list's adapter
        // at the same position. A date header must have an empty menu, and every message row must
        // have Delete.
        PinnedHeaderAdapter adapter = sections(list);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            List<TextView> menu = menu(list, i);
            if (adapter.isSectionHeader(i)) {
                assertEquals("no menu on the date header at " + i, 0, menu.size());
                continue;
            }
            DevMsgInfo m = (DevMsgInfo) adapter.getItem(i);
            shown.add(m.getMsgId());
            assertNotNull("delete on row " + i, button(menu, "Delete"));
            if (markRead) {
                // With markRead, a row whose isRead is "false" must offer Mark read, and a row
                // whose isRead is "true" must not.
                assertEquals("mark read on row " + i, "false".equals(m.getIsRead()), button(menu, "Mark read") != null);
            }
        }
        return shown;
    }

    /** The date-sectioned adapter under the list's wrappers: date headers and message rows. */
    private static PinnedHeaderAdapter sections(ListView list) {
        // Unwraps two adapter layers around the sectioned adapter; the casts fail if the list is
        // wrapped any other way.
        return (PinnedHeaderAdapter) ((android.widget.WrapperListAdapter)
                ((android.widget.WrapperListAdapter) list.getAdapter()).getWrappedAdapter()).getWrappedAdapter();
    }

    private static ListView list(Activity a) {
        return ((PinnedHeaderListView) a.findViewById(R.id.phl_list)).getRefreshableView();
    }

    /** Scrolls the list to its end and lets it go, as a fling does, which asks for the next page. */
    private static void scrollToEnd(ListView list) {
        AppHarness.waitFor(() -> {
            // Scrolls a screen height at a time until the last visible position is within two of
            // the end, which leaves room for a trailing footer.
            list.scrollListBy(list.getHeight());
            return list.getLastVisiblePosition() >= list.getCount() - 2;
        });
        try {
            // The private scroll listener is called directly with SCROLL_STATE_IDLE, the state the
            // list reacts to when asking for the next page. Reflection failures are rethrown
            // unchecked so callers need not declare them.
            java.lang.reflect.Field f = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
            f.setAccessible(true);
            ((android.widget.AbsListView.OnScrollListener) f.get(list)).onScrollStateChanged(list,
                    android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void visitorMessagesByDatePagedMarkReadAndDelete() throws Exception {
        String cloud = "ZV100002";
        LocalDate today = LocalDate.now();
        // a full first page over four dates, a second page, and one message on a chosen day of this month
        for (int i = 0; i < 16; i++) {
            addMessage(cloud, "visitor", today.atTime(0, 0, i), null);
        }
        addMessage(cloud, "visitor", today.minusDays(1).atTime(9, 0), null);
        addMessage(cloud, "visitor", today.minusDays(2).atTime(9, 0), null);
        addMessage(cloud, "visitor", today.minusDays(3).atTime(9, 0), null);
        addMessage(cloud, "visitor", today.minusDays(3).atTime(8, 0), null);
        addMessage(cloud, "visitor", today.minusDays(4).atTime(9, 0), null);
        // The 1st of the month is chosen, or the 2nd when today is the 1st.
        LocalDate chosen = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        String onChosen = addMessage(cloud, "visitor", chosen.atTime(7, 0), null);

        final Activity msgs = openDeviceMessages("Back door");
        assertEquals(DevMsgActivity.class, msgs.getClass());
        final ListView list = list(msgs);
        // More than 20 entries means the page has arrived, since 20 messages plus their date
        // headers exceed 20.
        AppHarness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 20);
        List<String> onServer = ids(serverMessages("getDeviceMessage", cloud, today));
        // The first page must show the server's first 20 messages, in order.
        assertEquals(onServer.subList(0, 20), shownIds(list, true));

        // mark the last row of the page read (a row of the fourth date) through its swipe menu
        final int last = list.getAdapter().getCount() - list.getFooterViewsCount() - 1;
        button(menu(list, last), "Mark read").performClick();
        AppHarness.waitFor(() -> "true".equals(serverMessages("getDeviceMessage", cloud, today).get(19).get("isRead")));
        // The row is rebuilt and must no longer offer Mark read once it shows as read.
        AppHarness.waitFor(() -> button(menu(list, last), "Mark read") == null);

        // the next page comes when the list is scrolled to its end
        scrollToEnd(list);
        // Waits until the list shows as many messages as the server holds, which means every page
        // has loaded.
        AppHarness.waitFor(() -> shownIds(list, true).size() == onServer.size());
        assertEquals(onServer, shownIds(list, true));

        // delete one through its swipe menu
        final String deleted = shownIds(list, true).get(0);
        button(menu(list, 1), "Delete").performClick();
        AppHarness.waitFor(() -> !ids(serverMessages("getDeviceMessage", cloud, today)).contains(deleted)
                && !shownIds(list, true).contains(deleted));

        // mark all read, then delete several in edit mode
        click(msgs.findViewById(R.id.tv_over));
        click(msgs.findViewById(R.id.devmsg_tagread));
        AppHarness.waitFor(() -> {
            for (Map<String, Object> m : serverMessages("getDeviceMessage", cloud, today)) {
                if (!"true".equals(m.get("isRead"))) {
                    return false;
                }
            }
            return true;
        });
        click(msgs.findViewById(R.id.tv_over));
        List<String> several = new ArrayList<>();
        // Takes the first two tagged rows other than the chosen-day message, which must survive
        // for the calendar step. Header rows carry no tag and are skipped. Whichever of the three
        // row variants is visible gets clicked, which marks the row for deletion.
        for (int i = 0; several.size() < 2; i++) {
            View row = ((ViewGroup) list.getAdapter().getView(i, null, list)).getChildAt(0);
            if (row.getTag() != null && !row.getTag().equals(onChosen)) {
                several.add((String) row.getTag());
                for (int id : new int[]{R.id.msg_item, R.id.msg_item_unread, R.id.msg_item_isAnswer}) {
                    if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                        row.findViewById(id).performClick();
                    }
                }
            }
        }
        click(msgs.findViewById(R.id.devmsg_del));
        // Waits until the backend no longer has either selected id.
        AppHarness.waitFor(() -> {
            List<String> left = ids(serverMessages("getDeviceMessage", cloud, today));
            return !left.contains(several.get(0)) && !left.contains(several.get(1));
        });

        // a day chosen in the calendar (marked from the month's bitmap) lists that day and those before
        List<LocalDate> used = new ArrayList<>();
        for (int d = 0; d <= 4; d++) {
            used.add(today.minusDays(d));
        }
        used.add(chosen);
        LocalDate unmarked = today.withDayOfMonth(1);
        while (used.contains(unmarked)) {
            unmarked = unmarked.plusDays(1);
        }
        chooseDate(msgs, chosen, unmarked);
        final List<String> fromChosen = ids(serverMessages("getDeviceMessage", cloud, chosen));
        // The list for the chosen date must show the server's messages on and before it, at most
        // one page of 20.
        AppHarness.waitFor(() -> shownIds(list, false).equals(fromChosen.subList(0, Math.min(20, fromChosen.size()))));
    }

    @Test
    public void alarmMessagesByDateAndDelete() throws Exception {
        String cloud = "ZV100002";
        LocalDate today = LocalDate.now();
        // four dates: the fourth one's only row is past the third section
        for (int d = 0; d < 4; d++) {
            if (d < 3) {
                addMessage(cloud, "alarm", today.minusDays(d).atTime(10, 0), "Motion " + d);
            }
            addMessage(cloud, "alarm", today.minusDays(d).atTime(9, 0), "Sound " + d);
        }
        LocalDate chosen = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
        addMessage(cloud, "alarm", chosen.atTime(7, 0), "Motion on the chosen day");

        Activity msgs = openDeviceMessages("Back door");
        msgs.findViewById(R.id.dev_msg).performClick();
        final Activity alarms = AppHarness.next(msgs);
        assertEquals(DevMsgNotifyActivity.class, alarms.getClass());
        final ListView list = list(alarms);
        final List<String> onServer = ids(serverMessages("getWarnMsg", cloud, today));
        AppHarness.waitFor(() -> list.getAdapter() != null
                && shownIds(list, false).equals(onServer.subList(0, Math.min(20, onServer.size()))));
        View row = ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(0);
        // Position 1 is the first row under today's header and holds the newest message, Motion 0
        // at 10:00.
        assertEquals("Motion 0", ((TextView) row.findViewById(R.id.msg_item_msgcontent)).getText().toString());

        // delete the only row of the fourth date through its swipe menu: its date header goes too
        int last = 0;
        // Finds the position of Sound 3 by its text. last stays 0 if no row matches.
        for (int i = 0; i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View r = ((ViewGroup) list.getAdapter().getView(i, null, list)).getChildAt(0);
            last = ("Sound 3".equals(text(r, R.id.msg_item_msgcontent))) ? i : last;
        }
        final String deleted = (String) ((ViewGroup) list.getAdapter().getView(last, null, list)).getChildAt(0).getTag();
        // The header count is the sectioned adapter's size minus the message rows. Deleting the
        // lone Sound 3 row must leave exactly one header fewer.
        final int headers = sections(list).getCount() - shownIds(list, false).size();
        button(menu(list, last), "Delete").performClick();
        AppHarness.waitFor(() -> !ids(serverMessages("getWarnMsg", cloud, today)).contains(deleted)
                && !shownIds(list, false).contains(deleted)
                && sections(list).getCount() == shownIds(list, false).size() + headers - 1);

        // a day chosen in the calendar (marked from the month's alarm bitmap)
        List<LocalDate> used = new ArrayList<>();
        for (int d = 0; d < 4; d++) {
            used.add(today.minusDays(d));
        }
        used.add(chosen);
        LocalDate unmarked = today.withDayOfMonth(1);
        while (used.contains(unmarked)) {
            unmarked = unmarked.plusDays(1);
        }
        chooseDate(alarms, chosen, unmarked);
        final List<String> fromChosen = ids(serverMessages("getWarnMsg", cloud, chosen));
        AppHarness.waitFor(() -> shownIds(list, false).equals(fromChosen.subList(0, Math.min(20, fromChosen.size()))));
    }

    private static String text(View row, int id) {
        View v = row.findViewById(id);
        // Returns null when the id is missing or the view is not a TextView.
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Stores a file in the stand-in's storage under the key, as a run does over loopback. */
    static void putFile(String key, byte[] bytes) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST carrying the bytes as the body, and
        // anything other than 200 fails the test.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(base() + "admin/file?key=" + key).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(bytes);
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** A small JPEG picture. */
    static byte[] jpeg() throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // A black 32 by 18 RGB image encoded by ImageIO as JPEG, small but a valid picture.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(32, 18, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /**
     * Reports -1 instead of throwing on I/O failure, so polling lambdas can call it directly.
     */
    static int httpStatus(String url) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            int code = c.getResponseCode();
            c.disconnect();
            return code;
        } catch (java.io.IOException e) {
            return -1;
        }
    }

    /** The URLs handed to the platform player; it answers for a URL as the real one would, by fetching it. */
    private final List<String> played = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Reads the URL out of the player's DataSource by reflection, records it, and requires the URL
     * to answer 200 from its server. It adds 2001 identical frames, one per millisecond from 0 to
     * 2000 given in microseconds, so a frame grab at any point of the clip finds a bitmap. It then
     * reports a 2000 ms clip with no preparation delay.
     */
    private void fakePlayer() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            String url;
            try {
                java.lang.reflect.Field f = org.robolectric.shadows.util.DataSource.class.getDeclaredField("dataSource");
                f.setAccessible(true);
                url = (String) f.get(ds);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            played.add(url);
            assertEquals("the player's URL is served", 200, httpStatus(url));
            android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(64, 36, android.graphics.Bitmap.Config.ARGB_8888);
            for (long t = 0; t <= 2000; t++) {
                org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(url, t * 1000, frame);
            }
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0);
        });
    }

    /**
     * Set by openVideo. The download test uses it to find the record for this message.
     */
    private String videoMsgId;

    /** Adds a visitor message with its snapshot and video to the device and opens its video from the list. */
    private Activity openVideo(String cloudId, String deviceName, byte[] video) throws Exception {
        // The files are stored before the message is added, so its snapshot and video links
        // resolve as soon as the list loads them. Nanoseconds are dropped because STAMP keeps only
        // whole seconds.
        putFile("snap/" + cloudId + ".jpg", jpeg());
        putFile("video/" + cloudId + ".mp4", video);
        videoMsgId = addMessage(cloudId, "visitor", LocalDateTime.now().withNano(0), null);
        fakePlayer();
        Activity msgs = openDeviceMessages(deviceName);
        final ListView list = list(msgs);
        AppHarness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        // Position 1 is the newest message under the first date header, which is the one just
        // added.
        View row = ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(0);
        for (int id : new int[]{R.id.msg_item, R.id.msg_item_unread, R.id.msg_item_isAnswer}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                row.findViewById(id).performClick();
            }
        }
        Activity screen = AppHarness.next(msgs);
        // the surface comes up as the screen is laid out
        View surface = ((com.zenvatix.widget.videoview.MsgVideoView) screen.findViewById(R.id.msg_video_play)).getSurfaceView();
        android.view.SurfaceHolder holder = ((android.view.SurfaceView) surface).getHolder();
        // Calls surfaceCreated on each callback the fake holder has registered, as the platform
        // would when the surface appears, so the screen's playback setup can go on.
        for (android.view.SurfaceHolder.Callback cb : shadowOf((android.view.SurfaceView) surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(holder);
        }
        return screen;
    }

    @Test
    public void visitorVideoPlaysResignsAfterExpirySnapshotAndShare() throws Exception {
        // 4096 zero bytes serve as the video. The player hook only checks that the URL is served,
        // never its content.
        final Activity video = openVideo("ZV100005", "Garage door", new byte[4096]);
        assertEquals(com.zenvatix.ui.mobell.activity.DevMsgVideoActivity.class, video.getClass());
        // the signed URL came while the surface was coming up; back on the screen it plays from the cache
        AppHarness.controller(video).pause().resume();
        AppHarness.waitFor(() -> !played.isEmpty());
        // The played URL must be the video under files/ with a signature query starting at e=.
        assertTrue(played.get(0).startsWith(base() + "files/video/ZV100005.mp4?e="));

        // an hour later the cached URL has expired: the screen asks for a new one
        java.lang.reflect.Field urls = video.getClass().getDeclaredField("mMsgUrls");
        urls.setAccessible(true);
        for (Object info : ((Map<?, ?>) urls.get(video)).values()) {
            ((com.zenvatix.model.bean.DevUrlMsgInfo) info).setReqTime(System.currentTimeMillis() / 1000 - 3601);
        }
        final String cached = played.get(played.size() - 1);
        Thread.sleep(1100);
        AppHarness.controller(video).pause().resume();
        // After the next resume, the last played URL must differ from the cached one, showing the
        // screen asked for a newly signed URL.
        AppHarness.waitFor(() -> !played.get(played.size() - 1).equals(cached));
        final String resigned = played.get(played.size() - 1);

        // snapshot of the shown frame, then opened from its thumbnail
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        click(video.findViewById(R.id.iv_cut));
        final View thumb = video.findViewById(R.id.msgcheck_picture_llt);
        AppHarness.waitFor(() -> thumb.getVisibility() == View.VISIBLE);
        click(thumb);
        Activity look = AppHarness.next(video);
        assertEquals(com.zenvatix.ui.pic.activity.PictureLookActivity.class, look.getClass());
        // The snapshot must be a non-empty file in today's folder under
        // ZenvaTix_Photo/snap/img_video on external storage, with a name that starts with the
        // cloud id.
        java.io.File snap = new java.io.File(look.getIntent().getStringExtra("fileName"));
        assertTrue(snap.length() > 0);
        assertEquals(new java.io.File(android.os.Environment.getExternalStorageDirectory(),
                "ZenvaTix_Photo/snap/img_video/" + LocalDate.now()), snap.getParentFile());
        assertTrue(snap.getName().startsWith("ZV100005_"));

        // share the video with its signed snapshot through the share stand-in
        org.robolectric.shadows.ShadowLog.clear();
        click(video.findViewById(R.id.iv_share_video));
        Activity share = AppHarness.next(video);
        assertEquals(com.zenvatix.umapi.MyShareActivity.class, share.getClass());
        click(share.findViewById(R.id.rl_share_wechat));
        AppHarness.waitFor(share::isFinishing);
        String shared = org.robolectric.shadows.ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        // The shared text must hold the re-signed video URL and a signed link to the message's
        // snapshot.
        assertTrue(shared, shared.contains(resigned) && shared.contains("files/snap/ZV100005.jpg?e="));
        assertEquals(share.getString(R.string.wx_share_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The paths the album (tab 1) shows, over all its date groups. */
    static List<String> albumPaths(View root) {
        // Collects item paths from every picture grid under the root, grid by grid in tree order.
        List<String> paths = new ArrayList<>();
        for (View grid : views(root, R.id.picture_gridview)) {
            android.widget.Adapter adapter = ((android.widget.GridView) grid).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                paths.add(((com.zenvatix.model.bean.FileBean) adapter.getItem(i)).getPath());
            }
        }
        return paths;
    }

    @Test
    public void downloadsStartPauseAndResumeAllThenTheFileIsInTheAlbum() throws Exception {
        // 8 MiB of seeded random bytes. The file is large enough for a pause to land before the
        // end, and its content can be compared exactly afterwards.
        byte[] bytes = new byte[8 * 1024 * 1024];
        new java.util.Random(31).nextBytes(bytes);
        final Activity video = openVideo("ZV100003", "Porch light", bytes);
        AppHarness.controller(video).pause().resume();
        AppHarness.waitFor(() -> !played.isEmpty());
        click(video.findViewById(R.id.iv_down_video));
        final Activity down = AppHarness.next(video);
        assertEquals(com.zenvatix.ui.pic.activity.DownVideoActivity.class, down.getClass());

        // the new record is listed, with its message's snapshot
        com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownInfo record = null;
        for (com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownInfo info
                : com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.DbDownUtil.getInstance().queryDownState()) {
            // The last record whose msgId matches wins. The assert below fails if none does.
            record = videoMsgId.equals(info.getMsgId()) ? info : record;
        }
        assertNotNull("a record for the message", record);
        final java.io.File saved = new java.io.File(record.getSavePath());
        // The saved name without its last underscore part must be the cloud id, an underscore, and
        // the message id.
        assertEquals("ZV100003_" + videoMsgId, saved.getName().substring(0, saved.getName().lastIndexOf('_')));
        final android.support.v7.widget.RecyclerView rows = down.findViewById(R.id.rv_down);
        AppHarness.waitFor(() -> rows.getChildCount() == 1);

        // start all, pause all: the record stays paused
        click(down.findViewById(R.id.pll_play));
        click(down.findViewById(R.id.pll_play));
        final com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownInfo info = record;
        assertEquals(com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownState.PAUSE, info.getState());
        assertEquals(down.getString(R.string.all_start), ((TextView) down.findViewById(R.id.tv_play_pause)).getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownState.PAUSE, info.getState());
        assertTrue(info.getReadLength() < bytes.length);

        // start all again: it goes on from where it stopped (a Range request) and finishes
        click(down.findViewById(R.id.pll_play));
        // The finished file is expected at the save path with .avi replaced by .mp4, holding
        // exactly the served bytes.
        final java.io.File done = new java.io.File(saved.getPath().replace(".avi", ".mp4"));
        AppHarness.waitFor(() -> done.length() == bytes.length);
        assertTrue(java.util.Arrays.equals(bytes, java.nio.file.Files.readAllBytes(done.toPath())));
        // Once the download finishes, the empty-list view shows and the record is gone from the
        // download-state query.
        AppHarness.waitFor(() -> down.findViewById(R.id.prl_no_down).getVisibility() == View.VISIBLE);
        assertTrue(!com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.DbDownUtil.getInstance().queryDownState().contains(info));

        // "go to the album": the main screen opens on tab 1, which lists the finished file
        click(down.findViewById(R.id.tv_goto));
        final MainActivity main = AppHarness.next(down);
        // Waits until the album tab lists the finished file, then checks that the tab content is
        // PictureFragment.
        AppHarness.waitFor(() -> albumPaths(main.getWindow().getDecorView()).contains(done.getPath()));
        assertEquals(com.zenvatix.ui.main.fragment.PictureFragment.class,
                main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getClass());
    }

    @Test
    public void aResumeAnsweredWithTheWholeFileWritesItFromTheStart() throws Exception {
        final byte[] bytes = new byte[64 * 1024];
        new java.util.Random(7).nextBytes(bytes);
        // a server that ignores Range and always sends the whole file
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        try {
            java.io.File file = java.io.File.createTempFile("resume", ".avi");
            // Half of the file, 32 KiB, is on disk and recorded as read, as if a paused download
            // were resuming.
            java.nio.file.Files.write(file.toPath(), java.util.Arrays.copyOf(bytes, bytes.length / 2));
            final com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownInfo info =
                    new com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownInfo();
            info.setId(System.currentTimeMillis());
            info.setSavePath(file.getPath());
            info.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/v.avi?e=1");
            info.setReadLength(bytes.length / 2);
            info.setCountLength(bytes.length);
            info.setState(com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownState.PAUSE);
            com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.HttpDownManager.getInstance().startDown(info);
            AppHarness.waitFor(() -> info.getState() == com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownState.FINISH);
            // The file must equal the whole body. Appending the full 64 KiB after the 32 KiB
            // already written would give 96 KiB and fail here.
            assertTrue(java.util.Arrays.equals(bytes, java.nio.file.Files.readAllBytes(file.toPath())));
        } finally {
            // The server stops even when an assert fails, so its port does not stay bound.
            server.stop(0);
        }
    }
}
