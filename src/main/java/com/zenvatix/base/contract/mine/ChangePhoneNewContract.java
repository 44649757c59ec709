/*
 * Declares a pair shaped like ChangePhoneContract. The difference is that verifyConfirmNew takes
 * phone, country and checkCode strings beside the map, and the View reports through
 * updatePhoneResult.
 */
package com.zenvatix.base.contract.mine;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

import java.util.Map;

public interface ChangePhoneNewContract {

    interface View extends BaseView {
        void updatePhoneResult();

        void getVerSuccess();

        void getVerFail();
    }

    interface Presenter extends BasePresenter<View> {
        void verifyConfirmNew(Map<String, String> params, String phone, String country, String checkCode);

        void getUpdatePhoneVerify(Map<String, String> params);
    }
}
