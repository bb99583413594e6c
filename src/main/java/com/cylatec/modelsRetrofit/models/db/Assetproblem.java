package com.cylatec.modelsRetrofit.models.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One problem type of the "Assetproblems" list: key is its id, value the name shown.
 */
public class Assetproblem {

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("value")
    @Expose
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
