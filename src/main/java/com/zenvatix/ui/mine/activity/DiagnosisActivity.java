/*
 * Runs a network diagnosis with LDNetDiagnoService, animates a progress bar while it runs, writes
 * the final log to a text file and hands its path to the presenter for upload. A single button
 * starts or stops a run, and isRunning records which. A one-shot 59 s Timer marks a timeout and
 * shows the failure panel if no finish has arrived. A pooled worker thread steps progress and
 * signals the main-thread Handler, which draws the bar and ends the animation at progresspause.
 * The flags are shared among the main thread, the Timer thread, the worker and the log writer
 * thread.
 */
package com.zenvatix.ui.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.manager.ThreadManager;
import com.netease.LDNetDiagnoService.LDNetDiagnoListener;
import com.netease.LDNetDiagnoService.LDNetDiagnoService;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mine.DiagnosisContract;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.mine.DiagnosisPresenter;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.util.FileUtils;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Timer;
import java.util.TimerTask;

public class DiagnosisActivity extends BaseActivity<DiagnosisContract.Presenter> implements
        DiagnosisContract.View, LDNetDiagnoListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.diagnosis_hint)
    TextView diagnosisHint;
    @BindView(R.id.network_diagnosis)
    Button networkDiagnosis;
    @BindView(R.id.diagnosis_loading_llt)
    LinearLayout diagnosisLoadingLlt;
    @BindView(R.id.diagnosis_progress)
    ProgressBar diagnosisProgress;
    @BindView(R.id.diagnosis_network)
    PercentRelativeLayout diagnosisNetwork;
    @BindView(R.id.diagnosis_over_llt)
    PercentLinearLayout diagnosisOverLlt;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.diagnosis_over)
    Button diagnosisOver;
    @BindView(R.id.diagnosis_complete)
    PercentRelativeLayout diagnosisComplete;
    @BindView(R.id.diagnosis_fial_llt)
    PercentLinearLayout diagnosisFialLlt;
    @BindView(R.id.tv_fail)
    TextView tvFail;
    @BindView(R.id.diagnosis_rediagnosis)
    Button diagnosisRediagnosis;
    @BindView(R.id.diagnosis_fial)
    PercentRelativeLayout diagnosisFial;

    /**
     * The service for the current run; it is set to null when a run is stopped.
     */
    private LDNetDiagnoService _netDiagnoService;
    /**
     * Set only by a finish that arrives before the timeout; the timer task reads it to decide
     * whether a timeout occurred.
     */
    private boolean isDiagnoFinshed;
    /**
     * Set by the timer task. While it is true, a late finish callback is ignored and no log is
     * written. Each new start clears it.
     */
    private boolean isTimeOut;
    /**
     * Read in the worker loop and cleared by the handler, the stop branch and onDestroy, so it is
     * shared across threads.
     */
    private volatile boolean isprogress;
    private String mLogPath;
    private String mLogName;

    /**
     * Toggled at the end of every diagnoNet call. OnNetDiagnoFinished and the timeout also set it
     * to false.
     */
    private boolean isRunning = false;
    private Timer mDiagnoTimer;


    /**
     * The bar maximum. The animation halts at pause (390), so a run that is not stopped leaves the
     * bar at 390 of 400.
     */
    int progressMax = 400;
    int pause = 390;
    int progresspause = pause;
    /**
     * Milliseconds per worker step. It is 100 by default and drops to 10 after ConnectedNetwork.
     */
    int progressDelay = 100;
    /**
     * Incremented by the worker and reset by the handler. A stop does not reset it, so a restart
     * continues from the previous value.
     */
    private int progress;
    /**
     * A run counter. Each start captures ++progressRun, and a worker whose captured value is stale
     * leaves its loop.
     */
    private int progressRun;

    /**
     * Built on the main thread, so handleMessage runs there. It reads the progress field, not
     * msg.arg1.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!isFinishing()) {
                // Example: at progress 390 the bar is set to 390, then the check below stops the
                // worker and resets progress to 0. If the worker has already gone past 390, the
                // value is clamped to 390 and the animation stops the same way.
                if (progress <= progresspause) {
                    diagnosisProgress.setProgress(progress);
                    ZimaLog.e("======progress=======>" + progress);
                } else {
                    progress = pause;
                }
                if (progress >= progresspause) {
                    isprogress = false;
                    progress = 0;
                }
            }
        }
    };

    @Override
    protected void initInject() {
        mPresenter = new DiagnosisPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_diagnosis;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        tvTitle.setText(getString(R.string.diagnosisnetwork));
        // This setting makes the 390-step animation end just short of a full bar.
        diagnosisProgress.setMax(progressMax);
        networkDiagnosis.setText(getString(R.string.diagnosisnetwork));
    }

    /**
     * Four controls share this handler. network_diagnosis toggles a run; rediagnosis first swaps
     * the failure panel back to the diagnosis panel.
     */
    @OnClick({R.id.iv_back, R.id.diagnosis_over, R.id.diagnosis_rediagnosis, R.id.network_diagnosis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.diagnosis_over:
                showProgress();
                // mLogPath and mLogName are set only by the writer thread in OnNetDiagnoFinished.
                // Before a log has been written they are null.
                mPresenter.getToken(mLogPath, mLogName);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.network_diagnosis:
                // When this click stops a run, diagnoNet's stop branch replaces this label with
                // the start text.
                networkDiagnosis.setText(getString(R.string.stopdiagnoget));
                diagnoNet();
                break;
            case R.id.diagnosis_rediagnosis:
                networkDiagnosis.setText(getString(R.string.stopdiagnoget));
                diagnosisFial.setVisibility(View.GONE);
                diagnosisNetwork.setVisibility(View.VISIBLE);
                diagnoNet();
                break;
        }
    }

    /**
     * Left empty. The log is saved in OnNetDiagnoFinished instead.
     */
    @Override
    public void OnNetDiagnoUpdated(String log) {
    }

    /**
     * The panel swap is posted with a 1 s delay on a view, so it runs on the main thread whatever
     * thread calls this.
     */
    @Override
    public void NotConnectedNetwork() {
        diagnosisNetwork.postDelayed(new Runnable() {
            @Override
            public void run() {
                diagnosisNetwork.setVisibility(View.GONE);
                diagnosisFial.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }

    @Override
    public void ConnectedNetwork() {
        // Makes the worker step ten times faster: the remaining steps to 390 take about 10 ms each
        // instead of 100 ms.
        progressDelay = 10;
        diagnosisFial.postDelayed(new Runnable() {
            @Override
            public void run() {
                diagnosisNetwork.setVisibility(View.GONE);
                diagnosisComplete.setVisibility(View.VISIBLE);
            }
        }, 500);
    }

    @Override
    public void OnNetDiagnoFinished(final String log) {
        // A finish after the timeout is dropped. Otherwise isDiagnoFinshed makes a pending timer
        // task do nothing.
        if (!isTimeOut) {
            isDiagnoFinshed = true;
            networkDiagnosis.setEnabled(true);
            isRunning = false;
            ZimaLog.i("DiagnoFinished is over");
            // The file write runs off the main thread. The name is "<user>_Android_<epoch
            // seconds>.txt", under /ZenvaTix/Logs/.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    FileOutputStream fos = null;
                    RandomAccessFile raf = null;
                    try {
                        long time = System.currentTimeMillis() / 1000;
                        mLogName = PreferencesHelper.getInstance().getUserName() + "_" + "Android" + "_" + time + ".txt";
                        mLogPath = FileUtils.getSDPathCreateFile("/ZenvaTix/Logs/", mLogName);
                        // With no path, the catch prints the exception and no file is written.
                        // mLogPath then stays null for a later upload.
                        if (mLogPath == null) throw new NullPointerException("logs path is null");
                        File file = new File(mLogPath);
                        // Opening the FileOutputStream creates or truncates the file. The bytes
                        // are then written through the RandomAccessFile from offset 0.
                        fos = new FileOutputStream(file);
                        raf = new RandomAccessFile(file, "rw");
                        // getBytes() encodes with the platform default charset.
                        raf.write(log.getBytes());
                        raf.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Both handles are closed here whether the write succeeded or failed.
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                            if (raf != null) {
                                raf.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            ZimaLog.i("DiagnosisAc OnNetDiagnoFinished Thread-->  name: " + thread.getName() + " id: " + thread.getId() + " Priority: " + thread.getPriority());
            thread.start();
        }
    }

    /**
     * When isRunning is false it starts the service, the timer and the progress worker. Otherwise
     * it cancels them and hides the loading views.
     */
    private void diagnoNet() {
        // Each call cancels the previous Timer and schedules a fresh one-shot Timer for 59 s; a
        // call that stops the run cancels it again below. The task runs on the Timer thread, so
        // the view change is posted to the main thread.
        if (mDiagnoTimer != null) mDiagnoTimer.cancel();
        mDiagnoTimer = new Timer();
        mDiagnoTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // After 59 s without a finish it sets isTimeOut. One second later it shows the
                // failure panel and clears isRunning, so the next click starts a fresh run.
                if (!isDiagnoFinshed) {
                    isTimeOut = true;
                    ZimaLog.i("diagnoNet time out");
                    diagnosisNetwork.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            diagnosisNetwork.setVisibility(View.GONE);
                            diagnosisFial.setVisibility(View.VISIBLE);
                            isRunning = false;
                        }
                    }, 1000);
                }
            }
        }, 59 * 1000);

        if (!isRunning) {
            diagnosisLoadingLlt.setVisibility(View.VISIBLE);
            diagnosisProgress.setVisibility(View.VISIBLE);
            networkDiagnosis.setClickable(true);
            networkDiagnosis.setBackgroundResource(R.drawable.fast_login_bg_false);
            networkDiagnosis.setText(getString(R.string.stopdiagnoget));
            String domainName = "www.baidu.com";
            // The activity is passed as the first and the last argument. It implements
            // LDNetDiagnoListener and receives the service's callbacks.
            _netDiagnoService = new LDNetDiagnoService(
                    this,
                    "testDemo",
                    getString(R.string.zimadiagnonet),
                    "1.0.0",
                    "diagnose@mail.example",
                    "deviceID(option)",
                    domainName,
                    "carriname",
                    "ISOCountyCode",
                    "MobilCountryCode",
                    "MobileNetCode",
                    this);
            // Use the native traceroute implementation
            _netDiagnoService.setIfUseJNICTrace(true);
            _netDiagnoService.execute();

            // These are reset before the worker starts, so the loop runs and state from an earlier
            // run does not carry over.
            isprogress = true;
            progressDelay = 100;
            isTimeOut = false;
            isDiagnoFinshed = false;
            // Example: the first start makes progressRun 1. A restart makes it 2, so the old
            // worker holding 1 exits its loop.
            final int run = ++progressRun;

            // The worker adds one step every progressDelay ms and signals the handler. It stops
            // when isprogress is cleared or a newer run starts.
            ThreadManager.getCachThreadPool().execute(new Runnable() {
                @Override
                public void run() {

                    try {
                        // At 100 ms per step, going from 0 to 390 takes about 39 s. At 10 ms per
                        // step it takes about 3.9 s.
                        while (isprogress && run == progressRun) {
                            progress++;
                            Thread.sleep(progressDelay);
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.arg1 = progress;
                            handler.sendMessage(msg);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });


        } else {
            networkDiagnosis.setText(R.string.diagnosisnetwork);
            if (_netDiagnoService != null) {
                _netDiagnoService.cancel(true);
            }
            _netDiagnoService = null;
            isprogress = false;
            mDiagnoTimer.cancel();
            diagnosisLoadingLlt.setVisibility(View.GONE);
            diagnosisProgress.setVisibility(View.GONE);
        }
        // Flipped last so the branch above sees the state from before this call.
        // OnNetDiagnoFinished and the timeout also reset it to false.
        isRunning = !isRunning;
    }


    /**
     * Called after the upload. It hides the progress shown by the diagnosis_over click, sets
     * MainActivity.Style to "my", opens MainActivity and closes this screen.
     */
    @Override
    public void uploadSuccess() {
        hideProgress();
        MainActivity.Style = "my";
        ToastUtils.show(getString(R.string.commited));
        IntentUtil.startActivity(1, this, MainActivity.class, null, null);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (_netDiagnoService != null)
            _netDiagnoService.stopNetDialogsis();
        isprogress = false;
        if (mDiagnoTimer != null) mDiagnoTimer.cancel();
        super.onDestroy();
    }
}
