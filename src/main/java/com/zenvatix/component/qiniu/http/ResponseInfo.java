package com.zenvatix.component.qiniu.http;

/**
 * Outcome of one upload, handed to UpCompletionHandler: the HTTP status code of the upload
 * endpoint, or one of the negative codes below when no answer came back, and an error text (null
 * on success).
 */
public final class ResponseInfo {
    public static final int NETWORK_ERROR = -1;
    public static final int CANCELLED = -2;
    public static final int INVALID_FILE = -3;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }
}
