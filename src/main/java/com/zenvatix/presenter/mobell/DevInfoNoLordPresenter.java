/*
 * Handles only device removal for its view: it signs a request carrying the device's cloudId,
 * sends it through DataManager.removeDevice and tells the view when the server reports success.
 */
package com.zenvatix.presenter.mobell;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.DevInfoNoLordContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

import rx.functions.Func1;

public class DevInfoNoLordPresenter extends RxPresenter<DevInfoNoLordContract.View> implements
        DevInfoNoLordContract.Presenter{

    /**
     * Steps follow the header, getParamsSP, headerSigna order, and removeDevice receives the
     * signed map that headerSigna returns. Any result code other than REQUEST_SUCCESS_CODE maps to
     * false and produces no view callback.
     */
    @Override
    public void delDev(String mCloudId) {
        Map<String, String> headerMap = RequestParameter.getInstance().getHeader(ZimaUtils
                .getContext());
        headerMap.put("cloudId",mCloudId);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(),headerMap);
        Map<String, String> sign = RequestParameter.getInstance().headerSigna(headerMap);
        addSubscribe(DataManager.getInstance().removeDevice(sign).compose(RxUtil.rxSchedulerHelper
                ()).map(new Func1<MobellResponse, Boolean>() {
            @Override
            public Boolean call(MobellResponse mobellResponse) {
                return mobellResponse.getResCode().equals(MobellGloable .REQUEST_SUCCESS_CODE);
            }
        }).subscribe(new CommonSubscriber<Boolean>(mView){
            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean){
                    mView.delSuccess();
                }
            }
        }));
    }
}
