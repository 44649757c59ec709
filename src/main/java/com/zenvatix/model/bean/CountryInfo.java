/*
 * Holds a country name and its province list, both null until their setters run.
 */
package com.zenvatix.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A country of the regions list (ZimaUtils.parseXML) with its provinces.
 */
public class CountryInfo implements Serializable {
    private String countryName;
    /**
     * Stored as given, so the getter returns that same list and changes made through it change
     * this country.
     */
    private List<ProvinceInfo> countryProvinces;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public List<ProvinceInfo> getCountryProvinces() {
        return countryProvinces;
    }

    public void setCountryProvinces(List<ProvinceInfo> countryProvinces) {
        this.countryProvinces = countryProvinces;
    }
}
