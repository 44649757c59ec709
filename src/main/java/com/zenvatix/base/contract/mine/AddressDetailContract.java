/*
 * Declares a View with an upDateSucess callback and a Presenter whose updateUserMsg takes a
 * String-to-String map of parameters.
 */
package com.zenvatix.base.contract.mine;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

import java.util.Map;

public interface AddressDetailContract {

    interface View extends BaseView {
        void upDateSucess();
    }

    interface Presenter extends BasePresenter<View> {

        void updateUserMsg(Map<String, String> params);
    }
}
