/*
 * Declares empty View and Presenter types, which add nothing beyond what BaseView and
 * BasePresenter declare.
 */
package com.zenvatix.base.contract.mobell;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

public interface MyFragContract {

    interface View extends BaseView {


    }

    interface Presenter extends BasePresenter<View> {


    }

}
