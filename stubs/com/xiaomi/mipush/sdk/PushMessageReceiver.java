// Stand-in for the Xiaomi push SDK (not served by any public registry); written from the app's callers.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's Mi push receiver. A push is delivered by broadcasting an Intent with the
 * action the manifest gives that receiver (com.zenvatix.push.MI_MESSAGE), to the app's package.
 * Extras (strings unless noted):
 * <ul>
 * <li>"type": "arrived" (the default; the notification was shown) or "clicked" (it was tapped);</li>
 * <li>"title": the notification title;</li>
 * <li>"content": the app's JSON payload (cloudId, notice, snapshotUrl, timestamp, delayTime);</li>
 * <li>"description": the shown text, used for share and transfer notices; the title when absent;</li>
 * <li>"notifyId" (int, or a decimal string): the status-bar notification id; 0 when absent.</li>
 * </ul>
 * Example: context.sendBroadcast(new Intent("com.zenvatix.push.MI_MESSAGE").setPackage(context.getPackageName())
 *     .putExtra("title", "Doorbell").putExtra("notifyId", 3)
 *     .putExtra("content", "{\"cloudId\":\"ZV100001\",\"notice\":\"preview\",\"timestamp\":\"1700000000\"}"));
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String description = intent.getStringExtra("description");
        Object notifyId = intent.getExtras() != null ? intent.getExtras().get("notifyId") : null;
        MiPushMessage message = new MiPushMessage(title, description != null ? description : title,
                intent.getStringExtra("content"),
                notifyId != null ? Integer.parseInt(String.valueOf(notifyId)) : 0);
        if ("clicked".equals(intent.getStringExtra("type"))) {
            onNotificationMessageClicked(context, message);
        } else {
            onNotificationMessageArrived(context, message);
        }
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }
}
