package com.wzgiceman.rxretrofitlibrary.retrofit_rx.download;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * DownLoad
 */

public interface HttpDownService {
    /**
     *
     * @param range 断点续传头
     * @param downloadUrl 下载路径
     * @return observable
     */
    @Streaming
    @GET
    Observable<Response<ResponseBody>> download(@Header("Range") String range, @Url String downloadUrl);
}
