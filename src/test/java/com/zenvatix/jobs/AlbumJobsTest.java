/*
 * Robolectric tests drive the app from sign-in into the album tab, using files that setUp writes
 * to external storage before each test. setUp lays out two dated folders holding two snapshots and
 * a recording, plus a companion picture in a separate folder. Each test calls openAlbum, waits
 * until the grid lists those files, then walks from one activity to the next through
 * AppHarness.next. Helpers find grid items by their bean path, confirm dialogs by matching the
 * button text, and search view trees recursively. The first test covers ordering, cell height,
 * viewing, playback and deletion; the second checks sharing through log entries under the
 * "ShareAction" tag and through toasts.
 */
package com.zenvatix.jobs;

import static com.zenvatix.jobs.MessageJobsTest.albumPaths;
import static com.zenvatix.jobs.MessageJobsTest.click;
import static com.zenvatix.jobs.MessageJobsTest.jpeg;
import static com.zenvatix.jobs.MessageJobsTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenvatix.AppHarness;
import com.zenvatix.R;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.ui.pic.activity.GalleryFileActivity;
import com.zenvatix.ui.pic.activity.PlayActivity;
import com.zenvatix.umapi.MyShareActivity;
import com.zenvatix.widget.picturelook.FileTouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The local album (snapshots and recordings on external storage) and sharing, from the
 * app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {

    /**
     * setUp reassigns these fields before each test, so every test starts from freshly written
     * files.
     */
    private File snapA;
    private File videoA;
    private File snapB;
    private File videoCompanion;
    /**
     * Milliseconds one day before setUp ran; it is written into snapA's file name and expected
     * back later as the gallery's time text.
     */
    private long timeA;

    /** Two days of the album: a snapshot and a downloaded recording yesterday, a snapshot the day before. */
    @Before
    public void setUp() throws Exception {
        // Storage is marked mounted before any path is built, so code that checks the storage
        // state finds it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity.Style = "";
        File ext = Environment.getExternalStorageDirectory();
        File album = new File(ext, "ZenvaTix_Photo/snap/img_video");
        LocalDate today = LocalDate.now();
        // 86400000 ms is one day; snapB takes timeA minus a further day, so each file's timestamp
        // falls on the day its folder names.
        timeA = System.currentTimeMillis() - 86400000L;
        // Folder names come from LocalDate.toString, which gives the ISO year-month-day form.
        snapA = write(new File(album, today.minusDays(1) + "/ZV100001_" + timeA + ".jpg"), jpeg());
        // The recording's name carries a second number plus a timestamp one second after snapA;
        // its content is 2048 zero bytes rather than real video.
        videoA = write(new File(album, today.minusDays(1) + "/ZV100001_10001_" + (timeA + 1000) + ".mp4"), new byte[2048]);
        snapB = write(new File(album, today.minusDays(2) + "/ZV100002_" + (timeA - 86400000L) + ".jpg"), jpeg());
        // This picture sits outside the album tree, and the select-all deletion later must still
        // remove it.
        videoCompanion = write(new File(ext, "ZenvaTix/snap/video_/ZV100001_10001.jpg"), jpeg());
    }

    /**
     * Creates any missing parent folders and overwrites the file, returning the same File so setUp
     * can keep it in a field.
     */
    private static File write(File file, byte[] bytes) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** Signs in, starts the app and opens tab 1 (the album). */
    private static MainActivity openAlbum() {
        AppHarness.signIn(AppHarness.OWNER, AppHarness.PASSWORD);
        // Both preference calls run before launch, so the main activity is created with these
        // flags already set.
        PreferencesHelper.getInstance().set1Enter(false);
        PreferencesHelper.getInstance().putIsFirstInto();
        MainActivity main = AppHarness.next(AppHarness.launch());
        final TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // Tab index 1 is the album.
        tabs.setCurrentTab(1);
        return main;
    }

    /**
     * More than one grid can carry this id, so callers search every one of them.
     */
    private static List<View> grids(Activity main) {
        return views(main.getWindow().getDecorView(), R.id.picture_gridview);
    }

    /** Taps the album item showing this file. */
    private static void tapItem(Activity main, File file) {
        for (View v : grids(main)) {
            GridView grid = (GridView) v;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                // Items are matched by the path in their bean, not by any text shown on screen.
                if (file.getPath().equals(((com.zenvatix.model.bean.FileBean) grid.getAdapter().getItem(i)).getPath())) {
                    // The click uses a freshly built item view for position i and passes i as both
                    // the position and the id.
                    grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                    return;
                }
            }
        }
        // Reached only when no grid holds the file, which fails the test.
        throw new AssertionError("not in the album: " + file);
    }

    /** Confirms the dialog on top. */
    private static void confirm(Activity a) {
        // Only the most recent dialog is searched, so confirm must directly follow the click that
        // opened it.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        for (View v : textViews(dialog.getWindow().getDecorView())) {
            if (a.getString(R.string.confirm).contentEquals(((TextView) v).getText())) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no confirm button");
    }

    private static List<View> textViews(View root) {
        List<View> out = new java.util.ArrayList<>();
        if (root instanceof TextView) {
            out.add(root);
        }
        // The instanceof check runs on every pass, so a leaf view skips the loop; parents are
        // added before their children.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(textViews(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void albumByDateViewPlayDeleteSelectedAndAll() throws Exception {
        final MainActivity main = openAlbum();
        // The test goes on only once all three paths are listed; checking any earlier could find
        // the grid still empty.
        AppHarness.waitFor(() -> albumPaths(main.getWindow().getDecorView()).containsAll(
                Arrays.asList(snapA.getPath(), videoA.getPath(), snapB.getPath())));
        // grouped by date, the newest day first
        List<String> shown = albumPaths(main.getWindow().getDecorView());
        // A lower index means shown earlier, so both of yesterday's files must come before snapB
        // from two days ago.
        assertTrue(shown.indexOf(snapA.getPath()) < shown.indexOf(snapB.getPath()));
        assertTrue(shown.indexOf(videoA.getPath()) < shown.indexOf(snapB.getPath()));
        // a cell keeps its height as the grid measures it (wrap_content)
        GridView grid = (GridView) grids(main).get(0);
        View cell = grid.getAdapter().getView(0, null, grid);
        // The width is fixed at 200 px and the height left unspecified, so the result is the
        // cell's own height; 110 dp at density 1.5 gives 165 px.
        cell.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        assertEquals(Math.round(110 * main.getResources().getDisplayMetrics().density), cell.getMeasuredHeight());

        // view a snapshot: the pager opens on it with its time
        tapItem(main, snapA);
        GalleryFileActivity gallery = AppHarness.next(main);
        assertEquals(snapA.getPath(), gallery.getIntent().getStringExtra("path"));
        // The expected text is timeA formatted, and timeA appears only in the file's name.
        assertEquals(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(timeA)),
                ((TextView) gallery.findViewById(R.id.file_photo_time)).getText().toString());

        // play the recording from its page
        tapItem(main, videoA);
        final GalleryFileActivity videoPage = AppHarness.next(main);
        View play = null;
        // play ends up as the last child of the last multi-child page found, and stays null if
        // there is none.
        for (View page : views(videoPage.getWindow().getDecorView(), View.NO_ID)) {
            if (page instanceof FileTouchImageView && ((ViewGroup) page).getChildCount() > 1) {
                play = ((ViewGroup) page).getChildAt(((ViewGroup) page).getChildCount() - 1);
            }
        }
        click(play);
        PlayActivity player = AppHarness.next(videoPage);
        assertEquals(videoA.getPath(), player.getIntent().getStringExtra("videoPath"));
        // byClass returns the first VideoView it meets in a depth-first search.
        VideoView vv = (VideoView) byClass(player.getWindow().getDecorView(), VideoView.class);
        assertEquals(videoA.getPath(), shadowOf(vv).getVideoURIString());

        // choose one item and delete it
        click(main.findViewById(R.id.actionbar_choose));
        tapItem(main, snapB);
        click(main.findViewById(R.id.del_llt));
        confirm(main);
        // The file must already be gone right after confirming, while the grid's update is awaited
        // below.
        assertFalse(snapB.exists());
        AppHarness.waitFor(() -> !albumPaths(main.getWindow().getDecorView()).contains(snapB.getPath())
                && albumPaths(main.getWindow().getDecorView()).contains(snapA.getPath()));
        assertTrue(snapA.exists() && videoA.exists());

        // choose all and delete: the album, the recordings' pictures and the download records go
        click(main.findViewById(R.id.actionbar_choose));
        click(main.findViewById(R.id.selectall_iv));
        click(main.findViewById(R.id.del_llt));
        confirm(main);
        // The companion picture outside the album must go as well as both album files.
        assertFalse(snapA.exists() || videoA.exists() || videoCompanion.exists());
        // The no_img view becoming visible marks the emptied album.
        AppHarness.waitFor(() -> main.findViewById(R.id.no_img).getVisibility() == View.VISIBLE);
        assertTrue(albumPaths(main.getWindow().getDecorView()).isEmpty());
    }

    /**
     * Depth-first search that returns the root itself if it matches, otherwise the first matching
     * descendant, or null.
     */
    private static View byClass(View root, Class<?> cls) {
        if (cls.isInstance(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = byClass(((ViewGroup) root).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void shareAPictureAndTheAppLinkButNotALocalVideo() {
        final MainActivity main = openAlbum();
        AppHarness.waitFor(() -> albumPaths(main.getWindow().getDecorView()).contains(snapA.getPath()));

        // a picture goes to the share stand-in as an image file
        ShadowLog.clear();
        tapItem(main, snapA);
        GalleryFileActivity gallery = AppHarness.next(main);
        click(gallery.findViewById(R.id.file_photo_share));
        final Activity share = AppHarness.next(gallery);
        assertEquals(MyShareActivity.class, share.getClass());
        click(share.findViewById(R.id.rl_share_qq));
        AppHarness.waitFor(share::isFinishing);
        // The first entry under the ShareAction tag holds the shared file's path and ends with the
        // target's name.
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.contains(snapA.getPath()) && shared.endsWith(" to QQ"));
        assertEquals(share.getString(R.string.qq_share_success), ShadowToast.getTextOfLatestToast());

        // a local recording is refused with its message
        tapItem(main, videoA);
        GalleryFileActivity videoPage = AppHarness.next(main);
        click(videoPage.findViewById(R.id.file_photo_share));
        // The refusal is checked by its exact toast text and by no activity being started.
        assertEquals("暂不支持本地视频分享", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(videoPage).getNextStartedActivity());

        // the app link, from "invite friends" on tab 3
        ShadowLog.clear();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Waits until the tab's content includes the invite view before clicking it.
        AppHarness.waitFor(() -> main.findViewById(R.id.invite_friends) != null);
        click(main.findViewById(R.id.invite_friends));
        final Activity invite = AppHarness.next(main);
        click(invite.findViewById(R.id.rl_share_wechat_circle));
        AppHarness.waitFor(invite::isFinishing);
        // The app link is checked the same way as the picture, only with a different target at the
        // end of the message.
        shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.contains("http://sj.qq.com/myapp/detail.htm?apkName=com.zenvatix")
                && shared.endsWith(" to WEIXIN_CIRCLE"));
    }
}
