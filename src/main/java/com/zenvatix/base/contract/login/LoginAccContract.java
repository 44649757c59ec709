/*
 * Declares a View with a single jumpToMain callback and a Presenter whose loginAcc takes account,
 * password and area strings.
 */
package com.zenvatix.base.contract.login;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

/**
 * @desc 账号登陆
 */
public interface LoginAccContract {

    interface View extends BaseView{
        void jumpToMain();
    }

    interface Presenter extends BasePresenter<View>{
        void loginAcc(String account, String password,String  area);
    }
}
