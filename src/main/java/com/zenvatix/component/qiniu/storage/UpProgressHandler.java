package com.zenvatix.component.qiniu.storage;

/**
 * 进度回调接口
 */
public interface UpProgressHandler {


    /**
     *
     * @param key       文件key
     * @param percent   当前上传的进度
     */
    void progress(String key, double percent);

}
