/*
 * Drives a doorbell answer screen: it starts remote video for a device, reports the call outcome
 * to the view, toggles outgoing voice, tears down audio, talk and playback, and fetches signed
 * snapshot URLs. The static VideoCanvas flags IsAudioOpen and OpenVoice are shared state that is
 * read and written here. mCountTimer is started by startVoice and stopped by both teardown paths.
 * Network results arrive through Rx subscriptions registered with addSubscribe.
 */
package com.zenvatix.presenter.answer;

import android.app.Activity;

import com.Player.Core.PlayerCore;
import com.bean.CanvasChnInfo;
import com.bean.DevInfo;
import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.answer.AnswerContract;
import com.zenvatix.help.CountTimer;
import com.zenvatix.help.StateCallBack;
import com.zenvatix.help.TalkBack;
import com.zenvatix.help.VideoCanvas;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;
import com.zenvatix.widget.percent.PercentFrameLayout;

import java.util.Map;

import rx.Subscription;
import rx.functions.Func1;

public class AnswerPresenter extends RxPresenter<AnswerContract.View> implements AnswerContract.Presenter {
    //倒计时
    private CountTimer mCountTimer;

    /**
     * The timer comes from the caller; canvasPushVoiceStop tolerates null, but answerOtherBell and
     * startVoice call it directly.
     */
    public AnswerPresenter(CountTimer mCountTimer) {
        this.mCountTimer = mCountTimer;
    }

    @Override
    public void startPreview_Bell(final VideoCanvas canvasVideo, DevInfo mDevInfo, PercentFrameLayout mRemoteContainView) {
        CanvasChnInfo chnInfo = new CanvasChnInfo(mDevInfo);
        // The callback reports the call attempt: an established session starts video and voice and
        // then watches buffer state; otherwise connectFial(true) marks a failure that was not a
        // rejection, and connectFial(false) marks a rejection.
        canvasVideo.startPlay_Max(chnInfo, 1, new PlayerCore.PlayCallback() {
            @Override
            public void playResult(boolean isCallSesson, boolean isReject) {
                if (isCallSesson) {
                    // mView may be null when the callback arrives, so every call to it in this
                    // callback is guarded.
                    if(mView!=null){
                        mView.startVideoAndVoice();
                    }
                    // From here on, buffer-state updates go to judgeConnecting, so a drop after a
                    // successful start is still reported.
                    canvasVideo.updateVideoStatus(new StateCallBack() {
                        @Override
                        public void stateResult(int playerBufferState, String strheight, int isVisitor) {
                            judgeConnecting(playerBufferState, strheight, isVisitor);
                        }
                    });
                } else {
                    if (!isReject) {
                        if(mView!=null){
                            mView.connectFial(true);
                        }
                    } else {
                        if(mView!=null){
                            mView.connectFial(false);
                        }
                    }
                }
            }
        });

    }

    /**
     * 状态值为 -30 时视为连接失败
     */
    private void judgeConnecting(int playerBufferState, String strheight, int isVisitor) {
        switch (playerBufferState) {
            // -30 is the only state handled; it reports with false, the same flag used for a
            // rejected call, and every other state is ignored.
            case -30:
                if(mView!=null){
                    mView.connectFial(false);
                }
                break;
        }
    }


    @Override
    public void canvasPushVoiceStop(VideoCanvas canvasVideo) {
        // Null-checked here, so teardown still runs when no timer was supplied.
        if (null != mCountTimer) {
            mCountTimer.stopTimer();
        }
        // Each release step runs only if its flag or check shows the resource is active, and Stop
        // runs last, after voice and talk have been handled.
        if(VideoCanvas.IsAudioOpen){
            canvasVideo.stopVoice();
        }
        if(VideoCanvas.OpenVoice){
            canvasVideo.closeSendVoice();
        }
        if (canvasVideo.isTalking()) {
            // The talk result is ignored; teardown goes on to Stop at once.
            canvasVideo.stopTalk(new TalkBack() {
                @Override
                public void talkResult(boolean isTalking) {

                }
            });
        }
        canvasVideo.Stop();
    }

    @Override
    public void contractDataToDev(VideoCanvas canvasVideo) {
        // Toggles on the shared static flag, not on this canvas: false opens sending and shows the
        // trailing-underscore and _2 icons, and true closes it and shows the plain and _1 icons.
        if (!VideoCanvas.OpenVoice) {
            canvasVideo.openSendVoice();
            mView.upDateTalk(R.mipmap.pushvoice_voice_, R.mipmap.pushvideo_land_voice_2);
        } else {
            canvasVideo.closeSendVoice();
            mView.upDateTalk(R.mipmap.pushvoice_voice, R.mipmap.pushvideo_land_voice_1);
        }
    }

    @Override
    public void answerOtherBell(VideoCanvas canvasVideo, String cloudId) {
        mCountTimer.stopTimer();
        // Unlike canvasPushVoiceStop, audio is stopped only if the canvas is also playing, and
        // outgoing voice is not closed here.
        if (VideoCanvas.IsAudioOpen && canvasVideo.isPlaying()) {
            canvasVideo.stopVoice();
        }
        if (canvasVideo.isTalking()) {
            canvasVideo.stopTalk(new TalkBack() {
                @Override
                public void talkResult(boolean isTalking) {

                }
            });
        }
        canvasVideo.Stop();
        // Set after Stop and before the view switches device, so the next contractDataToDev call
        // takes its close branch.
        VideoCanvas.OpenVoice=true;
        mView.startAcVideo(cloudId);
    }

    @Override
    public void startVoice(VideoCanvas canvasVideo,Activity activity){
        // Order is timer, then audio playback and talk, then the view's timer refresh; mCountTimer
        // must be non-null.
        mCountTimer.startCount(activity);
        canvasVideo.startVoice();
        canvasVideo.startTalk();
        mView.updateTimer();
    }




    //获取签名之后的快照地址
    @Override
    public void getSingalUrl(String mSnapshotUrl) {
        // Signing flow: the base header map gets baseUrl, getParamsSP receives the map with the
        // context, and headerSigna builds the request passed to privateDownloadUrl.
        Map<String, String> headerMap = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        headerMap.put("baseUrl", mSnapshotUrl);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), headerMap);
        // The response goes through the two RxUtil transformers, then map keeps only
        // getPrivateDownloadUrl; errors go to the CommonSubscriber built with the view.
        Subscription mSubscription = DataManager.getInstance().privateDownloadUrl(RequestParameter.getInstance().headerSigna(headerMap))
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
        // Registered so that the presenter holds it along with its other subscriptions.
        addSubscribe(mSubscription);
    }

    @Override
    public void getSignaOtherUrl(String msgNotice){

        // Same signing flow as getSingalUrl, except that the result goes to setSnapOtherPic.
        Map<String, String> headerMap = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        headerMap.put("baseUrl", msgNotice);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), headerMap);
        Subscription mSubscription = DataManager.getInstance().privateDownloadUrl(RequestParameter.getInstance().headerSigna(headerMap))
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

}
