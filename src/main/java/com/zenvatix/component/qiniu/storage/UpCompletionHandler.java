package com.zenvatix.component.qiniu.storage;

import com.zenvatix.component.qiniu.http.ResponseInfo;

import org.json.JSONObject;

/**
 * 上传完成后被调用的方法接口
 */
public interface UpCompletionHandler {

    /**
     * 上传完成后被调用的方法
     * @param key       文件
     * @param info      上传完成的相应内容，内有上传完成的信息状态码
     * @param response  上传七牛后返回的json信息，例如：{"hash":"Fqsdpf8slXCM-Y2YlJlGnmRH3Nl1","key":"hash-key"}
     */
    void complete(String key, ResponseInfo info, JSONObject response);

}
