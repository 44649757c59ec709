/*
 * Sends each call to the Logger given at construction as two messages: one before the request goes
 * out, and one when the answer arrives with its status and elapsed time. At NONE the request
 * passes straight through and nothing is logged. level is volatile, so setLevel from any thread
 * takes effect on the next call.
 */
package com.zenvatix.model.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * OkHttp interceptor that hands each request and its response to a Logger. At Level.BODY it also
 * logs text bodies (form, JSON, text); binary bodies such as pictures and videos are left out.
 */
public class CustomHttpLogInterceptor implements Interceptor {

    public interface Logger {
        void log(String message);
    }

    public enum Level {
        NONE, BODY
    }

    /**
     * peekBody copies at most 64 KiB, so a long text answer is cut short in the log, while the
     * caller still receives the full body.
     */
    private static final long MAX_BODY = 64 * 1024;
    private final Logger logger;
    private volatile Level level = Level.NONE;

    public CustomHttpLogInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        String sent = "--> " + request.method() + " " + request.url();
        if (request.body() != null && isText(request.body().contentType())) {
            // The body is copied into a private buffer only for the log. OkHttp writes the body
            // again when it actually sends the request.
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            sent += "\n" + buffer.readUtf8();
        }
        logger.log(sent);
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The nanoTime difference is divided by 1,000,000 to get whole milliseconds; for example,
        // 250,400,000 ns is logged as 250ms.
        long ms = (System.nanoTime() - start) / 1000000;
        String got = "<-- " + response.code() + " " + request.url() + " (" + ms + "ms)";
        if (response.body() != null && isText(response.body().contentType())) {
            // peekBody leaves the real body unread, so the returned response can still be consumed
            // by the caller.
            got += "\n" + response.peekBody(MAX_BODY).string();
        }
        logger.log(got);
        return response;
    }

    private static boolean isText(MediaType type) {
        // For example, "application/json; charset=utf-8" passes because its subtype contains
        // "json", while "image/jpeg" fails. A body with no content type counts as binary.
        return type != null && ("text".equals(type.type()) || type.subtype().contains("json")
                || "x-www-form-urlencoded".equals(type.subtype()));
    }
}
