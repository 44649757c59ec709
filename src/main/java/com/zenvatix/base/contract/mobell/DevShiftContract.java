/*
 * The Presenter's shiftDev takes a device id and a user string, and its getShareUsers takes a uid.
 * The View gets shiftSuccess and a UserInfo list through reFreshView.
 */
package com.zenvatix.base.contract.mobell;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.bean.UserInfo;

import java.util.List;

public interface DevShiftContract {
    interface View extends BaseView {
        void shiftSuccess();
        void reFreshView(List<UserInfo> userData);
    }

    interface Presenter extends BasePresenter<View> {
        public abstract void shiftDev(String id,String user);

        public abstract void getShareUsers(String uid);
    }

}
