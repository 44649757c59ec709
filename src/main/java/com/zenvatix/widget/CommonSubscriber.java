/*
 * An RxJava subscriber base that turns request failures into feedback on a BaseView. Subclasses
 * supply onNext, and completion does nothing. onError hides the view's progress, then shows either
 * a fixed message or one chosen by exception type, and finally calls refreshFail.
 */
package com.zenvatix.widget;

import android.text.TextUtils;
import android.view.View;

import com.zenvatix.R;
import com.zenvatix.base.BaseView;
import com.zenvatix.model.http.exciption.ApiException;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import rx.Subscriber;

/**
 * 统一的处理异常
 * @param <T>
 */
public abstract class CommonSubscriber<T> extends Subscriber<T> {
    private BaseView mView;

    /**
     * When set to a non-empty string, this replaces every exception-specific message in onError.
     */
    private String mErrorMsg;
    private View progress;
    protected CommonSubscriber(BaseView view) {
        mView = view;
    }

    protected CommonSubscriber(BaseView view, String errorMsg) {
        mView = view;
        mErrorMsg = errorMsg;
    }

    protected CommonSubscriber(BaseView view, boolean isShowErrorState) {
        mView = view;
        this.isShowErrorState = isShowErrorState;
    }

    protected CommonSubscriber(BaseView view, boolean isShowErrorState,View progress) {
        mView = view;
        this.progress=progress;
        this.isShowErrorState = isShowErrorState;
    }
    /**
     * Only read in the UnknownHostException branch; when true, the network toast is suppressed but
     * refershNet still runs.
     */
    private boolean isShowErrorState=false;
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // A null view makes the whole error path a no-op, including refreshFail.
        if (null != mView) {
            mView.hideProgress();
            if (null != mErrorMsg && !TextUtils.isEmpty(mErrorMsg)) {
                mView.showErrorMsg(mErrorMsg,"");
            } else {
                // ApiException carries the server's message and code, which go to the view
                // unchanged; the two codes checked next also trigger ZimaUtils.unBindNotifity.
                if (e instanceof ApiException) {
                    mView.showErrorMsg(((ApiException) e).getErrorMsg(),((ApiException) e).getCode());
                   if(((ApiException) e).getCode().equals("2005")||((ApiException) e).getCode().equals("1004")){
                       //解绑推送
                       ZimaUtils.unBindNotifity();
                   }
                } else if (e instanceof HttpException) {
                    ZimaLog.e("数据加载失败");
                    ToastUtils.show(R.string.data_error);
                } else if (e instanceof UnknownHostException) {
                    // The refresh and toast run only when the device reports no connection; a
                    // lookup failure while connected is only logged.
                    if(!ZimaUtils.isNetworkConnected(ZimaUtils.getContext())) {
                        mView.refershNet();
                        if (!isShowErrorState) {
                            ToastUtils.show(R.string.networkerror);
                            isShowErrorState = false;
                        }
                    }
                    ZimaLog.d(e.toString());
                } else if (e instanceof ConnectException) {
                    ToastUtils.show("连接网络失败");
                }
            }
            // Runs after every branch, including the fixed-message branch and exception types not
            // matched above.
            mView.refreshFail();

        }
    }
}
