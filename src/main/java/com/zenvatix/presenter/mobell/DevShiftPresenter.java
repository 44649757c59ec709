/*
 * Shows the users of a device and hands ownership of it to one of them. Both requests build a
 * header map with cloudId, merge in getParamsSP values and sign it before sending through
 * DataManager. The transfer maps the result code to a boolean, then either tells the view it
 * succeeded or shows a failure toast.
 */
package com.zenvatix.presenter.mobell;

import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.DevShiftContract;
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

public class DevShiftPresenter extends RxPresenter<DevShiftContract.View> implements DevShiftContract.Presenter{


    @Override
    public void getShareUsers(String mClouId) {

        Map<String , String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("cloudId",mClouId);
        // getParamsSP adds its values into the same map before signing, as in the other request.
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(),header);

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
    public void shiftDev(String newUserName, String clouId) {
        Map<String,String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("cloudId",clouId);
        // newUserName is sent exactly as given, with no "+86-" prefix added as DevSharePresenter
        // does.
        header.put("newUserName",newUserName);

        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(),header);

        addSubscribe(DataManager.getInstance().setDeviceOwner(RequestParameter.getInstance().headerSigna(header))
                .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        // Only the success code counts as done; network errors are not mapped here
                        // and go to CommonSubscriber.
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Any non-success code shows the shift-failed toast, and the view is not
                        // told.
                        if(aBoolean)
                            mView.shiftSuccess();
                        else
                            ToastUtils.show(R.string.dev_shift_fail);
                    }
                })
        );
    }
}
