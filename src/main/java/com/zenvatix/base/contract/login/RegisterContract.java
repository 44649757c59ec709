/*
 * Declares a View and Presenter pair. checkPhoneAvailable takes a phone and area, userCheckCode
 * takes a key, value and code, and the View's startSetPwdAc receives a phone string.
 */
package com.zenvatix.base.contract.login;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

public interface RegisterContract {
    interface View extends BaseView{
        void initVerifyBtn();
        void startTimeCount();
        void startSetPwdAc(String  phone);
    }

    interface Presenter extends BasePresenter<View>{
        void checkPhoneAvailable(String phone,String area);
        void userCheckCode(String key, String value, String code);
    }
}
