/*
 * Backs a device-info view: each method builds a request header map, adds the device's cloudId,
 * passes the map to getParamsSP, signs it and subscribes to a DataManager call whose result is
 * handed back to the view. Subscriptions are registered through addSubscribe, and view callbacks
 * run inside each CommonSubscriber's onNext.
 */
package com.zenvatix.presenter.mobell;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.DevInfoLordContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

import rx.functions.Func1;

public class DevInfoLordPresenter extends RxPresenter<DevInfoLordContract.View>
        implements DevInfoLordContract.Presenter {


    /**
     * Fetches the users the device is shared with. uuid is sent as cloudId, and getUserList
     * receives the map returned by headerSigna, not headerMap itself. handleMyResult is composed
     * before subscribing, so onNext gets a ResponseData whose user list goes to reFreshShareUser.
     */
    @Override
    public void getShareUsers(String uuid) {
        Map<String, String> headerMap = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        // cloudId goes in before getParamsSP and headerSigna, so it is in the map both of them
        // receive.
        headerMap.put("cloudId",uuid);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), headerMap);
        Map<String, String> sign = RequestParameter.getInstance().headerSigna(headerMap);
        addSubscribe(DataManager.getInstance().getUserList(sign)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView){
                    @Override
                    public void onNext(ResponseData responseData) {
                        mView.reFreshShareUser(responseData.getUserList());
                    }
                }));
    }

    /**
     * Looks up the device's serial number by mDevInfo's cloud id. Unlike getShareUsers, no
     * handleMyResult is composed here; the map step checks the result code itself.
     */
    @Override
    public void requestInstance(DeviceInfo mDevInfo) {
        Map<String, String> headerMap = RequestParameter.getInstance().getHeader(ZimaUtils
                .getContext());
        headerMap.put("cloudId",mDevInfo.getCloudId());
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), headerMap);
        Map<String, String> sign = RequestParameter.getInstance().headerSigna(headerMap);
        addSubscribe(DataManager.getInstance().getSerialNo(sign).compose(RxUtil.rxSchedulerHelper())
                .map(new Func1<MobellResponse<ResponseData>, ResponseData>() {
                    @Override
                    public ResponseData call(MobellResponse<ResponseData> responseDataMobellResponse) {
                        // Only REQUEST_SUCCESS_CODE yields the response data; any other code maps
                        // to null, so a failed lookup emits null instead of a value.
                        if (responseDataMobellResponse.getResCode().equals(MobellGloable
                                .REQUEST_SUCCESS_CODE)) {
                            return responseDataMobellResponse.getResData();
                        }
                        return null;
                    }
                })
                .subscribe(new CommonSubscriber<ResponseData>(mView){
                    @Override
                    public void onNext(ResponseData responseData) {
                        // null comes from the non-success branch above, and the view is then
                        // started with the fixed text "MAC" in place of a serial number.
                        if (responseData!=null){
                            mView.startExplain(responseData.getSerialNo());
                        } else {
                            mView.startExplain("MAC");
                        }
                    }
                }));

    }

    /**
     * Removes the device by cloud id. The response becomes a Boolean of whether resCode equals
     * REQUEST_SUCCESS_CODE, and only true reaches delSuccess, so a refused removal gives the view
     * no callback from this method.
     */
    @Override
    public void delDev(String mCloudId) {
        Map<String, String> headerMap = RequestParameter.getInstance().getHeader(ZimaUtils
                .getContext());
        headerMap.put("cloudId",mCloudId);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), headerMap);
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
