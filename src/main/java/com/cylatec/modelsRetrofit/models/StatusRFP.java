package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filled from the "Status" object of RecordRFP and from the "Statuses" object of the proposal
 * record. The description is the status label the screens switch on.
 */
public class StatusRFP {

    @SerializedName("description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }
}
