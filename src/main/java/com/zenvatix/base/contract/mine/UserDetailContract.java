/*
 * Declares a View and Presenter pair. On the Presenter, getToken takes an Intent, updateUserMsg
 * takes a key and value, and doTakePhoto takes nothing. On the View, refershView takes
 * ResponseData, setHeadImg takes an image URL, and myStartActivityForResult takes an Intent.
 */
package com.zenvatix.base.contract.mine;

import android.content.Intent;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.http.ResponseData;

import java.io.File;

public interface UserDetailContract {

    interface View extends BaseView {

        void refershView(ResponseData responseData);
        void setHeadImg(String headUrl);

        /**
         * The File is passed together with the Intent and request code in one call.
         */
        void myStartActivityForResult(Intent intent, int requestCode, File tempFile);
    }

    interface Presenter extends BasePresenter<View> {
        void getToken(Intent in);
        void updateUserMsg(String key, String value);
        void doTakePhoto();//拍照
    }
}
