/*
 * Declares a View with an uploadSuccess callback and a Presenter whose getToken takes a file name
 * and a file path string.
 */
package com.zenvatix.base.contract.mine;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

public interface DiagnosisContract {

    interface View extends BaseView {
        void uploadSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void getToken(String fileName, String filePath);
    }
}
