/*
 * Declares a View and a Presenter pair, with the Presenter bound to this View through
 * BasePresenter. Each Presenter method takes a VideoCanvas. The View receives connection failure,
 * timer, device id and talk callbacks. Here connectFial takes no argument, unlike the
 * AnswerContract version.
 */
package com.zenvatix.base.contract.answer;

import com.bean.DevInfo;
import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.help.VideoCanvas;
import com.zenvatix.widget.percent.PercentFrameLayout;

public interface PushVideoContract {

    interface View extends BaseView {


        void connectFial();

        void updateTimer();

        void startAcVideo(String devId);

        /**
         * Two integers, res and code, are reported together, where PushVoiceContract passes only
         * res.
         */
        void upDateTalk(int res, int code);
    }

    interface Presenter extends BasePresenter<View> {

        void startPreview_Bell(VideoCanvas videoCanvas, DevInfo devInfo, PercentFrameLayout surfaceLayout);

        void canvasPushVoiceStop(VideoCanvas videoCanvas);

        void answerOtherBell(VideoCanvas videoCanvas, String otherDevId);

        void contractDataToDev(VideoCanvas videoCanvas);
    }
}
