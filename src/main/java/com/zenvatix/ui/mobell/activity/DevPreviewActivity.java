/*
 * Shows a live video preview of one device and drives its on-screen controls: sound, two-way talk,
 * screenshots, a lock-or-light menu, full-screen rotation and switching to another device. The
 * activity is the view side of a presenter pair. It hands the device and video view to
 * DevPreviewPresenter, starts the connection once the network check allows it, and then reacts to
 * presenter callbacks such as setClickable, updateBottomBar, upFailUI, refreshPicCut and
 * ctrLightupdate. A one-second Timer calls upFailUI if no start_voice event arrives within 30
 * ticks. Background threads reach the views only through runOnUiThread or the main-looper handler,
 * and the lookPic flag decides whether onPause stops the stream.
 */
package com.zenvatix.ui.mobell.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.MessageBean;
import com.manager.ThreadManager;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.DevPreviewContract;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.handle.HandlerUtil;
import com.zenvatix.help.CoreMotionHelper;
import com.zenvatix.help.CountTimer;
import com.zenvatix.help.IntermAnim;
import com.zenvatix.help.RotationHelper;
import com.zenvatix.help.TalkBack;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.presenter.mobell.DevPreviewPresenter;
import com.zenvatix.reciever.HomeBackReciever;
import com.zenvatix.ui.main.fragment.RingFragment;
import com.zenvatix.ui.mobell.fragment.DevListFragment;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.PermissionUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ViewClickUtil;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.MyScrollView;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;
import com.zenvatix.widget.videoview.LandPreviewContractInterf;
import com.zenvatix.widget.videoview.PreviewVideoView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevPreviewActivity extends BaseActivity<DevPreviewContract.Presenter> implements DevPreviewContract.View, LandPreviewContractInterf {

    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.preview_show_devs)
    ImageView showDevIv;

    @BindView(R.id.preview_picture_llt)
    PercentLinearLayout previewPictureLLT;

    @BindView(R.id.preview_picture)
    ImageView previewPicture;
    @BindView(R.id.preview_titile)
    View actionTitle;

    @BindView(R.id.preview_voice_img)
    ImageView previewVoiceImg;
    @BindView(R.id.preview_voice_)
    ImageView iv_preview_voice;
    @BindView(R.id.preview_openlock_img)
    ImageView lockImg;
    @BindView(R.id.preview_openlock_tv)
    TextView lockTv;
    @BindView(R.id.preview_intercom_tv)
    TextView mIntercomTv;
    @BindView(R.id.in_out_switch)
    ImageView inOutSwitch;
    @BindView(R.id.preview_intercom_img)
    ImageView previewIntercomImg;
    @BindView(R.id.preview_intercom)
    PercentLinearLayout previewIntercomLLT;
    @BindView(R.id.preview_screenshot)
    PercentLinearLayout previewScreen;
    @BindView(R.id.preview_alarm_menu)
    PercentLinearLayout previewAlarmMenu;
    @BindView(R.id.preview_openlock_menu)
    PercentLinearLayout plockMenu;
    @BindView(R.id.preview_voice)
    PercentLinearLayout mPLLPreviewVoice;
    @BindView(R.id.preview_video_vp)
    PreviewVideoView previewVideoView;
    @BindView(R.id.preview)
    PercentRelativeLayout preview;
    @BindView(R.id.preview_title)
    PercentRelativeLayout previewTitle;
    @BindView(R.id.fish_title)
    PercentRelativeLayout fishTitle;
    @BindView(R.id.msgcheck_3G_4G)
    PercentRelativeLayout prl3G4GPlay;
    /**
     * Shared with the presenter built in initInject; when it finishes, the listener set in
     * initEventAndData closes the activity.
     */
    private CountTimer countTimer;


    /**
     * Passed unchanged to every mPresenter.reconnect call; setDevItemClick sets it back to 300
     * before reconnecting to another device.
     */
    private int videoType = 300;
    /**
     * Tracks the mute toggle. handleVoice flips it, and it picks which icon set (open or closed
     * voice) the three voice images show.
     */
    private boolean openVoice = true;

    private HomeBackReciever reciever;
    private boolean sensor_flag = true;
    private boolean stretch_flag = true;
    /**
     * When true, the next onPause keeps the stream running. It is set just before leaving by back,
     * in/out switch or screenshot, and cleared again in onResume.
     */
    private boolean lookPic = false;
    /**
     * Both values are loaded by getDimens from the small or big dimension pair, depending on
     * orientation, and feed ZimaUtils.Cart in cartAnimation.
     */
    private float pivotXValue;
    private float cartFloat;
    /**
     * True while in landscape. onKeyDown uses it to turn any key press into a rotation back to
     * portrait.
     */
    private boolean isFull;
    private boolean isIntercom;
    private boolean isOpenLight = false;


    /**
     * Screenshot viewer Intent stored by refreshPicCut and started when the thumbnail
     * preview_picture_llt is tapped.
     */
    private Intent mIntent;
    /**
     * Seconds counted by the connect Timer; reset to 0 whenever the Timer is cancelled.
     */
    private int connectTimer;
    private Timer timer_connect;
    /**
     * Set only after openPPtalk reports success. While true, the changeVoice loop keeps posting
     * message 1025; clearing it ends that loop.
     */
    private boolean startTalk;
    /**
     * Animation frame index for message 1025: 0 means the next frame is the _1 icons, 1 means the
     * _2 icons.
     */
    private int changeNumber;
    private Bundle bundle;
    /**
     * Id of the device now shown. setDevItemClick compares a picked device against it, so picking
     * the same device does nothing beyond resetting the title.
     */
    private String devDoorbellId;
    private DeviceInfo mDeviceInfo;
    private String mDevViewType;
    RotationHelper rotateHelper;
    private String tag;
    private boolean accelerometerListener;
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置屏幕常亮
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The keep-screen-on window flag is set before the base class builds the screen, so the
        // display stays lit for the whole preview.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        // The timer is created before the presenter because the presenter takes it in its
        // constructor; initEventAndData later attaches the finish listener to this same instance.
        countTimer = new CountTimer();
        mPresenter = new DevPreviewPresenter(countTimer, this);
    }
    @Override
    protected int getLayout() {
        return R.layout.activity_dev_preview;
    }

    /**
     * Bound to the main looper so that messages sent from the changeVoice worker thread update
     * views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Each 1025 message swaps both talk icons (landscape and portrait) to the other
                // frame, but only while talking. At 800 ms per message from changeVoice, the pair
                // alternates _1, _2, _1, and so on.
                case 1025:
                    if (changeNumber == 0) {
                        if (startTalk) {
                            previewVideoView.getTalkLandIv().setImageResource(R.mipmap.preview_talks_lan2_1);
                            previewIntercomImg.setImageResource(R.mipmap.preview_talks_lan_1);
                            changeNumber++;
                        }
                    } else {
                        if (startTalk) {
                            previewVideoView.getTalkLandIv().setImageResource(R.mipmap.preview_talks_lan2_2);
                            previewIntercomImg.setImageResource(R.mipmap.preview_talks_lan_2);
                            changeNumber = 0;
                        }
                    }
                    break;
                // Message 1027 hides the screenshot thumbnail and resets its image. The null
                // checks allow it to run after the views are gone.
                case 1027:
                    if (previewPictureLLT != null) {
                        previewPictureLLT.setVisibility(View.INVISIBLE);
                    }
                    if (previewPicture != null) {
                        previewPicture.setImageResource(R.mipmap.dev_more_mesg);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Starts the 30-second connection watchdog before any connection attempt. This is the only
        // place the class creates timer_connect.
        connectCount();
        countTimer.setCountTimerListener(new CountTimer.CountTimeListener() {
            @Override
            public void finishTimer() {
                finish();
            }
        });
        // The return value is ignored here; the intercom button checks the same permission again
        // before opening talk.
        PermissionUtil.judgeRecordAudio(this);
        bundle = getIntent().getExtras();
        // The "deviceInfo" extra is required: a missing bundle or device throws on the following
        // lines.
        mDeviceInfo = (DeviceInfo) bundle.getSerializable("deviceInfo");
        mDevViewType = getIntent().getStringExtra("devviewtype");
        tvTitle.setText(mDeviceInfo.getDeviceName());
        ViewClickUtil.setItemTouch(mPLLPreviewVoice, R.color.msgcheckitembg, R.color.white);
        // All action buttons stay disabled until the presenter calls the no-argument setClickable,
        // which enables them.
        setClickable(false);
        devDoorbellId = mDeviceInfo.getDoorbell().getDoorbellId();
        // Gives the presenter the device, view type and video view before judgeNetStartPreview,
        // which may call reconnect at once.
        mPresenter.initParamData(mDeviceInfo, mDevViewType, previewVideoView);
        judgeNetStartPreview();
        previewVideoView.setLandPreviewContractInterf(this);
        if (mDeviceInfo.getDeviceType().equals("ZMB-FISHEYE-TEST")) {
            inOutSwitch.setVisibility(View.VISIBLE);
        }
        // For this device type the lock menu becomes a light switch, and the power and both Wi-Fi
        // indicators are hidden in both orientations.
        if (mDeviceInfo.getDeviceType().equals("LEDLIGHT_TEST")) {
            lockImg.setImageResource(R.mipmap.light_on);
            lockTv.setText("关灯");
            previewVideoView.getPortraitPowerTv().setVisibility(View.GONE);
            previewVideoView.getTvLandPower().setVisibility(View.GONE);
            previewVideoView.getIvLandWifily().setVisibility(View.GONE);
            previewVideoView.getIvLandWifi().setVisibility(View.GONE);
            previewVideoView.getPortraitIvWifily().setVisibility(View.GONE);
            previewVideoView.getPortraitIvWifi().setVisibility(View.GONE);
        } else {
            lockImg.setImageResource(R.mipmap.devpreview_lock_1);
            lockTv.setText("开锁");
        }
    }

    private void connectCount() {
        timer_connect = new Timer();
        // The task runs on the Timer's own thread every 1000 ms, starting at once. It reads 0 at
        // t=0 and 30 at t=30 s, and that is when upFailUI fires. upFailUI cancels the Timer, so
        // the failure is shown only once.
        timer_connect.schedule(new TimerTask() {
            @Override
            public void run() {
                ZimaLog.e("connectTimer : " + connectTimer);
                if (connectTimer == 30) {
                    upFailUI();
                }
                connectTimer++;
            }
        }, 0, 1000);

    }

    private void judgeNetStartPreview() {
        // Network type 4 skips the mobile-data prompt and connects. Type 0 shows the no-network
        // and retry text without connecting. Any other type connects only if MobellApp allows
        // mobile-data playback, and otherwise shows prl3G4GPlay.
        if (ZimaUtils.getNetWorkType(this) == 4) {
            //有网络，不需要显示3G/4G问题,播放
            prl3G4GPlay.setVisibility(View.GONE);
            mPresenter.reconnect(videoType);
        } else if (ZimaUtils.getNetWorkType(this) == 0) {
            previewVideoView.getTvState().setText(R.string.noworknet);
            previewVideoView.getTvType().setText(R.string.click_retry);
            previewVideoView.getConnFailView().setVisibility(View.VISIBLE);
        } else {
            if (MobellApp.getInstance().isOpen4g()) {
                //允许3/4G播放
                mPresenter.reconnect(videoType);
            } else {
                prl3G4GPlay.setVisibility(View.VISIBLE);
                // The listener is set on the prompt's second child; tapping it hides the prompt
                // and starts the connection.
                prl3G4GPlay.getChildAt(1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prl3G4GPlay.setVisibility(View.GONE);
                        mPresenter.reconnect(videoType);
                    }
                });
            }
        }

    }

    /**
     * Covers the voice, intercom, screenshot, mute-icon and lock/light entries together. The
     * device-list button is handled separately through showDevIv.
     */
    private void setClickable(boolean isClick) {
        mPLLPreviewVoice.setClickable(isClick);
        previewIntercomLLT.setClickable(isClick);
        previewScreen.setClickable(isClick);
        iv_preview_voice.setClickable(isClick);
        plockMenu.setClickable(isClick);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the animation dimensions to match the current orientation, because the config
        // change may have happened while the activity was not in front.
        if (isFull) {
            getDimens(R.dimen.pivotxt_big_pre, R.dimen.cartfloat_big_pre);
        } else {
            getDimens(R.dimen.pivotxt_small_pre, R.dimen.cartfloat_small_pre);
        }
        // Clears the flag so that the next ordinary pause stops the stream again.
        if (lookPic) {
            lookPic = false;
        }
    }

    /**
     * 网络变化回调：无网络时停止预览并显示重试提示
     */
    @Override
    public void upDateNetWork() {
        super.upDateNetWork();
        // Only the no-network case is handled. The callback may arrive off the main thread, so the
        // view work is posted with runOnUiThread.
        if (ZimaUtils.getNetWorkType(this) == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Resets talk state (startTalk false ends any changeVoice loop), shows the
                    // no-network and retry text, and stops the preview. The buttons stay disabled
                    // until the presenter enables them again.
                    setClickable(false);  //锁定页按钮不可点击
                    updateInterUI();
                    isIntercom = !"intercom".equals("intercom");
                    previewVideoView.getTvState().setVisibility(View.VISIBLE);
                    previewVideoView.getTvState().setText(R.string.noworknet);
                    previewVideoView.getTvType().setText(R.string.click_retry);
                    previewVideoView.getConnFailView().setVisibility(View.VISIBLE);
                    mPresenter.stopPreview();
                }
            });

        }
    }

    private void updateInterUI() {
        // Clearing startTalk also ends the changeVoice loop after its current sleep and stops 1025
        // frames from changing icons.
        startTalk = false;
        IntermAnim.changepic = false;
        if (mIntercomTv != null) {
            mIntercomTv.setText(getString(R.string.audio));
        }
        if (previewIntercomImg != null) {
            previewIntercomImg.setImageResource(R.mipmap.preview_talk_1);
        }

    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only for configuration changes the activity handles itself; the
        // branches compare against the new orientation.
        super.onConfigurationChanged(newConfig);

        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            isFull = true;

            //横屏后隐藏虚拟按键
            ZimaUtils.hideVirtualButtons(this);
            getDimens(R.dimen.pivotxt_big_pre, R.dimen.cartfloat_big_pre);
            // In landscape the video fills the parent, the title bar and device-list button are
            // hidden, and the talk icon appears only if a talk session is active.
            previewVideoView.setLayoutParams(new PercentRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            actionTitle.setVisibility(View.GONE);
            showDevIv.setVisibility(View.GONE);
            previewVideoView.setFullScreen();
            if (startTalk) {
                previewVideoView.getTalkLandIv().setVisibility(View.VISIBLE);
            }
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
            getDimens(R.dimen.pivotxt_small_pre, R.dimen.cartfloat_small_pre);
            isFull = false;
            PercentRelativeLayout.LayoutParams layoutParams;
            // In portrait the video goes back to its standard height below the title bar. The
            // preview image's max size is reset to Integer.MAX_VALUE so adjustViewBounds does not
            // clip it.
            layoutParams = new PercentRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, previewVideoView.getStandVideoH());
            layoutParams.addRule(RelativeLayout.BELOW, actionTitle.getId());
            previewVideoView.setLayoutParams(layoutParams);
            actionTitle.setVisibility(View.VISIBLE);
            showDevIv.setVisibility(View.VISIBLE);
            previewVideoView.setNoFullScreen();
            previewVideoView.getTalkLandIv().setVisibility(View.GONE);
            previewVideoView.getVideoPreviewIv().setAdjustViewBounds(true);
            previewVideoView.getVideoPreviewIv().setMaxHeight(Integer.MAX_VALUE);
            previewVideoView.getVideoPreviewIv().setMaxWidth(Integer.MAX_VALUE);
        }
        // Called for both orientations so the video view can switch its own overlays to match
        // isFull.
        previewVideoView.fullScreenChange(isFull, this);
    }

    /**
     * 收到开始播放声音事件，停止连接超时计时并开启声音
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageBean msg) {
        // Any other message type posted on the bus is ignored here.
        if (msg.getMsgType().equals("start_voice")) {
            if (timer_connect != null) {
                // Stream audio has started, so the watchdog is cancelled and its count reset
                // before the presenter turns the voice on.
                timer_connect.cancel();
            }
            connectTimer = 0;
            mPresenter.startVoice(this);
            ZimaUtils.scrollToBottom(scrollView, previewVideoView.getVideoPreviewIv());
        }
    }


    /**
     * 更新UI播放失败逻辑
     */
    @Override
    public void upFailUI() {
        // Runs on the UI thread because the Timer thread and presenter callbacks may call it. It
        // stops the preview and watchdog, hides the progress view, shows the connect-failed and
        // retry text, and resets talk UI.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPresenter.stopPreview();
                if (timer_connect != null) {
                    timer_connect.cancel();
                }
                connectTimer = 0;
                if (previewVideoView.getProgressView() != null) {
                    previewVideoView.getProgressView().setVisibility(View.GONE);
                }
                if (previewVideoView.getTvState() != null) {
                    previewVideoView.getTvState().setVisibility(View.VISIBLE);
                }
                if (previewVideoView.getTvState() != null) {
                    previewVideoView.getTvState().setText(R.string.deviceconnfail);
                }
                if (previewVideoView.getTvType() != null) {
                    previewVideoView.getTvType().setText(R.string.click_retry);
                }
                if (previewVideoView.getConnFailView() != null) {
                    previewVideoView.getConnFailView().setVisibility(View.VISIBLE);
                }
                updateInterUI();
            }
        });
    }

    @Override
    public void setClickable() {
        // Enables the buttons that initEventAndData disabled, lets the bar auto-hide, and asks the
        // presenter for the light state with a false final flag. With that flag, ctrLightupdate
        // only refreshes the label and does not toggle.
        setClickable(true);
        previewVideoView.autoClossBar();
        mPresenter.ctrlLight(2, true, false);
    }

    @Override
    public void updateBottomBar(String[] status, int kbps) {
        // The status array needs at least three integer strings, read in order as door-link
        // signal, device Wi-Fi and battery percent. Fewer entries or non-numeric text throw before
        // the Wi-Fi icons are updated.
        previewVideoView.getTvPortraitKbps().setVisibility(View.VISIBLE);
        previewVideoView.getPortraitPowerTv().setVisibility(View.VISIBLE);
        previewVideoView.getTvLandKbps().setText(String.valueOf(kbps) + "kbps");
        previewVideoView.getTvPortraitKbps().setText(String.valueOf(kbps) + "kbps");
        int doorLy = Integer.parseInt(status[0]);
        int devWifi = Integer.parseInt(status[1]);
        int devPower = Integer.parseInt(status[2]);
        previewVideoView.getPortraitPowerTv().setText(devPower + "%");
        previewVideoView.getTvLandPower().setText(devPower + "%");
        updateUIWifi(doorLy, devWifi);
    }



    /**
     * 保存截图查看的Intent，3秒后隐藏截图预览
     *
     * @param intent
     */
    @Override
    public void refreshPicCut(Intent intent) {
        mIntent = intent;
        // Removing the pending message first restarts the 3-second window. For example, shots at
        // t=0 and t=2 s hide the thumbnail at t=5 s, not at t=3 s.
        handler.removeMessages(1027);
        handler.sendEmptyMessageDelayed(1027, 3000);
    }

    /**
     * 显示进度条
     */
    @Override
    public void showLoading() {
        previewVideoView.getProgressView().setVisibility(View.VISIBLE);
    }

    @Override
    public void ctrLightupdate(int ret, boolean isGetStatus, boolean ctrl) {
        // Status 11 shows the light as on and 10 as off. When ctrl is true, the opposite command
        // is sent (0 after 11, 1 after 10) and the label flips at once without waiting for a
        // reply.
        if (ret == 11 && isGetStatus) {
            lockTv.setText("关灯");
            lockImg.setImageResource(R.mipmap.light_on);
            if (ctrl) {

                mPresenter.ctrlLight(0, false, false);

                lockTv.setText("开灯");
                lockImg.setImageResource(R.mipmap.light_off);
            }
        } else if (ret == 10 && isGetStatus) {
            lockTv.setText("开灯");
            lockImg.setImageResource(R.mipmap.light_off);
            if (ctrl) {

                mPresenter.ctrlLight(1, false, false);

                lockTv.setText("关灯");
                lockImg.setImageResource(R.mipmap.light_on);
            }
        } else if (ret < 0&& ctrl){
            ToastUtils.show("开关灯失败");
        }
        // Always undoes the disabled menu and progress set in onClick for preview_openlock_menu,
        // whatever the result.
        plockMenu.setClickable(true);
        hideProgress();
    }

    /**
     * Both values map to four ranges: 1–25, 26–50, 51–75 and 76–100. The Wi-Fi icons count up with
     * devWifi (60 gives wifi_3), while the door-link icons count down with doorLy (60 gives
     * wifi_signal_2). A value of 0 or outside 1–100 leaves the previous icon in place.
     */
    private void updateUIWifi(int doorLy, int devWifi) {
        previewVideoView.getPortraitIvWifi().setVisibility(View.VISIBLE);
        if (devWifi > 75 && devWifi <= 100) {
            previewVideoView.getPortraitIvWifi().setImageResource(R.mipmap.devinfoac_wifi_4);
            previewVideoView.getIvLandWifi().setImageResource(R.mipmap.devinfoac_wifi_4);
        }

        if (devWifi > 50 && devWifi <= 75) {
            previewVideoView.getPortraitIvWifi().setImageResource(R.mipmap.devinfoac_wifi_3);
            previewVideoView.getIvLandWifi().setImageResource(R.mipmap.devinfoac_wifi_3);
        }

        if (devWifi > 25 && devWifi <= 50) {
            previewVideoView.getPortraitIvWifi().setImageResource(R.mipmap.devinfoac_wifi_2);
            previewVideoView.getIvLandWifi().setImageResource(R.mipmap.devinfoac_wifi_2);
        }

        if (devWifi > 0 && devWifi <= 25) {
            previewVideoView.getPortraitIvWifi().setImageResource(R.mipmap.devinfoac_wifi_1);
            previewVideoView.getIvLandWifi().setImageResource(R.mipmap.devinfoac_wifi_1);
        }
        if (doorLy > 75 && doorLy <= 100) {
            previewVideoView.getPortraitIvWifily().setImageResource(R.mipmap.wifi_signal_1);
            previewVideoView.getIvLandWifily().setImageResource(R.mipmap.wifi_signal_1);
        }

        if (doorLy > 50 && doorLy <= 75) {
            previewVideoView.getPortraitIvWifily().setImageResource(R.mipmap.wifi_signal_2);
            previewVideoView.getIvLandWifily().setImageResource(R.mipmap.wifi_signal_2);
        }

        if (doorLy > 25 && doorLy <= 50) {
            previewVideoView.getPortraitIvWifily().setImageResource(R.mipmap.wifi_signal_3);
            previewVideoView.getIvLandWifily().setImageResource(R.mipmap.wifi_signal_3);
        }

        if (doorLy > 0 && doorLy <= 25) {
            previewVideoView.getPortraitIvWifily().setImageResource(R.mipmap.wifi_signal_4);
            previewVideoView.getIvLandWifily().setImageResource(R.mipmap.wifi_signal_4);
        }
    }

    @OnClick({R.id.iv_back, R.id.preview_voice, R.id.preview_voice_, R.id.preview_intercom, R.id.preview_screenshot, R.id.preview_picture_llt, R.id.preview_show_devs, R.id.iv_switch_screen, R.id.preview_full, R.id.preview_openlock_menu, R.id.in_out_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // lookPic is set before finish so onPause leaves the stream to onDestroy to stop.
                lookPic = true;
                finish();
                break;
            case R.id.in_out_switch:
                lookPic = true;
                jumpToSecond();
                break;
            case R.id.preview_show_devs:
                // Disabled so the dialog cannot be opened twice. setDevItemClick or setOnClick
                // enables it again.
                showDevIv.setClickable(false);
                DevListFragment instance = DevListFragment.newInstance(mDevViewType);
                instance.setStyle(0, R.style.Dev_Dialog);
                instance.show(getFragmentManager(), "DevList");
                break;
            case R.id.preview_voice:
                handleVoice();
                break;
            case R.id.preview_voice_:
                handleVoice();
                break;
            case R.id.preview_full:
                // Requesting landscape sends the layout change through onConfigurationChanged.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;

            case R.id.iv_switch_screen:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;

            case R.id.preview_screenshot:
                cartAnimation();
                break;
            case R.id.preview_intercom:
                // Talk opens only with the audio permission and a playing stream. The button is
                // locked for 1000 ms through HandlerUtil, so a double tap cannot start and stop
                // talk at once.
                if (PermissionUtil.judgeRecordAudio(this)) {  //有放音权限才能开启对讲
                    if (mPresenter.isPlaying()) {
                        previewIntercomLLT.setClickable(false);
                        HandlerUtil.getInstance(this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (previewIntercomLLT != null)
                                    previewIntercomLLT.setClickable(true);
                            }
                        }, 1000l);
                        handlePPTalk("intercom");
                    } else {
                        ToastUtils.show(getString(R.string.audioopenfail));
                    }

                } else {
                    ToastUtils.show(getString(R.string.pleasegiveplayvoiceprivileges));
                }
                break;

            case R.id.preview_openlock_menu:
                // For other device types this menu does nothing here. For the light device it
                // shows progress, locks the menu and asks for a toggle, and ctrLightupdate later
                // undoes the lock.
                if (mDeviceInfo.getDeviceType().equals("LEDLIGHT_TEST")) {
                    showProgress();
                    plockMenu.setClickable(false);
                    mPresenter.ctrlLight(2, true, true);
                }
                break;
            case R.id.preview_picture_llt:
                // Keeps the stream running while the screenshot viewer opens with mIntent from the
                // last refreshPicCut.
                lookPic = true;
                previewPictureLLT.setVisibility(View.GONE);
                startActivity(mIntent);
                overridePendingTransition(R.anim.picture_cut_anim, 0);
                break;
            default:
                break;
        }
    }
    private void handleVoice() {
        // Updates the portrait, fish-style and landscape voice icons together so they always show
        // the same state as openVoice.
        if (openVoice) {
            openVoice = false;
            previewVoiceImg.setImageResource(R.mipmap.preview_closevoice);
            iv_preview_voice.setImageResource(R.mipmap.fish_no_voice);
            previewVideoView.getIvLandVoice().setImageResource(R.mipmap.horizontal_mute1);
            mPresenter.closeVoice();
        } else {
            openVoice = true;
            previewVoiceImg.setImageResource(R.mipmap.preview_openvoice);
            iv_preview_voice.setImageResource(R.mipmap.fish_voice);
            previewVideoView.getIvLandVoice().setImageResource(R.mipmap.horizontal_mute2);
            mPresenter.openVoice();
        }
    }
    private void cartAnimation() {
        // Does nothing while the stream is not playing. Otherwise it posts true on EventBus and
        // runs the shrink animation from the video image to the thumbnail, sized by the
        // orientation dimensions and the screen width, before the presenter takes the shot.
        if (mPresenter.isPlaying()){
            EventBus.getDefault().post(true);
            previewPictureLLT.setVisibility(View.VISIBLE);
            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            ZimaUtils.Cart(pivotXValue, cartFloat, this, preview, previewVideoView.getVideoPreviewIv(), previewPicture,metric.widthPixels);
            mPresenter.cartAnimation();
        }
    }

    private void handlePPTalk(final String type) {
        // When talking, a tap stops talk: success resets the talk UI, and failure keeps the "has
        // open" label so the UI still matches the open session.
        if (mPresenter.isTalking()) {
            previewVideoView.getTalkLandIv().setVisibility(View.GONE);
            mPresenter.stopPPtalk(new TalkBack() {
                @Override
                public void talkResult(boolean ret) {
                    if (ret){
                        updateInterUI();
                    }else {
                        ToastUtils.show(getString(R.string.audiocolsefail));
                        if (mIntercomTv!=null){
                            mIntercomTv.setText(getString(R.string.hasopen));
                        }
                    }
                }
            });
        } else {
            // Shows the pending label first. On success it forces the voice icons on and opens
            // voice if muted, and shows the landscape talk icon only in full screen.
            mIntercomTv.setText(getString(R.string.isopen));
            mPresenter.openPPtalk(new TalkBack() {
                @Override
                public void talkResult(boolean ret) {
                    if (ret){
                        startTalk = true;
                        IntermAnim.changepic = true;
                        mIntercomTv.setText(getString(R.string.hasopen));
                        previewVoiceImg.setImageResource(R.mipmap.preview_openvoice);
                        iv_preview_voice.setImageResource(R.mipmap.fish_voice);
                        previewVideoView.getIvLandVoice().setImageResource(R.mipmap.horizontal_mute2);
                        if (!openVoice) {
                            mPresenter.openVoice();
                        }
                        if (isFull) {
                            previewVideoView.getTalkLandIv().setVisibility(View.VISIBLE);
                        }
                        isIntercom = type.equals("intercom");
                        // Resetting the frame index makes each new animation start on the _1
                        // icons; this class only passes "intercom", so changeVoice always starts.
                        changeNumber = 0;
                        if (isIntercom) {
                            changeVoice();
                        }
                    }else {
                        ToastUtils.show(getString(R.string.audioopenfail));
                        mIntercomTv.setText(getString(R.string.audio));
                    }
                }
            });
        }
    }


    /**
     * 子线程改变音量图标，在主线程中更新UI，需要进行子线程中发送前台刷新页面handler通知
     */
    private void changeVoice() {
        // Runs on a pooled worker thread. It sleeps 800 ms, then posts 1025, and checks startTalk
        // again, so it stops within one cycle after talk ends.
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    while (startTalk) {
                        Thread.sleep(800);
                        handler.sendEmptyMessage(1025);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Called on every pause, even when lookPic keeps the stream running.
        mPresenter.setFirstSnap();
        // lookPic marks an exit that should not stop the stream here: the back button or key, the
        // in/out switch or opening a screenshot. Every other pause stops the preview and leaves a
        // "continue" prompt that maps to continuePlay().
        if (!lookPic) {
            previewVideoView.getTvState().setVisibility(View.GONE);
            previewVideoView.getTvType().setText(R.string.continue_play);
            previewVideoView.getConnFailView().setVisibility(View.VISIBLE);
            mPresenter.stopPreview();
        }
    }

    @Override
    protected void onDestroy() {
        // The preview and watchdog are stopped here as well because a lookPic exit skipped
        // stopping them in onPause.
        mPresenter.stopPreview();
        if (timer_connect != null) {
            timer_connect.cancel();
        }
        connectTimer = 0;
        // Posts an "isupdate" message with this class's simple name to EventBus subscribers as the
        // screen closes.
        EventBus.getDefault().post(new MessageBean("isupdate",DevPreviewActivity.class.getSimpleName()));
        // Ends any changeVoice loop still running after the activity is gone.
        startTalk = false;
        accelerometerListener = false;
        CoreMotionHelper.getInstance().unRegisterSensor();
        super.onDestroy();
        if (countTimer != null) {
            countTimer = null;
        }
    }
    @Override
    public void continuePlay() {
        // Restarts the stream with the current videoType after a pause or failure prompt. The
        // watchdog is not restarted here.
        mPresenter.reconnect(videoType);
    }

    @Override
    public void landTalkOpen() {
        // Landscape talk works only while playing, and shows no toast otherwise.
        if (mPresenter.isPlaying()) {
            handlePPTalk("intercom");
        }
    }

    @Override
    public void cutImageland() {
        cartAnimation();
    }

    @Override
    public void voiceLandContract() {
        // The landscape mute icon is locked before ViewClickUtil gets it with a 1000 ms value, so
        // fast repeated taps do not toggle sound twice.
        previewVideoView.getIvLandVoice().setClickable(false);
        ViewClickUtil.setClickable(previewVideoView.getIvLandVoice(), 1000);
        handleVoice();
    }

    public void setDevItemClick(View view, int position) {
        showDevIv.setClickable(true);
        // The position indexes the shared RingFragment.Devs list, and the title changes before the
        // checks below.
        DeviceInfo deviceInfo = RingFragment.Devs.get(position);
        tvTitle.setText(deviceInfo.getDeviceName());

        if (deviceInfo != null && deviceInfo.getDoorbell().getDoorbellId() != null) {
            if (!devDoorbellId.equals(deviceInfo.getDoorbell().getDoorbellId())) {
                // A "ZMB-FISHEYE-TEST" device or any other doorbell type is swapped in place:
                // store it, re-init the presenter, stop the old stream and reconnect. A
                // "FISHEYE-TEST" device is handed to DevFishVideoActivity in "ring" mode, and this
                // activity closes.
                if (deviceInfo.getDeviceType().equals("ZMB-FISHEYE-TEST")) {
                    inOutSwitch.setVisibility(View.VISIBLE);
                    mDeviceInfo = deviceInfo;
                    deviceInfo.getCloudId().split(":");
                    devDoorbellId = deviceInfo.getDoorbell().getDoorbellId();
                    videoType = 300;
                    mPresenter.initParamData(deviceInfo, deviceInfo.getDeviceType(), previewVideoView);
                    mPresenter.stopPreview();
                    mPresenter.reconnect(videoType);
                } else if (deviceInfo.getDeviceType().equals("FISHEYE-TEST")) {
                    inOutSwitch.setVisibility(View.GONE);
                    devDoorbellId = deviceInfo.getFisheye().getFisheyeId();

                    Intent intent = new Intent(mContext, DevFishVideoActivity.class);
                    intent.putExtra("devviewtype", "ring");
                    Bundle bun = new Bundle();
                    bun.putSerializable("deviceInfo", deviceInfo);
                    intent.putExtras(bun);
                    IntentUtil.startActivityAnim((Activity) mContext, intent);
                    finish();
                } else {
                    inOutSwitch.setVisibility(View.GONE);
                    mDeviceInfo = deviceInfo;
                    devDoorbellId = deviceInfo.getDoorbell().getDoorbellId();
                    videoType = 300;
                    mPresenter.initParamData(deviceInfo, deviceInfo.getDeviceType(), previewVideoView);
                    mPresenter.stopPreview();
                    mPresenter.reconnect(videoType);
                }
            }
        }
    }
    public void jumpToSecond() {
        // Opens the same device in DevFishVideoActivity in "fish" mode and closes this screen. The
        // caller sets lookPic first, so onPause does not stop the stream before onDestroy.
        Intent intent = new Intent(mContext, DevFishVideoActivity.class);
        intent.putExtra("devviewtype", "fish");
        Bundle bun = new Bundle();
        bun.putSerializable("deviceInfo", mDeviceInfo);
        intent.putExtras(bun);
        startActivity(intent);
        overridePendingTransition(R.anim.zoommin, R.anim.zoomout);
        finish();
    }

    /**
     * 初始化Dimens.xml中的values
     *
     * @param resIdx
     */
    private void getDimens(int resIdx, int resIdcart) {
        // One TypedValue is reused for both reads. Each resource is read as a float with
        // references resolved, and the second read overwrites the first only after pivotXValue has
        // been copied out.
        TypedValue outValue = new TypedValue();
        getResources().getValue(resIdx, outValue, true);
        pivotXValue = outValue.getFloat();
        getResources().getValue(resIdcart, outValue, true);
        cartFloat = outValue.getFloat();
    }

    public void setOnClick() {
        // Re-enables the device-list button that onClick disabled when the dialog opened.
        showDevIv.setClickable(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen any key, not only back, is consumed and rotates back to portrait. Only a
        // back key pressed in portrait marks lookPic and reaches the default handling, which
        // closes the activity.
        if (isFull) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            lookPic = true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
