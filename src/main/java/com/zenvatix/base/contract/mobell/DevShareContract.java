/*
 * The Presenter's getShareUsers takes a device uid, and its delShareUser and shareUser each take a
 * uid and a user string. The View receives a UserInfo list in reFreshView.
 */
package com.zenvatix.base.contract.mobell;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.bean.UserInfo;

import java.util.List;

public interface DevShareContract {
    interface View extends BaseView {
        void reFreshView(List<UserInfo> deviceList);
    }

    interface Presenter extends BasePresenter<View> {
        public abstract void getShareUsers(String uid);
        public abstract void delShareUser(String uid, String user);
        public abstract void shareUser(String uid, String user);
    }

}
