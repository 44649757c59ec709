/*
 * Loads the signed-in user's profile and, once it arrives, registers this device's push identifier
 * with the server. getUserMsg builds a header with stored parameters, signs it and subscribes. The
 * success handler stores the user name for push, gets a device id from ZimaUtils.bindNotifity and
 * the client type, posts them with the user id through upLoadDevId, then hands the profile to the
 * view. mobellType keeps the last client type read.
 */
package com.zenvatix.presenter.main;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.main.MainContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

import rx.functions.Func1;

public class MainPresenter extends RxPresenter<MainContract.View> implements MainContract.Presenter {

    private RequestParameter mRequestParameter;
    private DataManager mDataManager;
    private String mobellType;


    public MainPresenter() {
        mRequestParameter = RequestParameter.getInstance();
        mDataManager = DataManager.getInstance();
    }

    @Override
    public void getUserMsg() {
        Map<String, String> header = mRequestParameter.getHeader(ZimaUtils.getContext());
        // Stored parameters are merged into the header before signing, so the signed map includes
        // them.
        mRequestParameter.getParamsSP(ZimaUtils.getContext(), header);
        doUserMsg(mRequestParameter.headerSigna(header));
    }
    private void doUserMsg(Map<String, String> header) {
        addSubscribe(mDataManager.getInformation(header)
                .compose(RxUtil.<ResponseData>rxSchedulerHelper())
                .compose(RxUtil.<ResponseData>handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView,true) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        PreferencesHelper.getInstance().setUserPush(responseData.getUserName());
                                ZimaLog.e("huawei push Main:" + PreferencesHelper.getInstance().getPushChanel());
                        String deviceId = ZimaUtils.bindNotifity();
                                ZimaLog.e("upLoadDevId=========1======" + deviceId);
                        mobellType = ZimaUtils.getMobellType();
                        // The upload is a separate subscription, so refreshView runs right after
                        // it is started and does not wait for its result.
                        upLoadDevId(deviceId, mobellType, PreferencesHelper.getInstance().getUserId());
                        mView.refreshView(responseData);
                    }
                })
        );
    }
    /**
     * The header here gets only the base fields plus userId, client and deviceId; getParamsSP is
     * not applied, unlike in getUserMsg.
     */
    private void upLoadDevId(String deviceId, String mobellType, String sId) {
        ZimaLog.e("upLoadDevId=======2========");
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("userId", sId);
        header.put("client", mobellType);
        header.put("deviceId", deviceId);
        addSubscribe(DataManager.getInstance().updatePushDeviceId(RequestParameter.getInstance().headerSigna(header))
                .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        // The Boolean is computed but onNext ignores it, so a failed upload is not
                        // reported; only stream errors reach CommonSubscriber.
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE) ? true : false;
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                })
        );
    }
}
