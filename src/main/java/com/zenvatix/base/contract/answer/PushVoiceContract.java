/*
 * Declares a View and Presenter pair shaped like PushVideoContract but without a layout. Each
 * Presenter method takes a VideoCanvas, and startDevVoice adds only a DevInfo. The View's
 * upDateTalk reports a single res value.
 */
package com.zenvatix.base.contract.answer;

import com.bean.DevInfo;
import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.help.VideoCanvas;

public interface PushVoiceContract {

    interface View extends BaseView {


        void connectFial();

        void updateTimer();

        void startAcVoice(String devId);

        void upDateTalk(int res);
    }

    interface Presenter extends BasePresenter<View> {

        void startDevVoice(VideoCanvas videoCanvas, DevInfo devInfo);

        void canvasPushVoiceStop(VideoCanvas videoCanvas);

        void answerOtherBell(VideoCanvas videoCanvas, String otherDevId);

        void contractDataToDev(VideoCanvas videoCanvas);
    }
}
