/*
 * Declares a View and Presenter pair around DeviceInfo lists. The Presenter fetches devices,
 * unread and shared messages, sets devNoDisturbig per device and reorders positions. The View
 * receives DeviceInfo, DevMsgInfo and UserInfo lists, ResponseData and navigation calls. Three
 * Presenter methods share their names with View methods: startActivity, startLordUserAc and
 * startNotLordUserAc.
 */
package com.zenvatix.base.contract.main;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.model.bean.UserInfo;
import com.zenvatix.model.http.ResponseData;

import java.util.List;

public interface RingFContract {
    interface View extends BaseView {
        void showDevice(List<DeviceInfo> list);

        void showShareDevMsg(List<DevMsgInfo> infos);

        void saveDevMsgUnread(ResponseData responseData);

        /**
         * Receives both the flag and the list position, matching the devNoDisturbig and position
         * ints that setDevNoDisturbig takes alongside a devId.
         */
        void setDevFwdnd(int devNoDisturbig, int position);

        void startActivity(DeviceInfo device);

        /**
         * Here the int is named devNoDisturbig, while the Presenter's method of the same name
         * calls its int position, so the two signatures do not declare the same meaning.
         */
        void startLordUserAc(DeviceInfo device, int devNoDisturbig);

        void startNotLordUserAc(DeviceInfo device, int devNoDisturbig);

        /**
         * The user list arrives together with a DeviceInfo, the same type that intentShareAc
         * takes.
         */
        void reFreshShareUser(List<UserInfo> userList, DeviceInfo device);
    }

    interface Presenter extends BasePresenter<View> {

        /**
         * Takes a DeviceInfo list as input and declares no return value.
         */
        void getSortDev(List<DeviceInfo> list);

        //更新排序
        void updataSwap(int originalPosition, int newPosition);

        //获取未读消息
        void getDevMsgUnread();

        //获取最新未读消息1条
        void getShareDevMsg();

        //设置免打扰
        void setDevNoDisturbig(String devId, int devNoDisturbig, int position);

        void startActivity(DeviceInfo device);//根据机型,是否多人来启动不同机型的播放Ac

        void startLordUserAc(DeviceInfo device, int position);//启动主人设置Ac

        void startNotLordUserAc(DeviceInfo device, int position);//启动非主人设置Ac

        //获取设备列表
        void getDevices();

        //通知未知列表刷新分享列表
        void intentShareAc(DeviceInfo device);

    }
}
