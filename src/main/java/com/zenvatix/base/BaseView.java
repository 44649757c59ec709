/*
 * View callbacks a presenter uses to show progress, report errors with a code, and refresh network
 * or home state.
 */
package com.zenvatix.base;

import com.zenvatix.model.bean.HomeBackRecBean;

public interface BaseView {
    void hideProgress();

    void refershNet();

    void refreshFail();

    void showErrorMsg(String msg, String code);

    void showProgress();

    void upDateHomeBackUI(HomeBackRecBean homeBackRecBean);

    void upDateNetWork();
}
