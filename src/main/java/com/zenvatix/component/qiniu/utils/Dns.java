/*
 * Resolves a host name with InetAddress into textual IP addresses, returned as the full array, its
 * first entry, or a semicolon-joined string. getAddress and getAddressesString each call
 * getAddresses, so every call repeats the lookup.
 */
package com.zenvatix.component.qiniu.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * DNS解析
 */
public final class Dns {

    /**
     * 获取host的ip的数组
     */
    public static String[] getAddresses(String hostName) {
        InetAddress[] ret;
        try {
            ret = InetAddress.getAllByName(hostName);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            // An unknown host yields an empty array, which getAddress then turns into null.
            return new String[0];
        }
        String[] ss = new String[ret.length];
        for (int i = 0; i < ss.length; i++) {
            ss[i] = ret[i].getHostAddress();
        }
        return ss;
    }

    public static String getAddress(String hostName) {
        String[] array = getAddresses(hostName);
        return array == null || array.length == 0 ? null : array[0];
    }

    public static String getAddressesString(String hostName) {
        return StringUtils.join(getAddresses(hostName), ";");
    }

}
