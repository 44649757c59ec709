/*
 * Plays an installation video streamed from a fixed address on a SurfaceView, with play/pause,
 * seeking, mute and a controls overlay that hides itself after five seconds. From there the user
 * can continue to BellSceneActivity or GatewayActivity. Creating the surface builds a new
 * MediaPlayer and prepares it asynchronously, and playback starts once both onPrepared and a
 * non-zero onVideoSizeChanged have arrived, in either order. Destroying the surface releases the
 * player. While the volatile flag mProgressThread is true, a pooled worker thread asks the
 * main-thread handler every 500 ms to copy the player position into the seek bar and time labels.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sylato.util.DateUtil;

import com.manager.ThreadManager;
import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.handle.HandlerUtil;
import com.zenvatix.model.bean.DevAddBean;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.widget.percent.PercentLinearLayout;

/**
 * 安装教程视频页面，活动
 */
public class InstanceActivity extends SimpleActivity implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_over)
    TextView tvOver;
    @BindView(R.id.surface)
    SurfaceView surface;
    @BindView(R.id.iv_intance_play)
    ImageView ivIntancePlay;
    @BindView(R.id.instance_currentTime)
    TextView instanceCurrentTime;
    @BindView(R.id.instance_time)
    TextView instanceTime;
    @BindView(R.id.instance_seekbar)
    SeekBar instanceSeekbar;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.pll_msgshow_status)
    PercentLinearLayout pllMsgshowStatus;
    @BindView(R.id.progress_bar_instance_play)
    ProgressBar progressBarInstancePlay;
    @BindView(R.id.confirm_bell)
    Button confirmBell;
    @BindView(R.id.confirm_net)
    Button confirmNet;
    @BindView(R.id.activity_instance)
    PercentLinearLayout activityInstance;

    //网络地址
    private static final String VIDEO_URL = "http://resource.doorbell-vendor.example/Install-tutorial.mp4";

    private int mVideoWidth;
    private int mVideoHeight;
    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Together with mIsVideoReadyToBePlayed this gates startVideoPlayback: each callback sets its
     * own flag, and whichever arrives second starts the video.
     */
    private boolean mIsVideoSizeKnown = false;
    private boolean mIsVideoReadyToBePlayed = false;
    private AudioManager mAudioManager;
    /**
     * True while this screen has muted STREAM_MUSIC, so a voice click unmutes when it is true, and
     * onDestroy undoes the mute.
     */
    private boolean mIsAudio;
    /**
     * Written on the main thread and read by the worker loop; volatile makes a false set by
     * onCompletion or onDestroy visible to the loop, which then exits.
     */
    private volatile boolean mProgressThread;
    /**
     * Length in milliseconds; it is also the seek bar maximum, so seek bar progress is in
     * milliseconds too.
     */
    private int mDuration;
    private PowerManager.WakeLock wakeLock;
    private PowerManager powerManager;
    private DevAddBean devAddBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_instance;
    }


    @Override
    protected void initEventAndData() {
        tvTitle.setText(getString(R.string.devmsg_study));
        tvOver.setVisibility(View.VISIBLE);
        tvOver.setText(getString(R.string.finish_over));

        mSurfaceHolder = surface.getHolder();
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        instanceSeekbar.setOnSeekBarChangeListener(this);

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // FULL_WAKE_LOCK keeps the screen on; it is held only between onResume and onPause.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");

        // Hides the overlay five seconds after the screen opens; the null check covers views
        // already unbound when the delay runs.
        HandlerUtil.getInstance(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pllMsgshowStatus != null)
                    pllMsgshowStatus.setVisibility(View.GONE);
            }
        }, 5000);


        // The caller must pass a DevAddBean under "adddevbean", because its device type is read
        // immediately.
        devAddBean = (DevAddBean) getIntent().getSerializableExtra("adddevbean");

        // "ZMB-TEST" shows only the position button, and "ZMB-FISHEYE-TEST" also shows the network
        // button. Any other type relabels the first button with confirm_net_position and hides the
        // second.
        if (devAddBean.getDevType().equals("ZMB-TEST")) {
            confirmBell.setText(R.string.confirm_position);
            confirmNet.setVisibility(View.GONE);
        } else if (devAddBean.getDevType().equals("ZMB-FISHEYE-TEST")) {
            devAddBean.getDevId().split(":");
            confirmBell.setText(R.string.confirm_position);
                confirmNet.setVisibility(View.VISIBLE);
        } else {
            confirmBell.setText(R.string.confirm_net_position);
            confirmNet.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        progressBarInstancePlay.setVisibility(View.VISIBLE);
        wakeLock.acquire();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    private void playVideo() {
        // Resets the size and readiness flags so the new player's callbacks start from scratch.
        clean();
        try {
            instanceSeekbar.setProgress(0);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(VIDEO_URL);
            mMediaPlayer.setDisplay(mSurfaceHolder);
            // Preparation runs in the background; onPrepared later records the duration and may
            // start playback.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Starts the progress loop only when none is running, so a new surface does not add a
            // second loop.
            if (!mProgressThread) {
                mProgressThread = true;
                startPlayerThread();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Bound to the main looper so the worker thread's messages update views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    // A message can still be queued after the loop stops or the player is
                    // released, so both are checked before touching the player.
                    if (mProgressThread && null != mMediaPlayer) {
                        instanceSeekbar.setProgress(mMediaPlayer.getCurrentPosition());
                        // Position is in milliseconds and is cut to whole seconds for the label,
                        // e.g. 65400 ms becomes 65.
                        instanceCurrentTime.setText(DateUtil.secondToHour_Min_Second(mMediaPlayer.getCurrentPosition() / 1000));
                        instanceTime.setText("/" + DateUtil.secondToHour_Min_Second(mDuration / 1000));
                    }
                    break;
            }
        }
    };

    private void startPlayerThread() {
        ThreadManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first tick comes after one second, then one message every 500 ms until
                    // mProgressThread turns false; an interrupt also ends the loop.
                    Thread.sleep(1000);
                    while (mProgressThread) {
                        handler.sendEmptyMessage(1);
                        Thread.sleep(500);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.surface, R.id.iv_intance_play, R.id.tv_over, R.id.iv_voice
            , R.id.confirm_bell, R.id.confirm_net})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.surface:
                // Tapping the video toggles the overlay; showing it schedules another hide after
                // five seconds, skipped if the activity is finishing.
                if (pllMsgshowStatus.getVisibility() == View.VISIBLE) {
                    pllMsgshowStatus.setVisibility(View.GONE);
                } else {
                    pllMsgshowStatus.setVisibility(View.VISIBLE);
                    HandlerUtil.getInstance(this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing())
                                pllMsgshowStatus.setVisibility(View.GONE);
                        }
                    }, 5000);
                }
                break;
            case R.id.iv_intance_play:
                // Play/pause does nothing until surfaceCreated has built the player and it is prepared.
                if (null != mMediaPlayer && mIsVideoReadyToBePlayed) {
                    startPlay();
                }
                break;
            case R.id.iv_voice:
                // mIsAudio true means the stream is currently muted, so this click unmutes;
                // otherwise it mutes.
                if (mIsAudio) {
                    openVolume();
                } else {
                    closeVolume();
                }
                break;
            case R.id.tv_over:
                finish();
                break;
            case R.id.confirm_bell:
                    Intent intent = new Intent(this, BellSceneActivity.class);
                    // Both destinations receive the same three extras; "position" is -1 when the
                    // caller supplied none.
                    intent.putExtra("devInfo", getIntent().getSerializableExtra("devInfo"));
                    intent.putExtra("position", getIntent().getIntExtra("position", -1));
                    intent.putExtra("adddevbean", devAddBean);
                    IntentUtil.startActivityAnim(this, intent);
                break;
            case R.id.confirm_net:
                    Intent intent1 = new Intent(this, GatewayActivity.class);
                    intent1.putExtra("devInfo", getIntent().getSerializableExtra("devInfo"));
                    intent1.putExtra("position", getIntent().getIntExtra("position", -1));
                    intent1.putExtra("adddevbean", devAddBean);
                    IntentUtil.startActivityAnim(this, intent1);
                break;
        }
    }

    private void startPlay() {
        if (mMediaPlayer.isPlaying()) {
            mediaPause();
        } else {
            mediaStart();
        }
    }

    private void mediaPause() {
        mMediaPlayer.pause();
        ivIntancePlay.setImageResource(R.mipmap.msgshow_play_horizontal);
    }

    private void mediaStart() {
        mDuration = mMediaPlayer.getDuration();
        ZimaLog.e("mediaStart mDuration : " + mDuration);
        mMediaPlayer.start();
        // The surface background is made transparent so the video frames show through.
        surface.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        ivIntancePlay.setImageResource(R.mipmap.msgshow_pause_horizontal);
        // onCompletion clears mProgressThread, so pressing play after the end restarts the
        // progress loop here.
        if (!mProgressThread) {
            mProgressThread = true;
            startPlayerThread();
        }
    }


    private void closeVolume() {
        mIsAudio = true;
        // The player's stream type is set to STREAM_MUSIC in playVideo, so this silences it along
        // with anything else on that stream.
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true); //  true  关闭声音；false 开启声音
        ivVoice.setImageResource(R.mipmap.instance_voice_close);
    }

    private void openVolume() {
        mIsAudio = false;
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false); //  true  关闭声音；false 开启声音
        ivVoice.setImageResource(R.mipmap.instance_voice_open);
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private void clean() {
        mVideoWidth = 0;
        mVideoHeight = 0;
        mIsVideoReadyToBePlayed = false;
        mIsVideoSizeKnown = false;
    }

    private void startVideoPlayback() {
        mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
        mMediaPlayer.start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        playVideo();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing here means a later surfaceCreated, such as on returning to the screen, builds
        // a new player that starts from the beginning.
        releaseMediaPlayer();
        clean();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Resets the controls to their start state and stops the progress loop; the total-length
        // label keeps showing mDuration.
        progressBarInstancePlay.setVisibility(View.GONE);
        ivIntancePlay.setImageResource(R.mipmap.msgshow_play_horizontal);
        instanceSeekbar.setProgress(0);
        mProgressThread = false;//停止发送进度条ID
        instanceCurrentTime.setText("00:00");
        instanceTime.setText("/" + DateUtil.secondToHour_Min_Second(mDuration / 1000));
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer follow the error with onCompletion, which resets the
        // controls.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Duration becomes the seek bar maximum, so a 90000 ms video gives a bar from 0 to 90000.
        mProgressThread = true;//开始发送进度条ID
        mDuration = mMediaPlayer.getDuration(); // 单位是ms
        instanceSeekbar.setMax(mDuration);
        progressBarInstancePlay.setVisibility(View.GONE);

        mIsVideoReadyToBePlayed = true;
        // The ready flag was just set, so playback starts here only if the size already arrived;
        // otherwise onVideoSizeChanged starts it.
        if (mIsVideoReadyToBePlayed && mIsVideoSizeKnown) {
            startVideoPlayback();
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // A zero width or height gives no usable size, so playback keeps waiting for a real one.
        if (width == 0 || height == 0) {
            return;
        }

        mIsVideoSizeKnown = true;
        mVideoWidth = width;
        mVideoHeight = height;

        if (mIsVideoReadyToBePlayed && mIsVideoSizeKnown) {
            startVideoPlayback();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This also fires for the handler's own updates, so the loading spinner disappears on the
        // first progress tick.
        progressBarInstancePlay.setVisibility(View.GONE);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mMediaPlayer == null || !mIsVideoReadyToBePlayed) {
            return;
        }
        // Progress is in milliseconds: dragging halfway through a 90000 ms video seeks to about
        // 45000, and dragging to exactly mDuration rewinds to 0.
        int progress = seekBar.getProgress();
        mMediaPlayer.seekTo(progress);
        if (progress == mDuration) {
            mMediaPlayer.seekTo(0);//播放完
            progressBarInstancePlay.setVisibility(View.GONE);
        }
        progressBarInstancePlay.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Stops the progress loop and lifts a mute this screen applied, because the stream mute is
        // system-wide and would outlast the activity.
        mProgressThread = false;//停止发送进度条ID
        if (mIsAudio) {
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        }
        super.onDestroy();
    }
}
