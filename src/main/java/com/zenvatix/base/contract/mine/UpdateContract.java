/*
 * Declares a View that receives ResponseData through upAccount and a Presenter with two update
 * overloads, one of three strings and one of four.
 */
package com.zenvatix.base.contract.mine;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.http.ResponseData;

public interface UpdateContract {

    interface View extends BaseView {

        void upAccount(ResponseData response);
    }

    interface Presenter extends BasePresenter<View> {
        void update(String value, String key, String verCode);

        /**
         * Because both overloads take only strings, argument count picks between them: three
         * strings select value, key, verCode, and four select key, psd, newPsd, verCode.
         */
        void update(String key, String psd, String newPsd, String verCode);
    }
}
