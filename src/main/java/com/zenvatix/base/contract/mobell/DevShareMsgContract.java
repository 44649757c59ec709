/*
 * The Presenter's getShareDevRecord takes no arguments, and its setShareMsg takes a shareId with
 * an int so_keep. The View declares acceptDev with a name, refuseDev, and refershView with a
 * DevMsgInfo list.
 */
package com.zenvatix.base.contract.mobell;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.bean.DevMsgInfo;

import java.util.List;

public interface DevShareMsgContract {
    interface View extends BaseView {
        void acceptDev(String name);
        void refuseDev();
        void refershView(List<DevMsgInfo> list);
    }

    interface Presenter extends BasePresenter<View> {
        public abstract void getShareDevRecord();

        void setShareMsg(String shareId, int so_keep);
    }

}
