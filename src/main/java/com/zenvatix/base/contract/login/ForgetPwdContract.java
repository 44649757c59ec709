/*
 * Declares a View and Presenter pair where both Presenter checks take the same phone and verCode
 * strings. The View receives the resulting ResponseData through startSetpsdAc and can start a
 * timer or return.
 */
package com.zenvatix.base.contract.login;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.http.ResponseData;

public interface ForgetPwdContract {
    interface View extends BaseView{
        void initVerifyBtn();
        void startTimeCount();
        void startSetpsdAc(ResponseData responseData);
        void startAccountLogin();//返回-账号登陆页面
    }

    interface Presenter extends BasePresenter<View>{
        void checkVer(String phone, String verCode);//手机注册-判断验证码合法性
        void checkVerModfiy(String phone, String verCode);//修改密码-判断验证码合法性
    }
}
