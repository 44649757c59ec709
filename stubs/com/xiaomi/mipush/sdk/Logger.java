// Stand-in for the Xiaomi push SDK (not served by any public registry); written from the app's callers.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

/**
 * Holds the logger that MiPushClient writes to.
 */
public class Logger {
    private static volatile LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
        if (newLogger != null) {
            newLogger.setTag(context.getPackageName());
        }
    }

    static void log(String content) {
        LoggerInterface current = logger;
        if (current != null) {
            current.log(content);
        }
    }
}
