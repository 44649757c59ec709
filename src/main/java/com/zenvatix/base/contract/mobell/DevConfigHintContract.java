/*
 * Declares setDevMaster on the Presenter, taking one string, and setUserSuccess on the View,
 * taking no arguments.
 */
package com.zenvatix.base.contract.mobell;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

public interface DevConfigHintContract {

    interface View extends BaseView {

        void setUserSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void setDevMaster(String s);
    }

}
