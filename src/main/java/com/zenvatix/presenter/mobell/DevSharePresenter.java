/*
 * Lists, adds and removes the users a device is shared with. Each request builds a header map with
 * cloudId, merges in getParamsSP values and signs it. After a successful add or remove,
 * getShareUsers runs again with mCloudId to refresh the list shown by the view.
 */
package com.zenvatix.presenter.mobell;

import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.DevShareContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

import rx.functions.Func1;

public class DevSharePresenter extends RxPresenter<DevShareContract.View> implements DevShareContract.Presenter{

    /**
     * Written by delShareUser and shareUser and read when their responses arrive, so the reload
     * uses the id from the latest of those calls.
     */
    private String mCloudId;
    @Override
    public void delShareUser(String cloudId, String userName) {
        mCloudId = cloudId;

        Map<String , String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("cloudId",mCloudId);
        header.put("userName",userName);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(),header);

        addSubscribe(DataManager.getInstance().removeUser(RequestParameter.getInstance().headerSigna(header))
                .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        // Success maps to true; any other code gives false and the list is not
                        // reloaded.
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(aBoolean){
                            getShareUsers(mCloudId);
                        }
                    }
                }));
    }

    @Override
    public void getShareUsers(String cloudId) {

        Map<String , String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("cloudId",cloudId);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(),header);

        // Same request shape as DevShiftPresenter.getShareUsers; the user list from the response
        // goes straight to the view.
        addSubscribe(DataManager.getInstance().getUserList(RequestParameter.getInstance().headerSigna(header))
                .compose(RxUtil.<ResponseData>rxSchedulerHelper())
                .compose(RxUtil.<ResponseData>handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {

                    @Override
                    public void onNext(ResponseData responseData) {
                        mView.reFreshView(responseData.getUserList());
                    }
                }));
    }

    @Override
    public void shareUser(String userId, String cloudId) {
        mCloudId = cloudId;
        Map<String , String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("cloudId",mCloudId);
        // A "+86-" prefix is added to the given id, so "123" is sent as "+86-123".
        header.put("newUserName","+86-"+userId);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(),header);

        header = RequestParameter.getInstance().headerSigna(header);
        addSubscribe(DataManager.getInstance().shareDevice(header)
                .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {

                        // Code "2015" shows a toast saying the device is already shared. Any other
                        // non-success code shows the share-failed toast, and both cases return
                        // false.
                        if(mobellResponse.getResCode().equals("2015")){
                            ToastUtils.show("该设备已被分享");
                            return false;
                        }else{

                            if(mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE)){
                                return true;
                            }else{
                                ToastUtils.show(R.string.dev_share_fail);
                                return false;
                            }
                        }
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only on success: a success toast, then the user list for mCloudId is
                        // requested again.
                        if(aBoolean){
                            ToastUtils.show(R.string.dev_share_success);
                            getShareUsers(mCloudId);
                        }
                    }
                }));
    }
}
