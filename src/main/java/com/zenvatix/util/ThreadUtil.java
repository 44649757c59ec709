package com.zenvatix.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread or on a shared pool of background threads.
 */
public class ThreadUtil {
    private static final ExecutorService SUB_THREADS = Executors.newCachedThreadPool();

    public static void executeMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void executeSubThread(Runnable runnable) {
        SUB_THREADS.execute(runnable);
    }
}
