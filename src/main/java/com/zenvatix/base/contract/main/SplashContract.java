/*
 * Declares a View and Presenter pair. checkOauthTokenValid takes an Activity, and the View can
 * receive jumpToMain, startLogin with a PreferencesHelper, or refreshToken_OK with an access token
 * string.
 */
package com.zenvatix.base.contract.main;

import android.app.Activity;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.prefs.PreferencesHelper;

public interface SplashContract {
    interface View extends BaseView{
        void jumpToMain();
        void startLogin(PreferencesHelper preferencesHelper);
        void refreshToken_OK(String access_token);
    }

    interface Presenter extends BasePresenter<View>{
        void shunDown();
        void checkOauthTokenValid(Activity activity);
    }
}
