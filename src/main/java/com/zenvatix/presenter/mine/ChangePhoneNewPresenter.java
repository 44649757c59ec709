/*
 * Drives the new-number step of changing the account phone as a chain of server calls.
 * getUpdatePhoneVerify asks for a code with doPhoneCode and tells the view whether the request was
 * accepted. verifyConfirmNew checks a code with doCheckCode, and only when that check reaches
 * onNext does it call updatePhone, which posts the phone and both tokens with doModifyPhone. The
 * second request is therefore started from inside the first one's subscriber, and each
 * subscription is handed to addSubscribe.
 */
package com.zenvatix.presenter.mine;

import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mine.ChangePhoneNewContract;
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

/*-------------------------------------------------------
 ─  ──--─  ──--─
  @TODO   更换手机
----------------------------------------------------------*/
public class ChangePhoneNewPresenter extends RxPresenter<ChangePhoneNewContract.View> implements ChangePhoneNewContract.Presenter {
    @Override
    public void getUpdatePhoneVerify(Map<String, String> map) {
        Map<String, String> header = RequestParameter.getInstance().headerSigna(map);
        addSubscribe(
                DataManager.getInstance()
                        .doPhoneCode(header)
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
                                // The flag is true only when the reply's result code equals
                                // REQUEST_SUCCESS_CODE; any other code goes to getVerFail.
                                if (aBoolean) {
                                    mView.getVerSuccess();
                                } else {
                                    mView.getVerFail();
                                }
                            }
                        }));
    }

    @Override
    public void verifyConfirmNew(Map<String, String> map, final String mPhone, final String mOldVerify, final String mNewVerify) {
        Map<String, String> header = RequestParameter.getInstance().headerSigna(map);
        addSubscribe(DataManager.getInstance()
                .doCheckCode(header)
                .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                .compose(RxUtil.<ResponseData>handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        updatePhone(mPhone, mOldVerify, mNewVerify);
                    }
                }));
    }

    private void updatePhone(String mPhone, String mOldVerify, String mNewVerify) {
        // A fresh header is built here rather than reusing the map from verifyConfirmNew; the old
        // token goes under oldValidToken and the new one under validToken.
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("phone", mPhone);
        header.put("oldValidToken", mOldVerify);
        header.put("validToken", mNewVerify);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), header);
        addSubscribe(DataManager.getInstance()
                .doModifyPhone(RequestParameter.getInstance().headerSigna(header))
                .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {

                    @Override
                    public void onNext(Boolean status) {
                        // On failure the updateFial toast is shown and progress is hidden; on
                        // success only updatePhoneResult is called.
                        if (status) {
                            mView.updatePhoneResult();
                        } else {
                            ToastUtils.show(R.string.updateFial);
                            mView.hideProgress();
                        }
                    }
                }));
    }
}
