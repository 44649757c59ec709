/*
 * Saves a location chosen at the province level and passes the server's verdict to the view.
 * upDataLocation builds a header from getHeader with the address under location and the country
 * under region. It runs the header through getParamsSP and headerSigna, and doModifyLocation posts
 * the signed map with doModifyInfo.
 */
package com.zenvatix.presenter.mine;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mine.ProvinceContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

import rx.functions.Func1;

public class ProvincePresenter extends RxPresenter<ProvinceContract.View> implements ProvinceContract.Presenter {

    @Override
    public void upDataLocation(String address, String country) {
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("location", address);
        header.put("region", country);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), header);
        // getParamsSP is applied before headerSigna, so the signed map is built from the header as
        // it stands after that call.
        doModifyLocation(RequestParameter.getInstance().headerSigna(header));
    }

    private void doModifyLocation(Map<String, String> headerSigna) {
        addSubscribe(
                DataManager.getInstance()
                        .doModifyInfo(headerSigna)
                        .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                        .map(new Func1<MobellResponse, Boolean>() {
                            @Override
                            public Boolean call(MobellResponse mobellResponse) {
                                // The reply becomes true only when its result code equals
                                // REQUEST_SUCCESS_CODE, and modifyResult receives that flag for
                                // both outcomes.
                                return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                            }
                        })
                        .subscribe(new CommonSubscriber<Boolean>(mView) {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                mView.modifyResult(aBoolean);
                            }
                        }));
    }
}
