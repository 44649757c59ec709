/*
 * Runs a timed, simulated device diagnosis. Tapping the diagnose button starts a worker thread
 * that raises a shared progress counter every progressDelay milliseconds and posts each value to a
 * main-looper handler. The handler moves the progress bar and reveals two result rows at fixed
 * counts. Once the count passes the pause limit, it restores the idle UI and stops the loop. Other
 * taps go back or open the detail and develop screens, and onDestroy stops and joins the worker.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

public class DevDiagnosticsActivity extends SimpleActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_diagnostics)
    Button btDiagnostics;
    @BindView(R.id.diagnosis_progress)
    ProgressBar diagnosisProgress;
    @BindView(R.id.prl_one)
    PercentRelativeLayout prlOne;
    @BindView(R.id.prl_two)
    PercentRelativeLayout prlTwo;
    @BindView(R.id.activity_dev_diagnostics)
    PercentLinearLayout activityDevDiagnostics;
    private Thread thread;
    private int progress;
    /**
     * Because progresspause equals pause (390), a run ends on the first message whose count
     * exceeds 390, which is 391. At 100 ms per step that takes about 39 seconds plus scheduling
     * delay.
     */
    int progressMax = 400, pause = 390, progresspause = pause, progressDelay = 100;
    /**
     * Volatile because the worker polls it while the main thread sets and clears it; it is the
     * only stop signal for the loop.
     */
    private volatile boolean isprogress;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_over)
    TextView tvOver;

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_diagnostics;
    }

    @Override
    protected void initEventAndData() {
        btDiagnostics.setClickable(true);
        tvTitle.setText(getString(R.string.devdiagnose));

    }

    @OnClick({R.id.bt_diagnostics, R.id.iv_back, R.id.prl_one, R.id.prl_two, R.id.bt_diagnostics_develop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_diagnostics:
                // Hides results left from an earlier run before the new one starts; the handler
                // shows them again as the count reaches 100, 200 and the end.
                tvResult.setVisibility(View.GONE);
                prlOne.setVisibility(View.GONE);
                prlTwo.setVisibility(View.GONE);
                isprogress = true;
                // The button stays disabled for the whole run, so a second tap cannot start a
                // second thread while one is live; the handler re-enables it when the run ends.
                btDiagnostics.setClickable(false);
                btDiagnostics.setBackgroundResource(R.drawable.fast_login_bg_false);
                diagnosisProgress.setVisibility(View.VISIBLE);
                thread = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // The flag is checked only at the top of each pass, so after it is
                            // cleared one pending sleep and message can still complete.
                            while (isprogress) {
                                // The counter is not reset here; a new run relies on the handler
                                // having set it back to 0 at the end of the previous run.
                                progress++;
                                Thread.sleep(progressDelay);
                                Message msg = new Message();
                                msg.what = 1;
                                msg.arg1 = progress;
                                handler.sendMessage(msg);

                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                });
                thread.start();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.prl_two:
                IntentUtil.startActivity(0, this, DevDiagnosticDetailActivity.class, null, null);
                break;
            case R.id.bt_diagnostics_develop:
                Intent intent = new Intent(this, DevDevlopActivity.class);
                // Forwards the device identifiers this screen received; each is null if the
                // launching intent lacked it.
                intent.putExtra("cloudId", getIntent().getStringExtra("cloudId"));
                intent.putExtra("devName", getIntent().getStringExtra("devName"));

                IntentUtil.startActivityAnim(this, intent);
                break;

            // Tapping the first result row falls through to default and does nothing.
            case R.id.prl_one:

            default:
                break;

        }


    }

    /**
     * Bound to the main looper so that view updates run on the UI thread even though the messages
     * come from the worker.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after finish() has been called are ignored.
            if (!isFinishing()) {
                // The bar follows the shared counter, not msg.arg1. While the count is at most 390
                // the bar tracks it, and the button label changes once the count is non-zero.
                if (progress <= progresspause) {
                    diagnosisProgress.setProgress(progress);
                    if (progress != 0) {
                        btDiagnostics.setText(R.string.stopdiagnoget);
                    }
                } else {
                    // End of run: re-enables the button and restores its label, swaps the bar for
                    // the result text, clears the flag so the worker loop exits, and leaves the
                    // counter at 0 for the next run.
                    progress = pause;
                    btDiagnostics.setClickable(true);
                    btDiagnostics.setBackgroundResource(R.drawable.fast_login_bg_true);
                    diagnosisProgress.setVisibility(View.GONE);
                    tvResult.setVisibility(View.VISIBLE);
                    btDiagnostics.setText(R.string.startdiagno);
                    isprogress = false;
                    progress = 0;
                }

                // Uses the count carried in the message, so each row appears at one step per run:
                // the first at 100 (about 10 s) and the second at 200 (about 20 s).
                if (msg.arg1 == 100) {
                    prlOne.setVisibility(View.VISIBLE);
                } else if (msg.arg1 == 200) {
                    prlTwo.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The flag is cleared before join so the loop can end. Join then blocks the main thread
        // for up to one progressDelay sleep plus a send.
        isprogress = false;
        try {
            if (thread != null) {
                thread.join();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
