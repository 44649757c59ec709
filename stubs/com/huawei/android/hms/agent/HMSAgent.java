// Stand-in for the Huawei HMS agent (not served by any public registry); written from the app's callers.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;

import java.util.UUID;

/**
 * Connects the app to the push service. No server is contacted. The push token is generated on
 * init and kept in the app's preferences, so it stays the same across starts. A successful
 * connect answers onConnect(0) and then hands the token to the app's PushReceiver, by
 * broadcasting "&lt;package&gt;.push.HMS_MESSAGE" to the app's package with extras type=token and
 * token=&lt;the token&gt;.
 */
public class HMSAgent {
    private static final String PREFS = "hms_push_stub";
    private static volatile Context appContext;
    private static volatile String token;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        SharedPreferences sp = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = sp.getString("token", null);
        if (stored == null) {
            stored = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", stored).apply();
        }
        token = stored;
    }

    /**
     * Answers on the main thread: 0 after init, -1 when init was not called.
     */
    public static void connect(Activity activity, final ConnectHandler handler) {
        final Context context = appContext;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    handler.onConnect(-1);
                    return;
                }
                handler.onConnect(0);
                Intent intent = new Intent(context.getPackageName() + ".push.HMS_MESSAGE");
                intent.setPackage(context.getPackageName());
                intent.putExtra("type", "token");
                intent.putExtra("token", token);
                context.sendBroadcast(intent);
            }
        });
    }
}
