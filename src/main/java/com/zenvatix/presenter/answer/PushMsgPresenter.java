/*
 * Runs an incoming-call push screen with a countdown posted to a PushMsgHandler once per second, a
 * looping ringtone plus a repeating vibration, and signed snapshot URL lookups. playRingAndShock
 * and closeRindAndShock own mMediaPlayer and mVibrator, and they set the static
 * PushMsgActivity.isOpenCallListennig to true and false. startTimer and cancelTime bracket the
 * countdown, and startPhoneVoice starts ringing only when nothing is already playing.
 */
package com.zenvatix.presenter.answer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Message;
import android.os.Vibrator;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.answer.PushMsgContract;
import com.zenvatix.handle.PushMsgHandler;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.ui.answer.PushMsgActivity;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.functions.Func1;

public class PushMsgPresenter extends RxPresenter<PushMsgContract.View> implements PushMsgContract.Presenter {

    private PushMsgHandler mPushMsgHandler;
    private Timer mTimer;
    /**
     * Used as the ringtone data source and to get the vibrator service; the handler receives its
     * application context instead.
     */
    private Context mContext;
    //用于调用手机铃声
    private MediaPlayer mMediaPlayer;

    //用于调用手机振动
    private Vibrator mVibrator;

    //用于获取网络请求
    private RequestParameter mRequestParameter;
    private DataManager mDataManager;

    public PushMsgPresenter(Context mContext) {
        this.mContext = mContext;
        mRequestParameter = RequestParameter.getInstance();
        mDataManager = DataManager.getInstance();
    }


    //获取签名之后的快照地址
    @Override
    public void getSignaUrl(String mSnapshotUrl) {
        // Same signing flow as getSignaOtherUrl: baseUrl goes into the header map, headerSigna
        // builds the request, and only the private download URL reaches setSnapPic.
        Map<String,String> headerMap=mRequestParameter.getHeader(ZimaUtils.getContext());
        headerMap.put("baseUrl",mSnapshotUrl);
        mRequestParameter.getParamsSP(ZimaUtils.getContext(), headerMap);
        Subscription mSubscription = mDataManager.privateDownloadUrl(mRequestParameter.headerSigna(headerMap))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .map(new Func1<ResponseData, String>() {
                    @Override
                    public String call(ResponseData responseData) {
                        return responseData.getPrivateDownloadUrl();
                    }
                })
                .subscribe(new CommonSubscriber<String>(mView) {
                    @Override
                    public void onNext(String SnapUrl) {
                        mView.setSnapPic(SnapUrl);
                    }
                });
        addSubscribe(mSubscription);
    }

    @Override
    public void startTimer(){
        // Each call creates a new handler and Timer, and mTimer keeps only the newest, so
        // cancelTime stops only that one.
        mPushMsgHandler=new PushMsgHandler(mContext.getApplicationContext(),mView);
        mTimer = new Timer();
        TimerTask task = new TimerTask() {
            // Counts down from the static OpenTime as read when the task is built; with 30, the
            // messages carry 30, 29, 28 and so on.
            int time = PushMsgActivity.OpenTime;
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1020;
                // Post-decrement sends the current value, then lowers it; the task never stops on
                // its own and goes below zero until the Timer is cancelled.
                msg.arg1 = time--;
                mPushMsgHandler.sendMessage(msg);
            }
        };
        // The first tick fires at once and then every 1000 ms on the Timer's own thread, and each
        // tick hands a message to the handler.
        mTimer.schedule(task, 0, 1000);
    }

    @Override
    public void startPhoneVoice() {
        // Plays when there is no player or the player has stopped, so repeated calls while ringing
        // do not restart the tone.
        if (mMediaPlayer==null||(mMediaPlayer != null && !mMediaPlayer.isPlaying())) {
            playRingAndShock();
        }
    }




    @Override
    public void getSignaOtherUrl(String msgNotice){

         Map<String,String> headerMap=mRequestParameter.getHeader(ZimaUtils.getContext());
         headerMap.put("baseUrl",msgNotice);
         mRequestParameter.getParamsSP(ZimaUtils.getContext(), headerMap);
         Subscription mSubscription = mDataManager.privateDownloadUrl(mRequestParameter.headerSigna(headerMap))
                        .compose(RxUtil.rxSchedulerHelper())
                        .compose(RxUtil.handleMyResult())
                        .map(new Func1<ResponseData, String>() {
                            @Override
                            public String call(ResponseData responseData) {
                                return responseData.getPrivateDownloadUrl();
                            }
                        })
                        .subscribe(new CommonSubscriber<String>(mView) {
                            @Override
                            public void onNext(String SnapUrl) {
                                mView.setSnapOtherPic(SnapUrl);
                            }
                        });
                addSubscribe(mSubscription);

    }


    /**
     * 用于调用铃声和振动
     */
    @Override
    public void playRingAndShock() {
        try {
            Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            if (mMediaPlayer != null) {
                // Any earlier player is released before it is replaced, so only one player exists
                // at a time.
                mMediaPlayer.release();
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(mContext, alert);
            // Uses the ring stream; this must be set before prepare().
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mMediaPlayer.setLooping(true);
            // Prepares synchronously on the calling thread; any failure lands in the catch below.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the player is released and nulled, so the next startPhoneVoice call tries
            // again.
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
        // Vibration has its own try, so a ringtone failure does not stop it; with repeat index 2
        // the pattern plays once in full and then loops its last pair, a 2300 ms wait-and-vibrate
        // cycle, until cancel.
        try {
            //VIBRATOR_SERVICE(震动声)
            mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            //停1秒,振动1.3秒,停1秒,振动1.3秒
            long[] pattern = {1000, 1300, 1000, 1300};
            //从下标2开始循环
            mVibrator.vibrate(pattern, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set even if both the ringtone and the vibration failed.
        PushMsgActivity.isOpenCallListennig=true;
    }


    /**
     * 关闭手机振动和铃声
     */
    @Override
    public void closeRindAndShock() {
        ZimaLog.e("closeRindAndShock" + mMediaPlayer);
        try {
            if (mMediaPlayer != null) {
                try {
                    // stop() can throw IllegalStateException in some player states, so it is
                    // caught on its own and release() still runs.
                    mMediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            if (mVibrator != null) {
                mVibrator.cancel();
                // Nulling both fields lets playRingAndShock and startPhoneVoice start fresh next
                // time.
                mVibrator = null;
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Cleared whether or not anything was stopped.
        PushMsgActivity.isOpenCallListennig=false;
    }

    @Override
    public void cancelTime(){
        if(mTimer!=null){
            // mTimer is not nulled; calling Timer.cancel again on a cancelled Timer has no effect.
            mTimer.cancel();
        }
    }

}
