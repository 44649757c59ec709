/*
 * Runs live view, fisheye playback, doorbell calls and share or transfer banners from the app's
 * start under Robolectric, checking results through the app's static player and camera fields,
 * StandInDevices and Robolectric shadows. setUp points the zenvatix.devices system property at a
 * devices file and clears the static state of players, decoders and the camera manager, and
 * tearDown stops any player and puts the property back, because statics and system properties
 * outlive one test. home reaches the device list; row, preview and switchTo open screens by list
 * position; push and notice send the app's cloud-message broadcast, after which the tests take the
 * started screen with AppHarness.next and poll with until.
 */
package com.zenvatix.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sylato.base.MainCameraFragment;
import cn.sylato.manager.CameraManagerment;

import com.stream.StandInDevices;
import com.video.h264.DecodeDisplay;
import com.zenvatix.AppHarness;
import com.zenvatix.R;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.help.VideoCanvas;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.answer.AnswerActivity;
import com.zenvatix.ui.answer.PushMsgActivity;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.ui.main.fragment.RingFragment;
import com.zenvatix.ui.mobell.activity.DateSelectActivity;
import com.zenvatix.ui.mobell.activity.DevFishVideoActivity;
import com.zenvatix.ui.mobell.activity.DevMsgActivity;
import com.zenvatix.ui.mobell.activity.DevPreviewActivity;
import com.zenvatix.ui.mobell.activity.DevShareMsgActivity;
import com.zenvatix.ui.pic.activity.PictureLookActivity;
import com.zenvatix.widget.popwindows.HeadsUpSharePopWindow;
import com.zenvatix.widget.refreshheader.PullToRefreshListView;
import com.zenvatix.widget.refreshheader.PullToRefreshSwapListView;
import com.zenvatix.widget.videoview.FishVideoView;
import com.zenvatix.widget.videoview.PreviewVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Live view, fisheye playback, doorbell calls and other pushes, each from
 * the app's start against the backend, device and push stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveAndCallJobsTest {

    /**
     * The property's value before the test, restored in tearDown only when there was one.
     */
    private String devicesFile;

    @Before
    public void setUp() {
        devicesFile = System.getProperty("zenvatix.devices");
        // Set before any test launches the app, so every screen in the test sees the same devices
        // file.
        System.setProperty("zenvatix.devices", "stubs/devices.json");
        RingFragment.Devs = null;
        VideoCanvas.mPlayerCore = null;
        VideoCanvas.IsRun = false;
        VideoCanvas.IsAudioOpen = false;
        DecodeDisplay.IsAudioListening = false;
        DecodeDisplay.IsStartFaceFTR = false;
        DecodeDisplay.AudioThreadON_OFF = false;
        // Light states, the camera manager and call-screen statics are cleared so no device,
        // connection or open call carries over from an earlier test.
        StandInDevices.LIGHT.clear();
        CameraManagerment.getInstance().Free();
        PushMsgActivity.ChatDevId = null;
        PushMsgActivity.OpenTime = 0;
        AnswerActivity.ChatDevId_Video = null;
        MainCameraFragment.DeviceList.clear();
        // Snapshots and recordings are written under external storage, which must read as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Wi-Fi is the default; the offline test switches to mobile data on purpose.
        network(ConnectivityManager.TYPE_WIFI, 0);
        // the phone's ringtone, as a playable sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    @After
    public void tearDown() {
        // Stops a player left running so its threads do not reach into the next test.
        if (VideoCanvas.mPlayerCore != null) {
            VideoCanvas.mPlayerCore.Stop();
        }
        VideoCanvas.IsRun = false;
        CameraManagerment.getInstance().Free();
        DecodeDisplay.IsAudioListening = false;
        DecodeDisplay.IsStartFaceFTR = false;
        DecodeDisplay.AudioThreadON_OFF = false;
        if (devicesFile != null) {
            System.setProperty("zenvatix.devices", devicesFile);
        }
    }

    private static void network(int type, int subType) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network with a connected one of the given type and subtype, such as
        // LTE on mobile.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subType, true, NetworkInfo.State.CONNECTED));
    }

    private static void until(Callable<Boolean> condition) {
        AppHarness.waitFor(condition);
    }

    /** Logged in, from the launcher to the home list holding the owner's devices. */
    private static MainActivity home() {
        AppHarness.signIn(AppHarness.OWNER, AppHarness.PASSWORD);
        PreferencesHelper.getInstance().set1Enter(false);
        PreferencesHelper.getInstance().putIsFirstInto();
        final MainActivity main = AppHarness.next(AppHarness.launch());
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView list = devList(main);
                // Waits until Devs is loaded and the adapter has one row per entry, because row
                // and switchTo take positions from Devs.
                return RingFragment.Devs != null && !RingFragment.Devs.isEmpty() && list != null
                        && rows(list).getCount() == RingFragment.Devs.size();
            }
        });
        return main;
    }

    private static ListView devList(Activity main) {
        PullToRefreshSwapListView view = (PullToRefreshSwapListView) main.findViewById(R.id.zenvatix_devList);
        return view == null ? null : view.getRefreshableView();
    }

    private static ListAdapter rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // Unwraps one HeaderViewListAdapter layer, enough for the refresh header this list adds.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The home row of a device, bound by the list's own adapter. */
    private static View row(MainActivity main, String cloudId) {
        // Uses the index in RingFragment.Devs as the adapter position, so both must list devices
        // in the same order.
        for (int i = 0; i < RingFragment.Devs.size(); i++) {
            if (RingFragment.Devs.get(i).getCloudId().equals(cloudId)) {
                ListView list = devList(main);
                return rows(list).getView(i, null, list);
            }
        }
        throw new AssertionError("no row for " + cloudId);
    }

    /** Taps a view and lets the main looper run (ButterKnife takes one tap per looper turn). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after each tap lets the next tap through and runs the work the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The name the home list shows for a device. */
    private static String name(String cloudId) {
        for (DeviceInfo dev : RingFragment.Devs) {
            if (dev.getCloudId().equals(cloudId)) {
                return dev.getDeviceName();
            }
        }
        throw new AssertionError("not listed: " + cloudId);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the live view of a device from its home row image. */
    private static DevPreviewActivity preview(MainActivity main, String cloudId) {
        // Tapping the row image starts the live view, which is taken as the next started activity.
        row(main, cloudId).findViewById(R.id.item_home_outdoor_devView).performClick();
        return AppHarness.next(main);
    }

    private static void playing(final DevPreviewActivity preview) {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tests treat player state 1 together with a clickable talk button as a
                // running stream.
                return VideoCanvas.mPlayerCore != null && VideoCanvas.mPlayerCore.GetPlayerState() == 1
                        && preview.findViewById(R.id.preview_intercom).isClickable();
            }
        });
    }

    /** Waits until the light button reads label and the stand-in light is on or off. */
    private static void light(final DevPreviewActivity preview, final String label, final boolean on) {
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Checks both the button's label and the light state of ZV100003, so the app's
                // view and the device's state agree.
                return label.equals(text(preview, R.id.preview_openlock_tv))
                        && StandInDevices.lightOn(StandInDevices.find("ZV100003")) == on;
            }
        });
    }

    /** Picks a device in the switcher dialog (DevListFragment) of the live view. */
    private static void switchTo(DevPreviewActivity preview, String cloudId) {
        click(preview, R.id.preview_show_devs);
        DialogFragment list = (DialogFragment) preview.getFragmentManager().findFragmentByTag("DevList");
        RecyclerView grid = (RecyclerView) list.getView().findViewById(R.id.rl_dev_list);
        // An explicit measure and a 1000 by 2000 layout make the RecyclerView bind its cells;
        // without them the view holder lookup returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        for (int i = 0; i < RingFragment.Devs.size(); i++) {
            if (RingFragment.Devs.get(i).getCloudId().equals(cloudId)) {
                // The grid position is the index in Devs, so the grid must list devices in that
                // order.
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no cell for " + cloudId);
    }

    @Test
    public void liveViewListenTalkSnapshotThenSwitchToTheLightAndSwitchIt() {
        MainActivity main = home();
        final DevPreviewActivity preview = preview(main, "ZV100001");
        playing(preview);
        assertEquals(name("ZV100001"), text(preview, R.id.tv_title));
        // The player's address must resolve to ZV100001, proving the stream came from the tapped
        // device.
        assertEquals("ZV100001", StandInDevices.find(VideoCanvas.mPlayerCore.mAddress).cloudId);

        // listen: off and on again
        click(preview, R.id.preview_voice);
        assertFalse(VideoCanvas.IsAudioOpen);
        click(preview, R.id.preview_voice);
        assertTrue(VideoCanvas.IsAudioOpen);

        // talk
        click(preview, R.id.preview_intercom);
        // The talk label changes only after the talk channel opens, hence the poll.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return preview.getString(R.string.hasopen).equals(text(preview, R.id.preview_intercom_tv));
            }
        });

        // snapshot into the album folder, opened in the picture viewer
        click(preview, R.id.preview_screenshot);
        assertEquals(View.VISIBLE, preview.findViewById(R.id.preview_picture_llt).getVisibility());
        click(preview, R.id.preview_picture_llt);
        PictureLookActivity look = AppHarness.next(preview);
        // The picture viewer gets the snapshot's path in its "fileName" extra; the file can still
        // be empty when it opens, so the test waits for data.
        final File snap = new File(look.getIntent().getStringExtra("fileName"));
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return snap.length() > 0;
            }
        });
        assertTrue(snap.getPath().startsWith(Environment.getExternalStorageDirectory() + "/ZenvaTix_Photo/snap/img_video/"));
        // The snapshot's name starts with the player's address and an underscore.
        assertTrue(snap.getName().startsWith(VideoCanvas.mPlayerCore.mAddress + "_"));

        // switch to the light, then on and off
        switchTo(preview, "ZV100003");
        assertEquals(name("ZV100003"), text(preview, R.id.tv_title));
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Switching devices keeps the screen but reconnects the player, so the address
                // must change to ZV100003 and play again.
                return VideoCanvas.mPlayerCore.GetPlayerState() == 1
                        && "ZV100003".equals(StandInDevices.find(VideoCanvas.mPlayerCore.mAddress).cloudId);
            }
        });
        light(preview, "开灯", false);
        click(preview, R.id.preview_openlock_menu);
        // Each tap flips the light; the label and the device state must change together.
        light(preview, "关灯", true);
        click(preview, R.id.preview_openlock_menu);
        light(preview, "开灯", false);
    }

    @Test
    public void offlineDeviceShowsFailureAndMobileDataWaitsForAllow4g() {
        MainActivity main = home();
        final DevPreviewActivity offline = preview(main, "ZV100005");
        final PreviewVideoView video = (PreviewVideoView) offline.findViewById(R.id.preview_video_vp);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // For a device that does not answer, the connection-failure view shows with the
                // failure text and no progress spinner.
                return video.getConnFailView().getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(offline.getString(R.string.deviceconnfail), video.getTvState().getText().toString());
        assertEquals(View.GONE, video.getProgressView().getVisibility());
        assertFalse(offline.findViewById(R.id.preview_intercom).isClickable());

        // over mobile data the stream waits for the user unless "allow 4G" is on
        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        // Cleared so the assertion below proves the held screen started no player.
        VideoCanvas.mPlayerCore = null;
        DevPreviewActivity held = preview(main, "ZV100001");
        // Over mobile data the screen shows its 3G/4G prompt and waits for the user.
        assertEquals(View.VISIBLE, held.findViewById(R.id.msgcheck_3G_4G).getVisibility());
        assertEquals(null, VideoCanvas.mPlayerCore);
        // With the allow-4G setting on, a new live view skips the prompt and plays.
        MobellApp.getInstance().setIs4g(true);
        DevPreviewActivity allowed = preview(main, "ZV100001");
        assertEquals(View.GONE, allowed.findViewById(R.id.msgcheck_3G_4G).getVisibility());
        playing(allowed);
    }

    @Test
    public void fisheyeLiveTalkSnapshotRecordAndPlaybackOfAPickedDay() throws Exception {
        final String uid = "ZVFISH-000004";
        final CameraManagerment camera = CameraManagerment.getInstance();
        MainActivity main = home();
        row(main, "ZV100004").findViewById(R.id.item_home_indoor_devView).performClick();
        final DevFishVideoActivity fish = AppHarness.next(main);
        final FishVideoView video = (FishVideoView) fish.findViewById(R.id.fish_video_view);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Ready means the channel to the fisheye uid is connected, the progress view is
                // gone and the monitor image has a frame.
                return camera.userIPCisChannelConnected(uid) && video.getProgressView().getVisibility() == View.GONE
                        && ((ImageView) fish.findViewById(R.id.monitorLayout)).getDrawable() != null;
            }
        });
        assertEquals(name("ZV100004"), text(fish, R.id.tv_title));

        click(fish, R.id.fish_intercom);
        // The talk label is asserted right after the tap; the second tap turns talk off again.
        assertEquals(fish.getString(R.string.hasopen), text(fish, R.id.fish_intercom_tv));
        click(fish, R.id.fish_intercom);

        // snapshot into the album folder, opened in the picture viewer
        click(fish, R.id.fish_cut_pll);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return video.getPictureLlT().getVisibility() == View.VISIBLE;
            }
        });
        fish.findViewById(R.id.fish_picture_llt).performClick();
        // Robolectric does not pause the fisheye screen when another starts, so the test pauses it
        // here and resumes it once done with the viewer.
        AppHarness.controller(fish).pause();
        PictureLookActivity look = AppHarness.next(fish);
        File snap = new File(look.getIntent().getStringExtra("fileName"));
        assertTrue(snap.length() > 0);
        String album = Environment.getExternalStorageDirectory() + "/ZenvaTix_Photo/snap/img_video/";
        assertTrue(snap.getPath().startsWith(album));
        click(look, R.id.file_photo_tv);
        AppHarness.controller(fish).resume();

        // record: the device starts saving a few seconds in; stopping closes the file
        click(fish, R.id.fish_recoding);
        // Recording starts on the device some time after the tap, so the test waits for the camera
        // manager to report saving.
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return camera.userIPCisSavingVideo(uid);
            }
        });
        // Half a second of recording gives the file data before it is closed.
        Thread.sleep(500);
        click(fish, R.id.fish_recoding);
        assertFalse(camera.userIPCisSavingVideo(uid));
        // The camera manager keeps the closed recording's path, which must be in the album folder
        // and non-empty.
        File record = new File(camera.getexistCamera(uid).getRecordFilePath());
        assertTrue(record.getPath().startsWith(album));
        assertTrue(record.length() > 0);

        // history: pick today (the SD card holds today's recordings) and play it from its start
        click(fish, R.id.tv_his_play);
        click(fish, R.id.iv_date_back);
        AppHarness.controller(fish).pause();
        DateSelectActivity date = AppHarness.next(fish);
        click(date, R.id.tv_over);
        assertTrue(date.isFinishing());
        // The date picker's result goes back to the fisheye screen by hand, against the intent the
        // picker was started with.
        shadowOf(fish).receiveResult(date.getIntent(), shadowOf(date).getResultCode(), shadowOf(date).getResultIntent());
        AppHarness.controller(fish).resume();
        // Both parses use the default time zone, so the selected day's midnight and the shown time
        // compare in the same zone.
        final long dayStart = new SimpleDateFormat("yyyy-MM-dd").parse(
                shadowOf(date).getResultIntent().getStringExtra("selectDate")).getTime() / 1000;
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                long shown = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(fish, R.id.tv_time)).getTime() / 1000;
                // Playback must show a time in the first 30 seconds of the day: a day starting at
                // dayStart with "00:00:12" shown gives dayStart plus 12, which passes.
                return shown >= dayStart && shown < dayStart + 30;
            }
        });
    }

    /** Stores a snapshot picture on the backend stand-in (admin/file) and gives its unsigned URL. */
    private static String storeSnapshot(String key) throws Exception {
        // A 64 by 48 image filled with one colour and compressed as JPEG at quality 90 gives a
        // small, valid picture to store.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 120, 40));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String base = "http://127.0.0.1:" + AppHarness.server().getPort() + "/";
        HttpURLConnection post = (HttpURLConnection) new URL(base + "admin/file?key=" + key).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(jpeg.toByteArray());
        // Any status other than 200 fails the test before the URL is used.
        assertEquals(200, post.getResponseCode());
        return base + "files/" + key;
    }

    /** Delivers a doorbell-call push (README "Pushes"): a cloud message with the app's JSON payload. */
    private static void push(String cloudId, long timestamp, int delayTime, String snapshotUrl) {
        Context app = RuntimeEnvironment.getApplication();
        // The JSON is built by string joining, so the values must not contain quotes or
        // backslashes.
        String content = "{\"cloudId\":\"" + cloudId + "\",\"notice\":\"preview\",\"timestamp\":\"" + timestamp
                + "\",\"delayTime\":\"" + delayTime + "\",\"snapshotUrl\":\"" + snapshotUrl + "\"}";
        // Limited to the app's package so only its own receiver gets the broadcast; the idle that
        // follows runs that receiver.
        app.sendBroadcast(new Intent("com.zenvatix.push.CLOUD_MESSAGE").setPackage(app.getPackageName())
                .putExtra("title", "Doorbell").putExtra("appId", "7").putExtra("content", content));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    /** Closes a screen that finished itself, as Android does (onPause … onDestroy). */
    private static void close(Activity screen) {
        assertTrue(screen.isFinishing());
        // Robolectric does not destroy finished screens itself, so the lifecycle is driven to the
        // end here.
        AppHarness.controller(screen).pause().stop().destroy();
    }

    @Test
    public void doorbellCallRingsAnswersWithVideoAndVoiceHangsUpOrIsMissed() throws Exception {
        MainActivity main = home();
        // back on the home screen once the list is in: RingFragment keeps each device's push id and name
        AppHarness.controller(main).pause().resume();
        String snapshot = storeSnapshot("snap/call-1.jpg");
        // Push timestamps are in seconds.
        long now = System.currentTimeMillis() / 1000;

        // A fresh push with a 30 second delay counts as a live ring and opens the ring screen over
        // the home screen.
        push("ZV100001", now, 30, snapshot);
        final PushMsgActivity ring = AppHarness.next(main);
        assertEquals(name("ZV100001"), text(ring, R.id.pushmsg_name));
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // The ring screen must vibrate until the call is answered.
        assertTrue(shadowOf(vibrator).isVibrating());
        // the snapshot comes from its signed URL in place of the placeholder
        final Drawable placeholder = ((ImageView) ring.findViewById(R.id.pushmsg_headImg)).getDrawable();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Drawable shown = ((ImageView) ring.findViewById(R.id.pushmsg_headImg)).getDrawable();
                return shown != null && shown != placeholder;
            }
        });

        // answer with video: the call runs through the stand-in doorbell
        click(ring, R.id.pushmsg_video);
        final AnswerActivity call = AppHarness.next(ring);
        close(ring);
        assertFalse(shadowOf(vibrator).isVibrating());
        // The call screen receives the snapshot URL with a token added, while storeSnapshot
        // returned it without one.
        assertTrue(call.getIntent().getStringExtra("snapshotUrl").contains("token="));
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return VideoCanvas.mPlayerCore != null && VideoCanvas.mPlayerCore.GetPlayerState() == 1
                        && ((ImageView) call.findViewById(R.id.push_imgVideo)).getDrawable() != null
                        && call.findViewById(R.id.pushvoice_mute_pll).isClickable();
            }
        });
        // The call's device id must resolve to ZV100001.
        assertEquals("ZV100001", StandInDevices.find(AnswerActivity.ChatDevId_Video).cloudId);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the audio thread and listening must be on before switching to voice only.
                return DecodeDisplay.AudioThreadON_OFF && VideoCanvas.IsAudioOpen;
            }
        });
        // to voice only, then hang up
        click(call, R.id.pushvoice_video_pll);
        // After the switch the button offers video again, and listening stays on.
        assertEquals(call.getString(R.string.switchvideo), text(call, R.id.pushvoice_video_tv));
        assertTrue(DecodeDisplay.IsAudioListening);
        click(call, R.id.pushvoice_over);
        close(call);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After hang-up the player is expected in state 2, and the call's device id is
                // cleared.
                return VideoCanvas.mPlayerCore.GetPlayerState() == 2;
            }
        });
        assertEquals(null, AnswerActivity.ChatDevId_Video);

        // a ring nobody answers ends in a missed-visitor notification that opens the visitor messages
        push("ZV100002", System.currentTimeMillis() / 1000, 2, snapshot);
        PushMsgActivity missed = AppHarness.next(main);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return notifications().size() == 1;
            }
        });
        close(missed);
        // The notification's content intent must open the visitor messages of ZV100002.
        Intent open = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(DevMsgActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("ZV100002", open.getStringExtra("cloudId"));

        // a push older than its delay is no live ring: only the notification
        push("ZV100001", System.currentTimeMillis() / 1000 - 60, 30, snapshot);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // No ring screen starts; the first notification now carries ZV100001.
        assertEquals("ZV100001", shadowOf(notifications().get(0).contentIntent).getSavedIntent().getStringExtra("cloudId"));
    }

    /** The owner's own call to the backend stand-in (as the owner's app would make it). */
    @SuppressWarnings("unchecked")
    private static void ownerCalls(String method, String cloudId, String userField, String user) {
        Map<String, String> login = new HashMap<>();
        login.put("userName", AppHarness.OWNER);
        login.put("password", AppHarness.PASSWORD);
        String base = "http://127.0.0.1:" + AppHarness.server().getPort() + "/";
        // Registers and logs in the owner each time, then sends the device id and one user field
        // with the token.
        AppHarness.server().getBackend().register(AppHarness.OWNER, AppHarness.PASSWORD);
        Map<String, Object> session = (Map<String, Object>) AppHarness.server().getBackend().call("doLogin", login, base).get("resData");
        Map<String, String> p = new HashMap<>();
        p.put("oauthToken", (String) session.get("oauthToken"));
        p.put("cloudId", cloudId);
        p.put(userField, user);
        // resCode is compared as a string, so a numeric or string "0" both pass.
        assertEquals("0", String.valueOf(AppHarness.server().getBackend().call(method, p, base).get("resCode")));
    }

    /** Delivers a cloud push notification carrying a notice. */
    private static void notice(String notice, String text) {
        Context app = RuntimeEnvironment.getApplication();
        // Carries type "notification" and a notice name instead of a call payload, so it reaches
        // the banner path rather than the ring screen.
        app.sendBroadcast(new Intent("com.zenvatix.push.CLOUD_MESSAGE").setPackage(app.getPackageName())
                .putExtra("type", "notification").putExtra("title", "Zenvatix").putExtra("content", text)
                .putExtra("notice", notice));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The heads-up banner on screen: its text, after which it is tapped. */
    private static String tapBanner() {
        PopupWindow banner = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest popup must be the share banner and still showing; tapping its clickable area
        // must close it.
        assertTrue(banner instanceof HeadsUpSharePopWindow && banner.isShowing());
        String text = ((HeadsUpSharePopWindow) banner).getTvNofi().getText().toString();
        banner.getContentView().findViewById(R.id.pll_click).performClick();
        assertFalse(banner.isShowing());
        return text;
    }

    @Test
    public void shareOfferBannerOpensShareMessagesTransferOpensMainAndListRefreshes() {
        String me = "+86-13900000027";
        // A separate account with no devices, so the home screen shows the add-device prompt.
        AppHarness.signIn(me, "secret27");
        PreferencesHelper.getInstance().set1Enter(false);
        PreferencesHelper.getInstance().putIsFirstInto();
        final MainActivity main = AppHarness.next(AppHarness.launch());
        final View redDot = main.findViewById(R.id.iv_get_message);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.adddev).getVisibility() == View.VISIBLE;
            }
        });
        // The share-message dot starts hidden and must appear only after the notice.
        assertEquals(View.GONE, redDot.getVisibility());

        // The owner shares ZV100005 on the backend before the notice arrives, so the refetch finds
        // one offer.
        ownerCalls("shareDevice", "ZV100005", "newUserName", me);
        try {
            notice("shareMessage", "Garage door is shared with you");
            // the home list fetches the share messages again
            until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The notice makes the home screen fetch share messages again; the dot shows
                    // once the offer is found.
                    return redDot.getVisibility() == View.VISIBLE;
                }
            });
            assertEquals("Garage door is shared with you", tapBanner());
            final DevShareMsgActivity offers = AppHarness.next(main);
            until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The share messages screen lists exactly the one offer.
                    return rows(((PullToRefreshListView) offers.findViewById(R.id.shareMsg_rv_devs)).getRefreshableView())
                            .getCount() == 1;
                }
            });

            notice("TransferMessage", "Garage door is now yours");
            assertEquals("Garage door is now yours", tapBanner());
            // Tapping the transfer banner opens the home screen rather than the share messages.
            assertEquals(MainActivity.class, AppHarness.next(offers).getClass());
        } finally {
            // Takes this account off ZV100005 whatever the outcome, so the owner's device is
            // unshared again.
            ownerCalls("removeUser", "ZV100005", "userName", me);
        }
    }
}
