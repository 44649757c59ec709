/*
 * Uploads a log file to Qiniu cloud storage in two steps. getToken stores the file path and name
 * in fields, asks the server for an upload token for the logs bucket, and on a good reply calls
 * uploadFile with that token. uploadFile reads the stored path and name and starts the upload
 * through the client from qiniuInit. It reports success or failure to the view from the completion
 * handler.
 */
package com.zenvatix.presenter.mine;

import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mine.DiagnosisContract;
import com.zenvatix.component.qiniu.http.ResponseInfo;
import com.zenvatix.component.qiniu.storage.UpCancellationSignal;
import com.zenvatix.component.qiniu.storage.UpCompletionHandler;
import com.zenvatix.component.qiniu.storage.UpProgressHandler;
import com.zenvatix.component.qiniu.storage.UploadOptions;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.util.Map;

import org.json.JSONObject;

/*-------------------------------------------------------
 ─  ──--─  ──--─
  @TODO      上传日志
----------------------------------------------------------*/
public class DiagnosisPresenter extends RxPresenter<DiagnosisContract.View> implements DiagnosisContract.Presenter {
    /**
     * These fields are set by getToken and read later by uploadFile, so uploadFile depends on
     * getToken having run first; before that both are still null.
     */
    private String mLogPath;
    private String mLogName;

    @Override
    public void getToken(String mLogPath, String mLogName) {
        // The parameters shadow the fields, so this. is needed to store them.
        this.mLogPath = mLogPath;
        this.mLogName = mLogName;
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("bucket", "logs");
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(), header);
        addSubscribe(
                DataManager.getInstance()
                        .getUploadToken(RequestParameter.getInstance().headerSigna(header))
                        .compose(RxUtil.<MobellResponse>rxSchedulerHelper())
                        .compose(RxUtil.<ResponseData>handleMyResult())
                        .subscribe(new CommonSubscriber<ResponseData>(mView) {
                            @Override
                            public void onNext(ResponseData mResponseData) {
                                // Only a reply that handleMyResult passes through reaches here,
                                // and its upload token becomes the token for the put call.
                                uploadFile(mResponseData.getUploadToken());
                            }
                        }));

    }

    public void uploadFile(String mToken) {
        // mLogPath is the local file and mLogName the key it is stored under; the options carry
        // the map from getQiNiuMap, a progress handler that only logs, and a cancellation signal.
        ZimaUtils.qiniuInit().put(mLogPath, mLogName, mToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // uploadSuccess runs only when info reports that the upload succeeded;
                        // otherwise the progress closes and the failure is shown.
                        if (info.error == null) {
                            mView.uploadSuccess();
                        } else {
                            ZimaLog.i("upload failed: " + info.error);
                            mView.hideProgress();
                            ToastUtils.show(R.string.E3001);
                        }
                    }
                },
                new UploadOptions(ZimaUtils.getQiNiuMap(), null, false,
                        new UpProgressHandler() {
                            // percent is scaled by 1000 and truncated, so 0.5 logs 500 and 0.1234
                            // logs 123.
                            public void progress(String key, double percent) {
                                //percent为sdk返回的上传进度信息,类型为double
                                int progress = (int) (percent * 1000);
                                ZimaLog.i("progress: " + progress);
                            }
                        }, new UpCancellationSignal() {
                    // Returning false means this signal never asks to stop the upload, so the
                    // upload runs until the completion handler fires.
                    public boolean isCancelled() {
                        //返回是否要取消上传操作
                        return false;
                    }
                }));
    }
}
