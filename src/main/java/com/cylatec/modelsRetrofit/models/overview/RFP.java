package com.cylatec.modelsRetrofit.models.overview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the asset overview "RFP" list.
 */
public class RFP {

    @SerializedName("RequestForPricing")
    @Expose
    private RequestForPricing requestForPricing;
}
