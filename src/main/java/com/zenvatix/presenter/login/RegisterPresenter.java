/*
 * Runs sign-up by phone. checkPhoneAvailable validates the number and asks the server whether it
 * can be used; when the reply code is "2002", it requests a verification code of type REGISTER.
 * userCheckCode then sends the code, and a success reply's validation token opens the set-password
 * step. Every header comes from RequestParameter.getHeader, gets its fields and is signed with
 * headerSigna before DataManager sends it, and subscriptions go through addSubscribe. mPhone
 * carries the prefixed number from the availability check to the code request.
 */
package com.zenvatix.presenter.login;

import android.text.TextUtils;

import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.login.RegisterContract;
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

import rx.Observable;
import rx.functions.Func1;

public class RegisterPresenter extends RxPresenter<RegisterContract.View> implements RegisterContract.Presenter {


    private DataManager mDataManager;
    private RequestParameter mRequestParameter;
    /**
     * Set in the private checkPhoneAvailable before the request and read in its callback; a second
     * check before the reply changes which number gets the code.
     */
    private String mPhone;

    public RegisterPresenter() {
        mDataManager = DataManager.getInstance();
        mRequestParameter = RequestParameter.getInstance();
    }

    @Override
    public void checkPhoneAvailable(String countryCode, String phone) {
        if (checkPhone(phone)) {
            checkPhoneAvailable(countryCode+"-"+phone);
        }
    }

    @Override
    public void userCheckCode(String countryCode, String phone, String ver) {
        // No validation of phone or code here; both are sent as given, with the country-code
        // prefix on the phone.
        Map<String, String> map = mRequestParameter.getHeader(ZimaUtils.getContext());
        map.put("phone", countryCode + "-" + phone);
        map.put("validCode", ver);
        doUserCheck(mRequestParameter.headerSigna(map));
    }

    private void checkPhoneAvailable(String phone) {
        this.mPhone = phone;
        Map<String, String> map = mRequestParameter.getHeader(ZimaUtils.getContext());
        map.put("phone", phone);
        doCheckPhoneAvailable(mRequestParameter.headerSigna(map));
    }

    private void doCheckPhoneAvailable(Map<String, String> map) {
        addSubscribe(mDataManager.doCheckPhoneAvaiable(map)
                .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        // Maps code "2002" to true; here true leads to the code request, whereas
                        // ForgetPwdPresenter shows an error for the same code.
                        return mobellResponse.getResCode().equals("2002") ? true : false;
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            Map<String, String> map = mRequestParameter.getHeader(ZimaUtils.getContext());
                            map.put("phone", mPhone);
                            map.put("type", String.valueOf(MobellGloable.REGISTER));
                            doPhoneCode(mRequestParameter.headerSigna(map));
                        } else {
                            // Any other code only shows E2011; the verify button is not reset.
                            ToastUtils.show(R.string.E2011);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })

        );

    }

    private void doPhoneCode(Map<String, String> map) {
        addSubscribe(mDataManager.doPhoneCode(map)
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
                        // True calls startTimeCount; false re-enables the verify button and shows
                        // E2006.
                        if (aBoolean) {
                            mView.startTimeCount();
                        } else {
                            mView.initVerifyBtn();
                            mView.showErrorMsg(ZimaUtils.getContext().getString(R.string.E2006), "");
                        }
                    }
                }));
    }

    private void doUserCheck(Map<String, String> map) {
        addSubscribe(mDataManager.doCheckCode(map)
                .compose(RxUtil.<MobellResponse<ResponseData>>rxSchedulerHelper())
                .flatMap(new Func1<MobellResponse<ResponseData>, Observable<ResponseData>>() {
                    @Override
                    public Observable<ResponseData> call(MobellResponse<ResponseData> responseDataMobellResponse) {
                        return responseDataMobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE) ?
                                RxUtil.createData(responseDataMobellResponse.getResData()) : Observable.error(new ApiException(
                                responseDataMobellResponse.getResMsg(), responseDataMobellResponse.getResCode()));
                    }
                })
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        // Only the validation token is passed on, not the whole ResponseData.
                        mView.startSetPwdAc(responseData.getValidToken());
                    }
                }));
    }

    /**
     * Rejects null or empty first, then anything ZimaUtils.tel refuses, each with its own toast;
     * the check runs on the bare number, without the country code.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.phonenumberisnull);
            return false;
        }
        if (!ZimaUtils.tel(phone)) {
            ToastUtils.show(R.string.phoneerror);
            return false;
        }
        return true;
    }
}
