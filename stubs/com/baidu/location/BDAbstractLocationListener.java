// Stand-in for the Baidu location SDK (not served by any public registry); written from the app's callers.
package com.baidu.location;

/**
 * Receives the locations a LocationClient finds.
 */
public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
