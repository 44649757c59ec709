/*
 * Fetches a device's details by cloud id and passes the whole response to the view. The header is
 * built, merged with getParamsSP values and signed, in the same way as the other mobell
 * presenters.
 */
package com.zenvatix.presenter.mobell;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.ImportDevContract;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

public class ImportDevPresenter extends RxPresenter<ImportDevContract.View> implements  ImportDevContract.Presenter {


    @Override
    public void getDevMsg(String result) {

        Map<String , String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        // The argument goes in unchanged as the cloudId value.
        header.put("cloudId",result);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(),header);
        addSubscribe(DataManager.getInstance().getDeviceInformation(RequestParameter.getInstance().headerSigna(header))
                .compose(RxUtil.<ResponseData>rxSchedulerHelper())
                .compose(RxUtil.<ResponseData>handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {

                    @Override
                    public void onNext(ResponseData responseData) {

                        // The full ResponseData is passed, not a single field.
                        mView.setDevInfo(responseData);

                    }
                }));
    }
}
