package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filled from the "CategoryTypes" object of RecordRFP. Both fields stay null when their keys are
 * missing.
 */
public class CategoryTypesRFP {

    @SerializedName("category_type_id")
    @Expose
    private String categoryTypeId;
    @SerializedName("category_type_name")
    @Expose
    private String categoryTypeName;

    public String getCategoryTypeId() {
        return categoryTypeId;
    }

    public String getCategoryTypeName() {
        return categoryTypeName;
    }
}
