/*
 * Sends a setDeviceOwner request for the device ID given to setMasterUser. The ID is put under
 * cloudId, and getParamsSP and headerSigna run on the map first. The reply is reduced to whether
 * its result code equals REQUEST_SUCCESS_CODE. Only true reaches the view, through setUserSuccess.
 */
package com.zenvatix.presenter.mobell;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.DevConfigWaitContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

import rx.functions.Func1;

public class DevConfigWaitPresenter extends RxPresenter<DevConfigWaitContract.View> implements DevConfigWaitContract.Presenter {

    @Override
    public void setMasterUser(String devId) {
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("cloudId", devId);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), header);
        // The return value of headerSigna is discarded, and the map passed on is header itself.
        RequestParameter.getInstance().headerSigna(header);
        addSubscribe(DataManager.getInstance().setDeviceOwner(header)
                .compose(RxUtil.rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        // A null result code would throw here, since equals is called on it.
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A false flag is ignored: the view gets no call and no toast is shown.
                        if(aBoolean){
                            mView.setUserSuccess();
                        }

                    }
                }));
    }
}
