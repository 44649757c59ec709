// Stand-in for the Xiaomi push SDK (not served by any public registry); written from the app's callers.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Registers the phone for push. The registration id is generated on the first register and kept
 * in the app's preferences, so it stays the same across starts. No server is contacted: messages
 * are delivered by broadcasting them to the app's PushMessageReceiver (see that class).
 */
public class MiPushClient {
    private static final String PREFS = "mi_push_stub";

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences sp = prefs(context);
        String regId = sp.getString("regId", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("regId", regId).apply();
        }
        Logger.log("registered app " + appId + ", regId " + regId);
    }

    /**
     * The registration id, or null before registerPush.
     */
    public static String getRegId(Context context) {
        return prefs(context).getString("regId", null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
