/*
 * Declares a View that receives a notification call and picture URLs, and a Presenter typed on
 * that View. Its methods come in pairs: startTimer with cancelTime, getSignaUrl with
 * getSignaOtherUrl, and playRingAndShock with closeRindAndShock, plus startPhoneVoice.
 */
package com.zenvatix.base.contract.answer;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

public interface PushMsgContract {

    interface View extends BaseView {
        void sendMsgNotification();

        void setSnapPic(String picUrl);

        void setSnapOtherPic(String picUrl);
    }

    interface Presenter extends BasePresenter<View> {
        void startTimer();

        void cancelTime();

        void getSignaUrl(String devId);

        void getSignaOtherUrl(String otherDevId);

        void playRingAndShock();

        void closeRindAndShock();

        void startPhoneVoice();
    }
}
