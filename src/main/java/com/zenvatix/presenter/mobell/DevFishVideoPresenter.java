/*
 * Runs a live and playback session for one camera UID and passes camera events to a FishHandler
 * and the contract view. startFishVideo finds or creates the device and camera entries, opens the
 * channel, the connection and the streams, and links timeline touches to a playback sequence
 * counter. Camera callbacks drop data from other UIDs and send handler messages. Playback frames
 * move both timeline views on the activity's UI thread. Recording uses a one-second TimerTask that
 * shows the elapsed time and starts saving on its fifth tick. startFishVideo must run first,
 * because it sets mDevUiD, mHandler and mCameraManagerment, which the other methods use.
 */
package com.zenvatix.presenter.mobell;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import cn.sylato.base.MainCameraFragment;
import cn.sylato.bean.DeviceInfo;
import cn.sylato.bean.MyCamera;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface;
import cn.sylato.interfaceManager.DeviceStateCallbackInterface_Manager;
import cn.sylato.interfaceManager.TimeLineTouchCallBackInterface;
import cn.sylato.interfaceManager.TimeLineTouchCallbackInterface_Manager;
import cn.sylato.manager.CameraManagerment;
import cn.sylato.util.DateUtil;

import com.bean.MessageBean;
import com.manager.ThreadManager;
import com.ubia.IOTC.AVIOCTRLDEFs;
import com.ubia.IOTC.Camera;
import com.ubia.IOTC.IRegisterIOTCListener;
import com.ubia.vr.VRConfig;
import com.utils.FileUtil;
import com.view.timeline.MyHorizontalScrollView;
import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.DevFishVideoContract;
import com.zenvatix.handle.FishHandler;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.videoview.FishVideoView;

import java.io.IOException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * Registers itself as the IOTC listener for its UID and as the device state callback. Both
 * callback paths check the UID before acting on frame or state data.
 */
public class DevFishVideoPresenter extends RxPresenter<DevFishVideoContract.View> implements DevFishVideoContract.Presenter, IRegisterIOTCListener, DeviceStateCallbackInterface {
    /** 帧流中的同时间轴帧个数计数*/
    private int sameTimeCount;
    /** 帧流中的时间轴帧信息*/
    private int avFrameTimeStamp;

    private CameraManagerment mCameraManagerment;

    private FishHandler mHandler;
    private boolean isFirstshow = true;

    /**
     * Set to true by startIPCmuteVoice and to false by stopIPCmuteVoice, alongside the mute
     * command.
     */
    private boolean mIsListening;

    /**
     * Counts timer ticks during a recording; the tick that brings it to 5 starts saving.
     */
    private int cnt;//time
    /**
     * Last frame size seen; both start at 0, so the first non-null frame always counts as a size
     * change.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * While false, showGLVideo also unmutes and restarts all streams.
     */
    private boolean showGridViewBitmap;
    FishVideoView mFishVideoView;
    private Timer mTimer;
    /** 是否是回放数据*/
    private boolean isPlaybackData;
    /**
     * Passed as a byte, so values past 127 wrap: 128 is sent as -128.
     */
    private int currentplaySeq;
    /**
     * Created fresh for each recording and cancelled by stopRecording or stopFishVideo.
     */
    private TimerTask timerTask;

    /**
     * Entry from the shared MainCameraFragment device list, separate from the model bean held in
     * mDeviceInfo.
     */
    private DeviceInfo mDevice;


    /**
     * Portrait and landscape timelines; playback sync always scrolls both so the two orientations
     * agree.
     */
    private MyHorizontalScrollView myHorizontalScrollView;
    private MyHorizontalScrollView myHorizontalScrollViewLand;
    /**
     * Date-stamped folder for manual snapshots, set in startFishVideo.
     */
    private String snapLocalPath;
    /**
     * Per-UID folder for the snapshot taken on exit; it always uses the name fish.jpg, so each
     * exit overwrites the last one.
     */
    private String snapFirstLoaction;
    private String mDevUiD;

    private boolean hasgetBitMapData;
    /**
     * Used to move frame callbacks onto the UI thread.
     */
    private Activity mActivity;
    private com.zenvatix.model.bean.DeviceInfo mDeviceInfo;

    /**
     * Only stores the view and activity; the camera manager, handler and paths stay null until
     * startFishVideo.
     */
    public  DevFishVideoPresenter(FishVideoView fishVideoView, Activity activity){
        mFishVideoView = fishVideoView;
        // A java.util.Timer cannot schedule tasks after cancel(), so stopFishVideo clears it and
        // startRecording makes a new one when needed.
        mTimer = new Timer();
        mActivity = activity;
    }


    /**
     * 初始化全景视频
     * @param myHorizontalScrollView
     * @param myHorizontalScrollViewLand
     * @param devUId
     */
    @Override
    public void startFishVideo(MyHorizontalScrollView myHorizontalScrollView, MyHorizontalScrollView myHorizontalScrollViewLand, String devUId){
        mDevUiD = devUId;
        // The path ends with a slash because jpgSnapStart passes the folder and the file name to
        // FileUtil.savePic as separate arguments.
        snapLocalPath = Environment.getExternalStorageDirectory().toString() + "/ZenvaTix_Photo/snap/img_video/" + DateUtil.getCurrentDate() + "/";
        snapFirstLoaction = "/sdcard/com.zenvatix/" + mDevUiD + "/";
        this.myHorizontalScrollView = myHorizontalScrollView;
        this.myHorizontalScrollViewLand = myHorizontalScrollViewLand;
        // The handler holds the contract view, so messages posted from camera callbacks and pool
        // threads end in view updates.
        mHandler = new FishHandler(ZimaUtils.getContext(), mView);
        mCameraManagerment = CameraManagerment.getInstance();
        mDevice = MainCameraFragment.getexistDevice(mDevUiD);
        MyCamera mCamera = CameraManagerment.getInstance().getexistCamera(mDevUiD);
        // An unknown UID gets a device entry with fixed credentials, and a MyCamera when the
        // manager has none, so the lookups below find both.
        if (mDevice == null) {
            mDevice = new DeviceInfo(mDevUiD, "admin", "admin");

            MainCameraFragment.DeviceList.add(mDevice);
            if (mCamera == null) {
                if (mDevice != null) {
                    MyCamera mMyCamera = new MyCamera("", mDevice.UID, mDevice.viewAccount, mDevice.viewPassword);
                    mCameraManagerment.AddCameraItem(mMyCamera);

                }
            }
        }
        // The camera is looked up again here so that a camera created just above is the one handed
        // to the view.
        mFishVideoView.setDate(mDevice, mDevUiD, mCameraManagerment.getexistCamera(mDevUiD), mCameraManagerment);
        DeviceStateCallbackInterface_Manager.getInstance().setmCallback(this);//设置设备类容器的备用设备监听接口
        // Re-read from the shared list; after a new entry is added, this is the same object.
        mDevice = MainCameraFragment.getexistDevice(mDevUiD);
        mCameraManagerment.registerIOTCListener(mDevUiD,this);
        // The channel is opened with the current playback sequence before the connection and the
        // stream requests are made.
        mCameraManagerment.userIPCStart(mDevUiD, mDevice.getChannelIndex(), (byte) currentplaySeq);//Start
        mCameraManagerment.StartPPPP(mDevUiD, mDevice.viewAccount, mDevice.viewPassword);
        mCameraManagerment.userIPCstartAllStream(mDevUiD, false, false);
        mCameraManagerment.getexistCamera(mDevUiD).hardware_pkg = 0;
        // A device already in state 419426 gets its client started here; the live state callback
        // does the same when the state arrives later.
        if (mDevice != null && mDevice.device_connect_state == 419426) {
            mCameraManagerment.StartClient(mDevUiD, mDevice.viewAccount, mDevice.viewPassword);
        }
        ZimaLog.e("================>hardware_pkg : " + mCameraManagerment.getexistCamera(mDevUiD).hardware_pkg + "====" + mDevice.installmode);

        // installmode follows hardware_pkg: 0 gives 0 and any other value gives 1. hardware_pkg
        // was just set to 0, so it stays 0 unless a call in between changes it.
        if (mCameraManagerment.getexistCamera(mDevUiD).hardware_pkg == 0) {
            mDevice.installmode = 0;
        } else {
            mDevice.installmode = 1;
        }

        mFishVideoView.setupViewInPortraitLayout(mCameraManagerment, mDevUiD, mDevice, mCameraManagerment.getexistCamera(mDevUiD));

        // Each session starts unmuted, with listening on and the voice icon updated.
        startIPCmuteVoice();


        hasgetBitMapData = false;//用于判断是否获得了录像回放的图片
        mView.hasgetBitMapData();
        // Each timeline touch resets the sync counter and pushes a new sequence number to the
        // manager, so later userIPCStart and userIPCRecordPalyStart calls carry it.
        TimeLineTouchCallbackInterface_Manager.getInstance().setmCallback(new TimeLineTouchCallBackInterface() {
            //时间轴被操作时，回放序号加一
            @Override
            public void TimeLineTouchStatecallback(int mTouchstate) {
                sameTimeCount = 0;
                currentplaySeq++;
                mCameraManagerment.setcurrentplaySeq(mDevUiD,currentplaySeq);
                Log.e("","时间轴操作》》》》》》》》》》》》》currentplaySeq++=" + currentplaySeq);
            }
        });

        //获取设备高级设置
        mCameraManagerment.userIPCGetAdvanceSetting(mDevUiD);

    }

    /**
     * 音频
     */
    @Override
    public void startAudio() {
        Log.i("onTouch", "button_say.StartAudio");
        // Exceptions from the manager are only printed, so a failed audio command leaves the
        // screen running; the three methods below follow the same pattern.
        try {
            mCameraManagerment.userIPCstartListen(mDevUiD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopAudio() {
        try {
            Log.i("onTouch", "button_say.StopAudio");
            mCameraManagerment.userIPCstopListen(mDevUiD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopTalk() {
        try {
            Log.i("onTouch", "button_say.StopTalk");
            mCameraManagerment.userIPCstopSpeak(mDevUiD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startTalk() {
        try {
            mCameraManagerment.userIPCstartSpeak(mDevUiD);
            Log.i("onTouch", "button_say.StartTalk");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *视频截图
     */
    @Override
    public void userIPCisChannelConnected(ImageView iv) {
        // Does nothing unless the channel is connected, the SD card is available and the folder
        // can be created.
        if (mCameraManagerment.userIPCisChannelConnected(mDevUiD)) {
            if (FileUtil.isSDCardAvaible()) {
                if (FileUtil.CreateDirectory(snapLocalPath)) {
                    Bitmap bitmap = mCameraManagerment.userIPCSnapshot(mDevUiD);
                    // The bitmap is shown in the ImageView before saving starts, so the preview
                    // does not wait for the file write.
                    iv.setImageBitmap(bitmap);
                    try {
                        long time = System.currentTimeMillis();
                        String path = "fish_" + time + ".jpeg";
                        // isLast is false, so once saved the handler gets message 50000 with the
                        // file name.
                        jpgSnapStart(snapLocalPath, path, bitmap, false);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void stopFishVideo() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mCameraManagerment != null) {
            // The exit snapshot is taken before ClearBuf and the stream stop, while the channel
            // may still be connected.
            setFirstSnap();//点击后退键时截图
            mCameraManagerment.ClearBuf(mDevUiD);
            mCameraManagerment.unregisterIOTCListener(mDevUiD,this);
            mCameraManagerment.userIPCStopAlStream(mDevUiD);
            // stopAudio runs on its own thread after a 100 ms pause instead of on the caller's
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Log.i("IOTCamera", "quit  Thread:" + Thread.currentThread());
                    stopAudio();
                    System.gc();
                }
            }).start();
            System.gc();
        }
    }

    /**
     * Saves the current frame as fish.jpg in the per-UID folder. It shows a toast when the folder
     * cannot be created or the save throws, but shows none when the SD card is missing.
     */
    public void setFirstSnap() {
        if (mCameraManagerment.userIPCisChannelConnected(mDevUiD)) {
            if (FileUtil.isSDCardAvaible()) {
                if (FileUtil.CreateDirectory(snapFirstLoaction)) {
                    Bitmap bitmap = mCameraManagerment.userIPCSnapshot(mDevUiD);
                    if (bitmap != null) {
                        try {
                            String path = "fish.jpg";
                            // isLast is true, so no 50000 message is sent and only the notify
                            // event is posted.
                            jpgSnapStart(snapFirstLoaction, path, bitmap, true);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.show(ZimaUtils.getContext().getString(R.string.snap_fail));
                        }
                    }
                } else {
                    ToastUtils.show(ZimaUtils.getContext().getString(R.string.sdcard_unavaible));
                }
            }
        }

    }

    @Override
    public void stopRecording() {
        // Stops the recording, then scans its file so it shows up in the media store; the toast
        // appears only when the scan completes.
        mCameraManagerment.userIPCstopRecode(mDevUiD);
        String filePath[] = {mCameraManagerment.getexistCamera(mDevUiD).getRecordFilePath()};
        String mimeType[] = {"video/*"};
        MediaScannerConnection.OnScanCompletedListener callback = new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                ToastUtils.show("录像成功");
            }
        };
        MediaScannerConnection.scanFile(ZimaUtils.getContext(), filePath, mimeType, callback);
        timerTask.cancel();
        // Cancelling the task and removing pending 1026 messages stops elapsed-time updates
        // already queued from reaching the view.
        mHandler.removeMessages(1026);
        EventBus.getDefault().post(new MessageBean("isupdate",""));
    }

    @Override
    public void startRecording() {
        cnt = 0;

        // Runs on the Timer thread, so the elapsed time goes to the view through the handler
        // rather than directly.
        timerTask = new TimerTask() {
            public void run() {
                // getStringTime receives the value before the increment. With a zero delay and a
                // one-second period, the ticks at 0, 1, 2, 3 and 4 s leave cnt at 1 to 5, so
                // saving starts about 4 s after the call.
                String data = DateUtil.getStringTime(cnt++);
                Message msg = Message.obtain();
                msg.obj = data;
                msg.what = 1026;
                mHandler.sendMessage(msg);
                if (cnt == 5) {
                    startSaveVideo();
                }
            }
        };
        // The timer is recreated here when stopFishVideo has cleared it.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void free() {
        mCameraManagerment.Free();
    }

    @Override
    public void showGLVideo() {
        if (mDevice != null) {
            // Switches the device to channel index 1 before reopening the channel with the current
            // sequence.
            mDevice.setChannelIndex(1);
        }
        if (mCameraManagerment != null && mDevice != null) {
            mCameraManagerment.userIPCStart(mDevUiD, mDevice.getChannelIndex(), (byte) currentplaySeq);//开始读取线路数据
        }
        if (!showGridViewBitmap) {
            mCameraManagerment.userIPCMuteControl(mDevUiD, false);
            mCameraManagerment.userIPCstartAllStream(mDevUiD, false, false);
        }
    }

    /**
     * 开启声音
     */
    @Override
    public void startIPCmuteVoice() {
        // The mute command is sent first, then listening starts and the icon changes;
        // stopIPCmuteVoice reverses each step.
        mCameraManagerment.userIPCMuteControl(mDevUiD, false);
        mIsListening = true;
        startAudio();
        mView.updateVoice(R.mipmap.fish_voice);
    }

    /**
     * 静音
     */
    @Override
    public void stopIPCmuteVoice() {
        mCameraManagerment.userIPCMuteControl(mDevUiD, true);
        mIsListening = false;
        stopAudio();
        mView.updateVoice(R.mipmap.fish_no_voice);
    }

    @Override
    public void changeCH(boolean isRecoding) {
        // Switching channels is refused with a toast while a recording is running.
        if (isRecoding) {
            ToastUtils.show(R.string.recoding);
        } else {
            mView.updateCH(mDevice);
        }
    }

    @Override
    public void startUserIPCStart() {
        mCameraManagerment.userIPCStart(mDevUiD, mDevice.getChannelIndex(), (byte) currentplaySeq);//播放选择的视频，在用户调用视频
    }

    @Override
    public void TimeLinePlayStatecallback(int playBackTimeUTC) {
        Log.v("",currentplaySeq+"  currentplaySeq  滑动-------尝试回放-------TimeLinePlayStatecallback  playBackTimeUTC:" + playBackTimeUTC + "   时间："
                + AVIOCTRLDEFs.STimeDay.changeToStringLocalTime(((long) playBackTimeUTC) * 1000));
        // playBackTimeUTC is in seconds, since the log multiplies it by 1000 for a millisecond
        // time. Resetting the counter delays the next timeline sync by 16 frames.
        mCameraManagerment.userIPCRecordPalyStart(mDevUiD,16,playBackTimeUTC, (byte) currentplaySeq);
        sameTimeCount = 0;
    }

    //回到live视频需要调用的接口
    @Override
    public void rollBackToCurrentTimecallback(int mTimeUTC) {
        // The sequence advances before the live channel is reopened, as it does on a timeline
        // touch.
        currentplaySeq++;
        mCameraManagerment.setcurrentplaySeq(mDevUiD,currentplaySeq);
        mCameraManagerment.userIPCStart(mDevUiD, mDevice.getChannelIndex(), (byte) currentplaySeq);//播放视频，在用户调用视频
    }

    /**
     * 上传升级是否成功
     * @param deviceVersion
     */

    @Override
    public void upgradFisheyeVersion(String deviceVersion, com.zenvatix.model.bean.DeviceInfo deviceInfo) {
        // The upgrade result goes to the server with cloudId and deviceVersion added to the signed
        // header; the response is ignored and errors are only logged.
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("cloudId", deviceInfo.getCloudId());
        header.put("deviceVersion", deviceVersion);
        addSubscribe(DataManager.getInstance().upgradFisheyeVersion(RequestParameter.getInstance().headerSigna(header))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Action1<MobellResponse>() {
                    @Override
                    public void call(MobellResponse mobellResponse) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ZimaLog.e("upgradFisheyeVersion error: " + throwable.getMessage());
                    }
                })
        );
    }

    /**获取录像列表*/
    @Override
    public void userIPCRecordBitmap(int startTime, int endTime) {
        mCameraManagerment.userIPCRecordBitmap(mDevUiD, startTime, endTime);
    }

    private void startSaveVideo() {
        // Works as a toggle: it starts saving when not already saving, and otherwise stops the
        // recording.
        if (!mCameraManagerment.userIPCisSavingVideo(mDevUiD)) {
            int fps = 15;
            int package_hardware = mCameraManagerment.getexistCamera(mDevUiD).hardware_pkg;
            VRConfig mVRConfig = VRConfig.getInstance();
            // The default is 15 fps, and 13 when the hardware type reports 1080 resolution; an
            // unknown type keeps 15.
            VRConfig.HARDWAEW_INFO device_hardware = mVRConfig.getDeviceType(package_hardware);
            if (device_hardware != null) {
                if (device_hardware.resolution == 1080) {
                    fps = 13;
                }
            }
            mCameraManagerment.userIPCstartRecode(mDevUiD, fps);
        } else {
            stopRecording();
        }
    }

    private void jpgSnapStart(final String snapLocalPath, final String path, final Bitmap bitmap, final boolean isLast) throws IOException {
        // The file is written on a cached pool thread; the notify event is posted after every
        // save, manual or exit.
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                String JpgFilename = FileUtil.savePic(snapLocalPath, path, bitmap);
                EventBus.getDefault().post(new MessageBean("noitifi_data",""));
                if (!isLast) {
                    Message msg = Message.obtain();
                    msg.obj = JpgFilename;
                    msg.what = 50000;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * ************************************************IRegisterIOTCListener********************************************************
     */

    @Override
    public void receiveChannelInfo(Camera camera, int channel, final int infoType) {

    }

    @Override
    public void receiveFrameData(Camera camera, int avChannel, Bitmap bitmap) {
        // Frames from other UIDs are ignored.
        if (!camera.getmDevUID().equals(mDevUiD)) {
            return;
        }
        if (bitmap != null) {
            if (camera.getmDevUID().equals(mDevUiD)) {
                    // Message 2 goes out once for each size change, before the new size is stored.
                    // For example, a 1920x1080 frame after the starting 0x0 sends it, and later
                    // frames of the same size do not.
                    if (bitmap.getWidth() != mVideoWidth || bitmap.getHeight() != mVideoHeight) {
                        mHandler.sendEmptyMessage(2);
                        mVideoWidth = bitmap.getWidth();
                        mVideoHeight = bitmap.getHeight();
                    }
            }
        }
    }

    @Override
    public void receiveFrameInfo(Camera camera, int avChannel, long bitmap, int frameRate, int onlineNum, int timeStamp, final int mAvFrameTimeStamp) {

        if (camera.getmDevUID().equals(mDevUiD)) {
            // Bits 4 to 7 of onlineNum mark the frame type. For example, 0x85 gives (0x80 >> 4) =
            // 8, which is playback, while 0x15 gives 1, which is live.
            isPlaybackData = ((onlineNum & 0xf0) >> 4) == 8;//这个判断成立，就是回放数据
            if (isPlaybackData) {
                sameTimeCount++;
                avFrameTimeStamp = mAvFrameTimeStamp;
                // This is the offset from the start of the portrait timeline's day. A negative
                // value means a frame from before that day, and it causes no scroll.
                final int mAvFrameTimeStampdc = avFrameTimeStamp - myHorizontalScrollView.getToadyStartTime();
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (mAvFrameTimeStampdc >= 0) {//进入回放
                            //这里为了避免与拖动时间轴的冲突，判断各种条件后执行
                            if (sameTimeCount > 15 && myHorizontalScrollView.onTouching == false && myHorizontalScrollView.ishandleEvent == false) {

                                sameTimeCount = 0;
                                myHorizontalScrollView.scorllToTheTime(mAvFrameTimeStampdc);
                                myHorizontalScrollViewLand.scorllToTheTime(mAvFrameTimeStampdc);
                                mView.updateBackTime(mAvFrameTimeStampdc);
                            }
                        }
                    }
                });
            } else {//如果是live直播
                // Live frames share the same counter, so roughly every 16th frame refreshes the
                // live time on the UI thread.
                sameTimeCount++;
                if (sameTimeCount > 15 && myHorizontalScrollView.onTouching == false && isPlaybackData == false) {
                    sameTimeCount = 0;

                    mActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            if (mView != null) {
                                mView.updateLiveTime();
                            }
                        }
                    });
                }
            }
        }
        // Sent for every frame, including frames from other UIDs, since it sits outside the UID
        // check.
        mHandler.sendEmptyMessage(99);
    }

    @Override
    public void receiveIOCtrlData(Camera camera, int avChannel, int infoType, byte[] avIOCtrlMsg) {
        if (!camera.getmDevUID().equals(mDevUiD)) {
            return;
        }
        if (camera.getmDevUID().equals(mDevUiD)) {
            Bundle bundle = new Bundle();
            bundle.putInt("avChannel", avChannel);
            bundle.putByteArray("data", avIOCtrlMsg);
            Message message = Message.obtain();
            // infoType becomes the message code, and the channel and the raw bytes travel in the
            // bundle for the handler to decode.
            message.what = infoType;
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void receiveSessionInfo(Camera camera, int resultCode) {
    }

    @Override
    public void receiveCameraCtl(Camera camera, int nchannel, int controlCmd, byte[] data) {

    }

    /**
     * ********************************************DeviceStateCallbackInterface******************************************************
     */

    @Override
    public void DeviceStateCallbackInterface(String UId, int type, int state) {
        // Callbacks for UIDs that are not in the device list, or not this presenter's device, are dropped.
        DeviceInfo mDeviceBack = MainCameraFragment.getexistDevice(UId);
        if (mDeviceBack == null) {
            return;
        }
        if (!UId.equals(mDevUiD)) {
            return;
        }

        // Only state 419429 acts: it stops the connection and the session, then shows the failure
        // screen.
        switch (state) {
            case 419429:
                //停止PPPP
                mCameraManagerment.StopPPPP(UId);
                stopFishVideo();
                if (mView != null) {
                    mView.showFailUI();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void DeviceStateCallbackLiveInterface(String UId, int type, int state) {
        DeviceInfo mDeviceBack = MainCameraFragment.getexistDevice(UId);
        if (mDeviceBack == null) {
            return;
        }
        // The state is stored on the entry for any known UID, before any check against this
        // presenter's UID.
        mDeviceBack.device_connect_state = state;

        switch (state) {
            case 419432:
                // A failure of another device leaves this one playing.
                if (!UId.equals(mDevUiD)) {
                    break;
                }
                //停止PPPP
                mCameraManagerment.StopPPPP(UId);
                stopFishVideo();
                if (mView != null) {
                    mView.showFailUI();
                }
                break;
            // State 419426 starts the client for whichever UID reported it, not only this
            // presenter's device.
            case 419426:
                //开始连接Client
                mCameraManagerment.StartClient(UId, mDeviceBack.viewAccount, mDeviceBack.viewPassword);
                ZimaLog.e("connect :" + "CONNSTATUS_CONNECTED");
                break;
            // State 419433 shows the video view whatever the UID.
            case 419433:
                if (mView != null) {
                    mView.showGLVideo();
                }
                ZimaLog.e("connect :" + "CONNSTATUS_STARTDEVICECLIENT");
                break;
            // State 419427 stops the connection for the reporting UID without tearing down this
            // session.
            case 419427:
                //停止PPPP
                mCameraManagerment.StopPPPP(UId);
                break;
            default:
                break;
        }
    }
}
