// Stand-in for the Alibaba cloud push SDK (not served by any public registry); written from the app's callers.
package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * The cloud push channel. register hands the device id to the callback; getDeviceId returns the
 * same id for the upload to the backend.
 */
public interface CloudPushService {

    void register(Context context, CommonCallback callback);

    /**
     * The id this phone is reached by, or null before init or register.
     */
    String getDeviceId();
}
