package com.zenvatix.component.qiniu.storage;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-upload options: extra form fields sent with the file (params), its MIME type (null gives
 * application/octet-stream), whether a crc32 of the file is sent for the server to check, and the
 * progress and cancellation hooks (either may be null).
 */
public final class UploadOptions {
    final Map<String, String> params;
    final String mimeType;
    final boolean checkCrc;
    final UpProgressHandler progressHandler;
    final UpCancellationSignal cancellationSignal;

    public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
                         UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
        this.params = params == null ? new HashMap<String, String>() : params;
        this.mimeType = mimeType == null || mimeType.isEmpty() ? "application/octet-stream" : mimeType;
        this.checkCrc = checkCrc;
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
