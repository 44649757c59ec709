/*
 * Declares a View and a Presenter, with the Presenter typed on this View through BasePresenter.
 * Presenter calls take device id strings, a VideoCanvas, a DevInfo with a PercentFrameLayout, or
 * an Activity. The View receives picture URLs, a connection failure flag, a device id and integer
 * talk values.
 */
package com.zenvatix.base.contract.answer;

import android.app.Activity;

import com.bean.DevInfo;
import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.help.VideoCanvas;
import com.zenvatix.widget.percent.PercentFrameLayout;

public interface AnswerContract {

    interface View extends BaseView {
        void setSnapPic(String picUrl);

        void setSnapOtherPic(String picUrl);

        /**
         * The boolean is named hasOtherConnect; PushVideoContract and PushVoiceContract declare
         * connectFial with no argument.
         */
        void connectFial(boolean hasOtherConnect);

        void updateTimer();

        void startAcVideo(String devId);

        void upDateTalk(int res, int code);

        void startVideoAndVoice();
    }

    interface Presenter extends BasePresenter<View> {
        void getSingalUrl(String devId);

        void getSignaOtherUrl(String otherDevId);

        /**
         * The canvas, the device description and the hosting layout are all passed in one call.
         */
        void startPreview_Bell(VideoCanvas videoCanvas, DevInfo devInfo, PercentFrameLayout surfaceLayout);

        void canvasPushVoiceStop(VideoCanvas videoCanvas);

        void startVoice(VideoCanvas videoCanvas, Activity context);

        void answerOtherBell(VideoCanvas videoCanvas, String otherDevId);

        void contractDataToDev(VideoCanvas videoCanvas);

    }
}
