/*
 * The Presenter's setMasterUser takes one string, and the View's setUserSuccess takes no arguments
 * and returns nothing.
 */
package com.zenvatix.base.contract.mobell;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

public interface DevConfigWaitContract {

    interface View extends BaseView {
        void setUserSuccess();
    }

    interface Presenter extends BasePresenter<DevConfigWaitContract.View> {

        void setMasterUser(String s);

    }

}
