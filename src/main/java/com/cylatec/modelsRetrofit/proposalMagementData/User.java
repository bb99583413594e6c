package com.cylatec.modelsRetrofit.proposalMagementData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user of a management record: the record's "User" and each entry of "AssignedTo".
 */
public class User {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("job_title")
    @Expose
    private String jobTitle;
    @SerializedName("email")
    @Expose
    private String email;

    public String getName() {
        return name;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getEmail() {
        return email;
    }
}
