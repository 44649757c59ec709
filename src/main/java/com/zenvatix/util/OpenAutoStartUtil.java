package com.zenvatix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens system settings screens the app needs the user to visit.
 */
public class OpenAutoStartUtil {

    /**
     * Opens the Wi-Fi settings; the caller comes back through onResume.
     */
    public static void startWIFIsetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
