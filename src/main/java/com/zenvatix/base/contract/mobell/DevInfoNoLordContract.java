/*
 * Declares delDev, which takes a devId, on the Presenter and delSuccess on the View, with the same
 * empty signature as in DevInfoLordContract.
 */
package com.zenvatix.base.contract.mobell;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

public interface DevInfoNoLordContract {

    interface View extends BaseView {
        void delSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        void delDev(String devId);
    }

}
