package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filled from the "User" object of RecordRFP. Its email is kept as admin_email for a service
 * provider.
 */
public class UserRFP {

    @SerializedName("email")
    @Expose
    private String email;

    public String getEmail() {
        return email;
    }
}
