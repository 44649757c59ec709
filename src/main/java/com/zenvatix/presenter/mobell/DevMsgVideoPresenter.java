/*
 * Backs a device message video screen by flattening grouped message lists, fetching signed private
 * download URLs and updating a message's flag on the server. Each request method takes the common
 * header map from RequestParameter, puts its own fields into it and signs it with headerSigna. It
 * then sends the map through DataManager and registers the subscription with addSubscribe. Results
 * reach the view through mView: playVideo, downUrl or refershAdapter.
 */
package com.zenvatix.presenter.mobell;

import android.view.View;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.DevMsgVideoContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func1;

public class DevMsgVideoPresenter extends RxPresenter<DevMsgVideoContract.View>  implements  DevMsgVideoContract.Presenter{

    private RequestParameter mRequestParameter;
    private DataManager mDataManager;

    public DevMsgVideoPresenter(){
        mRequestParameter = RequestParameter.getInstance();
        mDataManager = DataManager.getInstance();
    }

    @Override
    public void getDevMsgInfoList(List<List<DevMsgInfo>> mMsgItemDatas,List<DevMsgInfo> mDevMsgInfoList) {

        for (int i = 0; i < mMsgItemDatas.size(); i++) {
            for (int j = 0; j < mMsgItemDatas.get(i).size(); j++) {
                mDevMsgInfoList.add(mMsgItemDatas.get(i).get(j));
            }
        }

    }

    @Override
    public void getSignaUrl(String url,String mMsgId,View progressV) {
        // Unlike updateMsg, this request does not call getParamsSP, so only the base header plus
        // userId and baseUrl are signed.
        Map<String, String> header = mRequestParameter.getHeader(ZimaUtils.getContext());
        // The message id is sent under the "userId" key here, while getSingnaUrl puts the stored
        // user id under the same key.
        header.put("userId",mMsgId);
        header.put("baseUrl",url);
        addSubscribe(mDataManager.privateDownloadUrl(mRequestParameter.headerSigna(header))
                .compose(RxUtil.<ResponseData>rxSchedulerHelper())
                .compose(RxUtil.<ResponseData>handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView,true,progressV) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        mView.playVideo(responseData);
                    }
                }));
    }

    @Override
    public void getSingnaUrl(String url) {
        Map<String,String> header = mRequestParameter.getHeader(ZimaUtils.getContext());
        header.put("baseUrl",url);
        // The user id comes from saved preferences, so this request does not depend on any
        // message.
        header.put("userId", PreferencesHelper.getInstance().getUserId());
        addSubscribe(mDataManager.privateDownloadUrl(mRequestParameter.headerSigna(header))
            .compose(RxUtil.<ResponseData>rxSchedulerHelper())
            .compose(RxUtil.<ResponseData>handleMyResult())
            .subscribe(new CommonSubscriber<ResponseData>(mView) {
                @Override
                public void onNext(ResponseData responseData) {
                    // Only the private download URL string is passed on, not the whole response.
                    mView.downUrl(responseData.getPrivateDownloadUrl());
                }
            }));
    }

    @Override
    public void updateMsg(String id,int flag,int pos) {
        Map<String, String> header = mRequestParameter.getHeader(ZimaUtils.getContext());
        header.put("msgId",id);
        header.put("flag",String.valueOf(flag));

        // getParamsSP adds its values into the same map, and headerSigna is called only after
        // msgId, flag and those values are all present.
        mRequestParameter.getParamsSP(ZimaUtils.getContext(),header);
        header = mRequestParameter.headerSigna(header);
        addSubscribe(mDataManager.updateMessage(header)
                .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        // Any result code other than the success constant maps to false. In RxJava
                        // an exception thrown here, such as a null code, becomes an error and goes
                        // to the error action below.
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // The row at pos is refreshed only on success; a false result does
                        // nothing.
                        if(aBoolean)
                            mView.refershAdapter(pos);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request leaves the adapter untouched.
                    }
                }));
    }

}
