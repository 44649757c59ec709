/*
 * Drives VideoCanvas live preview against a device list that is read from a JSON file named by the
 * zenvatix.devices system property. An online doorbell plays, draws a frame into the ImageView and
 * can be snapshotted; an offline one reports false through the PlayCallback. The third test calls
 * PlayerCore directly against a local ServerSocket and checks that a second Play on a host:port
 * address closes the first connection. The static VideoCanvas.mPlayerCore and the system property
 * are shared state, so tearDown resets both for the next test.
 */
package com.zenvatix.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.Player.Core.PlayerCore;
import com.bean.CanvasChnInfo;
import com.bean.DevInfo;
import com.zenvatix.widget.percent.PercentFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * Live preview of a stand-in doorbell, started the way DevPreviewPresenter starts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoCanvasTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Context context;
    private ImageView display;
    private VideoCanvas canvas;
    /**
     * Boxed so that null means the callback has not fired yet; await() waits for a non-null value
     * before the tests read true or false.
     */
    private Boolean played;

    @Before
    public void setUp() throws Exception {
        // External storage is reported as mounted for the canvas, whose snapshot is written to a
        // file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        context = RuntimeEnvironment.getApplication();
        display = new ImageView(context);
        // The last argument is a path ending in a separator, built from a fresh temporary folder
        // for each test.
        canvas = new VideoCanvas(context, display, new PercentFrameLayout(context), tmp.newFolder("first").getPath() + "/");
    }

    @After
    public void tearDown() {
        canvas.Stop();
        // mPlayerCore is static, so it is cleared here and the next test starts without the
        // previous core.
        VideoCanvas.mPlayerCore = null;
        System.clearProperty("zenvatix.devices");
    }

    private void devices(boolean online) throws Exception {
        File file = tmp.newFile();
        // A one-device list in which only the online flag differs between the tests; its cloudId
        // matches the DevInfo that startPreview passes.
        String json = "[{\"cloudId\":\"ZV100001\",\"deviceType\":\"ZMB-TEST\",\"deviceName\":\"Front door\",\"online\":" + online
                + ",\"ppcs\":\"ZVPPCS-000001-ABCDE\",\"fisheyeId\":\"\",\"version\":\"1.0.0\",\"lanIp\":\"127.0.0.1\",\"owner\":\"+86-13800000001\"}]";
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("zenvatix.devices", file.getPath());
    }

    private void startPreview() {
        DevInfo dev = new DevInfo(0, 1, "Front door", "ZV100001", "admin", "", 0, 0, 0, 0, 0, 32, "+86-13800000001");
        canvas.startPreview_Max(new CanvasChnInfo(dev), 0, new PlayerCore.PlayCallback() {
            @Override
            public void playResult(boolean state, boolean isplay) {
                played = state;
            }
        });
    }

    /**
     * Polls for up to 10 s and idles the main looper on each round so that posted callbacks, such
     * as the play result and the drawable, get to run; it fails with "timed out" once the deadline
     * passes.
     */
    private void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void onlineDoorbellPlaysAndSnapshotIsWritten() throws Exception {
        devices(true);
        startPreview();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return played != null && display.getDrawable() != null;
            }
        });
        assertTrue(played);
        assertTrue(canvas.isPlaying());

        Intent intent = new Intent();
        canvas.snap(intent);
        File snap = new File(intent.getStringExtra("fileName"));
        // The snapshot's file name begins with the device's cloudId followed by an underscore.
        assertTrue(snap.getName().startsWith("ZV100001_"));
        assertTrue(snap.length() > 0);
        assertEquals(11, canvas.ctrolLight(1));
    }

    @Test
    public void offlineDoorbellFailsToPlay() throws Exception {
        devices(false);
        startPreview();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return played != null;
            }
        });
        assertFalse(played);
        assertFalse(canvas.isPlaying());
    }

    @Test
    public void aSecondPlayOfAHostAndPortDeviceClosesTheFirstConnection() throws Exception {
        // Port 0 picks a free port on loopback, and the backlog of 2 has room for the two
        // connections that the two Play calls open.
        try (java.net.ServerSocket dvr = new java.net.ServerSocket(0, 2, java.net.InetAddress.getByName("127.0.0.1"))) {
            PlayerCore core = new PlayerCore(context, 0);
            core.mAddress = "127.0.0.1:" + dvr.getLocalPort();
            // With mAddress set to host:port, each Play opens a connection, which accept() picks
            // up in order.
            core.Play(null, null, null, 0, null, null, null);
            java.net.Socket first = dvr.accept();
            core.Play(null, null, null, 0, null, null, null);
            java.net.Socket second = dvr.accept();
            first.setSoTimeout(5000);
            java.io.InputStream in = first.getInputStream();
            // This read loop only ends when the core closes the first socket after the second
            // Play; a connection left open would hit the 5 s timeout and throw, failing the test.
            while (in.read() != -1) {
                // the login request, then the end of the stream
            }
            core.Stop();
            second.close();
            first.close();
        }
    }
}
