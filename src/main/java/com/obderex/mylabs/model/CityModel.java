/*
 * Holds a city's id and name, set only by the constructor and never changed afterwards, since
 * there are no setters.
 */
package com.obderex.mylabs.model;

/**
 * A city the labs are listed by: its id and its name.
 */
public class CityModel {

    private int cityId;
    private String cityName;

    public CityModel(int cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
