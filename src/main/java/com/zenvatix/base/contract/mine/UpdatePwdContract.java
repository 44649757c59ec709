/*
 * Declares a View with an updateSuccess callback and a Presenter whose updatePwd takes a
 * String-to-String map of parameters.
 */
package com.zenvatix.base.contract.mine;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

import java.util.Map;

public interface UpdatePwdContract {

    interface View extends BaseView {

        void updateSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void updatePwd(Map<String, String> params);
    }
}
