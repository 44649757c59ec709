/*
 * Builds signed request headers for registration, password reset and account login, sends them
 * through DataManager as Rx streams, and turns each outcome into view calls. Each public entry
 * point takes the base header from RequestParameter, adds its own fields, passes the map through
 * headerSigna and hands the result to a private method that subscribes and registers the
 * subscription with addSubscribe. Login first runs TimesTamp.getCurrentTime on the shared single
 * worker, then builds its header back on the UI thread. A successful register or reset passes the
 * same user name and password on to the view for the next login step.
 */
package com.zenvatix.presenter.login;

import android.app.Activity;

import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.login.SetPwdContract;
import com.zenvatix.component.TimesTamp;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.manger.ExecutorManger;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

import rx.functions.Func1;

public class SetPwdPresenter extends RxPresenter<SetPwdContract.View> implements SetPwdContract.Presenter {
    private DataManager mDataManager;
    private RequestParameter mRequestParameter;
    /**
     * Used by loginAc as the context for getHeader and to get back onto the UI thread after the
     * worker finishes.
     */
    private Activity mActivity;
    public SetPwdPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        mDataManager = DataManager.getInstance();
        mRequestParameter = RequestParameter.getInstance();
    }

    @Override
    public void registerCommit(String val, String accountmsg, String pwd) {
        // headerSigna is called only after every field is put, so its result is built from the
        // complete map.
        Map<String, String> header = mRequestParameter.getHeader(ZimaUtils.getContext());
        header.put("validToken", val);
        header.put("userName", accountmsg);
        header.put("password", pwd);
        doRegister(mRequestParameter.headerSigna(header), accountmsg, pwd);
    }

    @Override
    public void setPsdCommit(String val, String userName, String pwd) {
        Map<String, String> header = mRequestParameter.getHeader(ZimaUtils.getContext());
        header.put("validToken", val);
        header.put("phone", userName);
        header.put("newPassword", pwd);
        // The user id comes from saved preferences, not from the caller, so a reset sends whatever
        // id is stored at that moment.
        header.put("userId", PreferencesHelper.getInstance().getUserId());
        doCommitReset(mRequestParameter.headerSigna(header), userName, pwd);
    }

    @Override
    public void loginAc(final String userName, final String pwd) {
        // The app's single worker runs the time lookup, so repeated login taps are handled one
        // after another.
        ExecutorManger.getInstance().startSingleThread(new Runnable() {
            @Override
            public void run() {
                // The return value is ignored here, so login goes ahead whether or not the time
                // lookup succeeded.
                TimesTamp.getCurrentTime();
                // Header building and the subscription run on the UI thread, so the worker does
                // nothing but the time lookup.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> header = mRequestParameter.getHeader(mActivity);
                        header.put("userName", userName);
                        header.put("password", pwd);
                        doLoginAcc(mRequestParameter.headerSigna(header),userName);
                    }
                });
            }
        });
    }
    /**
     * Only values that pass handleMyResult reach onNext; anything else goes to CommonSubscriber's
     * error path, so no login record is saved then.
     */
    private void doLoginAcc(Map<String, String> map, final String userName) {
        addSubscribe(mDataManager.doLogin(map)
                .compose(RxUtil.<ResponseData>rxSchedulerHelper())
                .compose(RxUtil.<ResponseData>handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        // Setting the user name before saveLoginModeMsg makes it part of what is
                        // saved, tagged with the mode string "Account".
                        responseData.setUserName(userName);
                        mDataManager.saveLoginModeMsg(responseData, "Account");
                        mView.jumpToMain();
                    }
                })
        );
    }
    /**
     * Unlike login, this maps the raw response to a Boolean instead of using handleMyResult, so a
     * non-success code still arrives in onNext as false.
     */
    private void doCommitReset(Map<String, String> header, final String userName, final String pwd) {
        addSubscribe(mDataManager.doResetPwd(header)
                .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                .map(new Func1<MobellResponse,Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        // A null result code makes equals throw inside map, and RxJava routes that
                        // to onError instead of onNext.
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The progress indicator is hidden in onNext for both outcomes, before the
                        // result is checked.
                        mView.hideProgress();
                        if(aBoolean){
                            ToastUtils.show(R.string.isreset_ok);
                            mView.switchTypeAc(userName, pwd);
                        }else{
                            // A failed reset reports a fixed message with the code "-1", not the
                            // server's message.
                            mView.showErrorMsg("获取验证码失败","-1");
                        }
                    }
                })
        );
    }
    /**
     * Same success check as doCommitReset, but errors are also shown on the view through the
     * overridden onError.
     */
    private void doRegister(Map<String, String> header, final String accountmsg, final String pwd) {
        addSubscribe(mDataManager.doRegister(header)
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
                        if(aBoolean){
                            ToastUtils.show(ZimaUtils.getContext().getString(R.string.register_success));
                            mView.startLoginAc(accountmsg, pwd);
                        }else{
                            mView.showErrorMsg(ZimaUtils.getContext().getString(R.string.register_fail),"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handling runs first; afterwards the throwable's message is
                        // shown with an empty code.
                        super.onError(e);
                        mView.showErrorMsg(e.getMessage(), "");
                    }
                }));
    }
}
