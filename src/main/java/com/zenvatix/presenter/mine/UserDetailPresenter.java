/*
 * Drives the account detail screen: capturing and uploading a new avatar, loading the profile and
 * saving single profile fields. The avatar path runs doTakePhoto, then getToken with the crop
 * result, then doToken to fetch an upload token, then uploadFile to put the image with the qiniu
 * uploader and store the returned URL. getToken must run before the upload because it sets mPath
 * and mUserId, which uploadFile reads later from a network callback. A successful save through
 * updateUserMsg and doModify reloads the profile with getUserMsg.
 */
package com.zenvatix.presenter.mine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zenvatix.R;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mine.UserDetailContract;
import com.zenvatix.component.qiniu.http.ResponseInfo;
import com.zenvatix.component.qiniu.storage.UpCancellationSignal;
import com.zenvatix.component.qiniu.storage.UpCompletionHandler;
import com.zenvatix.component.qiniu.storage.UpProgressHandler;
import com.zenvatix.component.qiniu.storage.UploadOptions;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.util.RxUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CommonSubscriber;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Func1;

public class UserDetailPresenter extends RxPresenter<UserDetailContract.View> implements UserDetailContract.Presenter {
    /**
     * Capture target set by doTakePhoto. It is always DCIM/Camera/headPicture.jpg under external
     * storage, so each capture reuses one path.
     */
    private File mCurrentPhotoFile;
    /**
     * Cropped image path, set by getToken and read when the upload starts. A second getToken call
     * replaces it even if an earlier upload has not yet started.
     */
    private String mPath;
    /**
     * Names the uploaded object as mUserId plus .jpg. If the map had no userId entry, Java string
     * concatenation makes the key null.jpg.
     */
    private String mUserId;

    @Override
    public void doTakePhoto() {
        try {
            File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
            if (!PHOTO_DIR.exists()) {
                PHOTO_DIR.mkdirs();
            }
            mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());
            final Intent intent = getTakePickIntent(mCurrentPhotoFile);
            // 3023 is the request code handed to the view, together with the file the capture is
            // written to.
            mView.myStartActivityForResult(intent, 3023, mCurrentPhotoFile);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(ZimaUtils.getContext().getString(R.string.photoPickerNotFoundText));
        }
    }

    @Override
    public void getToken(Intent data) {
        // data must be non-null. A missing crop_image extra leaves mPath null for the upload.
        mPath = data.getStringExtra("crop_image");
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put("type", "jpg");
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(),header);
        mUserId = header.get("userId");
        doToken(RequestParameter.getInstance().headerSigna(header));
    }

    /**
     * Loads the profile with a signed request that has no extra keys. It also runs after every
     * successful save, so the screen then shows the server's values.
     */
    public void getUserMsg() {
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(),header);
        doUserMsg(RequestParameter.getInstance().headerSigna(header));
    }

    private void doUserMsg(Map<String, String> header) {
        addSubscribe(DataManager.getInstance().getInformation(header)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        // The static user info on MainActivity is kept in step only for birthday
                        // and sex, and is skipped while it is null.
                        if (MainActivity.mUserInfo != null) {
                            MainActivity.mUserInfo.setBirthday(responseData.getBirthday());
                            MainActivity.mUserInfo.setSex(responseData.getSex());
                        }
                        mView.refershView(responseData);
                    }
                }));
    }


    @Override
    public void updateUserMsg(String birthday, String date) {
        Map<String, String> header = RequestParameter.getInstance().getHeader(ZimaUtils.getContext());
        header.put(birthday, date);
        RequestParameter.getInstance().getParamsSP(ZimaUtils.getContext(),header);
        header = RequestParameter.getInstance().headerSigna(header);
        doModify(header);
    }

    private void doModify(Map<String, String> header) {
        addSubscribe(DataManager.getInstance().doModifyInfo(header)
                .compose(RxUtil.rxSchedulerHelper())
                .map(new Func1<MobellResponse, Boolean>() {
                    @Override
                    public Boolean call(MobellResponse mobellResponse) {
                        return mobellResponse.getResCode().equals(MobellGloable.REQUEST_SUCCESS_CODE);
                    }
                })
                .subscribe(new CommonSubscriber<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Success reloads the profile through getUserMsg, which in turn refreshes
                        // the view. Failure only shows a toast and leaves the view as it was.
                        if (aBoolean) {
                            ToastUtils.show(ZimaUtils.getContext().getString(R.string.update_success));
                            getUserMsg();
                        } else {
                            ToastUtils.show(ZimaUtils.getContext().getString(R.string.updateFial));
                        }

                    }
                })
        );

    }


    private void doToken(Map<String, String> map) {
        addSubscribe(DataManager.getInstance().getToken(map)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleMyResult())
                .subscribe(new CommonSubscriber<ResponseData>(mView) {
                    @Override
                    public void onNext(ResponseData responseData) {
                        // The token is used at once. The upload itself runs outside the Rx chain,
                        // so addSubscribe does not track it.
                        uploadFile(responseData.getUploadToken());
                    }
                }));
    }

    private void uploadFile(String uploadToken) {
        // The key depends only on mUserId, so every new avatar for a user is stored under the same
        // key.
        ZimaUtils.qiniuInit().put(mPath, mUserId + ".jpg", uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // A null JSON body counts as failure, and info is not inspected.
                        if (res == null) {
                            ToastUtils.show(ZimaUtils.getContext().getString(R.string.updateFial));
                            return;
                        }
                        try {
                            // Expects a JSON reply with resData.avatarUrl. A JSONException is
                            // logged and the user is told the update failed.
                            JSONObject resData = (JSONObject) res.get("resData");
                            mView.setHeadImg(resData.getString("avatarUrl"));
                            PreferencesHelper.getInstance().setHeadPicturePath(resData.getString("avatarUrl"));
                            ToastUtils.show(ZimaUtils.getContext().getString(R.string.update_success));
                        } catch (JSONException e) {
                            ZimaLog.i("文件超出限制大小:" + e.toString());
                            e.printStackTrace();
                            ToastUtils.show(ZimaUtils.getContext().getString(R.string.updateFial));
                        }
                    }
                },
                new UploadOptions(ZimaUtils.getQiNiuMap(), null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        // Scales the fraction by 1000 for logging only, e.g. 0.25 logs 250.
                        // Progress is never reported to the view.
                        int i = (int) ((1000 * percent));
                        ZimaLog.i("progress: " + i);
                    }
                }, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        // Always false, so nothing here ever cancels an upload once it has
                        // started.
                        return false;
                    }
                }));
    }

    private Intent getTakePickIntent(File mCurrentPhotoFile) {
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
        return intent;
    }

    private String getPhotoFileName() {
        final String fileName = "headPicture.jpg";
        return fileName;
    }

}
