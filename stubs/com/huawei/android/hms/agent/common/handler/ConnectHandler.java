// Stand-in for the Huawei HMS agent (not served by any public registry); written from the app's callers.
package com.huawei.android.hms.agent.common.handler;

/**
 * Told the result of HMSAgent.connect: 0 when connected.
 */
public interface ConnectHandler {

    void onConnect(int rst);
}
