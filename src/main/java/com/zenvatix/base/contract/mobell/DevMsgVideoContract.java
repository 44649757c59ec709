/*
 * The Presenter declares getSingnaUrl by name, getSignaUrl by tag and file name, updateMsg at a
 * list position, and getDevMsgInfoList over DevMsgInfo lists. The View receives a ResponseData, a
 * download URL string and an adapter position.
 */
package com.zenvatix.base.contract.mobell;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.model.http.ResponseData;

import java.util.List;

public interface DevMsgVideoContract {
    interface View extends BaseView{
        void playVideo(ResponseData response);
        void downUrl(String url);
        void refershAdapter(int mPosition);
    }

    interface Presenter extends BasePresenter<View>{
        void getSingnaUrl(String name);
        /**
         * android.view.View is written out in full because inside this contract the simple name
         * View means the nested View interface.
         */
        void getSignaUrl(String tag, String fileName, android.view.View view);
        void updateMsg(String msgId, int isRead, int mPosition);
        void getDevMsgInfoList(List<List<DevMsgInfo>> msgNo, List<DevMsgInfo> msgdate);
    }

}
