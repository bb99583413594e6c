package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filled from the "Zipcode" object of RecordRFP.
 */
public class ZipcodeRFP {

    @SerializedName("zipcode")
    @Expose
    private String zipcode;

    public String getZipcode() {
        return zipcode;
    }
}
