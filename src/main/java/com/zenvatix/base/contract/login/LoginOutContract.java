/*
 * Declares empty View and Presenter interfaces, with the Presenter bound to the View through
 * BasePresenter.
 */
package com.zenvatix.base.contract.login;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

public interface LoginOutContract {

    interface View extends BaseView{
    }

    interface Presenter extends BasePresenter<View>{
    }
}
