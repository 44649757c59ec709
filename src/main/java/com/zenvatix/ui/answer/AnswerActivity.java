/*
 * Runs the screen for an incoming doorbell call. It previews the device's video or audio, switches
 * between voice and video listening, and handles hang-up, mute, snapshot and rotation controls.
 * onCreate sets window flags, and initEventAndData reads the intent extras, builds the DevInfo and
 * VideoCanvas and disables the controls. onResume asks the presenter to start the preview, and the
 * presenter reports back through view methods such as updateTimer, connectFial, startVideoAndVoice
 * and setSnapPic. The static DecodeDisplay flags IsStartFaceFTR and IsAudioListening are shared
 * with the decoder and flipped on every mode switch. EventBus delivers decoded frames for face
 * detection, which builds tappable face markers, and "devmsgother" messages, which raise a
 * heads-up popup for another doorbell.
 */
package com.zenvatix.ui.answer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arcsoft.facetracking.AFT_FSDKEngine;
import com.arcsoft.facetracking.AFT_FSDKFace;
import com.bean.DevInfo;
import com.bean.MessageBean;
import com.manager.ThreadManager;
import com.video.h264.DecodeDisplay;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.answer.AnswerContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.handle.HandlerUtil;
import com.zenvatix.help.AnimateHelper;
import com.zenvatix.help.CountTimer;
import com.zenvatix.help.ImageAddHelper;
import com.zenvatix.help.VideoCanvas;
import com.zenvatix.model.bean.HomeBackRecBean;
import com.zenvatix.model.http.GlideHelper;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.answer.AnswerPresenter;
import com.zenvatix.reciever.HomeBackReciever;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.util.FileUtils;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ViewClickUtil;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.MyScrollView;
import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;
import com.zenvatix.widget.popwindows.HeadsUpPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频通话监听流程
 */

public class AnswerActivity extends BaseActivity<AnswerContract.Presenter> implements AnswerContract.View, View.OnTouchListener {
    /**
     * Frame target handed to VideoCanvas; its touch listener drives double-tap rotation and its
     * measured size scales face positions in onReceiveData.
     */
    @BindView(R.id.push_imgVideo)
    ImageView ivShowVideo;
    @BindView(R.id.pushvoice_headImg)
    ImageView pushvoiceHeadImg;
    /**
     * Shows the calling text until updateTimer restarts it from zero; connectFial stops it and
     * replaces the text with a status message.
     */
    @BindView(R.id.pushvoice_timer)
    Chronometer pushvoiceTimer;
    /**
     * Loading overlay passed to VideoCanvas and to every startPreview_Bell call, and made visible
     * again before each retry.
     */
    @BindView(R.id.loadImgVideoLLT)
    PercentFrameLayout progress;
    /**
     * Tapping this failure panel hides it and starts the preview again.
     */
    @BindView(R.id.preview_conn_fail_ll)
    PercentLinearLayout failPll;
    @BindView(R.id.pushvoice_hf_iv)
    ImageView pushvoiceHfIv;
    @BindView(R.id.pushvoice_hf_tv)
    TextView pushvoiceHfTv;
    @BindView(R.id.pushvoice_video_iv)
    ImageView pushvoiceVideoIv;
    @BindView(R.id.pushvoice_video_tv)
    TextView pushvoiceVideoTv;
    @BindView(R.id.pushvoice_mute_pll)
    PercentLinearLayout pushvoiceMutePll;
    @BindView(R.id.pushvoice_luck_pll)
    PercentLinearLayout pushvoiceLuckPll;
    @BindView(R.id.pushvoice_video_pll)
    PercentLinearLayout pushvoiceVideoPll;
    @BindView(R.id.pushvoice_hf_pll)
    PercentLinearLayout pushvoiceHfPll;
    @BindView(R.id.pushvideo_cut_pll)
    PercentLinearLayout pushvideoCutPll;
    @BindView(R.id.pushvideo_cut_tv)
    TextView pushvideoCutTv;
    @BindView(R.id.pushvideo_cut_iv)
    ImageView pushvideoCutIv;
    @BindView(R.id.pushvoice_mute_iv)
    ImageView pushvoiceMuteIv;
    @BindView(R.id.pushvoice_luck_iv)
    ImageView pushvoiceLuckIv;
    @BindView(R.id.pushvoice_mute_tv)
    TextView pushvoiceMuteTv;
    @BindView(R.id.pushvoice_luck_tv)
    TextView pushvoiceLuckTv;
    @BindView(R.id.pushvoice_over)
    ImageView pushvoiceOver;
    @BindView(R.id.pushvoice_name)
    TextView pushvoiceName;
    @BindView(R.id.pushvoice_ac)
    PercentRelativeLayout pushvoiceAc;
    @BindView(R.id.iv_cut)
    ImageView ivCut;
    @BindView(R.id.pushvideo_land_over)
    ImageView landOver;
    /**
     * Portrait control row; onConfigurationChanged hides it in landscape and connectFial shows it
     * again in portrait.
     */
    @BindView(R.id.pll_)
    PercentLinearLayout pllContr;
    /**
     * Video container: it fills the parent in landscape and returns to the last measured
     * ivShowVideo height in portrait.
     */
    @BindView(R.id.pushvideo)
    View bellVideo;
    @BindView(R.id.horizontal_land_devname)
    TextView land_devName;
    @BindView(R.id.horizontal_land_timer)
    Chronometer land_timer;
    @BindView(R.id.pushvideo_land_mute_iv)
    ImageView land_mute;
    /**
     * Landscape control bar, shown by showLandBottom or a tap on the video and hidden by the tick
     * handler after the timeout.
     */
    @BindView(R.id.landpushvideo)
    View landPushVideo;
    /**
     * Container that receives the face marker views created by ImageAddHelper for each frame.
     */
    @BindView(R.id.ll_face)
    LinearLayout ll;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.rl)
    RelativeLayout rl;


    /**
     * True means the next speaker toggle switches to MODE_IN_COMMUNICATION; this class leaves the
     * audio mode alone until the first toggle.
     */
    private boolean audioModel = true;
    private AudioManager mAm;
    private DevInfo mDevInfo;
    private String cloudId;
    private boolean isShowVideo;
    /**
     * Static serial of the device in the current call, set whenever a DevInfo is built and cleared
     * in onDestroy, so other classes can read it while the screen exists.
     */
    public static String ChatDevId_Video;
    private VideoCanvas canvasVideo;
    private String mSnapshotUrl;
    private List<ImageView> imageViewList;
    private ImageAddHelper addHelper;
    /**
     * Per-frame face list, created in onReceiveData and cleared and nulled once that frame's
     * markers are laid out.
     */
    List<AFT_FSDKFace> result;
    private CountTimer countTimer;
    private String answerType;
    private HeadsUpPopWindow popWindow;
    /**
     * Poll counter for the snapshot: the loop runs while it is at most 5, so 0 through 5 gives six
     * requests 500 ms apart (about 3 s), and then it is reset to 0.
     */
    private int isPic;
    /**
     * Same six-step poll counter, used for the other doorbell's snapshot in onMoonEvent.
     */
    private int isOtherPic;
    /**
     * True while the landscape controls are showing; the countDismiss loop keeps ticking only
     * while it stays true.
     */
    private boolean isShowBottom;
    /**
     * Ticks counted by the handler since the controls were last shown; the eleventh tick (count >
     * 10) hides them, about 11 s after countDismiss reset it.
     */
    private int count;
    /**
     * Refreshed on every pre-draw, so it holds the latest measured size; portrait layout reuses it
     * as the bellVideo height.
     */
    private int ivShowheight; //监听预览图的高
    private int ivShowwidth; //监听预览图的宽
    private int screenWidth;
    private float downX, downY;
    /**
     * Number of ACTION_DOWN events counted toward a double tap; it only takes the values 1 or 2
     * before being reset.
     */
    private int count1;
    private long firClick, secClick;
    /**
     * When this extra equals "from_push", the snapshot URL is loaded straight into the avatar
     * instead of being polled through the presenter.
     */
    private String from;
    private boolean isFull;
    /**
     * Registered in initEventAndData and unregistered in onDestroy; the two calls must stay
     * paired.
     */
    private HomeBackReciever reciever;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);//在锁屏上显示并点亮屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//让屏幕保持长亮状态
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        // One CountTimer is shared: the presenter receives it here, initEventAndData installs a
        // listener that finishes the screen, and startAcVideo starts it.
        countTimer = new CountTimer();
        mPresenter = new AnswerPresenter(countTimer);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_answer;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        //状态栏变透明
        ZimaUtils.setFlagsTransparent(this);
        // When the shared timer runs out, the screen closes whatever state the call is in.
        countTimer.setCountTimerListener(new CountTimer.CountTimeListener() {
            @Override
            public void finishTimer() {
                finish();
            }
        });

        //注册广播 监听home键广播
        reciever = new HomeBackReciever(this);

        pushvoiceOver.setClickable(true);
        landOver.setClickable(true);
        addHelper = new ImageAddHelper();
        pushvoiceTimer.setText(R.string.calling);
        ivShowVideo.setOnTouchListener(this);

        // ACTION_CLOSE_SYSTEM_DIALOGS is the system broadcast sent when system dialogs close, for
        // example on a Home press.
        registerReceiver(reciever, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        // answerType must be present, because it is compared with equals further down without a
        // null check.
        answerType = getIntent().getStringExtra("answerType");
        cloudId = getIntent().getStringExtra("cloudId");
        mSnapshotUrl = getIntent().getStringExtra("snapshotUrl");
        from = getIntent().getStringExtra("from");
        if (mSnapshotUrl != null) {
            // Any other value of from, including null, takes the polling path below.
            if (from != null && from.equals("from_push")) {
                GlideHelper.getInstance().loadRoundImage(this, mSnapshotUrl, pushvoiceHeadImg);
            } else {
                // Runs on a pool thread so the 500 ms sleeps don't block the UI, but each request
                // is posted back to the UI thread. setSnapPic loads only the first usable file it
                // is given.
                ThreadManager.getCachThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        while (isPic <= 5) {
                            try {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPresenter.getSingalUrl(mSnapshotUrl);
                                    }
                                });
                                Thread.sleep(500);
                                isPic++;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Resets the counter so a later poll starts again from zero.
                        isPic = 0;
                    }
                });
            }
        }


        // The listener is never removed, so the size is re-read before every draw, including after
        // rotation. Returning true lets drawing go ahead.
        ViewTreeObserver vto = ivShowVideo.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                ivShowheight = ivShowVideo.getMeasuredHeight();
                ivShowwidth = ivShowVideo.getMeasuredWidth();
                return true;
            }
        });
        // Controls stay disabled until updateTimer calls setTouch, so nothing can be tapped before
        // the call connects.
        pushvideoCutPll.setClickable(false);
        pushvoiceLuckPll.setClickable(false);
        pushvoiceMutePll.setClickable(false);
        pushvoiceVideoPll.setClickable(false);
        ivShowVideo.setClickable(false);

        // Starts the face tracking engine used in onReceiveData; onDestroy uninitializes it.
        engine.AFT_FSDK_InitialFaceEngine(MobellGloable.appid, MobellGloable.ft_key, 5, 16, 5);

        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Screen width is the reference used to centre the selected face in the scroll view.
        screenWidth = wm.getDefaultDisplay().getWidth();
        //根据传过来的值，判断是否是语音听诊还是视频听诊
        if (answerType.equals("answer_voice")) {
            // Any answerType other than "answer_voice" opens in video mode; the label always
            // offers the other mode.
            showVoiceListen();
            pushvoiceVideoTv.setText(getString(R.string.switchvideo));
        } else {
            showVideoListen();
            pushvoiceVideoTv.setText(getString(R.string.switchvoice));
        }
        mAm = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The device id is looked up from preferences for cloudId. startAcVideo later replaces
        // this DevInfo and uses its own cloudId argument directly.
        mDevInfo = new DevInfo(0, 0, "", PreferencesHelper.getInstance().getPushDoorBellId(cloudId),
                "admin", "", 0, 0, 0, 0, 0, 32, PreferencesHelper.getInstance().getUserName());
        pushvideoCutPll.setClickable(false);
        pushvoiceLuckPll.setClickable(false);
        pushvoiceMutePll.setClickable(false);
        String devName = PreferencesHelper.getInstance().getDevName(cloudId);
        pushvoiceName.setText(devName);
        land_devName.setText(devName);
        // The canvas draws into ivShowVideo and uses progress as its loading view; startAcVideo
        // builds a new one for a new device.
        canvasVideo = new VideoCanvas(this, ivShowVideo, progress);
        ChatDevId_Video = mDevInfo.getDevSerial();
        progress.setVisibility(View.VISIBLE);
    }

    private boolean isLand;

    /**
     * Orientation is read from the current resources. Landscape stretches the video, hides the
     * virtual buttons and starts the auto-hide countdown. Portrait restores the measured height
     * and, on API 19+, clears the system UI flags.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ZimaUtils.hideVirtualButtons(this);
            isLand = true;
            bellVideo.setLayoutParams(new PercentRelativeLayout.LayoutParams(PercentRelativeLayout.LayoutParams.MATCH_PARENT,
                    PercentRelativeLayout.LayoutParams.MATCH_PARENT));
            showLandBottom();
        } else {
            isLand = false;
            PercentRelativeLayout.LayoutParams layoutParams = new PercentRelativeLayout.LayoutParams(PercentRelativeLayout.LayoutParams.MATCH_PARENT,
                    PercentRelativeLayout.LayoutParams.WRAP_CONTENT);
            // ivShowheight is whatever the pre-draw listener last measured.
            bellVideo.setLayoutParams(new PercentRelativeLayout.LayoutParams(PercentRelativeLayout.LayoutParams.MATCH_PARENT, ivShowheight));
            showPortratBottom();
            if (Build.VERSION.SDK_INT >= 19) {
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        }
        // Passes the new isLand so the helper enters or leaves full screen to match.
        ZimaUtils.fullScreenChange(isLand, this);
    }

    private void showPortratBottom() {
        pllContr.setVisibility(View.VISIBLE);
        landPushVideo.setVisibility(View.GONE);
    }

    /**
     * Sets isShowBottom before countDismiss, because the loop exits at once if the flag is false.
     */
    private void showLandBottom() {
        //判断横屏或者全屏将底部的按钮显示
        pllContr.setVisibility(View.GONE);
        landPushVideo.setVisibility(View.VISIBLE);
        isShowBottom = true;
        countDismiss();
    }

    /**
     * The loop sends a tick each second while isShowBottom is set. count is reset to 0 here so
     * every showing gets the full span before the handler hides the controls. Each call starts a
     * new loop and ends any earlier one.
     */
    private volatile int dismissLoop;

    private void countDismiss() {
        count = 0;
        // Capturing the incremented generation lets an older loop see the mismatch; for example, a
        // second call moves dismissLoop from 1 to 2 and the first loop stops on its next check.
        final int loop = ++dismissLoop;
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                while (isShowBottom && loop == dismissLoop) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Checked again after the sleep so that a loop replaced during its sleep sends
                    // no extra tick.
                    if (loop == dismissLoop) {
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        });
    }

    /**
     * Main-looper handler: each empty message is one tick. Runnables posted with postDelayed go to
     * their callback and not to handleMessage, so they don't add to count.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            count++;
            if (count > 10) {
                // Clearing the flag also ends the tick loop. The bar is only hidden in video mode,
                // but the loop stops in either mode.
                isShowBottom = false;
                if (!isFinishing() && isShowVideo) {
                    if (landPushVideo != null) {
                        landPushVideo.setVisibility(View.GONE);
                    }
                }
            }
        }
    };


    /**
     * The preview is started on every resume, and both branches make the same call; the mode only
     * changes which views are shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //开启链接视频
        if (isShowVideo) {
            mPresenter.startPreview_Bell(canvasVideo, mDevInfo, progress);
        } else {
            mPresenter.startPreview_Bell(canvasVideo, mDevInfo, progress);
        }
    }

    /**
     * Turning IsStartFaceFTR on makes onReceiveData run face detection on incoming frames.
     */
    private void showVideoListen() {
        DecodeDisplay.IsStartFaceFTR = true;
        isShowVideo = true;
        pushvoiceHfPll.setVisibility(View.GONE);
        pushvoiceHeadImg.setVisibility(View.GONE);
        bellVideo.setVisibility(View.VISIBLE);
        pushvideoCutPll.setVisibility(View.VISIBLE);
    }

    /**
     * Face detection is switched off and any face markers left over from the last frame are
     * hidden, along with the video.
     */
    private void showVoiceListen() {
        DecodeDisplay.IsStartFaceFTR = false;
        pllContr.setVisibility(View.VISIBLE);
        isShowVideo = false;
        pushvoiceHeadImg.setVisibility(View.VISIBLE);
        pushvoiceHfPll.setVisibility(View.VISIBLE);
        bellVideo.setVisibility(View.GONE);
        pushvideoCutPll.setVisibility(View.GONE);
        if (imageViewList != null && imageViewList.size() > 0) {
            for (ImageView iv : imageViewList) {
                iv.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.pushvideo_cut_pll, R.id.pushvoice_mute_pll, R.id.pushvideo_land_cut_pll
            , R.id.pushvoice_hf_pll, R.id.pushvoice_video_pll, R.id.pushvoice_over, R.id.preview_conn_fail_ll
            , R.id.pushvideo_land_turn_pll, R.id.horizontal_land_Back, R.id.pushvideo_land_over
            , R.id.pushvideo_land_mute_pll, R.id.push_imgVideo})
    public void onClick(View view) {
        // Most of these views are unclickable until setTouch runs, so before the call connects the
        // cases below are reached mainly through the hang-up buttons.
        switch (view.getId()) {
            case R.id.horizontal_land_Back:
                // The landscape back button only rotates to portrait; it doesn't end the call.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.preview_conn_fail_ll:
                failPll.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                mPresenter.startPreview_Bell(canvasVideo, mDevInfo, progress);
                break;
            case R.id.push_imgVideo:
                // Only in landscape: hiding the bar clears isShowBottom, which stops the tick
                // loop, and showing it starts a fresh countdown.
                if (isLand) {//横屏情况下显示
                    if (isShowBottom) {
                        count = 0;
                        landPushVideo.setVisibility(View.GONE);
                        isShowBottom = false;
                    } else {
                        landPushVideo.setVisibility(View.VISIBLE);
                        isShowBottom = true;
                        countDismiss();
                    }
                }
                break;
            case R.id.pushvideo_cut_pll:
                cartAnimal();
                break;
            case R.id.pushvideo_land_cut_pll:
                cartAnimal();
                break;
            case R.id.pushvideo_land_mute_pll: //静音
                // The presenter toggles talk on the device; the icons are changed through
                // upDateTalk.
                mPresenter.contractDataToDev(canvasVideo);
                break;
            case R.id.pushvideo_land_over:
                // Disabled first so a second tap can't run the hang-up twice.
                landOver.setClickable(false);
                // When MobellGloable.ISFOREGROUND is false, MainActivity is opened before this
                // screen finishes.
                if (!MobellGloable.ISFOREGROUND) {
                    IntentUtil.startActivity(1, this, MainActivity.class, null, null);
                }
                finish();
                break;
            case R.id.pushvideo_land_turn_pll://在横屏情况下，切换到语音听诊
                //将方向切换到竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Voice mode always pairs IsAudioListening true with setPauseVideo(0), as
                // startVideoAndVoice does.
                DecodeDisplay.IsAudioListening = true;
                canvasVideo.setPauseVideo(0);
                showVoiceListen();
                pushvoiceVideoTv.setText(getString(R.string.switchvideo));
                break;
            case R.id.pushvoice_hf_pll:
                // Blocks the speaker button for 800 ms so rapid taps can't flip the audio mode
                // several times.
                ZimaUtils.delayedClickable(pushvoiceHfPll, 800);
                switchAudio();
                break;
            case R.id.pushvoice_mute_pll: //点击静音按钮
                mPresenter.contractDataToDev(canvasVideo);
                break;
            case R.id.pushvoice_over: //挂断电话
                pushvoiceOver.setClickable(false);
                if (!MobellGloable.ISFOREGROUND) {
                    IntentUtil.startActivity(1, this, MainActivity.class, null, null);
                }
                finish();
                break;
            case R.id.pushvoice_video_pll:
                // Flips modes using the same pairs as startVideoAndVoice: voice is
                // IsAudioListening true with pause 0, and video is false with pause 1.
                if (isShowVideo) {//点击，切换功能，如果是视频就切换切语音
                    DecodeDisplay.IsAudioListening = true;
                    canvasVideo.setPauseVideo(0);
                    showVoiceListen();
                    pushvoiceVideoTv.setText(getString(R.string.switchvideo));
                } else { //如果是语音就切换为视频
                    DecodeDisplay.IsAudioListening = false;
                    canvasVideo.setPauseVideo(1);
                    showVideoListen();
                    pushvoiceVideoTv.setText(getString(R.string.switchvoice));
                }
                break;
        }
    }


    /**
     * Shows the capture overlay, animates it from the video view using the cut_push_video_anim
     * set, and asks the canvas to take a snapshot.
     */
    private void cartAnimal() {
        ivCut.setVisibility(View.VISIBLE);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.cut_push_video_anim);
        AnimateHelper.getInstance().animal(ivCut, ivShowVideo, animationSet);
        canvasVideo.snap();
    }


    /**
     * 语音切换功能
     */
    private void switchAudio() {
        // Starts in NORMAL state, so the first press switches to MODE_IN_COMMUNICATION and the
        // second returns to MODE_NORMAL, swapping the icon each time.
        if (audioModel) {
            mAm.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioModel = false;
            pushvoiceHfIv.setImageResource(R.mipmap.pushvoice_hf);
        } else {
            mAm.setMode(AudioManager.MODE_NORMAL);
            audioModel = true;
            pushvoiceHfIv.setImageResource(R.mipmap.pushvoice_hf_);
        }
    }


    /**
     * Keeps the portrait and landscape mute icons in step; the caller passes one resource for
     * each.
     */
    @Override
    public void upDateTalk(int resId, int landResId) {
        pushvoiceMuteIv.setImageResource(resId);
        land_mute.setImageResource(landResId);
    }

    /**
     * Runs once the call connects: it enables the controls, starts both chronometers from the same
     * base so they match, and sets the talking icons.
     */
    @Override
    public void updateTimer() {

        setTouch(); //设置触摸监听
        //计时器开始计时
        pushvoiceTimer.setBase(SystemClock.elapsedRealtime());
        pushvoiceTimer.start();
        land_timer.setBase(SystemClock.elapsedRealtime());
        land_timer.start();
        upDateTalk(R.mipmap.pushvoice_voice_, R.mipmap.pushvideo_land_voice_2);
    }

    /**
     * Undoes the disabling done in initEventAndData and gives the capture and lock buttons their
     * pressed and normal images.
     */
    private void setTouch() {
        pushvideoCutPll.setClickable(true);
        pushvoiceLuckPll.setClickable(true);
        pushvoiceMutePll.setClickable(true);
        pushvoiceVideoPll.setClickable(true);
        ivShowVideo.setClickable(true);
        ViewClickUtil.setTouch(pushvideoCutPll, pushvideoCutIv, R.mipmap.pushvideo_cut_1, R.mipmap.pushvideo_cut_);
        ViewClickUtil.setTouch(pushvoiceLuckPll, pushvoiceLuckIv, R.mipmap.pushvoice_luck, R.mipmap.pushvoice_luck_);
    }

    /**
     * Posted to the UI thread because the caller may be on another thread. Both branches stop the
     * timers and differ only in the text shown; after 5 s the screen shows a toast and closes.
     * onDestroy removes the delayed close if the screen ends first.
     */
    @Override
    public void connectFial(final boolean isAnswer) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZimaLog.e("connectFial : Thread" + Thread.currentThread().getName());
                if (!isFinishing()) {
                    if (!isLand) {
                        pllContr.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.show(R.string.connect_no_good);
                    }
                    if (isAnswer) {
                        pushvoiceTimer.stop();
                        land_timer.stop();
                        pushvoiceTimer.setText(getString(R.string.thedoorbelltoanswer));
                    } else {
                        pushvoiceTimer.stop();
                        land_timer.stop();
                        pushvoiceTimer.setText(getString(R.string.connect_no_good));
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(ZimaUtils.getContext().getString(R.string.talk_over));
                            if (!MobellGloable.ISFOREGROUND) {
                                IntentUtil.startActivity(1, AnswerActivity.this, MainActivity.class, null, null);
                            }
                            finish();
                        }
                    }, 5000);
                }
            }
        });
    }

    /**
     * Switches the screen to another device: it starts the shared timer, requests the snapshot
     * once, and rebuilds DevInfo and the canvas before restarting the preview.
     */
    @Override
    public void startAcVideo(String cloudId) {
        countTimer.startCount(this);
        if (mSnapshotUrl != null) {
            mPresenter.getSingalUrl(mSnapshotUrl);
        }
        mDevInfo = new DevInfo(0, 0, "", cloudId,
                "admin", "", 0, 0, 0, 0, 0, 32, PreferencesHelper.getInstance().getUserName());
        canvasVideo = new VideoCanvas(this, ivShowVideo, progress);
        ChatDevId_Video = mDevInfo.getDevSerial();
        String devName = PreferencesHelper.getInstance().getDevName(cloudId);
        pushvoiceName.setText(devName);
        land_devName.setText(devName);
        progress.setVisibility(View.VISIBLE);
        mPresenter.startPreview_Bell(canvasVideo, mDevInfo, progress);
    }

    /**
     * Each flag lets only the first usable snapshot load. isOtherTrue is reset for each new popup,
     * but isTrue is never reset.
     */
    private boolean isTrue = true;
    private boolean isOtherTrue = true;

    /**
     * The file size is checked off the main thread. Files of 100 bytes or less are ignored, so an
     * 80-byte partial file leaves the avatar waiting for the next poll; mSnapshotUrl is updated
     * even when the image isn't reloaded.
     */
    @Override
    public void setSnapPic(final String snapUrl) {
        if (!isFinishing()) {
            ThreadManager.getCachThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    if (FileUtils.getFileSize(snapUrl) > 100) {
                        mSnapshotUrl = snapUrl;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isTrue) {
                                    isTrue = false;
                                    GlideHelper.getInstance().loadRoundImage(AnswerActivity.this, snapUrl, pushvoiceHeadImg);
                                    ZimaLog.e("setSnapPic after: " + snapUrl);
                                }

                            }
                        });

                    }
                }
            });
        }


    }

    /**
     * Loads into the popup's image view, which onMoonEvent creates before it starts the polling
     * that leads here.
     */
    @Override
    public void setSnapOtherPic(final String snapUrl) {
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                if (FileUtils.getFileSize(snapUrl) > 100) {
                    mSnapshotUrl = snapUrl;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isOtherTrue) {
                                isOtherTrue = false;
                                if (!isFinishing()) {
                                    GlideHelper.getInstance().loadRoundImage(AnswerActivity.this, snapUrl, popWindow.imageView);
                                }
                                ZimaLog.e("setSnapPic after: " + snapUrl);
                            }

                        }
                    });

                }
            }
        });
    }

    /**
     * Voice is started through the presenter first, and then the video is paused or resumed to
     * match the current mode.
     */
    @Override
    public void startVideoAndVoice() {
        mPresenter.startVoice(canvasVideo, this);
        if (!isShowVideo) {
            canvasVideo.setPauseVideo(0);
            DecodeDisplay.IsAudioListening = true;
        } else {
            canvasVideo.setPauseVideo(1);
            DecodeDisplay.IsAudioListening = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the screen closes only through the hang-up buttons, the timer, a
        // failed connection or upDateHomeBackUI.
        return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
    }

    /**
     * Always opens MainActivity and then closes this screen.
     */
    @Override
    public void upDateHomeBackUI(HomeBackRecBean mHomeBackRecBean) {
        super.upDateHomeBackUI(mHomeBackRecBean);
        IntentUtil.startActivity(1, this, MainActivity.class, null, null);
        finish();
    }

    @Override
    protected void onDestroy() {

        // Stopping voice runs on a pool thread so the UI thread doesn't wait for it; it may finish
        // after super.onDestroy.
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                mPresenter.canvasPushVoiceStop(canvasVideo);
            }
        });
        engine.AFT_FSDK_UninitialFaceEngine();
        // Posts an "isupdate" MessageBean on EventBus as the screen is destroyed.
        EventBus.getDefault().post(new MessageBean("isupdate", ""));
        ChatDevId_Video = null;
        unregisterReceiver(reciever);
        // Drops pending auto-hide ticks and connectFial's delayed close so they don't run against
        // a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (countTimer != null) {
            countTimer = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final MessageBean bean) {
        // Only "devmsgother" messages are handled. The notice doubles as the snapshot URL, and
        // isOtherTrue is reset so the new popup accepts its first image.
        if (bean.getMsgType().equals("devmsgother")) {
            mSnapshotUrl = bean.getMsgNotice();
            isOtherTrue = true;
            popWindow = new HeadsUpPopWindow(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.notifi_answer:
                            // Answering maps the event's cloud id to the stored doorbell id, as
                            // initEventAndData does for its own id.
                            mPresenter.answerOtherBell(canvasVideo, PreferencesHelper.getInstance().getPushDoorBellId(bean.getCloundId()));
                            popWindow.dismiss();
                            break;
                        case R.id.notifi_refuse:
                            popWindow.dismiss();
                            break;
                    }
                }
            });
            if (bean.getMsgType().equals("devmsgother")) {
                if (bean.getMsgNotice() != null) {
                    ThreadManager.getCachThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Polls six times at 500 ms, like the avatar poll; setSnapOtherPic
                            // loads only the first usable result into the popup.
                            while (isOtherPic <= 5) {
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPresenter.getSignaOtherUrl(bean.getMsgNotice());
                                        }
                                    });
                                    Thread.sleep(500);
                                    isOtherPic++;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            isOtherPic = 0;
                        }
                    });
                }
                popWindow.showAtLocation(getWindow().getDecorView(),
                        Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                // The popup shown here is captured so that its 5 s auto-dismiss closes this one
                // and not a newer popup stored in popWindow later.
                final HeadsUpPopWindow shownPop = popWindow;
                HandlerUtil.getInstance(this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shownPop.dismiss();
                    }
                }, 5000);
            }
        }
    }

    /**
     * Built when the activity is constructed, initialized in initEventAndData and uninitialized in
     * onDestroy.
     */
    AFT_FSDKEngine engine = new AFT_FSDKEngine();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveData(byte[] data) {
        // Frames are processed only while video mode has IsStartFaceFTR set.
        if (DecodeDisplay.IsStartFaceFTR) {
            result = new ArrayList<AFT_FSDKFace>();
            // Detected faces fill a fresh list; face rectangles are then treated as positions on a
            // 1280-wide frame when scaled to the view.
            engine.AFT_FSDK_FaceFeatureDetect(data, 1280, 720, 2050, result);
            result = ZimaUtils.removeDuplicate(result);
            // One marker view is made per deduplicated face inside ll.
            imageViewList = addHelper.createImageView(result.size(), this, ll);
            if (imageViewList != null) {
                for (int i = 0; i < result.size(); i++) {
                    // Only the selected index is centered, and only while isScroll is set; if
                    // tagPosition is at or beyond the face count, nothing scrolls.
                    if (isScroll && tagPosition == i) {
                        // 将选中的人脸滚动到屏幕中间
                        int ivFacewidthScroll = (int) ((result.get(i).getRect().right - result.get(i).getRect().left)
                                / 1280.0 * (double) ivShowwidth);
                        int ivFaceXscroll = (int) (result.get(i).getRect().left / 1280.0 * ivShowwidth);
                        // Centres the face: with left 960, right 1280 and a view and screen width
                        // of 1080, the face is 270 wide at x 810, so the target is 135 + 810 - 540
                        // = 405.
                        scrollView.smoothScrollTo(ivFacewidthScroll / 2 + ivFaceXscroll - screenWidth / 2, 0);
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Each marker gets a 30-pixel left margin.
                    params.leftMargin = 30;
                    imageViewList.get(i).setLayoutParams(params);
                    imageViewList.get(i).setImageResource(R.mipmap.face_num);
                    final int finalI = i;
                    imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a marker selects that face and turns centering back on for
                            // the following frames.
                            isScroll = true;
                            tagPosition = finalI;
                        }
                    });
                }
            }
            // Dropped after each frame, so result holds faces only while one frame is being laid
            // out.
            if (result != null) {

                result.clear();
                result = null;
            }
        }

    }

    /**
     * Starts true so face 0 is centred until the user touches the video; a touch down turns it off
     * and a marker tap turns it on again.
     */
    private boolean isScroll = true;
    private int tagPosition = 0;


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is handled: it stops auto-centering and counts taps for the double-tap
        // rotation.
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isScroll = false;
                downX = x;
                downY = y;
                count1++;
                if (count1 == 1) {
                    firClick = System.currentTimeMillis();
                } else if (count1 == 2) {
                    secClick = System.currentTimeMillis();
                    // 双击切换横竖屏
                    if (secClick - firClick < interval) {
                        if (!isLand) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                        count1 = 0;
                        firClick = 0;
                    } else {
                        firClick = secClick;
                        count1 = 1;
                    }
                    secClick = 0;
                }
                break;
        }
        // Returns the activity's own touch handling result instead of consuming the event here.
        return super.onTouchEvent(event);
    }

    /**
     * Longest gap, in milliseconds, between two downs that still counts as a double tap.
     */
    private long interval = 500;

}
