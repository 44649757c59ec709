/*
 * The Presenter declares getShareUsers and delDev, each taking a devId string, and
 * requestInstance, which takes a DeviceInfo. The View declares delSuccess, reFreshShareUser with a
 * UserInfo list, and startExplain with a message string.
 */
package com.zenvatix.base.contract.mobell;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.model.bean.UserInfo;

import java.util.List;

public interface DevInfoLordContract {

    interface View extends BaseView {

        void delSuccess();
        void reFreshShareUser(List<UserInfo> users);
        void startExplain(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void getShareUsers(String devId);

        void delDev(String devId);
        public abstract void requestInstance(DeviceInfo deviceInfo);
    }


}
