/*
 * Hands a device to another account. shiftDev puts the device's cloudId and the phone number under
 * newUserName, runs getParamsSP and headerSigna, and calls setDeviceOwnerForResult. The
 * ResponseData that passes handleMyResult goes to the view's refreshView.
 */
package com.zenvatix.presenter.mobell;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.AddDevShareContract;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

public class AddDevSharePresenter extends RxPresenter<AddDevShareContract.View> implements AddDevShareContract.Presenter {

    @Override
    public void shiftDev(String phone, String cloudId) {
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("cloudId", cloudId);
        header.put("newUserName", phone);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), header);
        // Unlike the setDeviceOwner calls in the DevConfig presenters, this reply is unwrapped by
        // handleMyResult rather than compared with REQUEST_SUCCESS_CODE by hand.
        addSubscribe(DataManager.getInstance().setDeviceOwnerForResult(RequestParameter.getInstance().headerSigna(header))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        mView.refreshView(responseData);
                    }
                }));
    }
}
