/*
 * Declares the contract between a live and playback View and the Presenter behind it. The
 * Presenter has start and stop pairs for video, talk, audio, recording and IPC mute, and timeline
 * callbacks that carry an int state or timer. It also has upgradFisheyeVersion, which takes a
 * command string. The View receives recording, live and back time updates, volume, version text,
 * failure and channel updates.
 */
package com.zenvatix.base.contract.mobell;

import android.widget.ImageView;

import com.view.timeline.MyHorizontalScrollView;
import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.bean.DeviceInfo;

public interface DevFishVideoContract {

    interface View extends BaseView {

        void updateRecodingTime(String time);

        void updateLiveTime();

        void updateBackTime(int timer);

        void showFailUI();


        void showVersion(String version);

        void showGLVideo();//显示GLES
        void cartStartAnimal();



        void stopLiveView();
        /**
         * Fully qualified because the imported DeviceInfo is com.zenvatix.model.bean.DeviceInfo,
         * which upgradFisheyeVersion takes.
         */
        void updateCH(cn.sylato.bean.DeviceInfo deviceInfo);

        

        void updateVoice(int volume);//更新音量显示

        void setHideProgress(int i);

        void updatePhoneAndIntent(String s);

        void hasgetBitMapData();
    }


    interface Presenter extends BasePresenter<View> {

        void free();
        /**
         * 开始直播
         */
        void startFishVideo(MyHorizontalScrollView timeLine, MyHorizontalScrollView childTimeLine, String startTime);

        void stopFishVideo();
        /**
         * 语音对讲
         */
        void startTalk();
        void stopTalk();

        /**
         * changeCH takes only an isUpgrade flag, while the View's updateCH receives a whole
         * DeviceInfo.
         */
        void changeCH(boolean isUpgrade);

        /**
         * 声音的监听
         */
        void startAudio();

        void stopAudio();




        void TimeLinePlayStatecallback(int state);//时间轴滑动时当前的状态回调
        void rollBackToCurrentTimecallback(int timer);//返回当前的Timer
        /*
        Fish 相关的接口
         */

        void startUserIPCStart();
        void userIPCisChannelConnected(ImageView imageView);

        void userIPCRecordBitmap(int width, int height);

        void startRecording();
        void stopRecording();

        void startIPCmuteVoice();
        void stopIPCmuteVoice();

        /**
         * showGLVideo is declared with no arguments on both the View and the Presenter, so a class
         * implementing both interfaces has one method that serves both.
         */
        void showGLVideo();


        void upgradFisheyeVersion(String cmd,DeviceInfo devInfo);
    }
}
