package com.zenvatix.component.qiniu.storage;

import com.zenvatix.component.qiniu.http.CancellationHandler;

/**
 * 终止上传接口
 */
public interface UpCancellationSignal extends CancellationHandler {
}
