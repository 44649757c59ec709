/*
 * Runs a fisheye camera screen that shows a live stream, switches to timeline playback and offers
 * snapshot, recording, mute and intercom controls in both portrait and landscape layouts. The
 * presenter does the streaming work. This activity forwards button presses and timeline callbacks
 * to it, then applies the View callbacks it gets back: progress, snapshot animation, recording
 * time, quality label and voice icon. Two timeline scroll views, one for each orientation, get the
 * same note data and scroll targets at the same points. Flags such as isRecoding, isPause,
 * mIsSpeaking, isFull, lookPic, isHomeBack and isBackPlay are shared between click handlers and
 * lifecycle methods, so onPause stops the stream unless the picture viewer is open, and onResume
 * restarts it.
 */
package com.zenvatix.ui.mobell.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sylato.interfaceManager.LiveViewTimeCallBackInterface;
import cn.sylato.interfaceManager.LiveViewTimeStateCallbackInterface_Manager;
import cn.sylato.util.DateUtil;

import com.bean.MessageBean;
import com.manager.ThreadManager;
import com.timeline.listenview.GetTimelineBitMapCallback_Manager;
import com.timeline.listenview.GetTimelineBitMapbackInterface;
import com.timeline.listenview.NoteInfoData;
import com.timeline.listenview.RollBackToCurrentTimeCallbackInterface;
import com.timeline.listenview.TimeLinePlayCallBackInterface;
import com.ubia.IOTC.AVIOCTRLDEFs;
import com.utils.FileUtil;
import com.view.timeline.MyHorizontalScrollView;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.DevFishVideoContract;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.handle.HandlerUtil;
import com.zenvatix.help.CoreMotionHelper;
import com.zenvatix.help.RotationHelper;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.model.http.GlideHelper;
import com.zenvatix.presenter.mobell.DevFishVideoPresenter;
import com.zenvatix.ui.main.fragment.RingFragment;
import com.zenvatix.ui.mobell.fragment.DevListFragment;
import com.zenvatix.ui.pic.activity.PictureLookActivity;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.PermissionUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;
import com.zenvatix.widget.videoview.FishVideoClickListener;
import com.zenvatix.widget.videoview.FishVideoView;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the contract's View for the presenter, as the video view's click listener, and as both
 * timeline callbacks, so each of these sends its events back into this one activity.
 */
public class DevFishVideoActivity extends BaseActivity<DevFishVideoContract.Presenter> implements DevFishVideoContract.View, FishVideoClickListener, TimeLinePlayCallBackInterface, RollBackToCurrentTimeCallbackInterface {

    @BindView(R.id.fish_video_view)
    FishVideoView mFishVideoView;
    @BindView(R.id.fish_titile)
    View actionTitle;
    @BindView(R.id.fish_title)
    PercentRelativeLayout fishTitle;
    @BindView(R.id.fish_intercom)
    PercentLinearLayout fishInterm;
    @BindView(R.id.fish_video_img)
    ImageView videoImgeLand;
    @BindView(R.id.fish_video_tv)
    TextView fishVideoTvLand;
    @BindView(R.id.fish_voice)
    ImageView fishVoiceIv;
    @BindView(R.id.fish_recoding_img)
    ImageView fishRecodingIv;
    @BindView(R.id.fish_recoding_tv)
    TextView fishRecodingTv;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_date_back)
    ImageView ivDateBack;
    @BindView(R.id.his_back_pll)
    PercentLinearLayout hisBackPll;
    @BindView(R.id.preview_title)
    PercentRelativeLayout previewTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.myHorizontalScrollView)
    MyHorizontalScrollView myHorizontalScrollView;

    @BindView(R.id.tv_time_land)
    TextView tvTimeLand;

    @BindView(R.id.myHorizontalScrollView_land)
    MyHorizontalScrollView myHorizontalScrollViewLand;

    @BindView(R.id.preview_play_pause_img)
    ImageView pauseImage;

    @BindView(R.id.preview_play_pause_tv)
    TextView pauseTv;

    @BindView(R.id.fish_intercom_img)
    ImageView intercomIv;

    @BindView(R.id.fish_intercom_tv)
    TextView intercomTv;

    @BindView(R.id.fish_play_pause)
    PercentLinearLayout fishPlay; //暂停播放按钮

    @BindView(R.id.tv_his_play)
    PercentLinearLayout hisBackPlay;  //历史播放按钮

    @BindView(R.id.msgcheck_3G_4G)
    PercentRelativeLayout prl3G4GPlay;

    @BindView(R.id.scroll_view_time)
    PercentRelativeLayout scrollViewTime;  //横向滚动条部分

    @BindView(R.id.in_out_switch)
    ImageView inOutSwitch;
    @BindView(R.id.fish_cut_pll)
    PercentLinearLayout fishCutPll;

    /*全屏控件id*/
    @BindView(R.id.hure_voice)
    ImageView hureVoice;  //声音
    @BindView(R.id.hure_intercom)
    ImageView hureIntercom;  //对讲
    @BindView(R.id.hure_cut)
    ImageView hureCut;  //拍照
    @BindView(R.id.hure_pause)
    ImageView hurePause;   //暂停播放

    @BindView(R.id.activity_dev_fish_video)
    PercentRelativeLayout activityDevFishVideo;
    @BindView(R.id.fish_recoding)
    PercentLinearLayout fishRecoding;
    /**
     * Pivot and scale values read by getDimens: the small dimension pair in portrait and the big
     * pair in landscape. Both are passed to ZimaUtils.Cart when a snapshot arrives.
     */
    private float cartFloat;
    /**
     * Path of the latest snapshot. updatePhoneAndIntent sets it and startIntentImg hands it to the
     * picture viewer.
     */
    private String filePath;
    private float pivotXValue;

    @BindView(R.id.fish_show_devs)
    ImageView showDevIv;

    /**
     * Off-screen ImageView created in initEventAndData; Glide loads each snapshot into it before
     * it goes to ZimaUtils.Cart.
     */
    private ImageView tempImage;
    /**
     * Timeline position from scorllToCurrentTime. The landscape init runs last and overwrites the
     * portrait value, and both timelines scroll back to it whenever note data is applied.
     */
    private int currenTime;
    private int timeUnit;
    /**
     * Set true by setHideProgress and never cleared in this class; both intercom buttons refuse to
     * act until it is true.
     */
    private boolean isPlay = false;
    private boolean isFull;
    private boolean mIsSpeaking = false;
    /**
     * Alternates between 0 and 1 so that each 1025 message shows the other talk animation frame.
     */
    private int changeNumber = 0;
    private boolean isRecoding;
    private boolean hasgetBitMapData;
    /**
     * Counts getTimeLineBitmap requests. It is never reset, so the retry gate in hasgetBitMapData
     * allows at most three requests in total.
     */
    private int hasgetBitMapDataCount;
    private int hasgetBitMapDataMaxRetryCount = 3;
    private RotationHelper rotateHelper;
    /**
     * Latest recorded-segment data. While it is null, TimeLinePlayStatecallback reports that there
     * is no video, and the retry loop fetches the data instead of re-applying it.
     */
    public NoteInfoData mNoteInfoData;
    private DeviceInfo mDeviceInfo;
    /**
     * Fisheye id passed to the presenter when a stream starts. Only the two fisheye test device
     * types assign it.
     */
    private String mDevId;
    private String mDevViewType;
    /**
     * True while the history playback layout from showFishBack is shown and false after
     * showFishPreview. Portrait rotation brings the device switcher back only when it is false.
     */
    private boolean isRealTime;
    private boolean isPause;      //是否点击了暂停键
    /**
     * Starts false, so the first voice button press calls stopIPCmuteVoice; each later press
     * switches to the other call.
     */
    private boolean mIsListening;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the keep-screen-on flag before super.onCreate, so the window has it for the whole
        // session.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_fish_video;
    }

    @Override
    protected void initInject() {
        // The device must arrive as the serializable extra "deviceInfo"; its type decides fisheye
        // handling later on.
        mDeviceInfo = (DeviceInfo) getIntent().getExtras().getSerializable("deviceInfo");

        mDevViewType = mDeviceInfo.getDeviceType();
        mPresenter = new DevFishVideoPresenter(mFishVideoView, this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Only the two fisheye test types show the in/out switch and take a fisheye id. For any
        // other type mDevId keeps its default.
        if (mDeviceInfo.getDeviceType().equals("ZMB-FISHEYE-TEST") || mDeviceInfo.getDeviceType().equals("FISHEYE-TEST")) {
            inOutSwitch.setVisibility(View.VISIBLE);
            mDevId = mDeviceInfo.getFisheye().getFisheyeId();
        }
        tvTitle.setText(mDeviceInfo.getDeviceName());
        tempImage = new ImageView(this);
        mFishVideoView.setmFishVideoClickListener(this);
        // Order matters here: the portrait timeline is set up, the small dimensions are loaded,
        // and then the landscape timeline runs its own setup, which leaves currenTime and timeUnit
        // at the landscape values.
        initHorizontalScrollView();
        getDimens(R.dimen.pivotxt_small, R.dimen.cartfloat_small);
        initHorizontalScrollViewLand();
        // Starts the stream according to the network type; the 3G/4G prompt may hold it back.
        startFishVideo();
        LiveViewTimeStateCallbackInterface_Manager.getInstance().setmCallback(new LiveViewTimeCallBackInterface() {
            @Override
            public void saveTimeMsSeccallback(final long saveTimes) {
            }

            @Override
            public void TimeUTCStatecallback(final long UTCtime) {
                // The time callback switches to the UI thread because it writes to TextViews.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Values below 1,000,000,000 seconds are skipped. Accepted values are UTC
                        // seconds, multiplied by 1000 to get milliseconds for the local-time
                        // formatter, and both the portrait and landscape time labels get the same
                        // text.
                        if (UTCtime >= 1000000000) {
                            String text = AVIOCTRLDEFs.STimeDay.getLocalTime(UTCtime * 1000L);
                            if (tvTime != null) {
                                tvTime.setText(text);
                                tvTimeLand.setText(text);
                            }
                        }
                    }
                });
            }
        });

        // When record data arrives, it is applied to both timelines and cached, both timelines
        // scroll to currenTime, and hasgetBitMapData is set so the retry loop in hasgetBitMapData
        // stops.
        GetTimelineBitMapCallback_Manager.getInstance().setmCallback(new GetTimelineBitMapbackInterface() {
            @Override
            public void GetPushNoteStatecallback(NoteInfoData noteInfoData, boolean status) {
                if (myHorizontalScrollView != null) {
                    myHorizontalScrollView.setNoteInfoData(noteInfoData);
                    myHorizontalScrollViewLand.setNoteInfoData(noteInfoData);
                    mNoteInfoData = noteInfoData;
                    myHorizontalScrollView.scorllToTheTime(currenTime);
                    myHorizontalScrollViewLand.scorllToTheTime(currenTime);
                    Log.v("", "事件bitmap返回！！");
                    hasgetBitMapData = true;
                }
            }

            @Override
            public void SetPushNoteStatecallback(boolean status) {

            }
        });
        // Registers the motion sensor for this activity; onDestroy unregisters it.
        CoreMotionHelper.getInstance().registerSensor(this);

    }

    /**
     * Resolves two float dimension resources through a single TypedValue, with references
     * resolved, and stores them as the pivot and scale for the snapshot animation.
     */
    private void getDimens(int resIdx, int resIdcart) {
        TypedValue outValue = new TypedValue();
        getResources().getValue(resIdx, outValue, true);
        pivotXValue = outValue.getFloat();
        getResources().getValue(resIdcart, outValue, true);
        cartFloat = outValue.getFloat();
    }

    /**
     * Binds the landscape timeline to this activity for play and rollback callbacks, colours its
     * event marks, and scrolls it to the current time. The time unit is read and written back
     * unchanged.
     */
    private void initHorizontalScrollViewLand() {
        currenTime = myHorizontalScrollViewLand.scorllToCurrentTime();
        myHorizontalScrollViewLand.setTimeLinePlayCallBackInterface(this);
        timeUnit = myHorizontalScrollViewLand.view.getTimeUnit();
        myHorizontalScrollViewLand.setRollBackToCurrentTimeCallbackInterface(this);
        myHorizontalScrollViewLand.setEventColor(R.color.color_less_blue_timeline);
        myHorizontalScrollViewLand.scorllToTheTime(currenTime);
        myHorizontalScrollViewLand.view.setTimeUnit(timeUnit);
        myHorizontalScrollViewLand.invalidate();

    }

    /**
     * The same setup as the landscape version, for the portrait timeline; it runs first, so its
     * currenTime and timeUnit values are overwritten.
     */
    private void initHorizontalScrollView() {
        currenTime = myHorizontalScrollView.scorllToCurrentTime();
        myHorizontalScrollView.setTimeLinePlayCallBackInterface(this);
        timeUnit = myHorizontalScrollView.view.getTimeUnit();
        myHorizontalScrollView.setRollBackToCurrentTimeCallbackInterface(this);
        myHorizontalScrollView.setEventColor(R.color.color_less_blue_timeline);
        myHorizontalScrollView.scorllToTheTime(currenTime);
        myHorizontalScrollView.view.setTimeUnit(timeUnit);
        myHorizontalScrollView.invalidate();
    }

    /**
     * Rebuilds the layout for the new orientation. Landscape loads the big dimensions, fills the
     * screen with the video and hides the title, device switcher and history button. Portrait
     * restores the standard video height below the title bar.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            getDimens(R.dimen.pivotxt_big, R.dimen.cartfloat_big);
            isFull = true;
            ZimaUtils.hideVirtualButtons(DevFishVideoActivity.this);
            mFishVideoView.setLayoutParams(new PercentRelativeLayout.LayoutParams(PercentRelativeLayout.LayoutParams.MATCH_PARENT, PercentRelativeLayout.LayoutParams.MATCH_PARENT));
            actionTitle.setVisibility(View.GONE);
            showDevIv.setVisibility(View.GONE);
            mFishVideoView.setFullScreen();
            hisBackPlay.setVisibility(View.GONE);
            // The landscape talk icon reappears only when intercom is already running; portrait
            // always hides it.
            if (mIsSpeaking) {
                mFishVideoView.getIvTalkLand().setVisibility(View.VISIBLE);
            }


        } else if (this.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            getDimens(R.dimen.pivotxt_small, R.dimen.cartfloat_small);
            PercentRelativeLayout.LayoutParams layoutParams = new PercentRelativeLayout.LayoutParams(PercentRelativeLayout.LayoutParams.MATCH_PARENT, mFishVideoView.getStandVideoH());
            layoutParams.addRule(RelativeLayout.BELOW, actionTitle.getId());
            mFishVideoView.setLayoutParams(layoutParams);
            isFull = false;
            actionTitle.setVisibility(View.VISIBLE);
            // The device switcher returns only outside history playback.
            if (!isRealTime)
                showDevIv.setVisibility(View.VISIBLE);
            hisBackPlay.setVisibility(View.VISIBLE);
            mFishVideoView.setNoFullScreen();
            mFishVideoView.getIvTalkLand().setVisibility(View.GONE);

        }
        // Tells the video view the final full-screen state once the layout params are set.
        mFishVideoView.fullScreenChange(isFull, this);

    }

    /**
     * Message code that hides the snapshot thumbnail; the handler's other code, 1025, animates the
     * talk icon.
     */
    private int handlerTime = 1027;

    /**
     * Hides the failure view, shows progress and asks the presenter to start streaming with both
     * timelines and the current fisheye id. startFishVideo, failClickNect and setDevItemClick all
     * restart through here.
     */
    private void recent() {
        mFishVideoView.getConnFailView().setVisibility(View.GONE);
        mFishVideoView.getProgressView().setVisibility(View.VISIBLE);
        mPresenter.startFishVideo(myHorizontalScrollView, myHorizontalScrollViewLand, mDevId);

    }

    @Override
    protected void onResume() {

        super.onResume();
        // isBackPlay is set by onActivityResult after a date is picked. The stream restarts and
        // then seeks to that date's timestamp. onPause has also set isHomeBack while the picker
        // was open, so clearing it here stops the next branch from starting the stream a second
        // time.
        if (isBackPlay) {
            startFishVideo();
            int backTime = DateUtil.dateToStampFormat(selectDate);
            TimeLinePlayStatecallback(backTime);
            isBackPlay = false;
            isHomeBack = false;
        }
        // isHomeBack is set by onPause, so any ordinary return to the screen restarts the stream
        // once.
        if (isHomeBack) {

            startFishVideo();
            isBackPlay = false;
            isHomeBack = false;
        }
        // Clearing lookPic after returning from the picture viewer means the next onPause stops
        // the stream again.
        if (lookPic) {  //查看截图
            lookPic = false;
        }


    }

    /**
     * Network type 4 plays at once and hides the 3G/4G prompt. Type 0 shows the no-network text
     * and the failure view. Any other type plays only if the app-wide 4G flag is on; otherwise the
     * prompt is shown and playback waits for a tap.
     */
    private void startFishVideo() {
        if (ZimaUtils.getNetWorkType(this) == 4) {
            prl3G4GPlay.setVisibility(View.GONE);
            recent();
        } else if (ZimaUtils.getNetWorkType(this) == 0) {
            mFishVideoView.getTvState().setText(R.string.noworknet);
            showFailUI();
        } else {
            if (MobellApp.getInstance().isOpen4g()) {
                recent();
            } else {
                prl3G4GPlay.setVisibility(View.VISIBLE);
                // The prompt's second child acts as the continue button. Its listener is set again
                // on each call, and it hides the prompt before starting.
                prl3G4GPlay.getChildAt(1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        prl3G4GPlay.setVisibility(View.GONE);
                        recent();
                    }
                });
            }
        }
    }

    /**
     * A single handler serves both layouts; portrait and landscape buttons with the same job share
     * a branch.
     */
    @OnClick({R.id.in_out_switch, R.id.iv_back
            , R.id.tv_distinct, R.id.tv_preview, R.id.tv_his_play
            , R.id.iv_date_back, R.id.fish_voice, R.id.fish_intercom
            , R.id.fish_recoding, R.id.hure_videotape, R.id.hure_pause
            , R.id.hure_cut, R.id.hure_voice, R.id.fish_play_pause, R.id.hure_intercom
            , R.id.fish_cut_pll, R.id.fish_show_devs})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fish_show_devs:   //切换设备
                // Disabled so the device list opens only once; setDevItemClick or setOnClick
                // enable it again.
                showDevIv.setClickable(false);
                DevListFragment fragment = DevListFragment.newInstance(mDevViewType);
                fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dev_Dialog);
                fragment.show(getFragmentManager(), "DevList");
                break;
            case R.id.fish_cut_pll:  //竖屏拍照按钮
                // Debounces the snapshot button for 1000 ms. The delayed runnable checks the field
                // for null before enabling it again.
                fishCutPll.setClickable(false);
                HandlerUtil.getInstance(this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fishCutPll != null)
                            fishCutPll.setClickable(true);
                    }
                }, 1000);
                mPresenter.userIPCisChannelConnected(mFishVideoView.getIvCutBg());
                break;
            case R.id.fish_play_pause: //竖屏暂停播放键
            case R.id.hure_pause:  //全屏暂停播放键
                contractPlay();
                break;
            case R.id.hure_voice:   //全屏声音开关按钮
            case R.id.fish_voice:   //竖屏语音播放按钮
                handleVoice();
                break;
            case R.id.in_out_switch:
                jumpToFirst();
                break;
            case R.id.hure_cut:  //全屏拍照按钮
                hureCut.setClickable(false);
                HandlerUtil.getInstance(this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (hureCut != null)
                            hureCut.setClickable(true);
                    }
                }, 1000);
                mPresenter.userIPCisChannelConnected(mFishVideoView.getIvCutBg());
                break;
            case R.id.hure_videotape: //全屏视频录制按钮
            case R.id.fish_recoding://竖屏视频录制按钮
                changeRecoding();
                break;
            case R.id.hure_intercom:   //全屏对讲按钮
                // Landscape intercom needs only a started stream; the portrait branch below also
                // needs the record-audio permission.
                if (isPlay) {
                    hureIntercom.setClickable(false);
                    HandlerUtil.getInstance(this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (hureIntercom != null)
                                hureIntercom.setClickable(true);
                        }
                    }, 1000);
                    changestatue_voice();
                } else {
                    ToastUtils.show(getString(R.string.connpreview));
                }
                break;
            case R.id.fish_intercom: //竖屏对讲按钮
                if (PermissionUtil.judgeRecordAudio(this)) {
                    if (isPlay) {
                        fishInterm.setClickable(false);
                        HandlerUtil.getInstance(this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (fishInterm != null)
                                    fishInterm.setClickable(true);
                            }
                        }, 1000);
                        changestatue_voice();
                    } else {
                        ToastUtils.show(getString(R.string.connpreview));
                    }
                } else {
                    ToastUtils.show(getString(R.string.pleasegiveplayvoiceprivileges));
                }
                break;
            case R.id.tv_preview: //视频查看按钮

                // The preview shows inside this screen, so lookPic is cleared and onPause still
                // stops the stream.
                lookPic = false;
                // Going back to preview is refused while recording. Otherwise the preview layout
                // is shown and a rollback to the current time in whole seconds is requested, e.g.
                // 1234567 ms becomes 1234 s.
                if (isRecoding) {
                    ToastUtils.show(getString(R.string.recoding));
                } else {
                    showFishPreview();
                    long realTime = System.currentTimeMillis() / 1000;
                    RollBackToCurrentTimecallback((int) realTime);
                }

                break;
            case R.id.tv_his_play:  //历史播放按钮
                showFishBack();
                break;
            case R.id.iv_date_back: //播放历史记录选择按钮
                // Opens the date picker with request code 3031; onActivityResult checks the result
                // code, 19, rather than the request code.
                Intent intent = new Intent(this, DateSelectActivity.class);
                intent.putExtra("currentDate", DateUtil.getCurrentDate());
                IntentUtil.startActivityForResult(this, intent, 3031);
                break;
            case R.id.iv_back://左上角返回按钮
                finish();
                break;
            case R.id.tv_distinct: //竖屏清晰度按钮
                // The presenter decides the quality change; updateCH then flips the channel and
                // restarts.
                mPresenter.changeCH(isRecoding);
                break;


        }
    }

    /**
     * 暂停播放按钮
     */
    private void contractPlay() {
        // Any recording is stopped first, because changeRecoding refuses to run while paused and
        // so could not stop it later.
        if (isRecoding) {
            fishRecodingIv.setImageResource(R.mipmap.fish_video);
            videoImgeLand.setImageResource(R.mipmap.huer_videotape_off);
            fishVideoTvLand.setVisibility(View.GONE);
            isRecoding = false;
            mPresenter.stopRecording();
            fishRecodingTv.setText(getString(R.string.video));
        }
        // Pausing stops the stream; resuming starts it again through the presenter directly,
        // without the network checks in startFishVideo. The icons and label then show the opposite
        // action.
        if (!isPause) {
            mPresenter.stopFishVideo();
            pauseImage.setImageResource(R.mipmap.msgcheck_play);
            hurePause.setImageResource(R.mipmap.his_land_play);
            isPause = true;
            pauseTv.setText(getString(R.string.play));
        } else {
            mPresenter.startFishVideo(myHorizontalScrollView, myHorizontalScrollViewLand, mDevId);
            pauseImage.setImageResource(R.mipmap.fish_pause);
            hurePause.setImageResource(R.mipmap.his_land_pause);
            isPause = false;
            pauseTv.setText(getString(R.string.pause));
        }
    }

    /**
     * 开始历史播放
     */
    private void showFishBack() {
        // Switches to the history playback layout: intercom, device switcher, quality label and
        // preview title are hidden, and the date picker, timelines and play/pause controls are
        // shown.
        isRealTime = true;
        hureIntercom.setVisibility(View.GONE);
        hisBackPlay.setVisibility(View.GONE);
        showDevIv.setVisibility(View.GONE);
        previewTitle.setVisibility(View.GONE);
        fishInterm.setVisibility(View.GONE);
        mFishVideoView.getTvDistinct().setVisibility(View.GONE);
        ivDateBack.setVisibility(View.VISIBLE);
        fishTitle.setVisibility(View.VISIBLE);
        hisBackPll.setVisibility(View.VISIBLE);
        fishPlay.setVisibility(View.VISIBLE);
        tvTimeLand.setVisibility(View.VISIBLE);
        scrollViewTime.setVisibility(View.VISIBLE);
        hurePause.setVisibility(View.VISIBLE);

    }

    /**
     * 开始预览事件
     */
    private void showFishPreview() {
        // The reverse of showFishBack: preview controls come back and the history controls,
        // timeline and date picker are hidden.
        isRealTime = false;
        hureIntercom.setVisibility(View.VISIBLE);
        mFishVideoView.getTvDistinct().setVisibility(View.VISIBLE);
        hisBackPlay.setVisibility(View.VISIBLE);
        showDevIv.setVisibility(View.VISIBLE);
        previewTitle.setVisibility(View.VISIBLE);
        fishInterm.setVisibility(View.VISIBLE);
        fishTitle.setVisibility(View.GONE);
        hisBackPll.setVisibility(View.GONE);
        fishPlay.setVisibility(View.GONE);
        tvTimeLand.setVisibility(View.GONE);
        scrollViewTime.setVisibility(View.GONE);
        hurePause.setVisibility(View.GONE);
        ivDateBack.setVisibility(View.GONE);
    }

    /**
     * 切换录制
     */
    private void changeRecoding() {
        // Recording is refused while paused. Otherwise each call flips isRecoding, swaps the icons
        // in both layouts and starts or stops recording in the presenter; on stop the label goes
        // back to the video text, which updateRecodingTime overwrites while recording.
        if (isPause) {
            ToastUtils.show(getString(R.string.no_support_video));
        } else {
            if (isRecoding) {
                fishRecodingIv.setImageResource(R.mipmap.fish_video);
                videoImgeLand.setImageResource(R.mipmap.huer_videotape_off);
                fishVideoTvLand.setVisibility(View.GONE);
                isRecoding = false;
                mPresenter.stopRecording();
                fishRecodingTv.setText(getString(R.string.video));
            } else {
                isRecoding = true;
                fishVideoTvLand.setVisibility(View.VISIBLE);
                fishRecodingIv.setImageResource(R.mipmap.dev_recording);
                videoImgeLand.setImageResource(R.mipmap.dev_recording);
                mPresenter.startRecording();
            }
        }

    }

    /**
     * 开关声音
     */
    private void handleVoice() {
        // Alternates between the presenter's mute and unmute calls; updateVoice applies the
        // resulting icon.
        if (mIsListening) {
            mPresenter.startIPCmuteVoice();
            mIsListening = false;
        } else {
            mPresenter.stopIPCmuteVoice();
            mIsListening = true;
        }
    }

    private void changeVoiceImage() {

        // A pool thread posts message 1025 every 800 ms while mIsSpeaking is true, so the
        // main-thread handler swaps talk frames. The loop ends at the first check after intercom
        // stops.
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    while (mIsSpeaking) {
                        Thread.sleep(800);
                        handler.sendEmptyMessage(1025);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 开关对讲
     */

    private void changestatue_voice() {
        // Stopping hides the landscape talk icon and resets the portrait icon and label. Starting
        // shows the landscape icon only in full screen, then starts the frame loop after
        // mIsSpeaking is true so the loop does not exit at once.
        if (mIsSpeaking) {
            mFishVideoView.getIvTalkLand().setVisibility(View.GONE);
            mPresenter.stopTalk();
            mIsSpeaking = false;
            intercomIv.setImageResource(R.mipmap.preview_talk_1);
            intercomTv.setText(getString(R.string.audio));
        } else {
            if (isFull) {
                mFishVideoView.getIvTalkLand().setVisibility(View.VISIBLE);
            }
            mPresenter.startTalk();
            mIsSpeaking = true;
            intercomTv.setText(getString(R.string.hasopen));
            changeVoiceImage();
        }
    }


    @Override
    public void setHideProgress(int isVisable) {
        // Applies the given visibility to the progress view and marks the stream as playing, which
        // unlocks the intercom buttons.
        if (mFishVideoView != null) {
            mFishVideoView.getProgressView().setVisibility(isVisable);
            isPlay = true;
        }
    }

    @Override
    public void cartStartAnimal() {
        // Posts Boolean true on the default EventBus and shows the snapshot thumbnail. Removing
        // any pending 1027 message first means each new snapshot restarts the 3000 ms timer before
        // the thumbnail is hidden.
        EventBus.getDefault().post(true);
        mFishVideoView.getPictureLlT().setVisibility(View.VISIBLE);
        handler.removeMessages(handlerTime);
        handler.sendEmptyMessageDelayed(handlerTime, 3000);
    }

    @Override
    public void updatePhoneAndIntent(String fileName) {
        // Posts the "isupdate" message and sends a media-scan broadcast for the new file.
        EventBus.getDefault().post(new MessageBean("isupdate", ""));
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(fileName));
        intent.setData(uri);
        sendBroadcast(intent);
        filePath = fileName;
        final DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The animation runs only when the file exists and has a non-zero size. The image is
        // loaded into both the off-screen and the video-view ImageViews, then ZimaUtils.Cart gets
        // the current pivot, scale and screen width in pixels.
        if (new File(filePath).exists() && FileUtil.getFileSize(new File(filePath)) > 0) {
            GlideHelper.getInstance().loadImageView(this, filePath, tempImage);
            GlideHelper.getInstance().loadImageView(this, filePath, mFishVideoView.getFishIv());
            ZimaUtils.Cart(pivotXValue, cartFloat, this, activityDevFishVideo, mFishVideoView.getIvCutBg(), mFishVideoView.getFishIv(), metrics.widthPixels, "fish", tempImage);

        } else {
            ZimaLog.e("cut img :null");
        }
    }

    @Override
    public void updateRecodingTime(String recondingTime) {
        fishRecodingTv.setText(String.valueOf(recondingTime));
        fishVideoTvLand.setText(String.valueOf(recondingTime));
    }

    @Override
    public void showGLVideo() {
        // Runs the presenter's GL video setup on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPresenter.showGLVideo();
            }
        });
    }

    @Override
    public void showFailUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFishVideoView.getConnFailView().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void upDateNetWork() {
        super.upDateNetWork();
        // Reacts only to losing the network (type 0); a restored connection is not handled here.
        if (ZimaUtils.getNetWorkType(this) == 0) {
            mFishVideoView.getTvState().setText(R.string.noworknet);
            showFailUI();
        }
    }

    @Override
    public void updateCH(cn.sylato.bean.DeviceInfo mDevice) {
        // Flips the channel: index 0 becomes 1 with the HD label, and any other index becomes 0
        // with the SD label. The progress view is then shown and the stream restarts on the new
        // channel.
        if (mDevice.getChannelIndex() == 0) {
            mDevice.setChannelIndex(1);
            mFishVideoView.getTvDistinct().setText(R.string.hd);
        } else {
            mDevice.setChannelIndex(0);
            mFishVideoView.getTvDistinct().setText(R.string.sd_clear);
        }
        if (mFishVideoView.getProgressView() != null) {
            mFishVideoView.getProgressView().setVisibility(View.VISIBLE);
        }
        mPresenter.startUserIPCStart();
    }

    //录播bitmap刷新
    @Override
    public void hasgetBitMapData() {
        // Clears the arrival flag and checks 3000 ms later. If data is cached it is applied again;
        // if not, one request is made and the check runs again 5000 ms later. Trace: request at 3
        // s makes the count 1, then 8 s makes 2, then 13 s makes 3; at 18 s the gate 3 < 3 fails
        // and nothing is posted. A run that sees the flag set removes itself.
        hasgetBitMapData = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasgetBitMapData && myHorizontalScrollView != null && hasgetBitMapDataCount < hasgetBitMapDataMaxRetryCount) {
                    if (mNoteInfoData != null) {
                        myHorizontalScrollView.setNoteInfoData(mNoteInfoData);
                        myHorizontalScrollView.scorllToTheTime(currenTime);
                        myHorizontalScrollViewLand.setNoteInfoData(mNoteInfoData);
                        myHorizontalScrollViewLand.scorllToTheTime(currenTime);
                    } else {
                        getTimeLineBitmap();
                        handler.postDelayed(this, 5000);
                    }
                } else if (hasgetBitMapData) {
                    handler.removeCallbacks(this);
                }
                if (hasgetBitMapDataMaxRetryCount < hasgetBitMapDataCount) {
                    handler.removeCallbacks(this);
                }
            }
        }, 3000);
    }

    @Override
    public void updateLiveTime() {
        // Keeps both timelines on the current time during live view.
        myHorizontalScrollView.scorllToCurrentTimeAndNoRecall();
        myHorizontalScrollViewLand.scorllToCurrentTimeAndNoRecall();
    }

    @Override
    public void updateBackTime(int timmestamp) {
    }

    @Override
    public void showVersion(String camera_version) {
        // Checks run left to right, so a missing fisheye record or version short-circuits before
        // equals. An upgrade call is made whenever the stored version is absent or differs from
        // the camera's.
        if (mDeviceInfo.getFisheye() == null || (mDeviceInfo.getFisheye().getDeviceVersion() == null) || (!mDeviceInfo.getFisheye().getDeviceVersion().equals(camera_version))) {
            mPresenter.upgradFisheyeVersion(camera_version, mDeviceInfo);
        }
    }

    @Override
    public void updateVoice(int hasmute) {
        // hasmute is a drawable resource id, applied to both the portrait and landscape voice
        // icons.
        fishVoiceIv.setImageResource(hasmute);
        hureVoice.setImageResource(hasmute);

    }

    @Override
    public void stopLiveView() {
        myHorizontalScrollView.scorllToCurrentTimeAndNoRecall();
        myHorizontalScrollViewLand.scorllToCurrentTimeAndNoRecall();
    }

    @Override
    public void failClickNect() {
        // Retries the stream only when a network connection exists.
        if (ZimaUtils.isNetworkConnected(this)) {
            recent();
        }
    }

    @Override
    public void startIntentImg() {
        // Setting lookPic keeps onPause from stopping the stream while the viewer opens the latest
        // snapshot path.
        lookPic = true;
        mFishVideoView.getPictureLlT().setVisibility(View.GONE);
        Intent intent = new Intent(this, PictureLookActivity.class);
        intent.putExtra("fileName", filePath);
        startActivity(intent);
        overridePendingTransition(R.anim.picture_cut_anim, 0);
    }

    @Override
    protected void onDestroy() {
        // Stops the sensor, then intercom and recording if active, then the stream, all before
        // super.onDestroy.
        CoreMotionHelper.getInstance().unRegisterSensor();
        if (mIsSpeaking) {
            mPresenter.stopTalk();
            mIsSpeaking = false;
        }
        if (isRecoding) {
            mPresenter.stopRecording();

        }
        mPresenter.stopFishVideo();

        super.onDestroy();
    }

    @Override
    public void TimeLinePlayStatecallback(final int playBackTimeUTC) {
        ZimaLog.e("TimeLinePlayStatecallback : " + playBackTimeUTC);
        // A play request from the timeline goes through checks in order: no data shows a toast, a
        // zero bitmap value is only logged, and recording refuses it. Otherwise progress is shown,
        // and a time later than now (e.g. now 1000 s, target 1005 s) goes back to live, while an
        // earlier time seeks the recording.
        if (mNoteInfoData == null) {
            ToastUtils.show(getString(R.string.no_video_check_sd));
        } else if (mNoteInfoData.dataBitMapValue == 0) {
            ZimaLog.e("TimeLinePlayStatecallback : mNoteInfoData.dataBitMapValue" + mNoteInfoData.dataBitMapValue);
        } else {
            if (isRecoding) {
                ToastUtils.show(getString(R.string.recoding));
            } else {
                mFishVideoView.getProgressView().setVisibility(View.VISIBLE);
                if ((System.currentTimeMillis() / 1000) < playBackTimeUTC) {
                    RollBackToCurrentTimecallback(playBackTimeUTC);
                } else {
                    mPresenter.TimeLinePlayStatecallback(playBackTimeUTC);
                }
            }
        }
    }

    @Override
    public void RollBackToCurrentTimecallback(final int mTimeUTC) {
        ZimaLog.e("DEV FISH RollBackToCurrentTimecallback : " + mTimeUTC);
        // Posts the rollback to the UI thread so the progress view can be touched from any calling
        // thread.
        runOnUiThread(new Runnable() {
            public void run() {
                mFishVideoView.getProgressView().setVisibility(View.VISIBLE);
                Log.v("", "滑动--------尝试直播------RollBackToCurrentTimecallback  mTimeUTC:" + mTimeUTC + "   时间：" + AVIOCTRLDEFs.STimeDay.changeToStringLocalTime((long) mTimeUTC * 1000));
                mPresenter.rollBackToCurrentTimecallback(mTimeUTC);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the picture viewer is open the stream keeps running. Otherwise
        // recording and stream stop, and onResume restarts them.
        if (!lookPic) {
            // Recording never runs while paused, so changeRecoding takes its stop branch.
            if (isRecoding) {
                changeRecoding();
            }
            // isHomeBack tells onResume to restart the stream.
            mPresenter.stopFishVideo();
            isHomeBack = true;
        }
    }

    /**
     * Each call counts toward the retry limit and asks for records from the last seven days in
     * seconds: end is now and start is now minus 604800. The GMT calendar does not change
     * getTimeInMillis, which is always epoch-based.
     */
    private void getTimeLineBitmap() {
        hasgetBitMapDataCount++;
        //从7天前获取数据
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
        int startTime = (int) (mCalendar.getTimeInMillis() / 1000) - 7 * 24 * 3600;
        int endTime = (int) (mCalendar.getTimeInMillis() / 1000);

        mPresenter.userIPCRecordBitmap(startTime, endTime);
    }

    /**
     * Main-looper handler that ignores messages once the activity is finishing.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isFinishing()) {
                switch (msg.what) {
                    case 1025:
                        // Shows frame 1 and sets the counter when it is 0, or frame 2 and resets
                        // it otherwise; a message arriving after intercom stops changes nothing.
                        if (changeNumber == 0) {
                            if (mIsSpeaking) {
                                if (intercomIv != null) {
                                    intercomIv.setImageResource(R.mipmap.preview_talks_lan_1);
                                }
                                mFishVideoView.getIvTalkLand().setImageResource(R.mipmap.preview_talks_lan2_1);
                                changeNumber++;
                            }

                        } else {
                            if (mIsSpeaking) {
                                if (intercomIv != null) {
                                    intercomIv.setImageResource(R.mipmap.preview_talks_lan_2);
                                }
                                mFishVideoView.getIvTalkLand().setImageResource(R.mipmap.preview_talks_lan2_2);
                                changeNumber = 0;
                            }
                        }
                        break;
                    case 1027:

                        // Hides the snapshot thumbnail 3000 ms after cartStartAnimal.
                        if (!isFinishing() && mFishVideoView.getPictureLlT() != null) {
                            mFishVideoView.getPictureLlT().setVisibility(View.INVISIBLE);
                        }
                        break;
                }
            }
        }
    };
    /**
     * True while the picture viewer is open; onPause then keeps the stream running and onResume
     * clears it.
     */
    private boolean lookPic = false;

    /**
     * Hands the same device to DevPreviewActivity with the "ring" view type and closes this
     * screen.
     */
    public void jumpToFirst() {
        Intent intent;
        intent = new Intent(mContext, DevPreviewActivity.class);
        intent.putExtra("devviewtype", "ring");
        Bundle bun = new Bundle();
        bun.putSerializable("deviceInfo", mDeviceInfo);
        intent.putExtras(bun);
        startActivity(intent);
        overridePendingTransition(R.anim.zoommin, R.anim.zoomout);
        finish();

    }

    /**
     * Re-enables the switcher and sets the title from the selected list entry before any checks.
     * Choosing the current fisheye id, or a device without fisheye info, changes nothing else. The
     * two fisheye test types restart the stream in place; any other type opens DevPreviewActivity
     * and finishes this screen.
     */
    public void setDevItemClick(View view, int position) {
        showDevIv.setClickable(true);
        DeviceInfo deviceInfo = RingFragment.Devs.get(position);
        tvTitle.setText(deviceInfo.getDeviceName());
        Intent intent;
        if (deviceInfo != null && deviceInfo.getFisheye() != null) {
            if (!mDevId.equals(deviceInfo.getFisheye().getFisheyeId())) {
                if (deviceInfo.getDeviceType().equals("ZMB-FISHEYE-TEST")) {
                    // Both fisheye-stream types replace mDeviceInfo and mDevId.
                    mDeviceInfo = deviceInfo;
                    inOutSwitch.setVisibility(View.VISIBLE);
                    mDevId = deviceInfo.getFisheye().getFisheyeId();
                    mPresenter.stopFishVideo();
                    recent();
                } else if (deviceInfo.getDeviceType().equals("FISHEYE-TEST")) {
                    mDeviceInfo = deviceInfo;
                    inOutSwitch.setVisibility(View.GONE);
                    mDevId = deviceInfo.getFisheye().getFisheyeId();
                    mPresenter.stopFishVideo();
                    recent();
                } else {
                    inOutSwitch.setVisibility(View.GONE);
                    intent = new Intent(mContext, DevPreviewActivity.class);
                    intent.putExtra("devviewtype", "ring");
                    Bundle bun = new Bundle();
                    bun.putSerializable("deviceInfo", deviceInfo);
                    intent.putExtras(bun);
                    IntentUtil.startActivityAnim((Activity) mContext, intent);
                    finish();
                }
            }
        }
    }

    private boolean isHomeBack;
    private boolean isBackPlay;  //是否为历史播放
    /**
     * Date string from the picker; onResume converts it to a timestamp with
     * DateUtil.dateToStampFormat.
     */
    private String selectDate;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 19 is handled; it marks history playback for the next onResume.
        switch (resultCode) {
            case 19:  //选择时间返回
                isBackPlay = true;
                selectDate = data.getStringExtra("selectDate");
                break;
        }
    }

    /**
     * Enables the device switcher that onClick disabled.
     */
    public void setOnClick() {
        showDevIv.setClickable(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, any key requests portrait and is consumed by returning true. The
        // rotation then runs onConfigurationChanged, which clears isFull; outside full screen the
        // default handling runs.
        boolean b = true;
        if (isFull) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
