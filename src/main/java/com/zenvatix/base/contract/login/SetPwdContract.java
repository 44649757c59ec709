/*
 * Declares a View and Presenter pair whose setPsdCommit and registerCommit take the same key, psd
 * and verCode triple, plus loginAc with an account and password. On the View, switchTypeAc and
 * startLoginAc both receive an account and a key.
 */
package com.zenvatix.base.contract.login;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

/**
 * @desc 设置密码页面
 */
public interface SetPwdContract {

    interface View extends BaseView{
        void switchTypeAc(String account, String key);
        void startLoginAc(String account, String key);
        void jumpToMain();
    }

    interface Presenter extends BasePresenter<View>{
        void setPsdCommit(String key, String psd, String verCode);//手机注册
        void registerCommit(String key, String psd, String verCode);//注册
        void loginAc(String account,String  password);//登陆
    }
}
