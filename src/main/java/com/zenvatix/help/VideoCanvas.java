/*
 * Runs a device video session through a PlayerCore held in a static field, so every VideoCanvas
 * shares one player and the static flags IsRun, mIsPlay, IsAudioOpen and OpenVoice. The start
 * methods replace that player with one built for the channel's protocol type, create a StateHandle
 * bound to this canvas's views and callback, then initialize the player on a pool thread and post
 * result codes to the handler. Voice, talk and snapshot methods forward to whichever player is
 * current, and talk results go to the same handler. startTalk(TalkBack) therefore needs a start
 * method to have created mStateHandle first. updateVideoStatus polls while IsRun is true, and Stop
 * clears it.
 */
package com.zenvatix.help;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.widget.ImageView;

import cn.sylato.util.DateUtil;

import com.Player.Core.PlayerCore;
import com.bean.CanvasChnInfo;
import com.bean.DataTest;
import com.manager.ThreadManager;
import com.utils.FileUtil;
import com.video.h264.DecodeDisplay;
import com.zenvatix.R;
import com.zenvatix.handle.StateHandle;
import com.zenvatix.handle.VideoStatusHandler;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.percent.PercentFrameLayout;

import java.io.Serializable;

@SuppressLint("HandlerLeak")
public class VideoCanvas implements Serializable {
    /**
     * Shared by all instances; preparePlay replaces it, so pool tasks read whichever player is
     * current when they run, not when they were queued.
     */
    public static PlayerCore mPlayerCore = null;
    public static boolean mIsPlay;

    /**
     * Within this class only startPreview_Max sets it and Stop clears it; it is the loop condition
     * of updateVideoStatus.
     */
    public static boolean IsRun;
    private int mStyle;
    public static boolean IsAudioOpen;
    private CanvasChnInfo mCanvasChnInfo;
    /**
     * Used only by the first two constructors; the start methods build their player from the
     * channel's protocalType instead.
     */
    private int StreamParserType = 29;
    private ImageView mIvVideoDisplay;
    private PercentFrameLayout mPFLoadImage;
    /**
     * Toggled together with DecodeDisplay.AudioThreadON_OFF by openSendVoice and closeSendVoice.
     */
    public static boolean OpenVoice = true;
    private Context mCtx;
    private StateHandle mStateHandle;
    /**
     * Written from pool threads after StartPPTAudio returns, so it can lag behind a startTalk
     * call.
     */
    private boolean mIsTalking;
    /**
     * Date-stamped folder under external storage, computed once at construction; a canvas kept
     * across a date change keeps the earlier folder.
     */
    private String snapLocalPath;
    private String snapFirstLocalPath;
    private int pauseVideoState;
    private boolean pauseVideo;

    /**
     * Creates the shared player only when none exists, then points it at this context, so the most
     * recently constructed canvas's context wins.
     */
    public VideoCanvas(Context c) {
        mCtx = c;
        this.snapLocalPath = Environment.getExternalStorageDirectory().toString() + "/ZenvaTix_Photo/snap/img_video/" + DateUtil.getCurrentDate() + "/";
        if (mPlayerCore == null) {
            mPlayerCore = new PlayerCore(c, StreamParserType);
        }
        mPlayerCore.mContext = c;
    }

    /**
     * An existing player is rebound to these views and this snap path; a newly created one is not
     * given them here.
     */
    public VideoCanvas(Context c, ImageView ivVideoDisplay, PercentFrameLayout pFLoadImage) {
        mIvVideoDisplay = ivVideoDisplay;
        mPFLoadImage = pFLoadImage;
        mCtx = c;
        this.snapLocalPath = Environment.getExternalStorageDirectory().toString() + "/ZenvaTix_Photo/snap/img_video/" + DateUtil.getCurrentDate() + "/";
        if (mPlayerCore == null) {
            mPlayerCore = new PlayerCore(c, StreamParserType);
        } else {
            mPlayerCore.setParam(mIvVideoDisplay, mPFLoadImage, snapLocalPath);
        }
        mPlayerCore.mContext = c;
    }

    /**
     * Leaves the shared player untouched; only this constructor sets snapFirstLocalPath, so with
     * the others it stays null for firstSnap and StateHandle.
     */
    public VideoCanvas(Context c, ImageView ivVideoDisplay, PercentFrameLayout pFLoadImage,String snapFirstLocalPath) {
        mCtx = c;
        mIvVideoDisplay = ivVideoDisplay;
        mPFLoadImage = pFLoadImage;
        this.snapLocalPath = Environment.getExternalStorageDirectory().toString() + "/ZenvaTix_Photo/snap/img_video/" + DateUtil.getCurrentDate() + "/";
        this.snapFirstLocalPath = snapFirstLocalPath;
    }

    /**
     * States 1 and 11 count as playing; any other state, or no player, gives false.
     */
    public boolean isPlaying() {

        return mPlayerCore != null && (mPlayerCore.GetPlayerState() == 1 ||
                mPlayerCore.GetPlayerState() == 11);
    }

    /**
     * preparePlay must run before the StateHandle is built so the handler gets the new player; the
     * handler also exists before the task can post 1004 to it. No call start is made on this path.
     */
    public void startPreview_Max(final CanvasChnInfo canvasChnInfo, int style, final PlayerCore.PlayCallback playCallBack) {
        mStyle = style;
        preparePlay(canvasChnInfo);

        IsRun = true;
        mStateHandle = new StateHandle(mCtx.getApplicationContext(), mIvVideoDisplay, mPlayerCore,
                mPFLoadImage, mStyle, playCallBack, snapFirstLocalPath, snapLocalPath);
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                initPlayer(canvasChnInfo);
                if (mPlayerCore != null) {
                    mStateHandle.sendEmptyMessage(1004);
                } else {
                    ZimaLog.e("AllStreamParser : mPlayerCore is null");
                }
            }
        });
    }


    /**
     * If a session is already playing, the existing player and handler are kept and
     * playResult(true, true) is reported at once on the caller's thread.
     */
    public void startPlay_Max(final CanvasChnInfo canvasChnInfo, int style, final PlayerCore.PlayCallback playBack) {
        mStyle = style;
        mIsPlay = true;
        if (!isPlaying()) {
            preparePlay(canvasChnInfo);
            mStateHandle = new StateHandle(mCtx.getApplicationContext(), mIvVideoDisplay, mPlayerCore, mPFLoadImage, mStyle, playBack, snapFirstLocalPath, snapLocalPath);

            zmBell_call_start(canvasChnInfo);
        } else {
            ZimaLog.i("\u5f53\u524d\u5df2\u8fde\u63a5\u8bbe\u5907\uff0c\u8fde\u63a5\u4e2d\u72b6\u6001");
            playBack.playResult(true, true);
        }

    }

    /**
     * The state is recorded even with no player, but is forwarded only to an existing one.
     */
    public void setPauseVideo(int state) {
        pauseVideoState = state;
        pauseVideo = true;
        if (mPlayerCore != null) {
            mPlayerCore.setPauseVideo(state);
        }
    }


    /**
     * Starts the call on a worker thread and reports the result to the state handler.
     */
    private void zmBell_call_start(final CanvasChnInfo canvasChnInfo) {
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                ZimaLog.i(" cunpy startPlay_Max video");
                initPlayer(canvasChnInfo);
                if (mPlayerCore != null) {
                    int ret = mPlayerCore.zmBell_call_start(canvasChnInfo);
                    Log.i("ZimaLog", "call start ret: " + ret);
                    // Maps the call result to a handler message: 0 gives 1004, 15 or 65535 gives
                    // 1019, and any other value, for example 7, gives 1022.
                    if (ret != 15 && ret != 65535) {
                        if (ret == 0) {
                            mStateHandle.sendEmptyMessage(1004);
                        } else {
                            mStateHandle.sendEmptyMessage(1022);
                        }
                    } else {
                        mStateHandle.sendEmptyMessage(1019);
                    }
                } else {
                    ZimaLog.e("Player is null");
                }
            }
        });
    }


    /**
     * Stops any current player and creates a new one for the given channel.
     */
    private void preparePlay(CanvasChnInfo canvasChnInfo) {
        // The old player is stopped before its reference is dropped. The new one is not given
        // views here; StateHandle receives them.
        mCanvasChnInfo = canvasChnInfo;
        if (mPlayerCore != null) {
            mPlayerCore.Stop();
            mPlayerCore = null;
        }

        mPlayerCore = new PlayerCore(mCtx, canvasChnInfo.protocalType);
    }

    private void initPlayer(final CanvasChnInfo canvasChnInfo) {
        if (mPlayerCore != null) {
            mPlayerCore.initParam(canvasChnInfo);
        } else {
            ZimaLog.e("AllStreamParser : videoCanvas mPlayerCore is null");
        }
    }

    /**
     * Dereferences the player on the caller's thread without a null check, so a player must exist;
     * OpenAudio then runs on a pool thread against whichever player is current.
     */
    public void startVoice() {
        mPlayerCore.startVoice();

        IsAudioOpen = true;
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                ZimaLog.i(" cunpy startPreview_Bell voice");
                if (mPlayerCore != null) {
                    mPlayerCore.OpenAudio();
                } else {
                    ZimaLog.i("openAudio Player is null");
                }
            }
        });
    }

    public void stopVoice() {
        if (mPlayerCore != null) {
            ZimaLog.e("stop ------0-1");
            mPlayerCore.stopVoice();
            ZimaLog.e("stop ------0-2");
            IsAudioOpen = false;
            // Captured locally so CloseAudio reaches this player even if preparePlay swaps the
            // static field before the task runs.
            final PlayerCore player = mPlayerCore;
            ThreadManager.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    player.CloseAudio();
                }
            });
            ZimaLog.e("stop ------0-3");
        } else {
            ZimaLog.i("closeAudio Player is null");
        }
    }

    /**
     * Clearing IsRun ends the updateVideoStatus loop after its current sleep; the player is
     * stopped but the reference is kept.
     */
    public void Stop() {
        mIsPlay = false;
        IsRun = false;
        if (mPlayerCore != null) {
            ZimaLog.e("stop ------2");
            mPlayerCore.Stop();
        }
    }

    public boolean isTalking() {
        return mIsTalking;
    }


    public void startTalk() {
        // A repeat call while talking is ignored. Otherwise mIsTalking becomes true only when
        // StartPPTAudio returns 1, and no result is reported.
        if (mIsTalking) {
            ZimaLog.e("==voice==> : videoCanvas--> startTalk startTalk()");
        } else {
            if (mPlayerCore != null) {
                ThreadManager.getCachThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        DecodeDisplay.AudioThreadON_OFF = true;
                        ZimaLog.i("cunpy startPreview_Bell talk");
                        int i = mPlayerCore.StartPPTAudio();
                        if (i == 1) {
                            mIsTalking = true;
                        }
                    }
                });
            }
        }
    }

    /**
     * AudioThreadON_OFF is set before the null check. With no player, talkResult(false) runs at
     * once on the caller's thread. Otherwise the raw StartPPTAudio return goes in arg1 of message
     * 1005, with the callback in obj, for the handler to interpret.
     */
    public void startTalk(final TalkBack talkBack) {
        DecodeDisplay.AudioThreadON_OFF = true;
        if (mPlayerCore == null) {
            talkBack.talkResult(false);
        } else {
            ThreadManager.getCachThreadPool().execute(new Runnable() {

                @Override
                public void run() {
                    int i = mPlayerCore.StartPPTAudio();
                    if (i == 1) {
                        mIsTalking = true;
                    }
                    Message msg = Message.obtain();
                    msg.what = 1005;
                    msg.arg1 = i;
                    msg.obj = talkBack;
                    mStateHandle.sendMessage(msg);
                    ZimaLog.e("==voice==> : videoCanvas--> startTalk StartPPTAudio()");
                }
            });
        }
    }


    public void stopTalk(final TalkBack talkBack) {
        // Runs first, so outgoing voice is switched off even when no player exists.
        closeSendVoice();
        if (mPlayerCore == null) {
            talkBack.talkResult(false);
        } else {
            ThreadManager.getCachThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Cleared before StopPPTAudio whatever it returns; message 1017 is dropped if
                    // no handler was ever created.
                    mIsTalking = false;
                    int ret = mPlayerCore.StopPPTAudio();
                    Message msg = new Message();
                    msg.what = 1017;
                    msg.arg1 = ret;
                    msg.obj = talkBack;
                    if (mStateHandle != null) {
                        mStateHandle.sendMessage(msg);
                    }
                }
            });
        }
    }

    public void firstSnap() {
        // The directory is created before the player check, and nothing is reported when any
        // condition fails.
        if (FileUtil.isSDCardAvaible() && FileUtil.CreateDirectory(snapFirstLocalPath) && mPlayerCore != null) {
            mPlayerCore.SetFirstSnapPicture(true);
        }
    }

    /**
     * On failure it only shows a toast; on success setSnap dereferences the player without a null
     * check, so a player must exist.
     */
    public void snap(Intent intent) {
        if (!FileUtil.isSDCardAvaible()) {
            ToastUtils.show(mCtx.getResources().getString(R.string.sdcard_unavaible));
        } else if (!FileUtil.CreateDirectory(snapLocalPath)) {
            ToastUtils.show(mCtx.getResources().getString(R.string.snap_fail));
        } else {
            setSnap(true, intent);
        }
    }

    public void snap() {
        if (!FileUtil.isSDCardAvaible()) {
            ToastUtils.show(mCtx.getResources().getString(R.string.sdcard_unavaible));
        } else if (!FileUtil.CreateDirectory(snapLocalPath)) {
            ToastUtils.show(mCtx.getResources().getString(R.string.snap_fail));
        } else {
            setSnap(true);
        }
    }

    private void setSnap(boolean b) {
        mPlayerCore.SetSnapPicture(b);
    }

    private void setSnap(boolean b, Intent intent) {
        mPlayerCore.SetSnapPicture(b);
        mPlayerCore.SetSnapIntent(intent);
    }


    // Polls player state and bit rate every 4 seconds while running
    public void updateVideoStatus(final StateCallBack stateCallBack) {
        // The handler is built on the calling thread, and a loop starts only if IsRun is already
        // true. Each call starts its own loop, so calling twice while running doubles the
        // messages.
        VideoStatusHandler mVideoStatusHandler = new VideoStatusHandler(ZimaUtils.getContext().getApplicationContext(), stateCallBack);
        if (IsRun)
            ThreadManager.getCachThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    while (IsRun) {
                        try {
                            Message msg = Message.obtain();

                            // obj carries the device status only while playing; otherwise the
                            // message carries just the two numbers.
                            if (mPlayerCore != null && isPlaying()) {
                                String status = mPlayerCore.getDeviceStatus();
                                msg.obj = status;
                                Log.e("videoCanvas : ", "isRun======" + status);
                            }

                            // Read once into a local so the null check and GetFrameBitRate use the
                            // same player; with no player kbps is 0.
                            PlayerCore player = mPlayerCore;
                            int kbps = player == null ? 0 : player.GetFrameBitRate();
                            int state = getPlayerStatus();
                            msg.arg1 = state;
                            msg.arg2 = kbps;
                            mVideoStatusHandler.sendMessage(msg);
                            Thread.sleep(4000);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Sleeping here as well keeps a failing iteration from spinning, since
                            // the loop keeps running while IsRun is true.
                            SystemClock.sleep(4000);
                        }
                    }
                }
            });
    }

    /**
     * 0 when there is no player, otherwise the player's raw state.
     */
    private int getPlayerStatus() {
        return mPlayerCore == null ? 0 : mPlayerCore.GetPlayerState();
    }

    public void openSendVoice() {
        DecodeDisplay.AudioThreadON_OFF = true;
        VideoCanvas.OpenVoice = true;

    }

    public void closeSendVoice() {
        DecodeDisplay.AudioThreadON_OFF = false;
        VideoCanvas.OpenVoice = false;
    }

    public void reconnect() {
        // Needs a non-null player, and replays only when the state is not 1 and a channel was
        // prepared by a start method.
        if (mPlayerCore.GetPlayerState() != 1 && mCanvasChnInfo != null) {
            mPlayerCore.Play(mIvVideoDisplay, mPFLoadImage, mPlayerCore, mStyle, null, null, snapFirstLocalPath);
        }
    }


    /**
     * Returns -1001 with no player, otherwise the player's own result; networkTest and ctrolLight
     * follow the same rule.
     */
    public int zmbell_dev_inspect(final String sendBuf, int sendLen, DataTest dataTest, int revSize) {
        if (null != mPlayerCore) {
            return mPlayerCore.zmbell_dev_inspect(sendBuf, sendLen, dataTest, revSize);
        } else {
            return -1001;
        }
    }


    public int networkTest() {
        if (null != mPlayerCore) {
            return mPlayerCore.networkTest();
        } else {
            return -1001;
        }
    }

    public int ctrolLight(int status) {
        if (null != mPlayerCore) {
            return mPlayerCore.ctrolLight(status);
        } else {
            return -1001;
        }
    }


}
