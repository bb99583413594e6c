/*
 * Gson data holder pairing a problem type id with its description, both kept as strings; RecordRFP
 * reads it from the "ProblemTypes" key of each record, and either field is null when its key is
 * missing.
 */
package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProblemTypesRFP {

    @SerializedName("problem_type_id")
    @Expose
    private String problemTypeId;
    @SerializedName("description")
    @Expose
    private String description;

    public String getProblemTypeId() {
        return problemTypeId;
    }

    public void setProblemTypeId(String problemTypeId) {
        this.problemTypeId = problemTypeId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
