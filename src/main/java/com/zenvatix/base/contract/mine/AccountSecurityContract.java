/*
 * Declares empty View and Presenter interfaces, with the Presenter typed on this View through
 * BasePresenter.
 */
package com.zenvatix.base.contract.mine;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

/**
 * @function 账号与安全
 */
public interface AccountSecurityContract {

    interface View extends BaseView {

    }

    interface Presenter extends BasePresenter<View> {

    }
}
