/*
 * Declares a View and Presenter pair where both Presenter calls take a String map of parameters.
 * The View has oldConfirmSuccess plus a getVerSuccess and getVerFail pair.
 */
package com.zenvatix.base.contract.mine;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

import java.util.Map;

public interface ChangePhoneContract {

    interface View extends BaseView {
        void oldConfirmSuccess();

        void getVerSuccess();

        void getVerFail();
    }

    interface Presenter extends BasePresenter<View> {
        void verifyConfirmOld(Map<String, String> params);

        void getUpdatePhoneVerify(Map<String, String> params);
    }
}
