/*
 * Android Handler that keeps its context only through a weak reference.
 */
package com.zenvatix.base;

import android.content.Context;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class BaseHandler extends Handler {
    /**
     * Subclasses must expect get() to return null once the context has been collected.
     */
    protected WeakReference<Context> mActivityReference;

    public BaseHandler(Context activity) {
        this.mActivityReference = new WeakReference<>(activity);
    }
}
