/*
 * Shows an incoming-call panel for a push message as an overlay window pinned to the top of the
 * screen. While the panel is up, it loads a snapshot into the head image, rings and vibrates, and
 * counts down. When the countdown runs out, it posts a notification instead. The panel is added
 * only when the static isShow flag is false, and hidePopListening removes it again and stops the
 * timer, ringing and vibration. The buttons either open the main screen or open AnswerActivity for
 * video or voice before hiding. It shares static state with other classes through
 * PushMsgActivity.OpenTime, PushMsgActivity.ChatDevId and the DecodeDisplay flags.
 */
package com.zenvatix.help;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bean.MessageBean;
import com.video.h264.DecodeDisplay;
import com.zenvatix.R;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.bean.PushBean;
import com.zenvatix.model.http.GlideHelper;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.reciever.MyMessageReciever;
import com.zenvatix.ui.answer.AnswerActivity;
import com.zenvatix.ui.answer.PushMsgActivity;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.util.FileUtils;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ThreadUtil;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;
import rx.functions.Func1;

public class WindowMangerHelper implements View.OnClickListener {
    private WindowManager mWindowManager;
    private View mView;
    /**
     * Static and guarding addView, so at most one panel is attached at a time; it is cleared only
     * in hidePopListening after removeView.
     */
    private static boolean isShow = false;
    ;
    private static WindowMangerHelper instance;
    /**
     * Cleared after the first snapshot is loaded into the head image. Set again for each new panel,
     * so later downloads for the same call do not replace that image.
     */
    private boolean isTrue = true;
    /**
     * Set to true here only when the voice button is pressed.
     */
    public static boolean ISCOMMING = false;

    private TextView tv_3g4g;
    private TextView pushmsgName;
    private ImageView pushmsgHeadImg, pushmsgHangup, pushmsgVideo, pushmsgVoice;
    private PushBean mPushBean;
    private Timer mTimer;

    private MediaPlayer mMediaPlayer;
    private Vibrator mVibrator;//震动
    /**
     * Set to true when ringing starts and to false whenever closeRindAndShock runs, including on
     * hide and on timeout.
     */
    public static boolean isOpenCallListennig = true;

    private MyMessageReciever myMessageReciever;

    private Context mContext;

    private WindowMangerHelper(Context context) {
        mContext = context;
    }


    /**
     * The first call fixes the stored context as the caller's application context; the context
     * passed on later calls is ignored.
     */
    public static WindowMangerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WindowMangerHelper(context.getApplicationContext());
        }
        return instance;
    }


    /**
     * The screen is woken and mPushBean replaced on every call, even when a panel is already
     * showing. In that case the buttons act on the newest bean, while the name, snapshot and ring
     * set up for the first call stay as they are.
     */
    public void showPopListening(Context context, PushBean pushBean) {
        ZimaUtils.wakeScreen(context);
        mPushBean = pushBean;
        if (!isShow) {
            myMessageReciever = new MyMessageReciever();
            isShow = true;
            isTrue = true;
            mWindowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
            mView = setUpView();
            // TYPE_SYSTEM_ALERT needs the overlay permission, and FLAG_NOT_FOCUSABLE lets key
            // input go to the window underneath.
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            //设置type
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            //设置行为选项
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            //不设置这个弹出框的透明遮罩显示为黑色
            params.format = PixelFormat.TRANSLUCENT;
            params.width = WindowManager.LayoutParams.FILL_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.TOP;
            // Fills the views and starts the ring and countdown before the view is attached.
            initEventAndData();
            mWindowManager.addView(mView, params);
        }
    }

    /**
     * Safe to call when nothing is shown, because removeView is guarded by isShow. Cancelling the
     * timer first stops the countdown from posting a notification after the panel is gone.
     */
    public void hidePopListening() {
        PushMsgActivity.OpenTime = 0;
        PushMsgActivity.ChatDevId = null;
        cancelTime();
        closeRindAndShock();
        if (myMessageReciever != null) {
            myMessageReciever = null;
        }
        if (isShow && mView != null) {
            mWindowManager.removeView(mView);
            isShow = false;
        }
    }

    private View setUpView() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.activity_push, null);
        pushmsgHeadImg = (ImageView) dialogView.findViewById(R.id.pushmsg_headImg);
        pushmsgName = (TextView) dialogView.findViewById(R.id.pushmsg_name);
        pushmsgVoice = (ImageView) dialogView.findViewById(R.id.pushmsg_voice);
        pushmsgHangup = (ImageView) dialogView.findViewById(R.id.pushmsg_hangup);
        pushmsgVideo = (ImageView) dialogView.findViewById(R.id.pushmsg_video);
        pushmsgHangup.setOnClickListener(this);
        pushmsgVoice.setOnClickListener(this);
        pushmsgVideo.setOnClickListener(this);
        tv_3g4g = (TextView) dialogView.findViewById(R.id.tv_3g4g);
        return dialogView;
    }


    /**
     * Poll counter read by the snapshot loop. With the check isPic <= 5, the loop runs six rounds
     * (0 to 5) 500 ms apart, about 3 s in all, and then resets the counter to 0.
     */
    private int isPic;

    private void initEventAndData() {
        // Polling happens only when the push carried a snapshot URL. Each round asks the main
        // thread for a fresh signed URL, so the image can appear once the file exists.
        if (mPushBean.getSnapshotUrl() != null) {
            ThreadUtil.executeSubThread(new Runnable() {
                @Override
                public void run() {
                    while (isPic <= 5) {
                        try {
                            ThreadUtil.executeMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    getSignaUrl();
                                }
                            });
                            // If the sleep throws, isPic++ is skipped and that round is repeated.
                            Thread.sleep(500);
                            isPic++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    isPic = 0;
                }
            });
        }
        // Hidden first, then shown only when the device is not on Wi-Fi.
        tv_3g4g.setVisibility(View.GONE);
        String devName = PreferencesHelper.getInstance().getDevName(mPushBean.getCloudId());
        pushmsgName.setText(devName);
        if (!ZimaUtils.isWiFi(mContext)) {
            tv_3g4g.setVisibility(View.VISIBLE);
        }
        // Called before ChatDevId is updated, so the countdown length comes from whatever
        // PushMsgActivity.OpenTime holds now.
        startTimer();
        ZimaLog.e("ChatDevId" + PushMsgActivity.ChatDevId);
        PushMsgActivity.ChatDevId = mPushBean.getCloudId();
        isOpenCallListennig = true;
        startPhoneVoice();
    }

    /**
     * 获取请求URL
     */
    private void getSignaUrl() {
        // The snapshot URL goes in as baseUrl, extra parameters are added, and the header is
        // signed. The response's private download URL is then passed to setSnapUrl. After
        // setSnapUrl has stored a URL in the bean, later rounds sign that stored URL instead of
        // the original one.
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("baseUrl", mPushBean.getSnapshotUrl());
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), header);
        DataManager.getInstance().privateDownloadUrl(
                RequestParameter.getInstance().headerSigna(header))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .map(new Func1<ResponseData, String>() {
                    @Override
                    public String call(ResponseData responseData) {
                        return responseData.getPrivateDownloadUrl();
                    }
                })
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String snapUrl) {
                        setSnapUrl(snapUrl);
                    }
                }, new Action1<Throwable>() {
                    // Errors are dropped, so a failed round just leaves the image as it is until
                    // the next round.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * 设置照片
     *
     * @param snapUrl
     */
    private void setSnapUrl(final String snapUrl) {
        // Checks the size off the main thread. The URL is kept only when FileUtils.getFileSize
        // reports more than 100, and it is then stored in the bean so the answer buttons pass it
        // on.
        ThreadUtil.executeSubThread(new Runnable() {
            @Override
            public void run() {
                if (FileUtils.getFileSize(snapUrl) > 100) {
                    mPushBean.setSnapshotUrl(snapUrl);
                    ThreadUtil.executeMainThread(new Runnable() {
                        @Override
                        public void run() {
                            // The isTrue check on the main thread lets only the first usable URL
                            // replace the head image.
                            if (isTrue) {
                                isTrue = false;
                                GlideHelper.getInstance()
                                        .loadRoundImage(mContext, snapUrl, pushmsgHeadImg);
                                ZimaLog.e("setSnapPic after: " + snapUrl);
                            }
                        }
                    });
                }
            }
        });
    }

    private void startPhoneVoice() {
        // Keeps a second player from starting while one is already ringing.
        if (mMediaPlayer == null || !mMediaPlayer.isPlaying()) {
            playRingAndShock();
        }
    }


    /**
     * Ringing and vibration are in separate try blocks, so a ringtone failure still leaves
     * vibration running.
     */
    private void playRingAndShock() {
        try {
            //响铃
            Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(mContext, alert);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ///////震动
        try {
            mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            // The pattern starts with a 1000 ms pause and then vibrates for 1300 ms. The repeat
            // index 2 loops from the third entry, giving pause 1000 and buzz 1300 until cancel.
            long[] patter = {1000, 1300, 1000, 1300};    //震动频率
            mVibrator.vibrate(patter, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isOpenCallListennig = true;
    }

    private void startTimer() {
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            // Captured once, then decremented on every tick. For example, OpenTime 3 sends 3, 2,
            // 1, 0 and then -1 on the fifth tick, about 4 s in. OpenTime 0 sends -1 on the second
            // tick.
            int time = PushMsgActivity.OpenTime;

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1020;
                msg.arg1 = time--;
                pushTimeHandler.sendMessage(msg);
            }
        };
        // The first tick fires at once, and further ticks follow every second until cancelTime.
        mTimer.schedule(timerTask, 0, 1000);
    }

    /**
     * Runs on the main looper, so cancelTime and the notification run on the UI thread. The first
     * negative count ends the countdown.
     */
    private Handler pushTimeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1020:
                    if (msg.arg1 < 0) {
                        cancelTime();
                        sendMsgNotification();
                    }
                    break;
            }
        }
    };

    /**
     * Posts a system notification with the push title and cloud id, broadcasts "bellmsg" on
     * EventBus, and stops the ring. The panel itself stays on screen.
     */
    private void sendMsgNotification() {
        myMessageReciever
                .sendMsgNotification(mContext, mPushBean.getTitle(), mPushBean.getCloudId(), MyMessageReciever.AppId);
        EventBus.getDefault().post(new MessageBean("bellmsg", ""));
        closeRindAndShock();
    }

    /**
     * 关闭铃声与震动
     */
    private void closeRindAndShock() {
        ZimaLog.e("closeRindAndShock" + mMediaPlayer);
        try {
            if (mMediaPlayer != null) {
                // stop throws IllegalStateException if the player never started, for example after
                // a failed prepare. It is caught so that release still runs.
                try {
                    mMediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mMediaPlayer.release();
                // Nulling the player lets startPhoneVoice create a new one for the next call.
                mMediaPlayer = null;
            }
            if (mVibrator != null) {
                mVibrator.cancel();
                mVibrator = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        isOpenCallListennig = false;
    }

    /**
     * 取消倒计时
     */
    private void cancelTime() {
        // Timer.cancel may be called more than once. mTimer is not cleared, and startTimer
        // replaces it.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.pushmsg_hangup:
                // If the app is not in the foreground, hanging up brings up MainActivity.
                if (!MobellGloable.ISFOREGROUND) {
                    intent = new Intent(mContext, MainActivity.class);
                    // NEW_TASK is required because the activity is started from the application
                    // context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
                hidePopListening();
                break;
            case R.id.pushmsg_video:
                // Video and voice answers differ only in answerType and in the flag each sets
                // first. DecodeDisplay.AudioThreadON_OFF is raised after the activity is launched,
                // and the panel is hidden last.
                DecodeDisplay.IsStartFaceFTR = true;
                intent = new Intent(mContext, AnswerActivity.class);
                intent.putExtra("answerType", "answer_video");
                intent.putExtra("cloudId", mPushBean.getCloudId());
                intent.putExtra("snapshotUrl", mPushBean.getSnapshotUrl());
                intent.putExtra("from", "from_push");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                DecodeDisplay.AudioThreadON_OFF = true; //打开双向语音
                hidePopListening();
                break;
            case R.id.pushmsg_voice:
                ISCOMMING = true;
                intent = new Intent(mContext, AnswerActivity.class);
                intent.putExtra("answerType", "answer_voice");
                intent.putExtra("cloudId", mPushBean.getCloudId());
                intent.putExtra("snapshotUrl", mPushBean.getSnapshotUrl());
                intent.putExtra("from", "from_push");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                DecodeDisplay.AudioThreadON_OFF = true; //打开双向语音
                hidePopListening();
                break;
        }
    }
}
