// Stand-in for the Alibaba cloud push SDK (not served by any public registry); written from the app's callers.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's cloud push receiver. A push is delivered by broadcasting an Intent with the
 * action the manifest gives that receiver (com.zenvatix.push.CLOUD_MESSAGE), to the app's package.
 * Extras (strings unless noted; numbers may also be sent as strings):
 * <ul>
 * <li>"type": "message" (the default), "notification", "opened", "removed" or "inapp";</li>
 * <li>"title", "content": title and body. For "message" the content is the app's JSON payload
 * (cloudId, notice, snapshotUrl, timestamp, delayTime);</li>
 * <li>"appId" ("message"): a decimal number, the notification id the app uses; "0" when absent;</li>
 * <li>"messageId" ("removed"): the id of the removed notification;</li>
 * <li>"openType" (int), "openActivity", "openUrl" ("inapp").</li>
 * </ul>
 * For "notification", "opened" and "inapp" every other extra (for example "notice") goes into the
 * extra map; "opened" hands that map on as JSON text.
 * Example: context.sendBroadcast(new Intent("com.zenvatix.push.CLOUD_MESSAGE").setPackage(context.getPackageName())
 *     .putExtra("title", "Doorbell").putExtra("appId", "7")
 *     .putExtra("content", "{\"cloudId\":\"ZV100001\",\"notice\":\"preview\",\"timestamp\":\"1700000000\"}"));
 */
public class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onHandleCall(context, intent);
    }

    /**
     * Turns the delivered Intent into the callback its "type" names.
     */
    public void onHandleCall(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String type = text(extras, "type");
        String title = text(extras, "title");
        String content = text(extras, "content");
        if (type == null || type.equals("message")) {
            String appId = text(extras, "appId");
            onMessage(context, new CPushMessage(appId != null ? appId : "0", title, content));
        } else if (type.equals("notification")) {
            onNotification(context, title, content, extraMap(extras));
        } else if (type.equals("opened")) {
            onNotificationOpened(context, title, content, new JSONObject(extraMap(extras)).toString());
        } else if (type.equals("removed")) {
            onNotificationRemoved(context, text(extras, "messageId"));
        } else if (type.equals("inapp")) {
            String openType = text(extras, "openType");
            onNotificationReceivedInApp(context, title, content, extraMap(extras),
                    openType != null ? Integer.parseInt(openType) : 1,
                    text(extras, "openActivity"), text(extras, "openUrl"));
        }
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }

    private static String text(Bundle extras, String key) {
        Object value = extras.get(key);
        return value != null ? String.valueOf(value) : null;
    }

    /**
     * Every extra except the ones the callbacks take as parameters.
     */
    private static Map<String, String> extraMap(Bundle extras) {
        Map<String, String> map = new HashMap<>();
        for (String key : extras.keySet()) {
            if (!key.equals("type") && !key.equals("title") && !key.equals("content") && !key.equals("openType")
                    && !key.equals("openActivity") && !key.equals("openUrl")) {
                map.put(key, text(extras, key));
            }
        }
        return map;
    }
}
