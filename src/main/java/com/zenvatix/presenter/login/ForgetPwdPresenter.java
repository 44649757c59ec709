/*
 * Drives the forgotten-password flow against the server. checkVer first checks the number with the
 * server and then may request a phone verification code. checkVerModfiy sends that code back and
 * hands the result to the next screen, and doCheckPwd with doCommitReset sends the new password
 * with a validation token. Each request header is signed through RequestParameter.headerSigna and
 * subscribed through addSubscribe, and most replies are reduced to a boolean by comparing the
 * response code. mPhone is shared between checkVer and the availability callback that requests the
 * code.
 */
package com.zenvatix.presenter.login;

import android.text.TextUtils;

import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.login.ForgetPwdContract;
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

public class ForgetPwdPresenter extends RxPresenter<ForgetPwdContract.View> implements ForgetPwdContract.Presenter {

    /**
     * Country-code-prefixed number, e.g. "1" and "5550100" give "1-5550100". It is set in checkVer
     * and read when the availability reply arrives, so a second checkVer before that reply changes
     * which number gets the code.
     */
    private String mPhone;
    private DataManager mDataManager = DataManager.getInstance();
    private RequestParameter mRequestParameter = RequestParameter.getInstance();

    @Override
    public void checkVer(String countryCode, String phone) {
        if (checkPhone(phone)) {
            mPhone = countryCode + "-" + phone;
            Map<String, String> map = mRequestParameter.getHeader(ZimaUtils.getContext());
            map.put("phone", mPhone);
            doCheckUser(mRequestParameter.headerSigna(map));
        } else {
            // An empty number has already shown a toast in checkPhone; the verify button is reset
            // and no request is made.
            mView.initVerifyBtn();
        }
    }

    @Override
    public void checkVerModfiy(String phone, String validCode) {
        // Uses phone exactly as given; unlike checkVer, it adds no country-code prefix.
        Map<String, String> map = mRequestParameter.getHeader(ZimaUtils.getContext());
        map.put("phone", phone);
        map.put("validCode", validCode);
        doCheckCode(mRequestParameter.headerSigna(map), phone);
    }

    private void doCheckCode(Map<String, String> map, String mobile) {
        addSubscribe(mDataManager.doCheckCode(map)
                .compose(RxUtil.<MobellResponse<ResponseData>>rxSchedulerHelper())
                .compose(RxUtil.<ResponseData>handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                               @Override
                               public void onNext(ResponseData responseData) {
                                   // Runs only when handleMyResult lets the response through; the
                                   // whole ResponseData goes to the next screen.
                                   mView.startSetpsdAc(responseData);
                               }
                           }
                ));
    }

    private void doCheckPwd(String validToken, String pwd1, String pwd2, String phone) {
        // The passwords must match exactly, case included; on a mismatch only a toast is shown and
        // nothing is sent.
        if (pwd1.equals(pwd2)) {
            Map<String, String> map = mRequestParameter.getHeader(ZimaUtils.getContext());
            map.put("validToken", validToken);
            map.put("phone", phone);
            map.put("newPassword", pwd2);
            doCommitReset(mRequestParameter.headerSigna(map));
        } else {
            ToastUtils.show(ZimaUtils.getContext().getString(R.string.forgrt_pwd_tishi));
        }
    }

    private void doCommitReset(Map<String, String> map) {
        addSubscribe(mDataManager.doResetPwd(map)
                .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        // Any code other than REQUEST_SUCCESS_CODE maps to false, and onNext then
                        // does nothing, with no message shown.
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            ToastUtils.show("密码重置成功");
                            mView.startAccountLogin();
                        }
                    }
                })
        );
    }

    private void doCheckUser(Map<String, String> map) {
        addSubscribe(mDataManager.doCheckPhoneAvaiable(map)
                .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        // Maps response code "2002" to true; in this flow true means no code is
                        // requested and error E2003 is shown instead.
                        return mobellResponse.getResCode().equals("2002") ?
                                true : false;
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On false, builds a fresh header with the stored mPhone and the RESETPWD
                        // type, then sends the code request.
                        if (!aBoolean) {
                            Map<String, String> map = mRequestParameter.getHeader(ZimaUtils.getContext());
                            map.put("phone", mPhone);
                            map.put("type", String.valueOf(MobellGloable.RESETPWD));
                            doPhoneCode(mRequestParameter.headerSigna(map));
                        } else {
                            mView.initVerifyBtn();
                            ToastUtils.show(R.string.E2003);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Keeps the base handling and also shows the exception message on the
                        // view.
                        super.onError(e);
                        mView.showErrorMsg(e.getMessage(), "");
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

    /**
     * Only rejects null or empty; no format check is done here.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.phonenumberisnull);
            return false;
        }
        return true;
    }
}
