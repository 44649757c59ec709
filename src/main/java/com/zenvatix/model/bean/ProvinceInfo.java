/*
 * Holds a province name and its list of CityInfo entries. The class is Serializable, but
 * serializing an instance with a non-empty list succeeds only if CityInfo is serializable too.
 */
package com.zenvatix.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the regions list with its cities.
 */
public class ProvinceInfo implements Serializable {
    private String provinceName;
    private List<CityInfo> provinceCitys;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<CityInfo> getProvinceCitys() {
        return provinceCitys;
    }

    public void setProvinceCitys(List<CityInfo> provinceCitys) {
        this.provinceCitys = provinceCitys;
    }
}
