// Stand-in for the NetEase network diagnosis library (not served by any public registry); written from the app's callers.
package com.netease.LDNetDiagnoService;

/**
 * Told, on the main thread, the outcome of a network diagnosis.
 */
public interface LDNetDiagnoListener {

    /**
     * The log written so far.
     */
    void OnNetDiagnoUpdated(String log);

    /**
     * The whole log, once the diagnosis has ended.
     */
    void OnNetDiagnoFinished(String log);

    /**
     * The target was resolved and answered a TCP connect.
     */
    void ConnectedNetwork();

    /**
     * The target could not be resolved or answered no TCP connect.
     */
    void NotConnectedNetwork();
}
