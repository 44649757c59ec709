// Stand-in for the Baidu location SDK (not served by any public registry); written from the app's callers.
package com.baidu.location;

/**
 * Options of a location request. Only whether an address is wanted changes what is reported;
 * the others are kept as given.
 */
public class LocationClientOption {
    boolean needAddress;
    String coorType;
    String addrType;
    boolean openGps;
    boolean needDeviceDirect;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }
}
