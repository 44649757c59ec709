/*
 * Runs submitted tasks one at a time, in submission order, on a single background thread owned by
 * a lazily created singleton. After shutDownThread the executor accepts nothing new, so a later
 * startSingleThread call is rejected with an exception.
 */
package com.zenvatix.manger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorManger {

    private static ExecutorManger instance;
    private ExecutorService mExecutorService;

    private ExecutorManger() {
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    public static ExecutorManger getInstance() {
        if (instance == null) {
            synchronized (ExecutorManger.class) {
                if (instance == null) {
                    instance = new ExecutorManger();
                }
            }
        }
        return instance;
    }

    public void startSingleThread(Runnable runnable) {
        mExecutorService.submit(runnable);
    }

    public void shutDownThread() {
        mExecutorService.shutdown();
    }

}
