package com.zenvatix.component.qiniu.http;

/**
 * Asked by the upload while it sends the file; returning true stops the upload.
 */
public interface CancellationHandler {

    boolean isCancelled();
}
