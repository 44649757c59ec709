/*
 * Custom frame layout that inflates a video screen with a GLView monitor and overlay controls, and
 * fades those controls out on its own. setupViewInPortraitLayout attaches the camera to the
 * monitor and starts countDismiss. That method runs a background loop that posts message 2027 to
 * mHandler on the main thread once a second, and after eight ticks the handler fades both bottom
 * bars out. Message 98 toggles the bars and restarts the countdown when they come back. Clicks
 * request portrait or landscape from the hosting Activity, switch the monitor's surface mode, or
 * go to FishVideoClickListener, which must be set before those views are clicked.
 */
package com.zenvatix.widget.videoview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sylato.bean.DeviceInfo;
import cn.sylato.manager.CameraManagerment;

import com.manager.ThreadManager;
import com.timeline.listenview.NoteInfoData;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.ubia.IOTC.Camera;
import com.ubia.vr.GLView;
import com.view.timeline.MyHorizontalScrollView;
import com.zenvatix.R;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.help.AnimateHelper;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

/**
 * 竖屏点击进入的界面
 */

public class FishVideoView extends FrameLayout implements TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface, View.OnClickListener, View.OnTouchListener {

    /**
     * Video surface from the inflated layout; it stays null until setupViewInPortraitLayout finds
     * it, so the surface-mode buttons need that call first.
     */
    private GLView monitor;
    private PercentFrameLayout progressView;
    private PercentLinearLayout landBottom;
    /**
     * Receives the picture and connection-failure clicks; onClick calls it without a null check.
     */
    private FishVideoClickListener mFishVideoClickListener;

    private TextView tvState;
    private ImageView fishIv;

    private PercentLinearLayout mPortraitBottom;
    private ImageView ivPortraitBack;
    private ImageView ivTalkLand;

    /**
     * Root container of the inflated layout; its first measured height becomes standVideoH.
     */
    private PercentRelativeLayout viewBox;

    private ImageView fishVoice;

    public TextView getTvState() {
        return tvState;
    }

    public TextView getTvDistinct() {
        return tvDistinct;
    }

    private TextView tvDistinct;

    private MyHorizontalScrollView myHorizontalScrollView;

    private PercentLinearLayout pictureLLt;
    public ImageView getFishIv() {
        return fishIv;
    }

    public ImageView getIvTalkLand() {
        return ivTalkLand;
    }

    public void setmFishVideoClickListener(FishVideoClickListener mFishVideoClickListener) {
        this.mFishVideoClickListener = mFishVideoClickListener;
    }

    public PercentLinearLayout getConnFailView() {
        return connFailView;
    }

    private PercentLinearLayout connFailView;

    public PercentFrameLayout getProgressView() {
        return progressView;
    }

    public FishVideoView(Context context) {
        this(context, null);
    }

    public FishVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; context is stored before initView because inflation uses it,
     * and onClick later casts it to Activity.
     */
    public FishVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private final Context context;
    private View view;
    private ImageView ivCutBg;
    private ImageView modeSwitch;
    private ImageView switchScreen;

    public ImageView getIvCutBg() {
        return ivCutBg;
    }

    private void initView() {
        // Inflating with a null root drops the root's layout_ attributes; addView at the end then
        // applies FrameLayout's default match-parent params.
        view = LayoutInflater.from(context).inflate(R.layout.fish_video_view, null);

        pictureLLt = (PercentLinearLayout) view.findViewById(R.id.fish_picture_llt);
        pictureLLt.setOnClickListener(this);
        fishIv = (ImageView) view.findViewById(R.id.fish_picture);

        landBottom = (PercentLinearLayout) view.findViewById(R.id.land_bottom);

        View detailDel = view.findViewById(R.id.hure_cancel);
        detailDel.setOnClickListener(this);

        ivTalkLand = (ImageView) view.findViewById(R.id.fish_talks_lan);

        progressView = (PercentFrameLayout) view.findViewById(R.id.loadImgVideoLLT);

        connFailView = (PercentLinearLayout) view.findViewById(R.id.fish_conn_fail_ll);

        tvState = (TextView) view.findViewById(R.id.tv_state);

        mPortraitBottom = (PercentLinearLayout) view.findViewById(R.id.fish_portrait_bottom);

        viewBox = (PercentRelativeLayout) view.findViewById(R.id.rl_parent);

        fishVoice = (ImageView) view.findViewById(R.id.fish_voice);

        hureSwitch = (ImageView) view.findViewById(R.id.hure_switch);
        hureSwitch.setOnClickListener(this);

        ivPortraitBack = (ImageView) view.findViewById(R.id.iv_back_portrait);
        ivPortraitBack.setOnClickListener(this);

        fishVoice.setOnClickListener(this);

        modeSwitch = (ImageView) view.findViewById(R.id.fish_mode_switch);
        modeSwitch.setOnClickListener(this);

        tvDistinct = (TextView) view.findViewById(R.id.tv_distinct);
        tvDistinct.setOnClickListener(this);

        switchScreen = (ImageView) view.findViewById(R.id.iv_switch_screen);
        switchScreen.setOnClickListener(this);

        connFailView.setOnClickListener(this);

        ivCutBg = (ImageView) view.findViewById(R.id.iv_cut_bg);

        //监听view树的变化
        ViewTreeObserver vto2 = viewBox.getViewTreeObserver();
        // Runs only once: the listener removes itself on the first layout pass, so standVideoH
        // keeps that first height and is 0 before it.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                viewBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                standVideoH = viewBox.getHeight();

            }
        });
        addView(view);
    }


    /**
     * Timeline callbacks are accepted but do nothing in this view.
     */
    @Override
    public void TimeLinePlayStatecallback(int playBackTimeUTC) {

    }

    @Override
    public void RollBackToCurrentTimecallback(int mTimeUTC) {

    }

    private CameraManagerment mCameraManagerment;
    private DeviceInfo mDevice;
    private Camera mCamera;
    private String mDevUiD;
    private int timeUnit;
    private int currenTime;
    private ImageView hureSwitch;

    private int avFrameTimeStamp;
    private boolean isPlaybackData;
    private int mFrameCount;
    private NoteInfoData mNoteInfoData;
    private int mOnlineNm;
    private long mVideoBPS;
    private int mVideoFPS;
    private int sameTimeCount;
    private int temperature;

    private boolean isLand;

    /**
     * Looks up the monitor, attaches the camera and device data to it and starts the auto-hide
     * countdown; when the monitor view is missing nothing happens. The cameraManagerment and
     * mDevUid arguments are not read here.
     */
    public void setupViewInPortraitLayout(CameraManagerment cameraManagerment, final String mDevUid, final DeviceInfo mDevice, final Camera camera) {
        monitor = null;
        monitor = (GLView) view.findViewById(R.id.monitorLayout);

        if (monitor != null) {
            monitor.attachCamera(camera, 0, mDevice.installmode, mDevice, mDevice.snapshot, true);
            ZimaLog.e("fishView :"+mDevice.installmode+"=="+camera.hardware_pkg);
            monitor.invalidate();
            // With SHOWLASTSNAPSHOT on, the device's stored snapshot is drawn on the monitor
            // first.
            if (MobellGloable.SHOWLASTSNAPSHOT) {
                monitor.refreshBitmap(mDevice.snapshot);
            }
            //横屏
            monitor.setHorizontal(true);

            // Gives the monitor this view's main-thread handler; within this class nothing else
            // sends message 98, the show/hide toggle.
            monitor.setMhandle(mHandler);
            countDismiss();
        }
    }

    /**
     * Only stores references; setupViewInPortraitLayout uses its own arguments rather than these
     * fields.
     */
    public void setDate(DeviceInfo mDevice, String mDevUiD, Camera camera, CameraManagerment cameraManagerment) {
        this.mDevice = mDevice;
        this.mDevUiD = mDevUiD;
        this.mCamera = camera;
        this.mCameraManagerment = cameraManagerment;
    }



    @Override
    public void onClick(View view) {
        // Both close buttons request portrait and the switch-screen button requests landscape,
        // which needs context to be an Activity; the two mode buttons share changeSurfaceMode.
        switch (view.getId()) {
            case R.id.hure_cancel:
                ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.hure_switch:
                monitor.changeSurfaceMode();
                break;
            case R.id.iv_back_portrait:
                ((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                break;

            case R.id.fish_mode_switch:
                monitor.changeSurfaceMode();

                break;
            case R.id.iv_switch_screen:


                    ( (Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


                break;
            case R.id.fish_conn_fail_ll:

                mFishVideoClickListener.failClickNect();

                break;
            case R.id.fish_picture_llt:
                //下载跳转界面

                mFishVideoClickListener.startIntentImg();

                break;
            default:
                break;
        }

    }



    /**
     * Returning false leaves each touch unconsumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }

    public int getStandVideoH() {
        return standVideoH;
    }
    /**
     * Height of viewBox from the first layout pass; 0 until then.
     */
    private int standVideoH;

    /**
     * isLand is passed to each later fade, so AnimateHelper gets the current orientation; the
     * landscape bar and back button show while the portrait bar hides.
     */
    public void setFullScreen() {
        isLand = true;
        ivPortraitBack.setVisibility(VISIBLE);
        landBottom.setVisibility(VISIBLE);
        mPortraitBottom.setVisibility(GONE);

    }

    public void setNoFullScreen() {
        isLand = false;
        ivPortraitBack.setVisibility(GONE);

        mPortraitBottom.setVisibility(VISIBLE);
        landBottom.setVisibility(GONE);

    }

    /**
     * Only window flags change here: FLAG_FULLSCREEN is set or cleared in the attributes and
     * FLAG_LAYOUT_NO_LIMITS is added or cleared; the overlay bars are switched by setFullScreen
     * and setNoFullScreen.
     */
    public void fullScreenChange(boolean isFullScreen, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (!isFullScreen) {
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(lp);
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

    }

    /**
     * Resets count and starts a background loop that sends 2027 once a second. The loop ends
     * when isShow becomes true or when a later call starts a newer loop.
     */
    private void countDismiss() {
        count = 0;
        // Incrementing the generation makes an older loop exit at its next check, and the handler
        // drops that loop's queued 2027 messages by comparing arg1, so only the newest countdown
        // advances count.
        final int gen = ++dismissGen;
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {

                while (true) {
                    if (isShow || gen != dismissGen) {
                        return;
                    }
                    try {
                        // An interrupted sleep is only logged, so the loop still posts and carries
                        // on.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // arg1 carries this loop's generation for the handler's staleness check.
                    mHandler.obtainMessage(2027, gen, 0).sendToTarget();

                }
            }
        });
    }

    public PercentLinearLayout getPictureLlT() {
        return pictureLLt;
    }

    //控制布局的显示和隐藏
    private boolean isShow;
    private int count;
    /**
     * volatile so the background loop sees a newer generation set on the main thread.
     */
    private volatile int dismissGen;
    /**
     * Bound to the main looper so fades started from the background loop run on the UI thread; an
     * exception in any case is printed and swallowed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    //切换控制布局的显示和隐藏
                    case 98:

                        // From hidden, fade the bars in and restart the countdown; from shown,
                        // fade them out, which also ends the running loop at its next check.
                        if (isShow) {
                            isShow = false;
                            AnimateHelper.getInstance().alphaInt(mPortraitBottom,landBottom,isLand);
                            countDismiss();
                        } else {
                            isShow = true;

                            AnimateHelper.getInstance().alphaOut(mPortraitBottom, landBottom,isLand);
                        }

                        break;
                    case 2027:
                        if (msg.arg1 != dismissGen) {
                            break;
                        }
                        //自动隐藏：计数超过7次后隐藏控制布局
                        count++;
                        // Example: count starts at 0, so the eighth current-generation tick, about
                        // eight seconds after countDismiss, makes count 8 and hides the bars; a
                        // tick already posted may repeat the fade once.
                        if (count > 7) {
                            isShow = true;
                            AnimateHelper.getInstance().alphaOut(mPortraitBottom,landBottom,isLand);

                        }
                        break;

                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };
}
