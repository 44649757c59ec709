/*
 * Looks up a device by its cloud ID. getDevMsg puts the given string under cloudId, runs
 * getParamsSP and headerSigna on the map, and sends getDeviceInformation. The reply passes through
 * handleMyResult, and the resulting ResponseData goes to the view's setDevInfo.
 */
package com.zenvatix.presenter.mobell;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.AddDevContract;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

public class AddDevPresenter extends RxPresenter<AddDevContract.View> implements AddDevContract.Presenter {

    @Override
    public void getDevMsg(String result) {
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        // result is sent unchanged as cloudId; this method does not check for empty or null input.
        header.put("cloudId", result);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), header);
        addSubscribe(DataManager.getInstance().getDeviceInformation(RequestParameter.getInstance().headerSigna(header))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        mView.setDevInfo(responseData);
                    }
                }));
    }
}
