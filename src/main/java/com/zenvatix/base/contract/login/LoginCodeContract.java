/*
 * Declares a View and Presenter pair where getVerify and fastLogin both take phone and area
 * strings. fastLogin also needs the code and an Activity, and the View offers starTimeCount and
 * jumpToMain.
 */
package com.zenvatix.base.contract.login;

import android.app.Activity;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

/**
 * @desc 验证码登陆
 */
public interface LoginCodeContract {

    interface View extends BaseView{
        void jumpToMain();
        void starTimeCount();
    }

    interface Presenter extends BasePresenter<View>{
        void fastLogin(String phone,String code,String area,Activity activity);
        void getVerify(String phone,String area);
        void shunDown();
    }
}
