// Stand-in for the camera SDK's native stream parser com.stream.AllStreamParser (no public artifact).
// It reaches no network: the "device" is an entry of the shared data file (see StandInDevices),
// found by cloudId, ppcs or fisheyeId. Video frames are raw RGB pictures (format in DecodeDisplay)
// drawn from the device's state, 8 per second; audio is 16-bit 8 kHz mono PCM (EncodeType 0) in
// 20 ms frames, a quiet 440 Hz tone. Recordings cover the time since 00:00 today (or the last
// format); mp4* calls write the raw frames to the named file, not an MP4 container.
package com.stream;

import com.Player.Source.Date_Time;
import com.Player.Source.TDiscoveryDevInfo;
import com.Player.Source.TSourceFrame;
import com.Player.Source.TVideoFile;
import com.bean.DataTest;
import com.bean.DiskInfo;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class AllStreamParser {
    /** No device with this id in the data file. */
    public static final int ERR_UNKNOWN = -1;
    /** The device is off line. */
    public static final int ERR_OFFLINE = -2;

    private static final int FRAME_MS = 125;
    private static final int AUDIO_MS = 20;
    private static final int TOTAL_MB = 32 * 1024;
    private static String sPackageName;

    private final String mId;
    private StandInDevices.Device mDevice;
    private int mError;
    private volatile int mStatus;
    private volatile boolean mPlaying;
    private volatile boolean mPaused;
    private volatile boolean mAudioOpen;
    private volatile boolean mTalking;
    private volatile long mPlaybackStart;
    private int mFrameNo;
    private long mNextVideo;
    private long mNextAudio;
    private double mPhase;
    private long mLastCheck;
    private final LinkedList<TVideoFile> mFiles = new LinkedList<>();
    private OutputStream mMp4;

    public AllStreamParser(String address, int port, int channel, String user, String password,
                           int parserType, int streamType, int connMode, String accountUserName) {
        mId = address;
        mDevice = StandInDevices.find(address);
        if (mDevice == null) {
            mError = ERR_UNKNOWN;
            mStatus = 3;
        } else if (!mDevice.online) {
            mError = ERR_OFFLINE;
            mStatus = 3;
        } else {
            mStatus = 4;
        }
    }

    public static void SetPackageName(String name) {
        sPackageName = name;
    }

    public boolean isConnectServer() {
        return mError == 0;
    }

    public int GetConnectError() {
        return mError;
    }

    /** Whether the device is still on line; the data file is looked at once a second. */
    private synchronized boolean reachable() {
        if (mError != 0) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - mLastCheck > 1000) {
            mLastCheck = now;
            StandInDevices.Device d = StandInDevices.find(mId);
            if (d == null || !d.online) {
                mError = d == null ? ERR_UNKNOWN : ERR_OFFLINE;
                mStatus = 3;
                mPlaying = false;
                return false;
            }
            mDevice = d;
        }
        return true;
    }

    public int Play() {
        if (!reachable()) {
            return -1;
        }
        mPlaybackStart = 0;
        mPlaying = true;
        mStatus = 1;
        mNextVideo = mNextAudio = System.currentTimeMillis();
        return 1;
    }

    public int Play(TVideoFile file) {
        return PlayEx(file, 0);
    }

    public int PlayEx(TVideoFile file, int recoding) {
        if (file == null || Play() < 0) {
            return -1;
        }
        mPlaybackStart = toSeconds(file.startTime);
        return 1;
    }

    public int GetStatus() {
        if (mPlaying) {
            reachable();
        }
        return mStatus;
    }

    public void Pause() {
        mPaused = true;
    }

    public void Resume() {
        mPaused = false;
    }

    public void SetPauseVideo(int state) {
        // Video keeps flowing; the player decides whether to show it.
    }

    public int Seek(Date_Time time) {
        if (!mPlaying) {
            return -1;
        }
        mPlaybackStart = toSeconds(time);
        return 1;
    }

    public int SetStreamType(int type) {
        return 1;
    }

    public void SetPtzCmdEx(int cmd, int data, int channel) {
        // The stand-in camera is fixed: it has no pan or tilt.
    }

    public int GetNextFrameLength() {
        if (!mPlaying || mPaused || !reachable() || System.currentTimeMillis() < mNextVideo) {
            return 0;
        }
        return 4 + StandInDevices.WIDTH * StandInDevices.HEIGHT * 3;
    }

    public TSourceFrame GetNextVideoFrame(ByteBuffer buffer) {
        TSourceFrame frame = new TSourceFrame();
        if (!mPlaying || mDevice == null) {
            return frame;
        }
        byte[] data = StandInDevices.frame(mDevice, mFrameNo, mPlaybackStart != 0);
        if (buffer.remaining() < data.length) {
            return frame;
        }
        buffer.put(data);
        frame.iLen = data.length;
        frame.iPTS = mFrameNo++;
        frame.Framekind = 1;
        long now = System.currentTimeMillis();
        mNextVideo = Math.max(mNextVideo + FRAME_MS, now - FRAME_MS);
        return frame;
    }

    public int GetVideoFrameLeft() {
        return 0;
    }

    public int OpenAudio() {
        mAudioOpen = mError == 0;
        mNextAudio = System.currentTimeMillis();
        return mAudioOpen ? 1 : -1;
    }

    public int CloseAudio() {
        mAudioOpen = false;
        return 1;
    }

    public TSourceFrame GetNextAudioFrame(ByteBuffer buffer) {
        long now = System.currentTimeMillis();
        if (!mAudioOpen || !mPlaying || now < mNextAudio) {
            return null;
        }
        int samples = 8000 * AUDIO_MS / 1000;
        for (int i = 0; i < samples; i++) {
            short s = (short) (Math.sin(mPhase) * 2000);
            mPhase += 2 * Math.PI * 440 / 8000;
            buffer.put((byte) s);
            buffer.put((byte) (s >> 8));
        }
        mNextAudio = Math.max(mNextAudio + AUDIO_MS, now - 10 * AUDIO_MS);
        TSourceFrame frame = new TSourceFrame();
        frame.iLen = samples * 2;
        frame.EncodeType = 0;
        frame.Framekind = 2;
        return frame;
    }

    public int StartPPtTalk() {
        if (!reachable()) {
            return -1;
        }
        mTalking = true;
        return 1;
    }

    public int StopPPtTalk() {
        mTalking = false;
        return 0;
    }

    /** Takes length bytes of the phone's voice; -1 when no talk is open. */
    public int SendPPTAudio(ByteBuffer buffer, int length, int isEncode) {
        return mTalking && reachable() ? length : -1;
    }

    /** 0 off, 1 on, other values only ask; answers 11 (on) or 10 (off). */
    public int ctrolLight(int status) {
        if (!reachable()) {
            return -1;
        }
        if (status == 0 || status == 1) {
            StandInDevices.LIGHT.put(mDevice.key(), status == 1);
        }
        return StandInDevices.lightOn(mDevice) ? 11 : 10;
    }

    public String getDeviceStatus() {
        return reachable() ? mDevice.status() : null;
    }

    /** The SD card: 32 GB, one MB used per minute recorded. */
    public DiskInfo getDiskInfo() {
        if (!reachable()) {
            return null;
        }
        DiskInfo info = new DiskInfo();
        long usedMb = (System.currentTimeMillis() / 1000 - StandInDevices.recordStart(mDevice)) / 60;
        info.state = 1;
        info.type = 1;
        info.num = 0;
        info.totalCapacity = TOTAL_MB;
        info.freeCapacity = (int) Math.max(0, TOTAL_MB - usedMb);
        return info;
    }

    public void formatDisk(int diskIndex) {
        if (reachable()) {
            StandInDevices.FORMAT_TIME.put(mDevice.key(), System.currentTimeMillis() / 1000);
        }
    }

    public int getUpgradeProess() {
        return mDevice == null ? 0 : StandInDevices.upgradeProgress(mDevice);
    }

    public void resetDefault() {
        if (reachable()) {
            StandInDevices.LIGHT.remove(mDevice.key());
        }
    }

    /** The device answers a test command with what it received and its firmware version. */
    public int zmbell_dev_inspect(String sendBuf, int sendLen, DataTest dataTest, int revSize) {
        if (!reachable()) {
            return -1;
        }
        String sent = sendBuf.substring(0, Math.min(sendLen, sendBuf.length()));
        String reply = "ok " + sent + " (" + mDevice.version + ")";
        // a revSize of 0 (what the developer console passes) sets no limit
        dataTest.revBuf = revSize > 0 && reply.length() > revSize ? reply.substring(0, revSize) : reply;
        return dataTest.revBuf.length();
    }

    public int networkTest() {
        return mPlaying && reachable() ? 0 : -1;
    }

    public int zmBell_call_start() {
        if (mError != 0) {
            return mError;
        }
        return reachable() ? 0 : mError;
    }

    public int zmBell_call_stop() {
        return 0;
    }

    public int zmBell_call_keepalive() {
        return reachable() ? 0 : -1;
    }

    /** Lists the recordings between two times as files of at most one hour; their count or -1. */
    public int SearchVideoFile(Date_Time start, Date_Time end, int channel, int fileType) {
        if (!reachable()) {
            return -1;
        }
        mFiles.clear();
        long from = Math.max(toSeconds(start), StandInDevices.recordStart(mDevice));
        long to = Math.min(toSeconds(end), System.currentTimeMillis() / 1000);
        for (long t = from; t < to; t += 3600) {
            TVideoFile file = new TVideoFile();
            file.startTime = toDateTime(t);
            file.endTime = toDateTime(Math.min(t + 3600, to));
            mFiles.add(file);
        }
        return mFiles.size();
    }

    public TVideoFile GetOneVideoFile() {
        return mFiles.poll();
    }

    public void mp4Init(int sampleRate, int channels, int bitsPerSample, String path) {
        try {
            mMp4 = new FileOutputStream(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void mp4WriteVideoToMp4(ByteBuffer buffer, int len) {
        write(buffer, len);
    }

    public void mp4WriteAudioToMp4(ByteBuffer buffer, int len) {
        write(buffer, len);
    }

    private synchronized void write(ByteBuffer buffer, int len) {
        if (mMp4 == null) {
            return;
        }
        try {
            byte[] data = new byte[len];
            buffer.duplicate().get(data, 0, len);
            mMp4.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void mp4Finish() {
        if (mMp4 != null) {
            try {
                mMp4.close();
            } catch (Exception ignored) {
            }
            mMp4 = null;
        }
    }

    public void Stop() {
        mPlaying = false;
        mAudioOpen = false;
        mTalking = false;
        if (mStatus != 3) {
            mStatus = 2;
        }
    }

    public void Cleanup() {
        mp4Finish();
        mFiles.clear();
    }

    /** Starts the upgrade of an online device: 0, or a connect error. */
    public static int DevUpgrades(String devId, int port, String user, String password, int parserType,
                                  int streamType, String accountUserName) {
        StandInDevices.Device d = StandInDevices.find(devId);
        if (d == null) {
            return ERR_UNKNOWN;
        }
        if (!d.online) {
            return ERR_OFFLINE;
        }
        StandInDevices.UPGRADE_START.put(d.key(), System.currentTimeMillis());
        return 0;
    }

    /** The online devices on the LAN: lights for "light-discovery", the others for any other tag. */
    public static TDiscoveryDevInfo[] lanSearchDevice(String tag) {
        List<StandInDevices.Device> found = StandInDevices.online("light-discovery".equals(tag));
        TDiscoveryDevInfo[] out = new TDiscoveryDevInfo[found.size()];
        for (int i = 0; i < out.length; i++) {
            StandInDevices.Device d = found.get(i);
            out[i] = new TDiscoveryDevInfo();
            out[i].dev_uid = d.key();
            out[i].dev_mac = d.macAddress();
            out[i].dev_ver = d.version;
        }
        return out;
    }

    /**
     * Gives the Wi-Fi name and password to the light whose access point the phone is on: 0 when an
     * online light took them, -1 when none is reachable or the name is empty.
     */
    public static int ledLightNetConfigs(String ssid, String password) {
        if (ssid == null || ssid.length() == 0 || StandInDevices.online(true).isEmpty()) {
            return -1;
        }
        return 0;
    }

    private static long toSeconds(Date_Time t) {
        if (t == null) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.set(t.year, t.month - 1, t.day, t.hour, t.minute, t.second);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    private static Date_Time toDateTime(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        Date_Time t = new Date_Time();
        t.year = (short) c.get(Calendar.YEAR);
        t.month = (short) (c.get(Calendar.MONTH) + 1);
        t.day = (byte) c.get(Calendar.DAY_OF_MONTH);
        t.hour = (byte) c.get(Calendar.HOUR_OF_DAY);
        t.minute = (byte) c.get(Calendar.MINUTE);
        t.second = (byte) c.get(Calendar.SECOND);
        return t;
    }
}
