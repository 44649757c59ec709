/*
 * Declares the backend endpoints, and Retrofit builds the implementation. Each method sends a
 * form-encoded POST of its map and returns an RxJava Observable of the MobellResponse envelope.
 * The request is sent only when the Observable is subscribed, and it is sent again for each new
 * subscription. Methods typed MobellResponse<ResponseData> get their payload parsed into
 * ResponseData. Methods with the raw type leave resData untyped, so Gson builds plain maps, lists
 * and primitives for it.
 */
package com.zenvatix.model.http;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The backend API on RetrofitManager's base URL. Each call posts the signed parameter map as form
 * fields to the path named like the method; the map goes in unchanged, so non-ASCII values and
 * values such as "+86-..." or "id1&id2" arrive as the presenter built them.
 */
public interface MobellApi {

    @FormUrlEncoded
    @POST("doLogin")
    Observable<MobellResponse<ResponseData>> doLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("doRegister")
    Observable<MobellResponse> doRegister(@FieldMap Map<String, String> params);

    /**
     * Form encoding escapes characters such as '&', '=' and '+' inside values (for example, '+'
     * becomes %2B), so a value containing them still reaches the server as a single field.
     */
    @FormUrlEncoded
    @POST("doPhoneCode")
    Observable<MobellResponse> doPhoneCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("doCheckCode")
    Observable<MobellResponse<ResponseData>> doCheckCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("doRemoveUser")
    Observable<MobellResponse<ResponseData>> doRemoveUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("doResetPwd")
    Observable<MobellResponse> doResetPwd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("doCheckPhoneAvaiable")
    Observable<MobellResponse> doCheckPhoneAvaiable(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("refreshToken")
    Observable<MobellResponse<ResponseData>> refreshToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("doLoginByCode")
    Observable<MobellResponse<ResponseData>> doLoginByCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getInformation")
    Observable<MobellResponse<ResponseData>> getInformation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("doModify")
    Observable<MobellResponse> doModify(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("doModifyInfo")
    Observable<MobellResponse> doModifyInfo(@FieldMap Map<String, String> params);

    /**
     * This one returns ResponseData even though doModify and doModifyInfo do not, so its answer's
     * resData is parsed rather than left untyped.
     */
    @FormUrlEncoded
    @POST("doModifyInfos")
    Observable<MobellResponse<ResponseData>> doModifyInfos(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("doModifyPhone")
    Observable<MobellResponse> doModifyPhone(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("setDeviceOwner")
    Observable<MobellResponse> setDeviceOwner(@FieldMap Map<String, String> params);

    /**
     * This pairs with setDeviceOwner on a different path. The only difference visible here is that
     * this variant's payload is parsed into ResponseData.
     */
    @FormUrlEncoded
    @POST("setDeviceOwnerForResult")
    Observable<MobellResponse<ResponseData>> setDeviceOwnerForResult(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getDeviceList")
    Observable<MobellResponse<ResponseData>> getDeviceList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getDeviceMessage")
    Observable<MobellResponse<ResponseData>> getDeviceMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getWarnMsg")
    Observable<MobellResponse<ResponseData>> getWarnMsg(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("removeMessage")
    Observable<MobellResponse> removeMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("updateMessage")
    Observable<MobellResponse> updateMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("monthMessage")
    Observable<MobellResponse<ResponseData>> monthMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getUserList")
    Observable<MobellResponse<ResponseData>> getUserList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("removeUser")
    Observable<MobellResponse> removeUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shareDevice")
    Observable<MobellResponse> shareDevice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("removeDevice")
    Observable<MobellResponse> removeDevice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getDeviceInformation")
    Observable<MobellResponse<ResponseData>> getDeviceInformation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("setDeviceName")
    Observable<MobellResponse> setDeviceName(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("addMessage")
    Observable<MobellResponse> addMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shareMessage")
    Observable<MobellResponse<ResponseData>> shareMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("procShareMessage")
    Observable<MobellResponse> procShareMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getUnreadNumber")
    Observable<MobellResponse<ResponseData>> getUnreadNumber(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("push")
    Observable<MobellResponse<ResponseData>> push(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getToken")
    Observable<MobellResponse<ResponseData>> getToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("privateDownloadUrl")
    Observable<MobellResponse<ResponseData>> privateDownloadUrl(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getUploadToken")
    Observable<MobellResponse<ResponseData>> getUploadToken(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("feedback")
    Observable<MobellResponse> feedback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("setFwdnd")
    Observable<MobellResponse> setFwdnd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getSerialNo")
    Observable<MobellResponse<ResponseData>> getSerialNo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("updatePushDeviceId")
    Observable<MobellResponse> updatePushDeviceId(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getSysMsg")
    Observable<MobellResponse<ResponseData>> getSysMsg(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("removeMsg")
    Observable<MobellResponse> removeMsg(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("loginOut")
    Observable<MobellResponse> loginOut(@FieldMap Map<String, String> params);

    /**
     * The raw MobellResponse type means only resCode and resMsg are available in typed form; any
     * resData is left as generic Gson objects.
     */
    @FormUrlEncoded
    @POST("updateAllMessage")
    Observable<MobellResponse> updateAllMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("upgradFisheyeVersion")
    Observable<MobellResponse> upgradFisheyeVersion(@FieldMap Map<String, String> params);

    /**
     * monthMessage is a separate path; nothing in this interface ties the two calls together, and
     * each is sent on its own.
     */
    @FormUrlEncoded
    @POST("getMonthMessage")
    Observable<MobellResponse<ResponseData>> getMonthMessage(@FieldMap Map<String, String> params);
}
