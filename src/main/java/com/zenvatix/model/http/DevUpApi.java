package com.zenvatix.model.http;

import com.zenvatix.model.bean.DevUpGradeBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Firmware-update service on RetrofitManager's update URL. The answer is the bare bean, without
 * the MobellResponse envelope.
 */
public interface DevUpApi {

    @GET("getUpdate")
    Observable<DevUpGradeBean> getUpdate(@Query("deviceType") String deviceType);
}
