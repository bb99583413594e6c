package com.cylatec.modelsRetrofit.models.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "Priorities" list: the same key (priority id) and value (name shown) pair as
 * Assetproblem, plus ota, its "Yes"/"No" OTA setting.
 */
public class Priority extends Assetproblem {

    @SerializedName("ota")
    @Expose
    private String ota;

    public String getOta() {
        return ota;
    }
}
