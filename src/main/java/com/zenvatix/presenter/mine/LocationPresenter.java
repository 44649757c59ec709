/*
 * Loads the list of countries and areas for the location picker and saves the user's chosen
 * location. getCountryAndArea parses the list from XML through ZimaUtils.parseXML and hands it
 * straight to the view, with no Rx request involved. upDataLocation builds a header with location
 * and region and runs it through getParamsSP and headerSigna. doModifyLocation then posts it with
 * doModifyInfo and passes the success flag to modifyResult.
 */
package com.zenvatix.presenter.mine;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mine.LocationContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.bean.CountryInfo;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/*-------------------------------------------------------
 ─  ──--─  ──--─
  @TODO     位置信息
----------------------------------------------------------*/
public class LocationPresenter extends RxPresenter<LocationContract.View> implements LocationContract.Presenter {

    @Override
    public void getCountryAndArea() {
        // The parse runs on the calling thread, and refreshView is inside the try, so an exception
        // thrown by the view is also caught, printed and shown with the same failure toast.
        try {
            List<CountryInfo> mTempCityList = ZimaUtils.parseXML(ZimaUtils.getContext());
            mView.refreshView(mTempCityList);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("获取数据失败");
        }
    }

    @Override
    public void upDataLocation(String address, String country) {
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("location", address);
        header.put("region", country);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), header);
        doModifyLocation(RequestParameter.getInstance().headerSigna(header));
    }

    private void doModifyLocation(Map<String, String> map) {
        addSubscribe(
                DataManager.getInstance()
                        .doModifyInfo(map)
                        .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                        .map(new Func1<MobellResponse, Boolean>() {
                            @Override
                            public Boolean call(MobellResponse mobellResponse) {
                                return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                            }
                        })
                        .subscribe(new CommonSubscriber<Boolean>(mView) {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                // Both outcomes go to modifyResult unchanged; the flag is true
                                // only when the result code equals REQUEST_SUCCESS_CODE.
                                mView.modifyResult(aBoolean);
                            }
                        }));
    }
}
