/*
 * A FrameLayout that plays a video URL through a MediaPlayer drawn on a SurfaceView, with a
 * portrait control bar and a landscape overlay (seek bar, mute, next, snapshot, download, share
 * and a slide-in message list). Playback begins with start(url, cloudId), which only acts once the
 * surface exists; onPrepared then starts the player, a one-second Timer for progress, and the
 * auto-hide countdown. Background threads talk to the UI only through videoHandler: message 2
 * ticks the hide countdown, 1025 refreshes both seek bars, and 1023 hands a snapshot bitmap to the
 * listener. A MediaMetadataRetriever opened on the same URL lets cutImg grab the current frame.
 * destory() releases timer, player and retriever, and start(url, cloudId) calls it before building
 * a new player.
 */
package com.zenvatix.widget.videoview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sylato.util.DateUtil;

import com.manager.ThreadManager;
import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.help.AnimateHelper;
import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.ui.mobell.adapter.PopRecyAdapter;
import com.zenvatix.util.FileUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MsgVideoView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, View.OnTouchListener,
        MediaPlayer.OnCompletionListener, SurfaceHolder.Callback {

    /**
     * Views for both orientations live in one inflated layout; setFullScreen and setNoFullScreen
     * swap them by visibility rather than inflating anything new.
     */
    private ImageView ivPlayPortrait, ivBackPortrait, ivDownLand, ivShareLand, mImgMuteLan,
            mPopIvVideo, ivLandPlay, ivCut, ivCutImae;
    private PercentRelativeLayout viewBox, failView, msgVideoFail;
    private PercentLinearLayout portraitBar, landTopTitle, bottomLand, picLLt;
    private PercentFrameLayout loadLLT;
    private RecyclerView landSelectRl;
    private RecyclerView rlPopSelect;
    private SeekBar seekBarPortrait, landSeekBar;
    private ZimaSurfaceView surfaceView;
    private TextView tvPortraitTime, totalPortraitTime, tvLandCurrentTime, totalLandTime;
    //======================================公共数据===============================================
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Total duration as mm:ss, written in onPrepared.
     */
    private String formatTotalTime;
    /**
     * Milliseconds from getDuration; it is also the max of both seek bars, so seek bar progress is
     * in milliseconds too.
     */
    private int duration;
    /**
     * Set true by start() and false by pause(); onCompletion and the drag handlers leave it
     * unchanged.
     */
    private boolean isPlay;
    /**
     * True means the selection list is hidden and the next pop-button tap shows it; it starts
     * false, so the very first tap runs the hide branch.
     */
    private boolean isClick;
    /**
     * True means the controls have been faded out; the countDismiss loop keeps ticking only while
     * it is false. Volatile because that loop reads it on a pool thread.
     */
    private volatile boolean isShow;
    /**
     * Generation number for countDismiss; each call bumps it so any older loop sees a newer value
     * and exits.
     */
    private volatile int dismissGen;
    /**
     * True after setFullScreen, false after setNoFullScreen; passed to AnimateHelper and checked
     * by the hide tick before it hides the list.
     */
    private boolean isLand;

    private String mUrl;

    private Context mContext;

    private SurfaceHolder mSurfaceHolder;
    private MediaPlayer mPlayer;
    /**
     * start(url, cloudId) requires surfaceIsCreat; onPrepared skips display and playback if the
     * surface is missing or surfaceIsDestory is set.
     */
    private boolean surfaceIsCreat;
    private boolean surfaceIsDestory;
    /**
     * Volatile because it is assigned on a pool thread in start(url, cloudId) and read by cutImg's
     * worker and by destory().
     */
    private volatile MediaMetadataRetriever Retriever;
    private AudioManager mAudioManager;
    /**
     * True means muted: closeVolume sets it, openVolume clears it.
     */
    private boolean mIsAudio;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;

    private MsgVideoViewClickListener listener;
    /**
     * Path of the latest snapshot, read later by cutImg's worker thread.
     */
    private String mCutPath;
    /**
     * Used only as the prefix of snapshot file names.
     */
    private String mCloudId;
    private PopRecyAdapter adapter;

    public PopRecyAdapter getAdapter() {
        return adapter;
    }

    public ImageView getIvCutImae() {
        return ivCutImae;
    }

    public PercentLinearLayout getPicLLt() {
        return picLLt;
    }

    public void setMsgVideoViewClickListener(MsgVideoViewClickListener listener) {
        this.listener = listener;
    }

    public ZimaSurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * The shorter constructors delegate here. Child views are not built here but in initView,
     * which runs from onFinishInflate after XML inflation.
     */
    public MsgVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }


    public PercentFrameLayout getLoadLLT() {
        return loadLLT;
    }

    public MsgVideoView(Context context) {
        this(context, null);
    }

    public MsgVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initView();

    }

    private void initView() {
        // Inflated with no parent and then attached through addView at the end of initView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.msg_video_view, null);

        surfaceView = (ZimaSurfaceView) view.findViewById(R.id.videoView);
        mSurfaceHolder = surfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
        // Fixes the surface buffer at 320 by 220 pixels whatever size the view is laid out at.
        mSurfaceHolder.setFixedSize(320, 220);
        failView = (PercentRelativeLayout) view.findViewById(R.id.msgcheck_noline);
        picLLt = (PercentLinearLayout) view.findViewById(R.id.msgcheck_picture_llt);
        ivCutImae = (ImageView) view.findViewById(R.id.msgcheck_picture);


        ivBackPortrait = (ImageView) view.findViewById(R.id.iv_back_play_portrait);
        ivBackPortrait.setOnClickListener(this);

        portraitBar = (PercentLinearLayout) view.findViewById(R.id.pll_msgshow_portrait_bar);
        ivPlayPortrait = (ImageView) view.findViewById(R.id.iv_msg_play_portrait);
        ivPlayPortrait.setOnClickListener(this);

        tvPortraitTime = (TextView) view.findViewById(R.id.msgcheck_currentTime_portrait);
        totalPortraitTime = (TextView) view.findViewById(R.id.msgcheck_time_portrait);
        seekBarPortrait = (SeekBar) view.findViewById(R.id.msgcheck_seekbar_portrait);
        seekBarPortrait.setOnSeekBarChangeListener(this);

        View IvFullPortrait = view.findViewById(R.id.iv_screen_full_portrait);
        IvFullPortrait.setOnClickListener(this);


        viewBox = (PercentRelativeLayout) view.findViewById(R.id.viewBox);
        landTopTitle = (PercentLinearLayout) view.findViewById(R.id.ll_land_top_title);

        View ivBackLand = view.findViewById(R.id.iv_back_screen_land);
        ivBackLand.setOnClickListener(this);

        ivDownLand = (ImageView) view.findViewById(R.id.iv_msg_down_land);
        ivDownLand.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so setClickable(false) must come after it;
        // download, share and cut stay inert until onPrepared enables them.
        ivDownLand.setClickable(false);

        ivShareLand = (ImageView) view.findViewById(R.id.iv_share_land);
        ivShareLand.setOnClickListener(this);
        ivShareLand.setClickable(false);

        View ivPopVideo = view.findViewById(R.id.iv_msg_pop_video);
        ivPopVideo.setOnClickListener(this);

        landSelectRl = (RecyclerView) view.findViewById(R.id.rl_pop_select);

        bottomLand = (PercentLinearLayout) view.findViewById(R.id.landpop_layout_bottom);
        // This button gets its click listener only in onPrepared, so taps before the first
        // preparation do nothing.
        ivLandPlay = (ImageView) view.findViewById(R.id.msgshow_land_play);

        View ivNextLand = view.findViewById(R.id.msgshow_land_next);
        ivNextLand.setOnClickListener(this);

        tvLandCurrentTime = (TextView) view.findViewById(R.id.tv_count_time);
        landSeekBar = (SeekBar) view.findViewById(R.id.msgshow_lan_seekbar);
        landSeekBar.setOnSeekBarChangeListener(this);

        totalLandTime = (TextView) view.findViewById(R.id.tv_duration_land);
        ivCut = (ImageView) view.findViewById(R.id.msgshow_lan_cut);
        ivCut.setOnClickListener(this);
        ivCut.setClickable(false);


        mImgMuteLan = (ImageView) view.findViewById(R.id.msgshow_lan_mute);
        mImgMuteLan.setOnClickListener(this);

        View ivCancelLand = view.findViewById(R.id.msgshow_lan_cancel);
        ivCancelLand.setOnClickListener(this);

        // onTouch returns false, so the touch is not consumed and the click listener on viewBox
        // still fires.
        viewBox.setOnTouchListener(this);
        viewBox.setOnClickListener(this);

        loadLLT = (PercentFrameLayout) view.findViewById(R.id.loadImgVideoLLT);
        // Same view id as failView, so both fields point at one view; mPopIvVideo and ivPopVideo,
        // and rlPopSelect and landSelectRl, likewise share ids.
        msgVideoFail = (PercentRelativeLayout) view.findViewById(R.id.msgcheck_noline);
        // Used only to mute or unmute STREAM_MUSIC, the stream the player is set to in
        // initMediaPlayer.
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);


        mPopIvVideo = (ImageView) view.findViewById(R.id.iv_msg_pop_video);
        mPopIvVideo.setOnClickListener(this);

        rlPopSelect = (RecyclerView) view.findViewById(R.id.rl_pop_select);
        // The adapter is attached later by setMsgListAdapter; until then the list has a layout
        // manager but no items.
        rlPopSelect.setLayoutManager(new LinearLayoutManager(mContext));
        addView(view);
    }

    public void setMsgListAdapter(List<DevMsgInfo> devMsgInfos, RxPresenter presenter) {
        // Each call builds a new adapter and replaces the old one; getAdapter returns the latest.
        adapter = new PopRecyAdapter(mContext, devMsgInfos, 0, presenter);
        rlPopSelect.setAdapter(adapter);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only marks the surface ready and makes sure a player exists. A start(url, cloudId) made
        // before this stored the url but did nothing more, and this callback does not pick it up,
        // so start must be called again.
        surfaceIsCreat = true;
        surfaceIsDestory = false;
        initMediaPlayer();

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceIsDestory = true;
        // Playback is paused, not stopped; continuePlay reattaches the holder and resumes.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
    }

    //--------------初始化播放器---------------------------------------------------------------------------
    public void initMediaPlayer() {
        // An existing player is reused; the error listener is set again each time, which is
        // harmless.
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        mPlayer.setOnErrorListener(this);
    }


    //---------------------------点击事件---------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        // The back, fullscreen and exit cases cast mContext to Activity, so those buttons need the
        // view to sit in an Activity context.
        switch (v.getId()) {
            case R.id.iv_back_play_portrait://竖屏的返回按钮
                ((Activity) mContext).finish();
                break;

            case R.id.iv_screen_full_portrait://全屏
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setFullScreen();
                break;

            case R.id.iv_back_screen_land://横屏返回按钮
                //退出全屏
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setNoFullScreen();

                break;

            case R.id.iv_msg_down_land://下载
                listener.downVideo();
                break;


            case R.id.iv_share_land://分享
                listener.shareView();
                break;


            case R.id.iv_msg_pop_video://选择视频事件列表集合动画
                // Slides the list along X between 100% of its own width (off to the right) and 0,
                // over 500 ms, then toggles isClick.
                if (isClick) {
                    //显示
                    mShowAction = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    mShowAction.setDuration(500);
                    rlPopSelect.startAnimation(mShowAction);
                    rlPopSelect.setVisibility(View.VISIBLE);

                    isClick = false;
                } else {
                    //隐藏
                    mHiddenAction = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                    mHiddenAction.setDuration(500);
                    rlPopSelect.startAnimation(mHiddenAction);
                    rlPopSelect.setVisibility(View.GONE);
                    isClick = true;

                }
                break;

            case R.id.viewBox://是否显示界面
                // isShow true means the controls are hidden, so this tap fades them in and
                // restarts the hide countdown.
                if (isShow) {
                    //显示
                    isShow = false;
                    AnimateHelper.getInstance().alphaInt(ivBackPortrait, portraitBar, landTopTitle, bottomLand, isLand);
                    countDismiss();

                } else {
                    //隐藏
                    isShow = true;
                    AnimateHelper.getInstance().alphaOut(ivBackPortrait, portraitBar, landTopTitle, bottomLand, isLand);

                    // Hiding the controls also slides the list out, and isClick is set so the next
                    // pop-button tap shows it again.
                    if (rlPopSelect.getVisibility() == VISIBLE) {
                        mHiddenAction = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                        mHiddenAction.setDuration(500);
                        rlPopSelect.startAnimation(mHiddenAction);
                        rlPopSelect.setVisibility(View.GONE);
                        isClick = true;
                    }


                }


                break;


            case R.id.msgshow_lan_cut://截图
                listener.cutIamge();
                break;

            case R.id.msgshow_lan_mute:
                // mIsAudio true means muted, so this tap unmutes and swaps the icon; otherwise it
                // mutes.
                if (mIsAudio) {
                    openVolume(mImgMuteLan, R.mipmap.horizontal_mute2);
                } else {
                    closeVolume(mImgMuteLan, R.mipmap.horizontal_mute1);
                }
                break;

            case R.id.msgshow_lan_cancel:
                //退出全屏
                ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setNoFullScreen();

                break;

            case R.id.msgshow_land_next:
                listener.playNext();
                break;

            case R.id.msgshow_land_play:
                contractPlay();
                break;

            case R.id.iv_msg_play_portrait:
                contractPlay();
                break;


        }
    }

    //-------------------打开和关闭-----------------------------------------------------------------------
    private void openVolume(ImageView mImgMuteLan, int imgId) {
        // setStreamMute acts on the device's music stream, not only this player, so other audio on
        // that stream is muted too.
        mIsAudio = false;
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
        mImgMuteLan.setImageResource(imgId);
    }

    public void closeVolume(ImageView iv, int imgId) {
        mIsAudio = true;
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        iv.setImageResource(imgId);
    }


    //------------------截图----------------------------------------------------------------------------
    public String cutImg() {
        // The path is built and returned at once, while the file is written later on a pool
        // thread, so the returned path may not exist yet when the caller gets it.
        long time = System.currentTimeMillis();
        mCutPath = FileUtils.getSDPathCreateFile(
                "/ZenvaTix_Photo/snap/img_video/" + DateUtil.getCurrentDate() + "/", mCloudId + "_" + time + ".jpg");

        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                try {
                    if (mPlayer == null) {
                        ZimaLog.i("mPlayer is null");
                    }

                    if (mPlayer != null) {
                        // Milliseconds times 1000 gives the microseconds getFrameAtTime expects,
                        // e.g. 3500 ms becomes 3,500,000 µs, matched to the closest frame.
                        int currentPosition = mPlayer.getCurrentPosition();
                        Bitmap bitmap = Retriever.getFrameAtTime(currentPosition * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                        if (mCutPath == null) {
                            throw new NullPointerException("mCutPath is null");
                        }

                        File file = new File(mCutPath);
                        // Writes the JPEG at quality 90, then posts the same bitmap as message
                        // 1023 so the listener gets it on the handler's thread.
                        fos = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        ZimaLog.i("mCutPath: " + mCutPath);
                        Message msg = new Message();
                        msg.what = 1023;
                        msg.obj = bitmap;
                        videoHandler.sendMessage(msg);

                    }
                } catch (Exception e) {
                    // Any failure here, including a retriever not yet set up, is only printed;
                    // cutImg has already returned the path by then.
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
        return mCutPath;
    }

    //----------------播放或者暂停------------------------------------------------------------------------
    private void contractPlay() {
        // Requires a player; it is created in surfaceCreated or start(url, cloudId).
        if (mPlayer.isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    //----------------播放视频------------------------------------------------------------------------
    public void start() {
        isPlay = true;
        mPlayer.start();
        ivPlayPortrait.setImageResource(R.mipmap.msgshow_pause_horizontal);
        ivLandPlay.setImageResource(R.mipmap.msgshow_pause);

    }


    //-------------------暂停播放-----------------------------------------------------------------------------
    public void pause() {
        // Icons and isPlay change only when the player was actually playing, so a second call does
        // nothing.
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
            isPlay = false;
            ivPlayPortrait.setImageResource(R.mipmap.msgshow_play_horizontal);
            ivLandPlay.setImageResource(R.mipmap.msgshow_play);
        }

    }


    //-------------------播放完成事件-----------------------------------------------------------------------------------
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Rewinds to 0 and shows play icons so the next tap replays from the start; isPlay keeps
        // its old value.
        mp.seekTo(0);
        seekBarPortrait.setProgress(0);
        landSeekBar.setProgress(0);
        ivLandPlay.setImageResource(R.mipmap.msgshow_play);
        ivPlayPortrait.setImageResource(R.mipmap.msgshow_play_horizontal);
    }

    //-------------------准备完成事件-----------------------------------------------------------------------------------
    @Override
    public void onPrepared(MediaPlayer mp) {
        // These become clickable even when the early return below skips playback.
        ivCut.setClickable(true);
        ivDownLand.setClickable(true);
        ivShareLand.setClickable(true);

        // With no live surface the player stays prepared but is neither shown nor started, and no
        // timer or countdown begins.
        if (!surfaceIsCreat || surfaceIsDestory) {
            return;
        }
        mPlayer.setDisplay(mSurfaceHolder);
        mPlayer.setOnCompletionListener(this);
        // Cancels the timer of any earlier preparation, e.g. after an error retry, so two timers
        // never post progress at once.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        duration = mPlayer.getDuration();

        loadLLT.setVisibility(GONE);

        // E.g. 125,000 ms gives 125 s, then [2, 5], shown as "/02:05" in portrait and "02:05" in
        // landscape.
        int[] get = getMinuteAndSecond(duration);
        totalPortraitTime.setText("/" + String.format("%02d:%02d", get[0], get[1]));
        totalLandTime.setText(String.format("%02d:%02d", get[0], get[1]));
        formatTotalTime = String.format("%02d:%02d", get[0], get[1]);
        seekBarPortrait.setMax(duration);
        landSeekBar.setMax(duration);

        surfaceView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        mPlayer.start();

        ivPlayPortrait.setEnabled(true);
        ivLandPlay.setEnabled(true);
        ivLandPlay.setOnClickListener(this);
        seekBarPortrait.setEnabled(true);
        landSeekBar.setEnabled(true);
        ivPlayPortrait.setImageResource(R.mipmap.msgshow_pause_horizontal);
        ivLandPlay.setImageResource(R.mipmap.msgshow_pause);


        if (timer == null) {
            return;
        } else {
            if (timerTask != null) {
                timerTask.cancel();
            }
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    videoHandler.sendEmptyMessage(1025);
                }
            };
            // The first tick fires at once and then every 1000 ms on the Timer's own thread; it
            // only posts 1025, so the seek bars are touched on the handler's thread.
            timer.schedule(timerTask, 0, 1000);
            countDismiss();//消失
        }

    }

    private int count;

    /**
     * Created with no Looper argument, so it runs on the thread that built the view, the UI thread
     * when inflated from a layout.
     */
    private Handler videoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // In portrait every tick hides the list at once; in landscape it stays until
                    // the count below runs out.
                    if (!isLand) {//不是横屏状态下才会根据时间隐藏
                        rlPopSelect.setVisibility(View.GONE);
                    }
                    count++;
                    ZimaLog.e("onPrepared : " + count);

                    // countDismiss resets count to 0, so ticks 1 to 7 do nothing more and tick 8
                    // hides; setting isShow then ends the countdown loop.
                    if (count > 7) {
                        isShow = true;
                        AnimateHelper.getInstance().alphaOut(ivBackPortrait, portraitBar, landTopTitle, bottomLand, isLand);

                        if (rlPopSelect.getVisibility() == VISIBLE) {
                            mHiddenAction = new TranslateAnimation(
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                            mHiddenAction.setDuration(500);
                            rlPopSelect.startAnimation(mHiddenAction);
                            rlPopSelect.setVisibility(View.GONE);
                        }
                    }
                    break;

                case 1025:
                    // Progress moves only while playing, so a paused video leaves both bars where
                    // they are.
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        seekBarPortrait.setProgress(mPlayer.getCurrentPosition());
                        landSeekBar.setProgress(mPlayer.getCurrentPosition());
                    }
                    break;
                case 1023://刷新截图图片
                    listener.refreshCutImage((Bitmap) msg.obj);
                    break;


            }
        }
    };


    /**
     * Resetting count restarts the hide countdown. The loop posts message 2 once a second for as
     * long as isShow stays false and no later call has started a newer loop. Once the handler has
     * counted more than 7 ticks (about 8
     * seconds), it sets isShow to true and the loop ends.
     */
    private void countDismiss() {
        count = 0;
        // Each loop keeps its own generation; a newer call raises dismissGen and older loops exit.
        final int gen = ++dismissGen;
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                while (!isShow && gen == dismissGen) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Checked again after the sleep so a loop replaced mid-sleep does not post one
                    // last tick after the newer call reset count.
                    if (gen != dismissGen) {
                        break;
                    }
                    videoHandler.sendEmptyMessage(2);//消失
                }
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }


    //-------------------播放指定地址的视频-----------------------------------------------------------------------------
    public void start(String url, String cloudId) {
        ZimaLog.e("MsgVideoView : url=" + url);
        this.mUrl = url;
        this.mCloudId = cloudId;
        // Nothing happens until the surface has been created and a url is set; the url and cloud
        // id are stored either way.
        if (surfaceIsCreat && mUrl != null) {
            // Releases the old player and retriever first, so initMediaPlayer then builds a fresh
            // player.
            destory();
            initMediaPlayer();

            // Controls stay disabled until onPrepared enables them; if setDataSource fails they
            // stay disabled.
            ivPlayPortrait.setEnabled(false);
            ivLandPlay.setEnabled(false);
            seekBarPortrait.setEnabled(false);
            landSeekBar.setEnabled(false);
            try {
                mPlayer.setDataSource(mUrl);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            mPlayer.prepareAsync();
            mPlayer.setOnPreparedListener(this);

            // The retriever is set up on a pool thread alongside preparation; its errors are only
            // printed.
            ThreadManager.getCachThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (Retriever == null) {
                            Retriever = new MediaMetadataRetriever();
                        }
                        Retriever.setDataSource(mUrl, new HashMap());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    //-------------------拖动-----------------------------------------------------------------------------
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Either bar updates both labels, including the setProgress calls from message 1025;
        // progress is in ms, e.g. 65,400 shows as 01:05.
        int[] get = getMinuteAndSecond(progress);
        tvLandCurrentTime.setText(String.format("%02d:%02d", get[0], get[1]));

        tvPortraitTime.setText(String.format("%02d:%02d", get[0], get[1]));


    }

    //-------------------设置全屏-----------------------------------------------------------------------------
    public void setFullScreen() {
        // Treats the controls as visible and restarts the hide countdown before swapping to the
        // landscape views.
        isShow = false;
        countDismiss();
        isLand = true;
        ivBackPortrait.setVisibility(GONE);
        portraitBar.setVisibility(GONE);

        landTopTitle.setVisibility(VISIBLE);
        bottomLand.setVisibility(VISIBLE);


    }

    //-------------------退出全屏-----------------------------------------------------------------------------
    public void setNoFullScreen() {
        // Same as setFullScreen but swaps back to the portrait views.
        isShow = false;
        countDismiss();
        isLand = false;
        ivBackPortrait.setVisibility(VISIBLE);
        portraitBar.setVisibility(VISIBLE);

        landTopTitle.setVisibility(GONE);
        bottomLand.setVisibility(GONE);


    }

    //-------------------开始拖动-----------------------------------------------------------------------------
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pauses without changing icons or isPlay; onStopTrackingTouch resumes.
        mPlayer.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the bar's millisecond progress and always resumes, even if the video was paused
        // before the drag.
        mPlayer.seekTo(seekBar.getProgress());
        mPlayer.start();
        ivLandPlay.setImageResource(R.mipmap.msgshow_pause);
        ivPlayPortrait.setImageResource(R.mipmap.msgshow_pause_horizontal);
    }


    /**
     * Truncates to whole seconds and does not cap minutes, e.g. 3,725,000 ms is 3725 s, giving
     * [62, 5] and "62:05".
     */
    private int[] getMinuteAndSecond(int mils) {
        int seconds = mils / 1000;
        int[] time = new int[]{seconds / 60, seconds % 60};
        return time;
    }


    //------------------销毁播放器-----------------------------------------------------------------------
    public void destory() {
        // Clearing the timer stops progress posts before the player it reads is released.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            // Set to null so initMediaPlayer creates a new player rather than reusing a released
            // one.
            mPlayer = null;
        }
        if (Retriever != null) {
            try {
                Retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Retriever = null;
        }
    }


    private long currentErrorTime;
    private long lastErrorTime;

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        currentErrorTime = System.currentTimeMillis();
        ZimaLog.i("extra: " + extra + "  what: " + what);
        // An error within 200 ms of the previous one is not retried; lastErrorTime is updated on
        // every call, so errors that keep arriving under 200 ms apart are never retried.
        if (currentErrorTime - lastErrorTime > 200) {
            //  恢复错误类
            if (extra == MediaPlayer.MEDIA_ERROR_IO ||
                    extra == MediaPlayer.MEDIA_ERROR_SYSTEM || what == -38 ||
                    extra == -19 || extra == 0) {
                if (mUrl != null && mPlayer != null) {
                    try {
                        // Reset, reload and prepare again; onPrepared then restarts the timer and
                        // playback as on a first load.
                        mPlayer.reset();
                        mPlayer.setDataSource(mUrl);
                        mPlayer.setDisplay(mSurfaceHolder);
                        mPlayer.prepareAsync();
                        mPlayer.setOnPreparedListener(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ZimaLog.i("onError rePlay");
            }

        }

        lastErrorTime = currentErrorTime;
        // Returning false makes MediaPlayer go on to call the completion listener once it is set,
        // which rewinds to 0.
        return false;
    }

    /**
     * Reattaches the current holder, needed after the surface has been recreated, and resumes;
     * icons and isPlay are not updated.
     */
    public void continuePlay() {
        if (mPlayer != null) {
            mPlayer.setDisplay(mSurfaceHolder);
            mPlayer.start();
        }
    }
}
