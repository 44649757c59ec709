/*
 * Sends one file per put call as a multipart POST to the URL given at construction. put hands the
 * work to the shared thread pool, and upload then checks the file and the cancellation signal,
 * builds the form and streams the file through FileBody. It turns the HTTP answer or an
 * IOException into a ResponseInfo. Every result and every progress step is posted to the main
 * looper through complete and progress, so the handlers run on the UI thread. The HTTP client and
 * the thread pool are static and shared by all instances.
 */
package com.zenvatix.component.qiniu.storage;

import android.os.Handler;
import android.os.Looper;

import com.zenvatix.component.qiniu.http.ResponseInfo;
import com.zenvatix.util.ZimaLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

/**
 * Uploads a local file to the backend's upload endpoint as multipart/form-data with the fields
 * token, key, the options' extra params, crc32 (when asked for) and file. The upload runs on a
 * background thread; progress and the completion are delivered on the main thread. The completion
 * gets the endpoint's JSON answer, or an empty object when no JSON came back.
 */
public final class UploadManager {
    /**
     * Buffer size for both the CRC pass and the file streaming; a 20 KiB file goes out as chunks
     * of 8, 8 and 4 KiB.
     */
    private static final int CHUNK = 8 * 1024;
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    /**
     * Cached pool: concurrent put calls can each get their own thread, and idle threads are
     * reused.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String mUploadUrl;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(String uploadUrl) {
        this.mUploadUrl = uploadUrl;
    }

    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler completionHandler, UploadOptions options) {
        // Null options mean no extra fields, octet-stream, no crc and no hooks, so the later code
        // never has to null-check opt.
        final UploadOptions opt = options != null ? options : new UploadOptions(null, null, false, null, null);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                upload(filePath, key, token, completionHandler, opt);
            }
        });
    }

    private void upload(String filePath, final String key, String token, UpCompletionHandler completionHandler,
                        final UploadOptions opt) {
        // A null path, a missing file or a directory fails here with INVALID_FILE before any
        // network work.
        final File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.isFile()) {
            complete(completionHandler, key, new ResponseInfo(ResponseInfo.INVALID_FILE, "no file: " + filePath), null);
            return;
        }
        // A signal that is already set skips the request entirely; a cancel that comes later is
        // caught inside FileBody.
        if (isCancelled(opt)) {
            complete(completionHandler, key, new ResponseInfo(ResponseInfo.CANCELLED, "cancelled"), null);
            return;
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token);
        if (key != null) {
            form.addFormDataPart("key", key);
        }
        // Entries with a null key or value are skipped rather than sent.
        for (Map.Entry<String, String> param : opt.params.entrySet()) {
            if (param.getKey() != null && param.getValue() != null) {
                form.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        try {
            // The checksum needs a full read of the file before the upload reads it again; a read
            // failure lands in the IOException branch.
            if (opt.checkCrc) {
                form.addFormDataPart("crc32", String.valueOf(crc32(file)));
            }
            form.addFormDataPart("file", file.getName(), new FileBody(file, key, opt));
            Request request = new Request.Builder().url(mUploadUrl).post(form.build()).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                JSONObject json = parse(response.body());
                String error = null;
                // Only 200 counts as success. For example, a 401 with {"error":"expired"} gives
                // the error "expired", while a 502 with an HTML page gives "HTTP 502".
                if (response.code() != 200) {
                    error = json != null && json.has("error") ? json.optString("error") : "HTTP " + response.code();
                }
                complete(completionHandler, key, new ResponseInfo(response.code(), error), json);
            }
        } catch (IOException e) {
            // The signal is asked again to tell a cancel from a network failure, since FileBody
            // also reports a cancel by throwing an IOException.
            boolean cancelled = isCancelled(opt);
            ZimaLog.e("upload " + key + (cancelled ? " cancelled" : " failed: " + e));
            complete(completionHandler, key, new ResponseInfo(cancelled ? ResponseInfo.CANCELLED : ResponseInfo.NETWORK_ERROR,
                    cancelled ? "cancelled" : e.toString()), null);
        }
    }

    private static boolean isCancelled(UploadOptions opt) {
        return opt.cancellationSignal != null && opt.cancellationSignal.isCancelled();
    }

    /**
     * Returns null for a missing or non-JSON body; complete then passes an empty object instead.
     */
    private static JSONObject parse(ResponseBody body) throws IOException {
        if (body == null) {
            return null;
        }
        try {
            return new JSONObject(body.string());
        } catch (JSONException e) {
            return null;
        }
    }

    private static long crc32(File file) throws IOException {
        CRC32 crc = new CRC32();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[CHUNK];
            int n;
            while ((n = in.read(buf)) != -1) {
                crc.update(buf, 0, n);
            }
        }
        return crc.getValue();
    }

    private void complete(final UpCompletionHandler handler, final String key, final ResponseInfo info, final JSONObject json) {
        // Without a handler the result is dropped.
        if (handler == null) {
            return;
        }
        // Posted so the handler always runs on the main thread, whatever thread finished the
        // upload.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, json != null ? json : new JSONObject());
            }
        });
    }

    /**
     * The file part: written in chunks, reporting progress and asking the cancellation signal
     * between them.
     */
    private final class FileBody extends RequestBody {
        private final File mFile;
        private final String mKey;
        private final UploadOptions mOpt;

        FileBody(File file, String key, UploadOptions opt) {
            this.mFile = file;
            this.mKey = key;
            this.mOpt = opt;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse(mOpt.mimeType);
        }

        @Override
        public long contentLength() {
            // A declared length lets OkHttp send a fixed Content-Length instead of chunked
            // encoding.
            return mFile.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = mFile.length();
            long written = 0;
            byte[] buf = new byte[CHUNK];
            try (InputStream in = new FileInputStream(mFile)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    // Checked before each chunk; the thrown IOException aborts the call and
                    // reaches the catch in upload.
                    if (isCancelled(mOpt)) {
                        throw new IOException("cancelled");
                    }
                    sink.write(buf, 0, n);
                    written += n;
                    // Reports the fraction of bytes sent; the total of 0 check keeps an empty file
                    // from dividing by zero.
                    progress(total == 0 ? 1.0 : (double) written / total);
                }
            }
            // An empty file never enters the loop, so its single 1.0 report comes from here.
            if (total == 0) {
                progress(1.0);
            }
        }

        private void progress(final double percent) {
            final UpProgressHandler handler = mOpt.progressHandler;
            if (handler == null) {
                return;
            }
            // One main-thread post per chunk, e.g. 128 posts for a 1 MiB file.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handler.progress(mKey, percent);
                }
            });
        }
    }
}
