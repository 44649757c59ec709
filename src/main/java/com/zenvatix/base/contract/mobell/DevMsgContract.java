/*
 * Declares the device message contract. The Presenter's getDevMsg takes a uid, a channelNumber
 * string and an int requestTime, and the Presenter also declares single and bulk read-state
 * updates and deletes. The View exposes refreshList by uid, contractDate with a DevMsgInfo list,
 * and delSuccess, which takes the deleted message id.
 */
package com.zenvatix.base.contract.mobell;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.help.SignalUrlInter;
import com.zenvatix.model.bean.DevMsgInfo;

import java.util.List;

public interface DevMsgContract {

    interface View extends BaseView{
        void refreshList(String uid);
        void contractDate(List<DevMsgInfo> info);

        /**
         * 用于文字点击跳转到对应的详细界面
         */
        void handerDataClick(TextView viewWithTag);
        /**
         * 主界面图片加不加k
         */
        void judgeIsShow(ImageView ivPlay, DevMsgInfo devMsgInfo);
        /**
         * 主界面点击的不同图片执行的事件不同
         */
        void judgeOitemClick(int groupPosition, int childPosition, DevMsgInfo devMsgInfo, ImageView  ivPlay, String uid);

        /**
         * 消息删除成功
         * @param msgId
         */
        void delSuccess(String msgId);
    }

    interface Presenter extends BasePresenter<View>{
        void getDevMsg(String uid, String channelNumber, int requestTime);
        @Override
        void getSignaUrl(String tag, String uid, SignalUrlInter signalUrlInter);
        /**
         * judgeIsShow, judgeOitemClick and handerDataClick have the same parameter lists on the
         * View and on the Presenter, so a signature change must be made on both interfaces and on
         * every class implementing them.
         */
        void judgeIsShow(ImageView ivPlay, DevMsgInfo devMsgInfo);
        void judgeOitemClick(int groupPosition, int childPosition, DevMsgInfo devMsgInfo, ImageView  ivPlay, String uid);
        void handerDataClick(final TextView t);

        /**
         * 更新该条消息
         * @param meagId  消息id
         * @param isRead 是否已读
         */
        void updateMsg(String meagId, int isRead);
        /**
         * 更新该条消息
         * @param meagId
         *          消息id
         * @param isRead
         *          是否已读
         * @param groupPosition
         *          组id
         * @param childPosition
         *          下标
         */
        void updateMsg(String meagId, int isRead, int groupPosition, int childPosition);
        /**
         * 多条消息一键已读接口
         * @param type  1单条2全部
         */
        void updateMsgs(String type, String uid, int isRead);
        /**
         * 消息删除接口
         * @param type 1 单条 2全部
         */
        void delMsgs(String uid, String type);
        /**
         * 删除消息
         * @param msgId
         */
        void delMsg(String msgId);
    }

}
