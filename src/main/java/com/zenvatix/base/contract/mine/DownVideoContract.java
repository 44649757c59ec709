/*
 * Unlike its sibling contracts, this is a class that holds empty public View and Presenter
 * interfaces.
 */
package com.zenvatix.base.contract.mine;

import com.zenvatix.base.BasePresenter;
import com.zenvatix.base.BaseView;

public class DownVideoContract {

    public interface View extends BaseView {

    }

    public interface Presenter extends BasePresenter<View> {

    }
}
