/*
 * Wraps android.util.Log at four levels under the tag ZimaLog, appending the same suffix to every
 * message and dropping all output while debug is false.
 */
package com.zenvatix.util;

import android.util.Log;

public class ZimaLog {


    private static final String TAG = "ZimaLog";
    private static final String logSuffix = "            --devuser";
    /**
     * Public and mutable, so any caller can switch logging off at runtime; it starts enabled.
     */
    public static boolean debug = true;

    public static void v(String content) {
        if (debug) {
            Log.v(TAG, content + logSuffix);
        }
    }

    public static void d(String content) {
        if (debug) {
            Log.d(TAG, content + logSuffix);
        }
    }

    public static void i(String content) {
        if (debug) {
            Log.i(TAG, content + logSuffix);
        }
    }

    public static void e(String content) {
        if (debug) {
            Log.e(TAG, content + logSuffix);
        }
    }
}
