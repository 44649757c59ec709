/*
 * The Presenter's setMasterUser takes a name string, and the View's setUserSuccess has the same
 * signature as in DevConfigWaitContract, so one class implementing both View interfaces satisfies
 * both with a single method.
 */
package com.zenvatix.base.contract.mobell;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

public interface DevConfigWifiContract {

    interface View extends BaseView {
        /**
         * 成功设置为设备管理员
         */
        void setUserSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void setMasterUser(String name);

    }

}
