/*
 * Loads the list of device-sharing messages and sends an answer to one of them. The list request
 * passes through handleMyResult and hands the message list to the view. The answer request maps
 * the response to its raw result code and handles every code itself. On success it calls acceptDev
 * or refuseDev, and for any other code it shows a toast with the error text.
 */
package com.zenvatix.presenter.mobell;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.DevShareMsgContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.model.http.exciption.ApiException;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

import rx.functions.Func1;

public class DevShareMsgPresenter extends RxPresenter<DevShareMsgContract.View> implements DevShareMsgContract.Presenter{

    @Override
    public void getShareDevRecord() {

        Map<String,String> header=RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        // getParamsSP adds its values into the same map before it is signed.
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(),header);
        addSubscribe(DataManager.getInstance().shareMessage(RequestParameter.getInstance().headerSigna(header))
                .compose(RxUtil.<ResponseData>rxSchedulerHelper())
                .compose(RxUtil.<ResponseData>handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {

                    @Override
                    public void onNext(ResponseData responseData) {
                        mView.refershView(responseData.getMessageList());
                    }
                }));
    }

    @Override
    public void setShareMsg(final String mCloudId, final int type) {
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("cloudId", mCloudId);
        // type is sent as the "accept" value; in onNext, 1 leads to acceptDev and any other value
        // to refuseDev.
        header.put("accept", String.valueOf(type));
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), header);
        addSubscribe(DataManager.getInstance().procShareMessage(RequestParameter.getInstance().headerSigna(header))
                .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                .map(new Func1<MobellResponse, String>() {
                    @Override
                    public String call(MobellResponse mobellResponse) {
                        return mobellResponse.getResCode();
                    }
                })
                .subscribe(new CommonSubscriber<String>(mView) {
                    @Override
                    public void onNext(String s) {
                        if (s.equals(MobellGloable.REQUEST_SUCCESS_CODE)) {
                            if (type == 1) {
                                mView.acceptDev(mCloudId);
                            } else {
                                mView.refuseDev();
                            }
                        } else {
                            // The code is wrapped in an ApiException only to look up its message
                            // text for the toast; the exception is never thrown.
                            ApiException exception = new ApiException(s);
                            ToastUtils.show(exception.getErrorMsg());
                        }

                    }
                }));
    }
}
