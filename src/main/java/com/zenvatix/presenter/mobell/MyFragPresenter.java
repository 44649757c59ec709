/*
 * Holds the shared RequestParameter and DataManager instances but declares no request methods, so
 * the fragment gets only the behaviour inherited from RxPresenter.
 */
package com.zenvatix.presenter.mobell;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.MyFragContract;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.RequestParameter;

public class MyFragPresenter extends RxPresenter<MyFragContract.View> implements  MyFragContract.Presenter{

    private RequestParameter mRequestParameter;
    private DataManager mDataManager;

    public MyFragPresenter(){
        mRequestParameter = RequestParameter.getInstance();
        mDataManager = DataManager.getInstance();
    }


}
