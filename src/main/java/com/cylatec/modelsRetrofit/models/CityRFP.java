package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filled from the "City" object of RecordRFP.
 */
public class CityRFP {

    @SerializedName("city_name")
    @Expose
    private String cityName;

    public String getCityName() {
        return cityName;
    }
}
