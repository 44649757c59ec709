/*
 * The Presenter's getUpdate takes a devId string, and the View's upDateRefersh receives a
 * DevUpGradeBean. Both methods return void.
 */
package com.zenvatix.base.contract.mobell;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.bean.DevUpGradeBean;

public interface DevInfoMessageContract {

    interface View extends BaseView {

        void upDateRefersh(DevUpGradeBean bean);
    }

    interface Presenter extends BasePresenter<View> {

        void getUpdate(String  devId);
    }

}
