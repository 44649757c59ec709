/*
 * Runs a device test screen. It builds a DevInfo from the cloudId and devName intent extras, then
 * lets the user open a single preview, run a repeated connect-timing loop, send an inspect string,
 * start a network test, or clear the log, and each action adds time-stamped lines to
 * tvShowContent. The loop spans two paths: startPlay opens a preview and records beginTime, and
 * onMoonEvent handles "start_voice" events on the main thread by stopping that preview, updating
 * the timing figures and scheduling the next startPlay. The isStart flag separates the one-off
 * preview from the loop, and isStop counts attempts against count.
 */
package com.zenvatix.ui.mobell.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Core.PlayerCore;
import com.bean.CanvasChnInfo;
import com.bean.DataTest;
import com.bean.DevInfo;
import com.bean.MessageBean;
import com.sellebex.Codec_V2Field;
import com.manager.ThreadManager;
import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.handle.HandlerUtil;
import com.zenvatix.help.StateCallBack;
import com.zenvatix.help.VideoCanvas;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevDevlopActivity extends SimpleActivity {

    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_stop)
    TextView tvStop;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.progress_bar_dev_play)
    ProgressBar progressBarDevPlay;
    @BindView(R.id.loadImgVideoLLT)
    PercentFrameLayout loadImgVideoLLT;
    @BindView(R.id.preview_parent)
    PercentRelativeLayout previewParent;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_show_content)
    TextView tvShowContent;
    @BindView(R.id.tv_network)
    TextView tv_Net_work;
    @BindView(R.id.tv_kbps)
    TextView tvKbps;
    @BindView(R.id.tv_con)
    TextView tvCon;

    /**
     * Built once in initEventAndData; every preview wraps it in a new CanvasChnInfo.
     */
    private DevInfo devInfo;
    private String mCoudId;
    private String mDevName;
    /**
     * Replaced by each start click and each startPlay call; stop, send, network and onDestroy all
     * act on the latest instance.
     */
    private VideoCanvas videoCanvas;
    DataTest dataTest = new DataTest();
    /**
     * Passed as the last argument of zmbell_dev_inspect on every send.
     */
    int revSize = 0;
    /**
     * Repeat count kept as text, set from the input when tv_con is clicked.
     */
    private String count;
    /**
     * Attempts made in the current loop: tv_con resets it to 0 and startPlay raises it before each
     * preview, so during the first attempt it is 1.
     */
    private int isStop = 0;
    /**
     * True for the single preview from tv_start, false while a tv_con loop runs; only the false
     * case lets start_voice events feed the statistics.
     */
    private boolean isStart = true;
    /**
     * Attempts that ended with result code 1 or 2.
     */
    private int failCount;
    /**
     * Wall-clock milliseconds when the latest startPlay began; the code 3 handler subtracts it to
     * get the connect time.
     */
    private long beginTime;
    /**
     * Shortest, longest and summed successful connect times in milliseconds; a bestTimes of 0
     * means no success has been recorded yet.
     */
    float bestTimes;
    float longTime;
    float totaltime;
    int aveTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on, wakes it, and lets the window show over the keyguard, so the screen
        // does not sleep during loop waits of up to 300 s.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_devlop;
    }

    /**
     * Last line written by the send action.
     */
    String log;
    @Override
    protected void initEventAndData() {
        // With a cloudId, the device is built from the devName extra, the fixed string "admin" and
        // the stored user name. Without one, the no-argument DevInfo is used.
        mCoudId = getIntent().getStringExtra("cloudId");
        mDevName = getIntent().getStringExtra("devName");
        if(mCoudId != null){
            devInfo = new DevInfo(0, 1,mDevName, mCoudId, "admin","", 0, 0, 0, 0,0, 32, PreferencesHelper.getInstance().getUserName());
        }else {
            devInfo = new DevInfo();
        }
        // Hides the keyboard in case etContent took focus when the screen opened.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
        setClickAble(false);
    }

    /**
     * Toggles only stop, send and network; start, tv_con and the clear button are not touched
     * here.
     */
    private void setClickAble(boolean isClick) {
        tvStop.setClickable(isClick);
        tvSend.setClickable(isClick);
        tv_Net_work.setClickable(isClick);
    }

    /**
     * True only when the text parses as an int. "5", "-3" and "+3" pass, while "", "5.0" and
     * values outside int range fail.
     */
    private boolean isCount(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @OnClick({R.id.tv_start, R.id.tv_stop, R.id.tv_send, R.id.tv_network, R.id.btn, R.id.tv_con})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start: //开始连接
                // Marks a single run, so start_voice events from this preview enable the controls
                // but skip the statistics.
                isStart = true;
                loadImgVideoLLT.setVisibility(View.VISIBLE);
                CanvasChnInfo canvasChnInfo = new CanvasChnInfo(devInfo);
                // Each click makes a new VideoCanvas bound to the same ivShow and loading layout.
                videoCanvas = new VideoCanvas(this, ivShow, loadImgVideoLLT);
                videoCanvas.startPreview_Max(canvasChnInfo, 0, new PlayerCore.PlayCallback() {
                    @Override
                    public void playResult(final boolean state, boolean isplay) {
                        // The result is moved to the UI thread before any view is touched, and it
                        // is dropped once the activity is finishing.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isFinishing()) {
                                    loadImgVideoLLT.setVisibility(View.GONE);
                                    if (state) {
                                        tvShowContent.append(ZimaUtils.getCurrentTime() +"连接成功" + "\n");
                                        // After a successful connect, bitrate updates are sent on
                                        // to judgeConnecting.
                                        videoCanvas.updateVideoStatus(new StateCallBack() {
                                            @Override
                                            public void stateResult(int state, String status, int kbps) {
                                                judgeConnecting(state, status, kbps);
                                            }
                                        });
                                    } else {
                                        tvShowContent.append(ZimaUtils.getCurrentTime() +"连接失败" + "\n");
                                    }
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.tv_con:

                // The input field holds the repeat count here. It is kept as text, must parse as a
                // number, and is parsed with Integer.parseInt on every result event. Other text
                // leaves count and isStart as they were.
                String input = etContent.getText().toString().trim();
                if(isCount(input)){
                    // Switches start_voice handling to loop mode and resets the attempt counter
                    // before the first startPlay raises it to 1.
                    isStart = false;
                    count = input;
                    isStop = 0;
                    startPlay();
                }else {
                    ToastUtils.show("请输入测试次数");
                }
                break;
            case R.id.tv_stop: //停止连接
                // The confirmation line is posted 1 s later through HandlerUtil; it does not wait
                // for any result from Stop.
                videoCanvas.Stop();
                HandlerUtil.getInstance(mContext).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvShowContent.append(ZimaUtils.getCurrentTime() +"停止成功" + "\n");
                    }
                },1000);
                break;
            case R.id.tv_send: //向设备发送信号
                String content = etContent.getText().toString().trim();
                // Empty input sends nothing.
                if (!TextUtils.isEmpty(content)) {
                    // A fresh local DataTest, which shadows the field of the same name, receives
                    // the reply; its revBuf is logged next to the return code.
                    DataTest dataTest = new DataTest();
                    int ret = videoCanvas.zmbell_dev_inspect(content, content.length(), dataTest, revSize);
                    log = ZimaUtils.getCurrentTime() + "返回结果：" + ret +"---"+dataTest.revBuf+"\n";
                    tvShowContent.append(log);
                }
                break;
            case R.id.tv_network:
                // networkTest runs on a cached pool thread, and only its outcome is posted back to
                // the UI thread.
                ThreadManager.getCachThreadPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (videoCanvas.networkTest() == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A 0 result disables the button and sets the global
                                    // Codec_V2Field.ISBITTEST flag, which onDestroy clears again.
                                    tv_Net_work.setClickable(false);
                                    Codec_V2Field.ISBITTEST = true;
                                    tvShowContent.append(ZimaUtils.getCurrentTime() + "网络测试发送成功" + "\n");
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvShowContent.append(ZimaUtils.getCurrentTime() + "网络测试发送失败" + "\n");
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.btn:
                // Clears the whole log.
                tvShowContent.setText("");
                break;
        }
    }

    /**
     * Starts one loop attempt by raising isStop, building a fresh VideoCanvas and stamping
     * beginTime just before the preview starts. The callback is empty, so the attempt's outcome
     * comes from start_voice events in onMoonEvent.
     */
    private void startPlay() {
        isStop++;
        CanvasChnInfo canvasChnInfo = new CanvasChnInfo(devInfo);
        videoCanvas = new VideoCanvas(this, ivShow, loadImgVideoLLT);
        beginTime = System.currentTimeMillis();
        videoCanvas.startPreview_Max(canvasChnInfo, 0, new PlayerCore.PlayCallback() {
            @Override
            public void playResult(final boolean state, boolean isplay) {

            }
        });
    }


    /**
     * 显示当前码率
     *
     * @param kbps
     */
    private void judgeConnecting(int state, String status, int kbps) {
        // tvKbps is null once the bindings are cleared, because unbind sets it to null.
        if (tvKbps != null) {
            tvKbps.setText(kbps + "kbps");
        }
    }

    /**
     * Dispatches on the message type; for each type the payload is read through getCloundId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageBean msg) {
        if (msg.getMsgType().equals("test_bit")) {
            // For test_bit the payload is a rate, and -1 means failure. Otherwise it is divided by
            // 1024, so 2048 shows as 2.0 KB/S.
            float rate = Float.valueOf(msg.getCloundId());
            float kbit = rate / 1024;
            if (rate != -1) {
                tvShowContent.append(ZimaUtils.getCurrentTime() + "网络传输速度：" + kbit + "KB/S" + "\n");
            } else {
                tvShowContent.append(ZimaUtils.getCurrentTime() + "数据接收失败" + "\n");
            }
        } else if (msg.getMsgType().equals("novideodata")) {
            tvShowContent.append(ZimaUtils.getCurrentTime() + "接收到设备端返回结果码为： " + msg.getCloundId() + "\n");
        } else if (msg.getMsgType().equals("start_voice")) {

            // Any start_voice event enables stop, send and network, in either mode.
            setClickAble(true);
            if(!isStart) {
                // Codes 1 and 2 count as failed attempts and add nothing to the times.
                if (msg.getCloundId().equals("1")) {
                    failCount++;
                    tvShowContent.append("连接P2P失败"+ "\n");
                }else if(msg.getCloundId().equals("2")){
                    failCount++;
                    tvShowContent.append("30s无数据返回"+ "\n");
                }
                else if(msg.getCloundId().equals("3")) {
                    // Code 3 takes the milliseconds since beginTime, for example 4200. It is added
                    // to totaltime, becomes bestTimes when none is set yet or it is shorter,
                    // becomes longTime when it is longer, and is shown as 4.2 s.
                    long endTime = System.currentTimeMillis();
                    float timeContect = endTime - beginTime;
                    totaltime += timeContect;
                    if (bestTimes == 0) {
                        bestTimes = timeContect;
                    }
                    if (bestTimes > timeContect) {
                        bestTimes = timeContect;
                    }
                    if (longTime < timeContect) {
                        longTime = timeContect;
                    }
                    tvShowContent.append("连接成功时间：" + timeContect / 1000 + "s" + "\n");
                    ZimaLog.e("ceshi connect 0: "+timeContect+"\n");
                }
                // Every result, including codes other than 1, 2 and 3, stops the current preview.
                videoCanvas.Stop();
                // The next attempt waits 30 s after a success and 300 s after any other code. The
                // posted task checks again that the activity is alive and that the count has not
                // been reached.
                if(msg.getCloundId().equals("3")){
                    HandlerUtil.getInstance(this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!isFinishing() && !isDestroyed() && isStop < Integer.parseInt(count))
                                startPlay();
                        }
                    } , 1000*30);
                }else {
                    HandlerUtil.getInstance(this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!isFinishing() && !isDestroyed() && isStop < Integer.parseInt(count))
                                startPlay();
                        }
                    } , 1000*300);
                }
                // The summary prints in the event that ends the last attempt, because isStop
                // already equals count then. The average divides totaltime by successes: count 5
                // with 1 failure and 20000 ms in total gives 20000/4/1000 = 5 s. When every
                // attempt failed it prints 0 rather than dividing by zero.
                if (isStop ==  Integer.parseInt(count)) {
                    tvShowContent.append("连接最短时间 ：" + bestTimes / 1000 + "s" + "\n");
                    tvShowContent.append("连接最长时间：" + longTime / 1000 + "s" + "\n");
                    tvShowContent.append("连接平均时间：" + (isStop == failCount ? 0 : totaltime / (isStop - failCount) / 1000) + "s" + "\n");
                    tvShowContent.append("连接失败次数：" + failCount  + "\n");
                    tvShowContent.append("连接成功次数：" + (Integer.parseInt(count) - failCount)  + "\n");
                    // The figures are reset so the next loop starts fresh; isStop is reset by
                    // tv_con itself.
                    failCount = 0;
                    totaltime = 0;
                    bestTimes = 0;
                    longTime = 0;
                    tvCon.setClickable(true);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the global bit-test flag set by a successful network test, then stops the latest
        // preview if one was ever created.
        Codec_V2Field.ISBITTEST = false;
        if (videoCanvas != null) {
            videoCanvas.Stop();
        }
    }


}
