/*
 * Fetches upgrade information for a device type and hands the returned DevUpGradeBean to the view.
 */
package com.zenvatix.presenter.mobell;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.DevInfoMessageContract;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.bean.DevUpGradeBean;
import com.zenvatix.util.RxUtil;
import com.zenvatix.widget.CommonSubscriber;

public class DevInfoMessagePresenter extends RxPresenter<DevInfoMessageContract.View> implements
        DevInfoMessageContract.Presenter{

    public DevInfoMessagePresenter() {
    }

    /**
     * The device type is lower-cased before the call, so "ABC" and "abc" send the same request; a
     * null deviceType throws here before any request is made.
     */
    @Override
    public void getUpdate(String deviceType) {
        addSubscribe(DataManager.getInstance().getUpdate(deviceType.toLowerCase())
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<DevUpGradeBean>(mView){
                    @Override
                    public void onNext(DevUpGradeBean devUpGradeBean) {
                        mView.upDateRefersh(devUpGradeBean);
                    }

                }));
    }

}
