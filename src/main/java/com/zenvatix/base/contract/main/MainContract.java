/*
 * Declares a View that receives ResponseData through refreshView, and a Presenter bound to it that
 * exposes getUserMsg with no arguments.
 */
package com.zenvatix.base.contract.main;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.http.ResponseData;

public interface MainContract {
    interface View extends BaseView {
        void refreshView(ResponseData responseData);
    }

    interface Presenter extends BasePresenter<View> {
        void getUserMsg();
    }
}
