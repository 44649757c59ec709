/*
 * Logs in with country code, user name and password. loginAcc queues a job on the shared single
 * worker, which calls TimesTamp.getCurrentTime and then moves to the UI thread to build, sign and
 * send the login request. On success the response is tagged with the prefixed user name, saved
 * with the "Account" mode, and the view jumps to the main screen.
 */
package com.zenvatix.presenter.login;

import android.app.Activity;

import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.login.LoginAccContract;
import com.zenvatix.component.TimesTamp;
import com.zenvatix.manger.DataManager;
import com.zenvatix.manger.ExecutorManger;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.util.RxUtil;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

public class LoginAccPresenter extends RxPresenter<LoginAccContract.View> implements LoginAccContract.Presenter {

    private RequestParameter mRequestParameter;
    private DataManager mDataManager;
    /**
     * Used both to post back to the UI thread and as the context passed to getHeader.
     */
    private Activity mActivity;
    private String mUserName;
    private String mUserNameCode;

    public LoginAccPresenter(Activity activity) {
        this.mActivity = activity;
        mRequestParameter = RequestParameter.getInstance();
        mDataManager = DataManager.getInstance();
    }

    @Override
    public void loginAcc(final String countryCode, final String userName, final String pwd) {
        // The app's single worker runs login jobs one at a time in submission order.
        ExecutorManger.getInstance().startSingleThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; the request is built only after this call returns.
                TimesTamp.getCurrentTime();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String name = countryCode + "-" + userName;
                        Map<String, String> header = mRequestParameter.getHeader(mActivity);
                        header.put("userName", name);
                        header.put("password", pwd);
                        // Stored before sending so onNext can put the prefixed name, e.g.
                        // "1-5550100", into the response; a later loginAcc overwrites it, and
                        // onNext reads whatever value it holds when the reply arrives.
                        mUserName=name;
                        doLoginAcc(mRequestParameter.headerSigna(header));
                    }
                });
            }
        });
    }

    private void doLoginAcc(Map<String, String> header) {
        addSubscribe(mDataManager.doLogin(header)
                .compose(RxUtil.<MobellResponse<ResponseData>>rxSchedulerHelper())
                .compose(RxUtil.<ResponseData>handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                            responseData.setUserName(mUserName);
                            mDataManager.saveLoginModeMsg(responseData,"Account");
                            mView.jumpToMain();
                    }
                })
        );
    }
}
