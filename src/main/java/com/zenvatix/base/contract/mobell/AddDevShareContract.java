/*
 * Pairs the Presenter's shiftDev, which takes a uid and a shiftUser string, with the View's
 * refreshView, which receives a ResponseData.
 */
package com.zenvatix.base.contract.mobell;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.http.ResponseData;

public interface AddDevShareContract {
    interface View extends BaseView {

        void refreshView(ResponseData data);
    }

    interface Presenter extends BasePresenter<AddDevShareContract.View> {

        void shiftDev(String uid, String shiftUser);
    }
}
