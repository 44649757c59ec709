/*
 * Fetches a month's status for a device. getmonthMessage signs a map holding year, month, cloudId
 * and type, then sends getMonthMessage. The reply is unwrapped with handleMyResult and mapped to
 * its month status string. The view receives that string together with the year and month that
 * were requested.
 */
package com.zenvatix.presenter.mobell;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.DateSelectContract;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

import rx.functions.Func1;

public class DateSelectPresenter extends RxPresenter<DateSelectContract.View> implements DateSelectContract.Presenter {


    @Override
    public void getmonthMessage(final String year, final String month, String cloudId, int type) {
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("year", year);
        header.put("month", month);
        header.put("cloudId", cloudId);
        // type is sent as its decimal string, e.g. 2 becomes "2".
        header.put("type", String.valueOf(type));
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(),header);
        header = RequestParameter.getInstance().headerSigna(header);
        addSubscribe(DataManager.getInstance().getMonthMessage(header)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .map(new Func1<ResponseData, String>() {
                    @Override
                    public String call(ResponseData responseData) {
                        return responseData.getMonthStatus();
                    }
                })
                .subscribe(new CommonSubscriber<String>(mView) {
                    @Override
                    public void onNext(String status) {
                        mView.refershDate(status, year, month);
                    }
                }));
    }
}
