// Stand-in for the Alibaba cloud push SDK (not served by any public registry); written from the app's callers.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * Holds the one cloud push service. The device id is generated on first use and kept in the
 * app's preferences, so it stays the same across starts. No server is contacted: messages are
 * delivered by broadcasting them to the app's MessageReceiver (see that class).
 */
public class PushServiceFactory {

    private static final String PREFS = "cloud_push_stub";
    private static final Service SERVICE = new Service();

    public static void init(Context context) {
        SERVICE.load(context);
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static class Service implements CloudPushService {
        private volatile String deviceId;

        synchronized void load(Context context) {
            if (deviceId != null) {
                return;
            }
            SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            deviceId = sp.getString("deviceId", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("deviceId", deviceId).apply();
            }
        }

        @Override
        public void register(Context context, final CommonCallback callback) {
            load(context);
            final String id = deviceId;
            // Answers later on the main thread, as a remote registration would.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(id);
                }
            });
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }
    }
}
