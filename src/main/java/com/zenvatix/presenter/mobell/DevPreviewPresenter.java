/*
 * Drives a live device preview through a VideoCanvas bound to views from a PreviewVideoView.
 * initParamData must run first, because it stores the view, the device and a DevInfo, and builds
 * the canvas that every other method uses. reconnect(300) starts the stream. On success it turns
 * on audio and enables clicks, and for most device types it subscribes to status updates that
 * judgeConnecting turns into bottom-bar text, retries, a loading state or the failure UI. The
 * remaining methods pass voice, talk-back, snapshot and light control on to the canvas; light
 * control runs on a pool thread and reports back on the UI thread.
 */
package com.zenvatix.presenter.mobell;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.Player.Core.PlayerCore;
import com.bean.CanvasChnInfo;
import com.bean.DevInfo;
import com.manager.ThreadManager;
import com.video.h264.DecodeDisplay;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.DevPreviewContract;
import com.zenvatix.help.CountTimer;
import com.zenvatix.help.IntermAnim;
import com.zenvatix.help.StateCallBack;
import com.zenvatix.help.TalkBack;
import com.zenvatix.help.VideoCanvas;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.pic.activity.PictureLookActivity;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.videoview.PreviewVideoView;

import java.util.Timer;

public class DevPreviewPresenter extends RxPresenter<DevPreviewContract.View> implements DevPreviewContract.Presenter{

    private PreferencesHelper mPreferencesHelper;
    private CountTimer mCountTimer;
    private VideoCanvas canvasPreviews;
    /**
     * Set only for the three test device types checked in initParamData; for other types it keeps
     * its earlier value, which is null on the first call.
     */
    private String mDevInfoId;
    private DeviceInfo mDeviceInfo;
    private DevInfo mDevInfo;

    private PreviewVideoView previewVideoView;
    /**
     * Counts reconnect attempts from status code 3. It is only incremented here, so the limit
     * applies over the presenter's whole life.
     */
    private int failCount;
    private Timer timer_connect;
    private boolean isTrue;
    private String log;
    private Activity mActivity;

    /**
     * countTimer may be null; every use of mCountTimer below checks it first.
     */
    public DevPreviewPresenter(CountTimer countTimer, Activity activity){
        mPreferencesHelper = PreferencesHelper.getInstance();
        mCountTimer = countTimer;
        mActivity = activity;
    }

    @Override
    public void initParamData(DeviceInfo bean, String isDev,PreviewVideoView v) {

        previewVideoView = v;
        mDeviceInfo = bean;
        // For any other device type the id is left unchanged, so initDevInfo builds an empty
        // DevInfo when it is still null.
        if(bean.getDeviceType().equals("ZMB-TEST") || bean.getDeviceType().equals("ZMB-FISHEYE-TEST")|| bean.getDeviceType().equals("LEDLIGHT_TEST"))
            mDevInfoId = bean.getDoorbell().getDoorbellId();

        initDevInfo(bean);

        // The canvas is built only once per presenter, so its folder uses the id from the first
        // call. For example, id "abc" gives "/sdcard/com.zenvatix/abc/".
        if(canvasPreviews == null)
            getCanvas();
    }
    
    private void getCanvas(){
        canvasPreviews = new VideoCanvas(ZimaUtils.getContext(),previewVideoView.getVideoPreviewIv(),
                previewVideoView.getProgressView(),"/sdcard/com.zenvatix/" + mDevInfoId+"/");
    }

    private void initDevInfo(DeviceInfo bean){
        // Builds a DevInfo from the device name, the doorbell id and the saved user name;
        // otherwise a default DevInfo is used.
        if(mDevInfoId != null)
            mDevInfo = new DevInfo(0, 1,
                    bean.getDeviceName(),mDevInfoId, "admin", "", 0, 0, 0, 0, 0,
                    32, mPreferencesHelper.getUserName());
        else
            mDevInfo = new DevInfo();
    }
    @Override
    public void reconnect(int videoType) {
        // The failure view is hidden and the progress view shown before any start attempt, even
        // when the type matches no case.
        previewVideoView.getConnFailView().setVisibility(View.GONE);
        previewVideoView.getProgressView().setVisibility(View.VISIBLE);

        // Only type 300 starts a preview; any other value just leaves the progress view showing.
        switch (videoType){
            case 300:
                startPreview_Max();
                break;
        }
    }

    private void startPreview_Max(){

        DecodeDisplay.IsAudioListening = false;
        // With no network nothing is started and no callback fires, so the progress view stays up.
        if(ZimaUtils.isNetworkConnected(ZimaUtils.getContext())) {
            CanvasChnInfo canvasChnInfo1 = new CanvasChnInfo(mDevInfo);
            canvasPreviews.startPreview_Max(canvasChnInfo1, 0, new PlayerCore.PlayCallback() {
                @Override
                public void playResult(boolean state,boolean isplay) {
                    if(state){
                        canvasPreviews.startVoice();
                        if (mView != null)
                            mView.setClickable();

                        // LEDLIGHT_TEST devices get no status callback, so judgeConnecting never
                        // runs for them.
                        if(!mDeviceInfo.getDeviceType().equals("LEDLIGHT_TEST")){

                           canvasPreviews.updateVideoStatus(new StateCallBack() {
                                @Override
                                public void stateResult(int channelId, String ip, int state) {
                                    judgeConnecting(channelId,ip,state);
                                }
                            });
                        }

                    }else {
                        if (mView != null)
                            mView.upFailUI();
                    }
                }
            });
        }
    }

    /**
     * The switch is on the first argument. Case 1 updates the bottom bar, case 3 retries, case -30
     * shows loading and case -9 shows the failure UI; other values are ignored.
     */
    private void judgeConnecting(int state ,String ip,int channelId){
        String[] string = subString(ip);
        switch (state){
            case 1:

                // The bar is updated only when ip splits into exactly three parts: "a_b_c"
                // qualifies, while "a_b" or an ip with no underscore does not.
                if (mView != null && string != null && string.length == 3) {
                    mView.updateBottomBar(string, channelId);
                }

                break;
            case 3:

                // Retries run while failCount is 0, 1, 2 or 3, so there are four reconnects in
                // all. On the fifth code 3, failCount is 4 and the static VideoCanvas.IsRun flag
                // is cleared instead.
                if(failCount <= 3){
                    canvasPreviews.reconnect();
                    failCount ++ ;
                }else {
                    VideoCanvas.IsRun = false;
                    break;
                }
                break;

            case -30:
                if(mView != null)
                    mView.showLoading();
                break;

            case -9:
                if(mView != null)
                    mView.upFailUI();
                break;
        }
    }

    /**
     * Returns an empty array for a null ip or one without an underscore. String.split drops
     * trailing empty parts, so "a_b_" gives two items.
     */
    private String[] subString(String ip){
        String[] string = new String[0];
        if(ip != null && ip.contains("_")){
            string = ip.split("_");
        }
        return string;
    }

    @Override
    public void stopPreview() {
        // Voice is stopped before the canvas itself, and then the count timer. The static
        // IntermAnim.changepic flag is reset last.
        canvasPreviews.stopVoice();
        ZimaLog.e("stop ------1");
        canvasPreviews.Stop();
        ZimaLog.e("stop ------7");
        if(mCountTimer != null)
            mCountTimer.stopTimer();
        IntermAnim.changepic = false;
    }

    @Override
    public void startVoice(Activity activity) {
        // Only starts the count timer with the given activity; the canvas audio is switched on by
        // openVoice.
        if(mCountTimer != null)
            mCountTimer.startCount(activity);
    }

    @Override
    public void closeVoice() {
        canvasPreviews.stopVoice();
    }

    @Override
    public void openVoice() {
        canvasPreviews.startVoice();
    }

    @Override
    public boolean isPlaying() {
        return canvasPreviews.isPlaying();
    }

    @Override
    public boolean isTalking() {
        return canvasPreviews.isTalking();
    }

    @Override
    public void stopPPtalk(TalkBack talkBack) {
        canvasPreviews.stopTalk(talkBack);
    }

    @Override
    public void openPPtalk(TalkBack talkBack) {
        canvasPreviews.startTalk(talkBack);
    }


    /**
     * 监视界面截屏
     */
    @Override
    public void cartAnimation() {
        final Intent intent = new Intent(ZimaUtils.getContext(), PictureLookActivity.class);
        // The same Intent goes to snap and then to refreshPicCut, so whatever snap puts into it
        // reaches the view.
        canvasPreviews.snap(intent);
        mView.refreshPicCut(intent);
    }

    //首次截屏
    @Override
    public void setFirstSnap() {
        // The null check lets this run before initParamData has built the canvas; the other
        // delegating methods have no such check.
        if(canvasPreviews != null)
            canvasPreviews.firstSnap();
    }

    /**
     * 闪光灯控制
     */
    @Override
    public void ctrlLight(final int lightStatus,final boolean isGetStatus ,final boolean ctrl) {
        // ctrolLight runs on a cached pool thread. Its result is posted back with runOnUiThread
        // because Android views may only be touched on the UI thread.
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                final int ret = canvasPreviews.ctrolLight(lightStatus);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.ctrLightupdate(ret,isGetStatus,ctrl);
                    }
                });
            }
        });
    }
}
