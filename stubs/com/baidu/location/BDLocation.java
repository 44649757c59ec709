// Stand-in for the Baidu location SDK (not served by any public registry); written from the app's callers.
package com.baidu.location;

/**
 * A located address. Country, province and city are null when no address was found.
 */
public class BDLocation {
    private final String country;
    private final String province;
    private final String city;

    public BDLocation(String country, String province, String city) {
        this.country = country;
        this.province = province;
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
