/*
 * Declares a View that receives a boolean through loginOutResult, and a Presenter that declares no
 * methods of its own.
 */
package com.zenvatix.base.contract.mine;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

public interface SettingContract {

    interface View extends BaseView {

        void loginOutResult(boolean key);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
