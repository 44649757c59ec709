// Stand-in for the fisheye camera SDK's session manager cn.sylato.manager.CameraManagerment (no
// public artifact). It reaches no network: the camera is an entry of the shared data file (see
// com.stream.StandInDevices), found by fisheyeId, cloudId or ppcs. Frames are the stand-in
// pictures (format in com.video.h264.DecodeDisplay), 8 per second, handed to the listeners as
// Bitmaps. Recordings are the raw frames written to "<uid>_<ms>-recoding.mp4" in the day's
// snapshot folder (not an MP4 container); the SD card holds recordings since 00:00 today.
package cn.sylato.manager;

import android.graphics.Bitmap;
import android.os.Environment;

import com.manager.ThreadManager;
import com.stream.StandInDevices;
import com.ubia.IOTC.Camera;
import com.ubia.IOTC.IRegisterIOTCListener;
import com.ubia.IOTC.Packet;
import com.timeline.listenview.GetTimelineBitMapCallback_Manager;
import com.timeline.listenview.GetTimelineBitMapbackInterface;
import com.timeline.listenview.NoteInfoData;
import com.video.h264.DecodeDisplay;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.sylato.bean.MyCamera;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface_Manager;
import cn.sylato.interfaceManager.LiveViewTimeCallBackInterface;
import cn.sylato.interfaceManager.LiveViewTimeStateCallbackInterface_Manager;
import cn.sylato.util.DateUtil;

public class CameraManagerment {
    public static final int STATE_CONNECTED = 419426;
    public static final int STATE_DISCONNECTED = 419427;
    public static final int STATE_CONNECT_FAILED = 419432;
    public static final int STATE_CLIENT_STARTED = 419433;
    private static final int IOCTRL_RECORD_PLAY = 795;
    private static final int IOCTRL_DEVICE_INFO = 961;
    private static final int PLAY_START = 16;
    private static final int PLAY_END = 7;

    private static final CameraManagerment INSTANCE = new CameraManagerment();

    private final Map<String, MyCamera> mCameras = new ConcurrentHashMap<>();
    private final Map<String, Session> mSessions = new ConcurrentHashMap<>();

    /** What runs for one camera. */
    private static class Session {
        final List<IRegisterIOTCListener> listeners = new CopyOnWriteArrayList<>();
        volatile boolean pppp;
        volatile boolean client;
        volatile boolean streaming;
        volatile Thread thread;
        volatile int channel;
        volatile int playSeq;
        volatile long playbackTime;
        /** Play sequence of the running playback; a start with another sequence goes back to live. */
        volatile byte playbackSeq;
        volatile boolean muted;
        volatile boolean listening;
        volatile boolean speaking;
        volatile Bitmap last;
        volatile OutputStream record;
    }

    public static CameraManagerment getInstance() {
        return INSTANCE;
    }

    private Session session(String uid) {
        Session s = mSessions.get(uid);
        if (s == null) {
            s = new Session();
            mSessions.put(uid, s);
        }
        return s;
    }

    public void AddCameraItem(MyCamera camera) {
        mCameras.put(camera.getmDevUID(), camera);
    }

    public MyCamera getexistCamera(String uid) {
        return uid == null ? null : mCameras.get(uid);
    }

    public void registerIOTCListener(String uid, IRegisterIOTCListener listener) {
        if (!session(uid).listeners.contains(listener)) {
            session(uid).listeners.add(listener);
        }
    }

    public void unregisterIOTCListener(String uid, IRegisterIOTCListener listener) {
        session(uid).listeners.remove(listener);
    }

    private static StandInDevices.Device onlineDevice(String uid) {
        StandInDevices.Device d = StandInDevices.find(uid);
        return d != null && d.online ? d : null;
    }

    /** Connects to the camera; the outcome arrives as a live state (connected or failed). */
    public void StartPPPP(final String uid, Object account, Object password) {
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = onlineDevice(uid) != null;
                session(uid).pppp = ok;
                liveState(uid, ok ? STATE_CONNECTED : STATE_CONNECT_FAILED);
            }
        });
    }

    /** Starts the client session on a connected camera; reports "client started" when it runs. */
    public void StartClient(final String uid, Object account, Object password) {
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                Session s = session(uid);
                if (!s.pppp || onlineDevice(uid) == null) {
                    liveState(uid, STATE_CONNECT_FAILED);
                    return;
                }
                s.client = true;
                MyCamera camera = getexistCamera(uid);
                if (camera != null) {
                    camera.hardware_pkg = 1;
                }
                liveState(uid, STATE_CLIENT_STARTED);
            }
        });
    }

    public void StopPPPP(String uid) {
        Session s = session(uid);
        s.pppp = false;
        s.client = false;
        userIPCStopAlStream(uid);
    }

    private static void liveState(String uid, int state) {
        DeviceStateCallbackInterface cb = DeviceStateCallbackInterface_Manager.getInstance().getmCallback();
        if (cb != null) {
            cb.DeviceStateCallbackLiveInterface(uid, 0, state);
        }
    }

    public boolean userIPCisChannelConnected(String uid) {
        Session s = mSessions.get(uid);
        return s != null && s.client && onlineDevice(uid) != null;
    }

    /** Selects the channel; goes back to live video unless seq is the running playback's sequence. */
    public void userIPCStart(String uid, int channel, byte seq) {
        Session s = session(uid);
        s.channel = channel;
        s.playSeq = seq;
        if (seq != s.playbackSeq) {
            s.playbackTime = 0;
        }
    }

    public void setcurrentplaySeq(String uid, int seq) {
        session(uid).playSeq = seq;
    }

    /** Starts sending frames; they flow while the client session runs. */
    public void userIPCstartAllStream(final String uid, boolean audio, boolean talk) {
        final Session s = session(uid);
        if (s.streaming) {
            return;
        }
        s.streaming = true;
        s.thread = new Thread(new Runnable() {
            @Override
            public void run() {
                stream(uid, s);
            }
        }, "FishStream-" + uid);
        s.thread.start();
    }

    private void stream(String uid, Session s) {
        int frameNo = 0;
        long playbackShown = 0;
        int playbackFrame = 0;
        long lastCheck = 0;
        StandInDevices.Device device = null;
        while (s.streaming) {
            long now = System.currentTimeMillis();
            if (now - lastCheck > 1000) {
                lastCheck = now;
                device = onlineDevice(uid);
                if (device == null && s.client) {
                    s.client = false;
                    s.pppp = false;
                    liveState(uid, STATE_DISCONNECTED);
                }
            }
            MyCamera camera = getexistCamera(uid);
            if (device != null && s.client && camera != null) {
                long playback = s.playbackTime;
                byte[] data = StandInDevices.frame(device, frameNo, playback != 0);
                Bitmap bitmap = DecodeDisplay.decode(data, data.length);
                s.last = bitmap;
                writeRecord(s, data);
                if (playback != playbackShown) {
                    playbackShown = playback;
                    playbackFrame = frameNo;
                }
                int second = (int) (playback != 0 ? playback + (frameNo - playbackFrame) / 8 : now / 1000);
                for (IRegisterIOTCListener l : s.listeners) {
                    l.receiveFrameData(camera, s.channel, bitmap);
                    l.receiveFrameInfo(camera, s.channel, data.length * 8L * 8 / 1000, 8,
                            playback != 0 ? 0x80 : 0, frameNo, second);
                }
                LiveViewTimeCallBackInterface cb = LiveViewTimeStateCallbackInterface_Manager.getInstance().getmCallback();
                if (cb != null) {
                    cb.TimeUTCStatecallback(second);
                }
                frameNo++;
                if (playback != 0 && second >= now / 1000) {
                    ioctrl(uid, s, IOCTRL_RECORD_PLAY, playEvent(PLAY_END));
                    s.playbackTime = 0;
                }
            }
            try {
                Thread.sleep(125);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    public void userIPCStopAlStream(String uid) {
        Session s = session(uid);
        s.streaming = false;
        Thread t = s.thread;
        if (t != null && t != Thread.currentThread()) {
            try {
                t.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        s.thread = null;
    }

    public void ClearBuf(String uid) {
        session(uid).last = null;
    }

    /** The picture on screen, or null. */
    public Bitmap userIPCSnapshot(String uid) {
        return session(uid).last;
    }

    public void userIPCMuteControl(String uid, boolean mute) {
        session(uid).muted = mute;
    }

    public void userIPCstartListen(String uid) {
        session(uid).listening = true;
    }

    public void userIPCstopListen(String uid) {
        session(uid).listening = false;
    }

    public void userIPCstartSpeak(String uid) {
        session(uid).speaking = true;
    }

    public void userIPCstopSpeak(String uid) {
        session(uid).speaking = false;
    }

    /** Asks the device info; the firmware version comes back as IO control 961 (int at 32). */
    public void userIPCGetAdvanceSetting(final String uid) {
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                StandInDevices.Device d = onlineDevice(uid);
                if (d == null) {
                    return;
                }
                int version = 0;
                String[] parts = (d.version == null ? "" : d.version).split("\\.");
                for (int i = 0; i < 4; i++) {
                    int v = 0;
                    if (i < parts.length) {
                        try {
                            v = Integer.parseInt(parts[i].trim());
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    version = (version << 8) | (v & 0xff);
                }
                byte[] data = new byte[40];
                Packet.intToByteArray_Little(version, data, 32);
                ioctrl(uid, session(uid), IOCTRL_DEVICE_INFO, data);
            }
        });
    }

    /**
     * Reports which days between two epoch seconds hold recordings, as a NoteInfoData to the
     * time-line callback.
     */
    public void userIPCRecordBitmap(final String uid, final int startTime, final int endTime) {
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                StandInDevices.Device d = onlineDevice(uid);
                GetTimelineBitMapbackInterface cb = GetTimelineBitMapCallback_Manager.getInstance().getmCallback();
                if (d == null || cb == null) {
                    return;
                }
                long from = Math.max(startTime, StandInDevices.recordStart(d));
                long to = Math.min(endTime, System.currentTimeMillis() / 1000);
                int mask = 0;
                if (from < to) {
                    int first = daysBetween(from, endTime);
                    int last = daysBetween(to, endTime);
                    for (int day = last; day <= first && day < 31; day++) {
                        mask |= 1 << day;
                    }
                }
                cb.GetPushNoteStatecallback(new NoteInfoData(mask), true);
            }
        });
    }

    private static int daysBetween(long seconds, long endSeconds) {
        return (int) Math.round((dayStart(endSeconds) - dayStart(seconds)) / (24 * 3600.0));
    }

    private static long dayStart(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** Plays the recording from an epoch second; IO control 795 reports start, or end at once. */
    public void userIPCRecordPalyStart(String uid, int command, int timeUTC, byte seq) {
        Session s = session(uid);
        s.playSeq = seq;
        StandInDevices.Device d = onlineDevice(uid);
        if (d == null || timeUTC < StandInDevices.recordStart(d) || timeUTC >= System.currentTimeMillis() / 1000) {
            ioctrl(uid, s, IOCTRL_RECORD_PLAY, playEvent(PLAY_END));
            return;
        }
        s.playbackTime = timeUTC;
        s.playbackSeq = seq;
        ioctrl(uid, s, IOCTRL_RECORD_PLAY, playEvent(PLAY_START));
    }

    private static byte[] playEvent(int type) {
        byte[] data = new byte[8];
        Packet.intToByteArray_Little(type, data, 0);
        return data;
    }

    private void ioctrl(String uid, Session s, int type, byte[] data) {
        MyCamera camera = getexistCamera(uid);
        if (camera == null) {
            return;
        }
        for (IRegisterIOTCListener l : s.listeners) {
            l.receiveIOCtrlData(camera, s.channel, type, data);
        }
    }

    /** Starts writing the frames to a new recording file; its path is the camera's record path. */
    public void userIPCstartRecode(String uid, int fps) {
        Session s = session(uid);
        MyCamera camera = getexistCamera(uid);
        if (s.record != null || camera == null) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory() + "/ZenvaTix_Photo/snap/img_video/" + DateUtil.getCurrentDate());
        dir.mkdirs();
        File file = new File(dir, uid + "_" + System.currentTimeMillis() + "-recoding.mp4");
        try {
            s.record = new FileOutputStream(file);
            camera.setRecordFilePath(file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void writeRecord(Session s, byte[] data) {
        OutputStream out = s.record;
        if (out != null) {
            try {
                out.write(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void userIPCstopRecode(String uid) {
        Session s = session(uid);
        OutputStream out = s.record;
        s.record = null;
        if (out != null) {
            try {
                out.close();
            } catch (Exception ignored) {
            }
        }
    }

    public boolean userIPCisSavingVideo(String uid) {
        return session(uid).record != null;
    }

    /** Ends every session. */
    public void Free() {
        for (String uid : mSessions.keySet()) {
            userIPCstopRecode(uid);
            StopPPPP(uid);
        }
        mSessions.clear();
    }
}
