/*
 * The Presenter's getmonthMessage takes a uid, a year, a month and an int channel, and the View's
 * refershDate receives years, month and date as strings.
 */
package com.zenvatix.base.contract.mobell;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

public interface DateSelectContract {

    interface View extends BaseView {
        public abstract void refershDate(String years, String month, String date);

    }

    interface Presenter extends BasePresenter<View> {
        public abstract void getmonthMessage(String uid, String year, String month, int channel);
    }

}
