/*
 * Puts the app's server calls and a few local storage steps behind one lazily created singleton.
 * Each network method passes its header map unchanged to the MobellApi service from
 * RetrofitManager.getNetApi() and returns that Observable, so nothing is sent until the caller
 * subscribes. getUpdate is the exception: it takes a device type string and goes through DevUpApi
 * on the update host. saveLoginModeMsg copies a login response into PreferencesHelper, and the
 * swap, sort and device-check methods hand their work to the SqlDataHandle singleton. Because
 * getNetApi builds a new Retrofit service on every call, every request here gets a fresh service
 * proxy around the shared OkHttp client.
 */
package com.zenvatix.manger;

import com.zenvatix.model.bean.DevUpGradeBean;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.model.db.SqlDataHandle;
import com.zenvatix.model.http.MobellResponse;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.model.prefs.PreferencesHelper;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class DataManager {

    /**
     * Set by the first getInstance call and returned by every later one.
     */
    private static DataManager instance;
    private RetrofitManager mRetrofitManager;
    private PreferencesHelper mPreferencesHelper;

    /**
     * Fetches both collaborator singletons once, so every method on this instance uses the same
     * RetrofitManager and PreferencesHelper.
     */
    private DataManager() {
        mRetrofitManager = RetrofitManager.getInstance();
        mPreferencesHelper = PreferencesHelper.getInstance();
    }

    /**
     * Creates the DataManager on the first call and afterwards always returns that same object.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * The header map carries the request parameters, and the response is typed with a ResponseData
     * payload; methods declared with a raw MobellResponse return type give callers no typed
     * payload.
     */
    public Observable<MobellResponse<ResponseData>> doLogin(Map<String, String> header) {
        return mRetrofitManager.getNetApi().doLogin(header);
    }

    /**
     * Raw MobellResponse return type, so any body beyond the wrapper is not bound to ResponseData
     * here.
     */
    public Observable<MobellResponse> doRegister(Map<String, String> header) {
        return mRetrofitManager.getNetApi().doRegister(header);
    }

    public Observable<MobellResponse> doPhoneCode(Map<String, String> header) {
        return mRetrofitManager.getNetApi().doPhoneCode(header);
    }

    public Observable<MobellResponse<ResponseData>> doCheckCode(Map<String, String> header) {
        return mRetrofitManager.getNetApi().doCheckCode(header);
    }

    public Observable<MobellResponse<ResponseData>> doRemoveUser(Map<String, String> header) {
        return mRetrofitManager.getNetApi().doRemoveUser(header);
    }

    public Observable<MobellResponse> doResetPwd(Map<String, String> header) {
        return mRetrofitManager.getNetApi().doResetPwd(header);
    }

    public Observable<MobellResponse> doCheckPhoneAvaiable(Map<String, String> header) {
        return mRetrofitManager.getNetApi().doCheckPhoneAvaiable(header);
    }

    /**
     * Same forwarding pattern as the login calls; the caller must build the header map from
     * whatever token values the endpoint expects.
     */
    public Observable<MobellResponse<ResponseData>> refreshToken(Map<String, String> header) {
        return mRetrofitManager.getNetApi().refreshToken(header);
    }

    public Observable<MobellResponse<ResponseData>> doLoginByCode(Map<String, String> header) {
        return mRetrofitManager.getNetApi().doLoginByCode(header);
    }

    public Observable<MobellResponse<ResponseData>> getInformation(Map<String, String> header) {
        return mRetrofitManager.getNetApi().getInformation(header);
    }

    public Observable<MobellResponse> doModify(Map<String, String> header) {
        return mRetrofitManager.getNetApi().doModify(header);
    }

    public Observable<MobellResponse> doModifyInfo(Map<String, String> header) {
        return mRetrofitManager.getNetApi().doModifyInfo(header);
    }

    public Observable<MobellResponse<ResponseData>> doModifyInfos(Map<String, String> header) {
        return mRetrofitManager.getNetApi().doModifyInfos(header);
    }

    public Observable<MobellResponse> doModifyPhone(Map<String, String> header) {
        return mRetrofitManager.getNetApi().doModifyPhone(header);
    }

    public Observable<MobellResponse> setDeviceOwner(Map<String, String> header) {
        return mRetrofitManager.getNetApi().setDeviceOwner(header);
    }

    public Observable<MobellResponse<ResponseData>> setDeviceOwnerForResult(Map<String, String> header) {
        return mRetrofitManager.getNetApi().setDeviceOwnerForResult(header);
    }

    public Observable<MobellResponse<ResponseData>> getDeviceList(Map<String, String> header) {
        return mRetrofitManager.getNetApi().getDeviceList(header);
    }

    public Observable<MobellResponse<ResponseData>> getDeviceMessage(Map<String, String> header) {
        return mRetrofitManager.getNetApi().getDeviceMessage(header);
    }

    public Observable<MobellResponse<ResponseData>> getWarnMsg(Map<String, String> header) {
        return mRetrofitManager.getNetApi().getWarnMsg(header);
    }

    public Observable<MobellResponse> removeMessage(Map<String, String> header) {
        return mRetrofitManager.getNetApi().removeMessage(header);
    }

    public Observable<MobellResponse> updateMessage(Map<String, String> header) {
        return mRetrofitManager.getNetApi().updateMessage(header);
    }

    /**
     * Calls the API's monthMessage endpoint, which is a different API method from getMonthMessage
     * below.
     */
    public Observable<MobellResponse<ResponseData>> monthMessage(Map<String, String> header) {
        return mRetrofitManager.getNetApi().monthMessage(header);
    }

    public Observable<MobellResponse<ResponseData>> getUserList(Map<String, String> header) {
        return mRetrofitManager.getNetApi().getUserList(header);
    }

    public Observable<MobellResponse> removeUser(Map<String, String> header) {
        return mRetrofitManager.getNetApi().removeUser(header);
    }

    public Observable<MobellResponse> shareDevice(Map<String, String> header) {
        return mRetrofitManager.getNetApi().shareDevice(header);
    }

    public Observable<MobellResponse> removeDevice(Map<String, String> header) {
        return mRetrofitManager.getNetApi().removeDevice(header);
    }

    public Observable<MobellResponse<ResponseData>> getDeviceInformation(Map<String, String> header) {
        return mRetrofitManager.getNetApi().getDeviceInformation(header);
    }

    public Observable<MobellResponse> setDeviceName(Map<String, String> header) {
        return mRetrofitManager.getNetApi().setDeviceName(header);
    }

    public Observable<MobellResponse> addMessage(Map<String, String> header) {
        return mRetrofitManager.getNetApi().addMessage(header);
    }

    public Observable<MobellResponse<ResponseData>> shareMessage(Map<String, String> header) {
        return mRetrofitManager.getNetApi().shareMessage(header);
    }

    public Observable<MobellResponse> procShareMessage(Map<String, String> header) {
        return mRetrofitManager.getNetApi().procShareMessage(header);
    }

    /**
     * The parameter is spelled heade but is forwarded unchanged like the others.
     */
    public Observable<MobellResponse<ResponseData>> getUnreadNumber(Map<String, String> heade) {
        return mRetrofitManager.getNetApi().getUnreadNumber(heade);
    }

    public Observable<MobellResponse<ResponseData>> push(Map<String, String> header) {
        return mRetrofitManager.getNetApi().push(header);
    }

    public Observable<MobellResponse<ResponseData>> getToken(Map<String, String> header) {
        return mRetrofitManager.getNetApi().getToken(header);
    }

    public Observable<MobellResponse<ResponseData>> privateDownloadUrl(Map<String, String> heade) {
        return mRetrofitManager.getNetApi().privateDownloadUrl(heade);
    }

    public Observable<MobellResponse<ResponseData>> getUploadToken(Map<String, String> header) {
        return mRetrofitManager.getNetApi().getUploadToken(header);
    }

    public Observable<MobellResponse> feedback(Map<String, String> heade) {
        return mRetrofitManager.getNetApi().feedback(heade);
    }

    public Observable<MobellResponse> setFwdnd(Map<String, String> header) {
        return mRetrofitManager.getNetApi().setFwdnd(header);
    }

    public Observable<MobellResponse<ResponseData>> getSerialNo(Map<String, String> header) {
        return mRetrofitManager.getNetApi().getSerialNo(header);
    }


    public Observable<MobellResponse> updatePushDeviceId(Map<String, String> heade) {
        return mRetrofitManager.getNetApi().updatePushDeviceId(heade);
    }

    public Observable<MobellResponse<ResponseData>> getSysMsg(Map<String, String> header) {
        return mRetrofitManager.getNetApi().getSysMsg(header);
    }

    /**
     * Forwards to the API's removeMsg, a different API method from removeMessage, which
     * removeMessage above calls.
     */
    public Observable<MobellResponse> romoveMsg(Map<String, String> headers) {
        return mRetrofitManager.getNetApi().removeMsg(headers);
    }

    public Observable<MobellResponse> loginOut(Map<String, String> headers) {
        return mRetrofitManager.getNetApi().loginOut(headers);
    }

    public Observable<MobellResponse> updateAllMessage(Map<String, String> header) {
        return mRetrofitManager.getNetApi().updateAllMessage(header);
    }

    /**
     * Takes a plain device type string instead of a header map and uses getDevUpApi, so the
     * request goes to the update base URL and the body is decoded directly as DevUpGradeBean with
     * no MobellResponse wrapper.
     */
    public Observable<DevUpGradeBean> getUpdate(String deviceType) {
        return mRetrofitManager.getDevUpApi().getUpdate(deviceType);
    }

    public Observable<MobellResponse> upgradFisheyeVersion(Map<String, String> header) {
        return mRetrofitManager.getNetApi().upgradFisheyeVersion(header);
    }

    /**
     * Stores each login field from data under its own preference key, together with the given mode
     * name. data must not be null, because the first getter call on it would throw.
     */
    public void saveLoginModeMsg(ResponseData data, String modeNmae) {
        mPreferencesHelper.setLoginMode(modeNmae);
        mPreferencesHelper.setUserNameCode(data.getmUserNameCode());
        mPreferencesHelper.setExpiresIn(data.getExpiresIn());
        mPreferencesHelper.setUserName(data.getUserName());
        mPreferencesHelper.setUserId(data.getUserId());
        mPreferencesHelper.setOauthToken(data.getOauthToken());
        mPreferencesHelper.setAddress(data.getAddress());
        // Reads the head picture path from the same helper and writes it back, so the stored value
        // stays as it was.
        mPreferencesHelper.setHeadPicturePath(mPreferencesHelper.getHeadPicturePath());
        // Stores the save time in whole seconds since the epoch. For example, 1700000000123 ms
        // becomes "1700000000". Appending "" leaves the string unchanged.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        mPreferencesHelper.setCurrentTime(time + "");
    }

    /**
     * Passes both positions and both device ids straight to SqlDataHandle.updateSwap, which
     * decides how the two rows are exchanged.
     */
    public void updataSwap(int swapOne, int swapTwo, String deviceIdOne, String deviceIdTwo) {
        SqlDataHandle.getmSqlDataHandle().updateSwap(swapOne, swapTwo, deviceIdOne, deviceIdTwo);
    }

    /**
     * Returns nothing despite its name. It only asks the database handle to run devsSort.
     */
    public void getSortDev() {
        SqlDataHandle.getmSqlDataHandle().devsSort();
    }

    /**
     * Calls checkDB_DEV once per device with that device's cloud id. The second argument is the
     * last index every time: for 3 devices, each of the three calls gets 2. An empty list makes no
     * calls, and a null list throws.
     */
    public void checkDevDB(List<DeviceInfo> devLists) {
        for (int i = 0; i < devLists.size(); i++) {
            SqlDataHandle.getmSqlDataHandle().checkDB_DEV(devLists.get(i).getCloudId(), devLists.size() - 1);
        }
    }

    /**
     * Calls the API's getMonthMessage endpoint, which is separate from monthMessage above.
     */
    public Observable<MobellResponse<ResponseData>> getMonthMessage(Map<String, String> header) {
        return mRetrofitManager.getNetApi().getMonthMessage(header);
    }
}
