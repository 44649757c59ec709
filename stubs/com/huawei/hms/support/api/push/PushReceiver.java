// Stand-in for the Huawei HMS push SDK (not served by any public registry); written from the app's callers.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

/**
 * Base of the app's HMS push receiver. A push is delivered by broadcasting an Intent with the
 * action the manifest gives that receiver (com.zenvatix.push.HMS_MESSAGE), to the app's package.
 * Extras (strings unless noted):
 * <ul>
 * <li>"type": "message" (the default), "token", "event" or "state";</li>
 * <li>"title", "content" ("message", "event"): the message is handed on as the UTF-8 bytes of
 * the JSON object {"title": title, "content": content}; content is the app's JSON payload
 * (cloudId, notice, snapshotUrl, timestamp, delayTime) as a string;</li>
 * <li>"pushNotifyId" (int, or a decimal string): the notification id, put in the bundle as an int;
 * 0 when absent;</li>
 * <li>"token" ("token"): the push token (HMSAgent.connect sends this one itself);</li>
 * <li>"event" ("event"): NOTIFICATION_OPENED (the default) or NOTIFICATION_CLICK_BTN;</li>
 * <li>"pushMsg" ("event"): the bundle's pushMsg; "[" + content + "]" when absent;</li>
 * <li>"pushState" (boolean, "state").</li>
 * </ul>
 * Example: context.sendBroadcast(new Intent("com.zenvatix.push.HMS_MESSAGE").setPackage(context.getPackageName())
 *     .putExtra("title", "Doorbell").putExtra("pushNotifyId", 5)
 *     .putExtra("content", "{\"cloudId\":\"ZV100001\",\"notice\":\"preview\",\"timestamp\":\"1700000000\"}"));
 */
public class PushReceiver extends BroadcastReceiver {

    /**
     * A tap on a push notification or on one of its buttons.
     */
    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        Object notifyId = extras.get("pushNotifyId");
        extras.putInt("pushNotifyId", notifyId != null ? Integer.parseInt(String.valueOf(notifyId)) : 0);
        String type = extras.getString("type");
        String content = extras.getString("content");
        if ("token".equals(type)) {
            onToken(context, extras.getString("token"), extras);
        } else if ("state".equals(type)) {
            onPushState(context, extras.getBoolean("pushState"));
        } else if ("event".equals(type)) {
            String event = extras.getString("event");
            if (extras.getString("pushMsg") == null) {
                extras.putString("pushMsg", "[" + content + "]");
            }
            onEvent(context, event != null ? Event.valueOf(event) : Event.NOTIFICATION_OPENED, extras);
        } else {
            JSONObject message = new JSONObject();
            try {
                message.put("title", extras.getString("title"));
                message.put("content", content);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            onPushMsg(context, message.toString().getBytes(Charset.forName("UTF-8")), extras);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
