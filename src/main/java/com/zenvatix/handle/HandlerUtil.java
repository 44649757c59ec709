package com.zenvatix.handle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper shared by the whole app, so delayed UI work can be posted from
 * any thread. The context only identifies the caller; the handler is not tied to it.
 */
public class HandlerUtil extends Handler {
    private static volatile HandlerUtil instance;

    private HandlerUtil() {
        super(Looper.getMainLooper());
    }

    public static HandlerUtil getInstance(Context context) {
        // Made again if the main looper was replaced (as between test runs).
        if (instance == null || instance.getLooper() != Looper.getMainLooper()) {
            synchronized (HandlerUtil.class) {
                if (instance == null || instance.getLooper() != Looper.getMainLooper()) {
                    instance = new HandlerUtil();
                }
            }
        }
        return instance;
    }
}
