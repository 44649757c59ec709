/*
 * The Presenter's getWarnMsg takes a uid, a msg string, an int pageNum and a type string, and
 * delMsg takes a message id. The View receives a DevMsgInfo list through updateDevMsg and the
 * deleted id through delSuccess.
 */
package com.zenvatix.base.contract.mobell;

import android.widget.TextView;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.bean.DevMsgInfo;

import java.util.List;

public interface DevMsgNotifyContract {
    interface View extends BaseView{
        void updateDevMsg(List<DevMsgInfo> devMsgInfos);
        /**
         * 用于文字点击跳转到对应的详细界面
         */
        void handerDataClick(TextView viewWithTag);
        /**
         * 消息删除成功
         * @param msgId
         */
        void delSuccess(String msgId);
    }

    interface Presenter extends BasePresenter<View>{
        void getWarnMsg(String uid, String msg, int pageNum, String type);
        /**
         * handerDataClick has the same TextView parameter here as on this View and in
         * DevMsgContract.
         */
        void handerDataClick(final TextView t);
        void delMsg(String msgId);
    }

}
