package com.zenvatix.component.qiniu.storage;

import java.io.File;

/**
 * Key生成器接口
 */
public interface KeyGenerator {

    /**
     * key生成
     * @param key    资源名称
     * @param file   待上传文件对象
     * @return یکتا key
     */
    String gen (String key, File file);
}
