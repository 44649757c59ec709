/*
 * Counts seconds while an activity is open and, after a long stretch, asks the user whether to
 * stop. startCount schedules a one-second timer task that posts each check to the UI thread; at
 * 480 ticks it resets the count and shows a dialog, and if that dialog is still up ten ticks later
 * it is dismissed and the listener's finishTimer runs. stopTimer ends the count for good.
 */
package com.zenvatix.help;

import android.app.Activity;

import com.zenvatix.R;
import com.zenvatix.util.DailogUtil;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.widget.dailog.SweetAlertDialog;

import java.util.Timer;
import java.util.TimerTask;

public class CountTimer {

    /**
     * Null after stopTimer; a cancelled Timer cannot be rescheduled, so startCount then does
     * nothing and a new CountTimer is needed.
     */
    private              Timer                            mTimer;
    /**
     * Tick count, incremented on the timer thread after each UI check is posted.
     */
    private              int                              timer;
    private CountTimeListener                             listener;
    private              SweetAlertDialog                 dialog;
    private              boolean                          isClick = false;
    public CountTimer() {
        mTimer = new Timer();
    }

    public interface CountTimeListener{
        void finishTimer();
    }

    public void setCountTimerListener(CountTimeListener listener){
        this.listener=listener;
    }

    /**
     * setCountTimerListener must be called first, because both the dialog's cancel button and the
     * ten-tick timeout call finishTimer on the listener.
     */
    public void startCount(final Activity activity) {
        timer = 0;
        if(!activity.isFinishing() && mTimer != null)
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ZimaLog.e("preview view count timer :" + Thread.currentThread().getName());
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ZimaLog.e("preview view count timer :" + Thread.currentThread().getName());
                            // 480 ticks at one per second is eight minutes; resetting to 0 lets
                            // the check at 10 act as the dialog's timeout.
                            if (timer == 480  ) {
                                timer=0;
                                ZimaLog.e("preview view count timer :" + Thread.currentThread().getName() + ">30");

                                dialog = DailogUtil.showLongPreview(activity, activity.getString(R.string.locationexitconfirm),
                                        "你已经较长时间查看设备是否停止",
                                        "停止查看", "继续查看")
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        listener.finishTimer();
                                    }
                                }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();

                                    }
                                });
                            }
                            // Ten ticks after the prompt, a dialog still unanswered is closed and
                            // finishTimer runs, the same result as the cancel button.
                            if(timer == 10&& dialog != null&& dialog.isShowing()){
                                isClick=false;
                                dialog.dismiss();
                                listener.finishTimer();
                            }
                        }
                    });
                    ZimaLog.e("preview view count timer :" + timer);
                    timer++;
                }
            }, 0, 1000);
    }

    /**
     * Also dismisses a prompt that is still showing.
     */
    public void stopTimer(){
        if(mTimer != null){
            timer = 0;
            mTimer.cancel();
            mTimer = null;
        }

        if(dialog != null&& dialog.isShowing()){
            dialog.dismiss();
        }

    }

}
