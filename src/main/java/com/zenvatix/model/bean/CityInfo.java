/*
 * Holds only a city name, read and written through its getter and setter.
 */
package com.zenvatix.model.bean;

import java.io.Serializable;

/**
 * A city of the regions list.
 */
public class CityInfo implements Serializable {
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
