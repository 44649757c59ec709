package com.zenvatix.component;

import com.zenvatix.util.ZimaLog;

import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Network time check run before the login and token requests: a blocking GET of
 * {zenvatix.api.url}time, which answers {"time": server epoch seconds}. It tells the callers
 * whether the backend can be reached; call it off the main thread.
 */
public class TimesTamp {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /**
     * True when the backend answered with a time, false on any network or format failure.
     */
    public static boolean getCurrentTime() {
        String url = System.getProperty("zenvatix.api.url", "https://api.example/") + "time";
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                ZimaLog.e("TimesTamp: HTTP " + response.code());
                return false;
            }
            long time = new JSONObject(body.string()).getLong("time");
            ZimaLog.i("TimesTamp: server time " + time);
            return true;
        } catch (Exception e) {
            ZimaLog.e("TimesTamp: " + e);
            return false;
        }
    }
}
