/*
 * Declares a View with setDevInfo, which takes a ResponseData, and a Presenter typed to that View
 * whose getDevMsg takes a device id string.
 */
package com.zenvatix.base.contract.mobell;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.http.ResponseData;

public interface AddDevContract {
    interface View extends BaseView {
        public abstract void setDevInfo(ResponseData data);
    }
    interface Presenter extends BasePresenter<AddDevContract.View> {

        public abstract void getDevMsg(String  devId);

    }
}
