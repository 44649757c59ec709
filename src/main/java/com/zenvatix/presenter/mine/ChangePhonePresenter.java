/*
 * Drives the first step of changing the account phone: requesting a verification code and checking
 * the code the user enters. getUpdatePhoneVerify signs the caller's map, calls doPhoneCode and
 * maps the reply to a flag by comparing its result code with REQUEST_SUCCESS_CODE.
 * verifyConfirmOld signs its map, calls doCheckCode and lets handleMyResult turn the reply into
 * ResponseData before the view is told.
 */
package com.zenvatix.presenter.mine;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mine.ChangePhoneContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.util.RxUtil;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

import rx.functions.Func1;

/*-------------------------------------------------------
 ─  ──--─  ──--─
  @TODO   更换手机
----------------------------------------------------------*/
public class ChangePhonePresenter extends RxPresenter<ChangePhoneContract.View> implements ChangePhoneContract.Presenter {


    @Override
    public void getUpdatePhoneVerify(Map<String, String> mMap) {
        Map<String, String> header = RequestParameter.getInstance().headerSigna(mMap);
        addSubscribe(
                DataManager.getInstance().doPhoneCode(header)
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
                                // A true flag calls getVerSuccess and anything else calls
                                // getVerFail, so the view hears one of the two for every reply
                                // that reaches onNext.
                                if (aBoolean) {
                                    mView.getVerSuccess();
                                } else {
                                    mView.getVerFail();
                                }
                            }
                        }));

    }

    @Override
    public void verifyConfirmOld(Map<String, String> mMap1) {
        // The map is signed as given, with no getHeader or getParamsSP step before headerSigna.
        Map<String, String> header = RequestParameter.getInstance().headerSigna(mMap1);
        addSubscribe(DataManager.getInstance()
                .doCheckCode(header)
                .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                .compose(RxUtil.<ResponseData>handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData mResponseData) {
                        mView.oldConfirmSuccess();
                    }
                }));

    }
}
