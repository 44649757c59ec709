/*
 * Handles login by phone verification code. getVerify requests a code for the prefixed number.
 * fastLogin sends the number and code through a private single-thread executor, which calls
 * TimesTamp.getCurrentTime before returning to the UI thread to sign and send the login. Headers
 * are built unsigned into mOnTimeHeader and signed only right before each request. On success the
 * response gets the prefixed user name, is saved with the "Fast" mode, and the view jumps to main;
 * shunDown stops the executor.
 */
package com.zenvatix.presenter.login;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.login.LoginCodeContract;
import com.zenvatix.component.TimesTamp;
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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.functions.Func1;

public class LoginCodePresenter extends RxPresenter<LoginCodeContract.View> implements LoginCodeContract.Presenter {

    private RequestParameter mRequestParameter;
    private DataManager mDataManager;
    /**
     * Shared by getVerify and fastLogin, and each call replaces it. doFastLogin takes the map
     * as it is when fastLogin is called, so a later call does not change a pending login.
     */
    private Map<String, String> mOnTimeHeader;
    /**
     * Created once per presenter; after shunDown it rejects new work, so a later fastLogin throws
     * RejectedExecutionException from submit.
     */
    private ExecutorService mExecutorService;
    private String mUserName;

    public LoginCodePresenter() {
        mRequestParameter = RequestParameter.getInstance();
        mDataManager = DataManager.getInstance();
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public void getVerify(String codeCount, String phone) {
        // An empty number only shows a toast; nothing is sent.
        if (checkPhone(phone)) {
            mOnTimeHeader = mRequestParameter.getHeader(ZimaUtils.getContext());
            mOnTimeHeader.put("phone", codeCount + "-" + phone);
            // The type is the literal 4 here, not a MobellGloable constant.
            mOnTimeHeader.put("type", String.valueOf(4));
            doPhoneCode(mOnTimeHeader);
        }
    }

    @Override
    public void fastLogin(String countryCode, String phone, String ver, Activity activity) {
        // No phone check here; an empty number or code is still sent.
        mOnTimeHeader = mRequestParameter.getHeader(ZimaUtils.getContext());
        mOnTimeHeader.put("userName", countryCode + "-" + phone);
        mOnTimeHeader.put("validCode", ver);
        doFastLogin(activity);
    }

    @Override
    public void shunDown() {
       if (mExecutorService!=null){
           // shutdown lets an already submitted login run but accepts no new ones.
           mExecutorService.shutdown();
       }
    }

    private void doFastLogin(final Activity activity) {
        final Map<String, String> header = mOnTimeHeader;
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread; the login is posted to the UI thread only after
                // this returns.
                TimesTamp.getCurrentTime();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doLoginByCode(header);
                    }
                });
            }
        });

    }

    private void doLoginByCode(Map<String, String> map) {
        // Read from the unsigned map before headerSigna, so it is the country-code-prefixed
        // number. It is a shared field, so onNext sees the name from the latest login.
        mUserName = map.get("userName");
        addSubscribe(mDataManager.doLoginByCode(mRequestParameter.headerSigna(map))
                .compose(RxUtil.<MobellResponse<ResponseData>>rxSchedulerHelper())
                .compose(RxUtil.<ResponseData>handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        responseData.setUserName(mUserName);
                        mDataManager.saveLoginModeMsg(responseData, "Fast");
                        mView.jumpToMain();
                    }
                })

        );

    }

    private void doPhoneCode(Map<String, String> map) {
        addSubscribe(mDataManager.doPhoneCode(mRequestParameter.headerSigna(map))
                .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        // Only REQUEST_SUCCESS_CODE maps to true.
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE) ?
                                true : false;
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            mView.starTimeCount();
                        } else {
                            // Shows E2006; the verify button state is left as it is.
                            mView.showErrorMsg(ZimaUtils.getContext().getString(R.string.E2006), "");
                        }
                    }
                }));
    }

    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(R.string.phonenumberisnull);
            return false;
        }
        return true;
    }
}
