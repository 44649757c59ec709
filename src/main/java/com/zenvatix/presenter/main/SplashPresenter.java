/*
 * Decides at launch whether to open the main screen or the login screen, based on the age of the
 * saved token. The public checkOauthTokenValid checks the time on a new single-thread executor,
 * then, on the UI thread, either runs the private expiry check or sends the view to login with a
 * network-error toast. The expiry check refreshes a token that is still within its lifetime, saves
 * it and opens main after a two-second wait; otherwise it opens login after the same wait.
 * shunDown stops the executor, and every delayed or background path checks mView for null before
 * using it.
 */
package com.zenvatix.presenter.main;

import android.app.Activity;
import android.content.Context;

import com.manager.ThreadManager;
import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.main.SplashContract;
import com.zenvatix.component.TimesTamp;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.model.http.exciption.ApiException;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class SplashPresenter extends RxPresenter<SplashContract.View> implements SplashContract.Presenter {
    /**
     * A new executor is created on each checkOauthTokenValid call, so shunDown shuts down only the
     * most recent one.
     */
    ExecutorService mExecutorService;

    private PreferencesHelper mPreferencesHelper = PreferencesHelper.getInstance();
    /**
     * Used for toast strings; mCtx, the constructor's context, is used for building request
     * headers.
     */
    private Context mContext = ZimaUtils.getContext();
    private DataManager mDataManager = DataManager.getInstance();
    private RequestParameter mRequestParameter = RequestParameter.getInstance();

    /**
     * In milliseconds; used both by Thread.sleep and by Observable.timer.
     */
    private static final long COUNT_DOWN_TIME = 2000;
    private Context mCtx;
    private long currentTime;

    public SplashPresenter(Context context) {
        mCtx = context;
    }

    @Override
    public void checkOauthTokenValid(final Activity activity) {
        mExecutorService = Executors.newSingleThreadExecutor();
        mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                // Only a true result leads to the token check; false goes straight to login with
                // the network-error toast.
                if (TimesTamp.getCurrentTime()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkOauthTokenValid();
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mView != null) {
                                mView.startLogin(mPreferencesHelper);
                            }
                            ToastUtils.show(mContext.getString(R.string.networkerror));
                        }
                    });
                }
            }
        });
    }

    @Override
    public void shunDown() {
        if (mExecutorService != null) {
            mExecutorService.shutdown();
        }
    }

    private void checkOauthTokenValid() {
        // Both stored values must be numeric strings; a null or non-numeric value makes parsing
        // throw NumberFormatException.
        int expires = Integer.parseInt(mPreferencesHelper.getExpiresIn());
        long saveTime = Long.parseLong(mPreferencesHelper.getCurrentTime());
        currentTime = System.currentTimeMillis() / 1000;
        // Times are compared in seconds, and a difference equal to expires still counts as valid.
        // Example: saved 1000, expires 7200; at 8000 the difference is 7000, so the token is
        // refreshed; at 8300 it is 7300, so login follows.
        if (currentTime - saveTime <= expires) {
            replaceToken();
        } else {
            // The two-second wait runs on a pool thread so the UI thread is not blocked;
            // startLogin is then called from that pool thread.
            ThreadManager.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(COUNT_DOWN_TIME);
                        if (mView != null) {
                            mView.startLogin(mPreferencesHelper);
                        }
                    } catch (InterruptedException e) {
                        // If interrupted, the wait ends without calling startLogin; only the stack
                        // trace is printed.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void replaceToken() {
        Map<String, String> header = mRequestParameter.getHeader(mCtx);
        mRequestParameter.getParamsSP(mCtx, header);
        addSubscribe(mDataManager.refreshToken(mRequestParameter.headerSigna(header))
                .compose(RxUtil.<MobellResponse<ResponseData>>rxSchedulerHelper())
                .flatMap(new Func1<MobellResponse<ResponseData>, Observable<ResponseData>>() {
                    @Override
                    public Observable<ResponseData> call(MobellResponse<ResponseData> mobellResponse) {
                        // A success code unwraps the payload into ResponseData; any other code
                        // becomes an ApiException carrying the server message and code, which goes
                        // to onError.
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE) ?
                                RxUtil.createData(mobellResponse.getResData()) :
                                Observable.<ResponseData>error(new ApiException(mobellResponse.getResMsg(),
                                        mobellResponse.getResCode()));
                    }
                })
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        // The stored user name and login mode are saved again with the new token,
                        // so the saved login record keeps them.
                        responseData.setUserName(mPreferencesHelper.getUserName());
                        mDataManager.saveLoginModeMsg(responseData, mPreferencesHelper.getLoginMode());
                        // The timer keeps the splash screen up for two seconds after the refresh,
                        // and it is added with addSubscribe so it is tracked like the other
                        // subscriptions.
                        addSubscribe(Observable.timer(COUNT_DOWN_TIME,
                                TimeUnit.MILLISECONDS)
                                .compose(RxUtil.<Long>rxSchedulerHelper())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        if (mView != null) {
                                            mView.jumpToMain();
                                        }
                                    }
                                })
                        );
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // The base handling runs first, before the delayed navigation.
                        super.onError(e);
                        addSubscribe(Observable.timer(COUNT_DOWN_TIME,
                                TimeUnit.MILLISECONDS)
                                .compose(RxUtil.<Long>rxSchedulerHelper())
                                .subscribe(new Action1<Long>() {
                                    @Override
                                    public void call(Long aLong) {
                                        // A host lookup failure still opens main with the saved
                                        // login; every other error sends the view to login.
                                        if (e instanceof UnknownHostException) {
                                            if (mView != null) {
                                                mView.jumpToMain();
                                            }
                                        } else {
                                            if (mView != null) {
                                                mView.startLogin(mPreferencesHelper);
                                            }
                                        }
                                    }
                                })
                        );
                    }
                }));
    }
}
