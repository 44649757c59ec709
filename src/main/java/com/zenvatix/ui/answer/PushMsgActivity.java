/*
 * Incoming-call screen: it wakes the device, shows the calling device's name and a snapshot,
 * starts ringing and vibration through the presenter, and lets the user hang up or answer by voice
 * or video. Answering hands the cloud id and snapshot path to AnswerActivity. The static fields
 * OpenTime, ChatDevId and isOpenCallListennig are shared with other code: initEventAndData shows
 * the call only when OpenTime is positive, and onDestroy resets OpenTime and ChatDevId. Snapshots
 * come from polling the presenter on a pooled thread, and the presenter answers through setSnapPic
 * or setSnapOtherPic. A MessageBean event of type devmsgother raises a heads-up popup for a second
 * device's call.
 */
package com.zenvatix.ui.answer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.MessageBean;
import com.manager.ThreadManager;
import com.stream.AllStreamParser;
import com.video.h264.DecodeDisplay;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.answer.PushMsgContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.model.bean.HomeBackRecBean;
import com.zenvatix.model.http.GlideHelper;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.answer.PushMsgPresenter;
import com.zenvatix.reciever.MyMessageReciever;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.util.FileUtils;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.popwindows.HeadsUpPopWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushMsgActivity extends BaseActivity<PushMsgContract.Presenter> implements PushMsgContract.View {
    @BindView(R.id.pushmsg_headImg)
    ImageView pushmsgHeadImg;
    @BindView(R.id.pushmsg_name)
    TextView pushmsgName;
    @BindView(R.id.pushmsg_voice)
    ImageView pushmsgVoice;
    @BindView(R.id.pushmsg_hangup)
    ImageView pushmsgHangup;
    @BindView(R.id.pushmsg_video)
    ImageView pushmsgVideo;
    //通知界面
    @BindView(R.id.push)
    Button push;
    @BindView(R.id.tv_3g4g)
    TextView tv_3g4g;
    @BindView(R.id.tv_)
    TextView tv_chanel;
    private String mCloudId;
    private String mSnapshotUrl;
    /**
     * First-load flag: only the first large-enough snapshot is loaded into the head image, and
     * later polls only update mSnapshotUrl.
     */
    private boolean isTrue = true;
    private HeadsUpPopWindow popWindow;
    private MyMessageReciever myMessageReciever;
    /**
     * Text shown in tv_chanel when the call screen opens; it is assigned outside this class.
     */
    public static String FROM_CHAMEL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are added before super.onCreate, so they are already set when the base
        // class runs its creation steps.
        Window window = getWindow();
        // Wake the screen, dismiss the keyguard and keep the screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Hands the app's package name to the stream parser when the screen is created.
        AllStreamParser.SetPackageName(getPackageName());
    }




    @Override
    protected void initInject() {
        mPresenter = new PushMsgPresenter(PushMsgActivity.this);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_push;
    }


    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        //判断推送是否进入界面
        if (OpenTime <= 0) {

            IntentUtil.startActivity(0, PushMsgActivity.this, MainActivity.class, null, null);
        } else {
            ZimaUtils.setFlagsTransparent(this);
            tv_chanel.setText(FROM_CHAMEL);
            myMessageReciever = new MyMessageReciever();
            mCloudId = getIntent().getStringExtra("cloudId");
            mSnapshotUrl = getIntent().getStringExtra("snapshotUrl");
            mTitle = getIntent().getStringExtra("title");
            if (mSnapshotUrl != null) {
                ThreadManager.getCachThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Polls the presenter six times (isPic 0 through 5), one call every 500
                        // ms, about three seconds in all. getSignaUrl runs on the UI thread and
                        // its result returns through setSnapPic. If the sleep throws, isPic is not
                        // advanced and that round repeats. isPic goes back to 0 at the end for the
                        // next run.
                        while (isPic <= 5) {
                            try {
                                PushMsgActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPresenter.getSignaUrl(mSnapshotUrl);
                                    }
                                });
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
            tv_3g4g.setVisibility(View.GONE);
            // The device name is looked up by the cloud id from the intent. tv_3g4g stays hidden
            // unless the device is not on Wi-Fi.
            String name = PreferencesHelper.getInstance().getDevName(mCloudId);
            pushmsgName.setText(name);
            if (!ZimaUtils.isWiFi(PushMsgActivity.this)) {
                tv_3g4g.setVisibility(View.VISIBLE);
            }
            mPresenter.startTimer();
            // Logs the previous ChatDevId before it is replaced with this call's cloud id.
            ZimaLog.e("ChatDevId" + ChatDevId);
            ChatDevId = mCloudId;
            // upDateHomeBackUI reads this flag on screen-on and screen-off events.
            isOpenCallListennig = true;
            //开启全局铃声和震动
            mPresenter.startPhoneVoice();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void setSnapPic(final String snapUrl) {
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // Only files larger than 100, as FileUtils measures size, count as a usable
                // snapshot. The path is kept in mSnapshotUrl so the answer buttons pass the newest
                // one to AnswerActivity, while isTrue limits the image load to the first hit.
                if (FileUtils.getFileSize(snapUrl) > 100) {
                    mSnapshotUrl = snapUrl;
                    //获取截图
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isTrue) {
                                isTrue = false;
                                if (!isFinishing())
                                    GlideHelper.getInstance().loadRoundImage(PushMsgActivity.this, snapUrl, pushmsgHeadImg);
                                ZimaLog.e("setSnapPic after: " + snapUrl);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void sendMsgNotification() {
        // Skipped once the activity is finishing. Otherwise the call becomes a message
        // notification for mTitle and mCloudId, the bellmsg event is posted, ringing and vibration
        // stop, and the screen closes.
        if (!isFinishing()) {
            myMessageReciever.sendMsgNotification(this, mTitle, mCloudId, MyMessageReciever.AppId);
            EventBus.getDefault().post(new MessageBean("bellmsg", ""));
            //取消震动
            mPresenter.closeRindAndShock();
            finish();
        }

    }

    /**
     * Round counter for the other-device snapshot poll in onMoonEvent, kept apart from isPic.
     */
    private int isOtherPic;


    /**
     * Same as setSnapPic, but for the other-device popup image. isOtherTrue keeps its own
     * first-load flag, set again for each other-device popup.
     */
    @Override
    public void setSnapOtherPic(final String snapUrl) {
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                if (FileUtils.getFileSize(snapUrl) > 100) {
                    //获取截图
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isOtherTrue) {
                                isOtherTrue = false;
                                if (!isFinishing())
                                    GlideHelper.getInstance().loadRoundImage(PushMsgActivity.this, snapUrl, popWindow.imageView);
                                ZimaLog.e("setSnapPic after: " + snapUrl);
                            }
                        }
                    });
                }
            }
        });
    }

    private boolean isOtherTrue = true;

    @OnClick({R.id.pushmsg_voice, R.id.pushmsg_hangup, R.id.pushmsg_video})
    public void onClick(View view) {
        switch (view.getId()) {
            // Hang-up starts MainActivity only when MobellGloable.ISFOREGROUND is false, then
            // posts the bellmsg event and closes the screen.
            case R.id.pushmsg_hangup:
                PreferencesHelper.getInstance().setPushIsForeground(true);
                if (!MobellGloable.ISFOREGROUND) {
                    IntentUtil.startActivity(1, this, MainActivity.class, null, null);
                }
                EventBus.getDefault().post(new MessageBean("bellmsg", ""));
                finish();
                break;
            // Voice and video answers differ only in answerType and, for video,
            // DecodeDisplay.IsStartFaceFTR. Both pass cloudId, the latest snapshot path and
            // from_push to AnswerActivity, and both switch DecodeDisplay.AudioThreadON_OFF on
            // before finishing.
            case R.id.pushmsg_voice:
                PreferencesHelper.getInstance().setPushIsForeground(true);
                Intent intent = new Intent(this, AnswerActivity.class);
                intent.putExtra("answerType", "answer_voice");
                intent.putExtra("cloudId", mCloudId);
                intent.putExtra("snapshotUrl", mSnapshotUrl);
                intent.putExtra("from", "from_push");
                IntentUtil.startActivityAnim(this, intent);
                DecodeDisplay.AudioThreadON_OFF = true;
                finish();
                break;
            case R.id.pushmsg_video:
                PreferencesHelper.getInstance().setPushIsForeground(true);
                DecodeDisplay.IsStartFaceFTR = true;
                Intent intent1 = new Intent(this, AnswerActivity.class);
                intent1.putExtra("answerType", "answer_video");
                intent1.putExtra("cloudId", mCloudId);
                intent1.putExtra("snapshotUrl", mSnapshotUrl);
                intent1.putExtra("from", "from_push");
                IntentUtil.startActivityAnim(this, intent1);
                DecodeDisplay.AudioThreadON_OFF = true;
                finish();
                break;
        }
    }

    /**
     * Round counter for the snapshot poll in initEventAndData, shared with the pool thread that
     * advances it.
     */
    int isPic = 0;

    //接受其他设备呼叫弹窗触发
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final MessageBean bean) {
        // A new popup is built for every MessageBean received and replaces popWindow, but it is
        // only shown for type devmsgother. Answer opens AnswerActivity for voice with the bean's
        // cloud id, msgNotice as the snapshot path and from_pop, then closes both popup and
        // screen. Refuse only dismisses the popup.
        popWindow = new HeadsUpPopWindow(PushMsgActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    //接听
                    case R.id.notifi_answer:
                        Intent intent = new Intent(PushMsgActivity.this, AnswerActivity.class);
                        intent.putExtra("answerType", "answer_voice");
                        intent.putExtra("cloudId", bean.getCloundId());
                        intent.putExtra("snapshotUrl", bean.getMsgNotice());
                        intent.putExtra("from", "from_pop");
                        IntentUtil.startActivityAnim(PushMsgActivity.this, intent);
                        DecodeDisplay.AudioThreadON_OFF = true;
                        popWindow.dismiss();
                        finish();
                        break;
                    //拒绝
                    case R.id.notifi_refuse:
                        popWindow.dismiss();
                        break;
                }
            }
        });
        if (bean.getMsgType().equals("devmsgother")) {
            // Re-arms the first-load flag so this popup's image can be loaded once. The poll below
            // works like the one in initEventAndData, six rounds 500 ms apart, and is answered
            // through setSnapOtherPic.
            isOtherTrue = true;
            if (bean.getMsgNotice() != null) {
                ThreadManager.getCachThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        while (isOtherPic <= 5) {
                            try {
                                PushMsgActivity.this.runOnUiThread(new Runnable() {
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
            //弹窗通知
            // Placed at the top, centred, with no offset.
            popWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    @Override
    protected void onDestroy() {
        // Clears the shared statics, so a later open without a fresh OpenTime falls back to
        // MainActivity. It also stops the timer, ringing and vibration so none of them outlive the
        // screen.
        PreferencesHelper.getInstance().setPushIsForeground(true);
        OpenTime = 0;
        ChatDevId = null;
        mPresenter.cancelTime();
        mPresenter.closeRindAndShock();
        if (null != popWindow) {
            popWindow.dismiss();
        }
        super.onDestroy();
        if (null != myMessageReciever) {
            myMessageReciever = null;
        }
    }

    /**
     * Set true in initEventAndData. upDateHomeBackUI stops the ring on screen off while it is true
     * and replays the ring on screen on only while it is false.
     */
    public static boolean isOpenCallListennig = true; //判断从全局打开的


    /**
     * Cloud id of the device in the current call, set in initEventAndData and cleared in
     * onDestroy.
     */
    public static String ChatDevId; //用来开启对话界面

    /**
     * Must be above 0 for initEventAndData to show the call; it is assigned outside this class and
     * reset to 0 in onDestroy.
     */
    public static int OpenTime = 0; //用来判断是否在推进来
    private String mTitle;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so it cannot dismiss the call screen. Volume keys silence ringing and
        // vibration without closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            mPresenter.closeRindAndShock();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void upDateHomeBackUI(HomeBackRecBean mHomeBackRecBean) {
        super.upDateHomeBackUI(mHomeBackRecBean);
        //按home键
        if (mHomeBackRecBean.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            PreferencesHelper.getInstance().setPushIsForeground(true);
            finish();
            //屏幕关闭
        } else if (mHomeBackRecBean.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            if (isOpenCallListennig)
                mPresenter.closeRindAndShock();
            //屏幕亮起来
        } else if (mHomeBackRecBean.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            //判断从全局打开的
            if (!isOpenCallListennig) {
                mPresenter.playRingAndShock();
            }
        }
    }
}
