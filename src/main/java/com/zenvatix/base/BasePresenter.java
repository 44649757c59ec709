/*
 * Presenter contract: attach and detach a view, request a signed download URL, and log out.
 */
package com.zenvatix.base;

import com.zenvatix.help.SignalUrlInter;

public interface BasePresenter<T extends BaseView> {
    void attachView(T view);

    void detachView();

    void getSignaUrl(String msgSigna, String msgId, SignalUrlInter signalUrlInter);

    void loginOut();
}
