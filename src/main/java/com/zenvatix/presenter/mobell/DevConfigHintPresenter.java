/*
 * Sends a setDeviceOwner request for the device given by cloudId. setDevMaster puts cloudId into a
 * header map, runs getParamsSP and headerSigna on it, and sends that same map. The reply is
 * reduced to whether its result code equals REQUEST_SUCCESS_CODE. True calls setUserSuccess on the
 * view, and false shows a fixed toast.
 */
package com.zenvatix.presenter.mobell;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.DevConfigHintContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

import rx.functions.Func1;

public class DevConfigHintPresenter extends RxPresenter<DevConfigHintContract.View> implements DevConfigHintContract.Presenter {

    @Override
    public void setDevMaster(String cloudId) {
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("cloudId", cloudId);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), header);
        // The map returned by headerSigna is not kept; setDeviceOwner receives header as it stands
        // after these calls.
        RequestParameter.getInstance().headerSigna(header);
        addSubscribe(DataManager.getInstance().setDeviceOwner(header)
                .compose(RxUtil.rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        // equals is called on the server's code, so that code must be non-null;
                        // any other value counts as failure.
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(aBoolean){
                            mView.setUserSuccess();
                        }else{
                            // Unlike DevConfigWaitPresenter and DevConfigWifiPresenter, a false
                            // flag here shows a fixed toast instead of being ignored.
                            ToastUtils.show("添加失败，请检查网络");
                        }

                    }
                }));
    }
}
