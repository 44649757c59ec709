// Stand-in for the Alibaba cloud push SDK (not served by any public registry); written from the app's callers.
package com.alibaba.sdk.android.push;

/**
 * Result of a push service call. register answers onSuccess with the device id.
 */
public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
