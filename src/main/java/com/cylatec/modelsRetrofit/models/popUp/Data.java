package com.cylatec.modelsRetrofit.models.popUp;

import com.cylatec.modelsRetrofit.loginData.UserProfile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" object of the callpopup reply: the provider's profile and the access flag.
 */
public class Data {

    @SerializedName("UserProfile")
    @Expose
    private UserProfile userProfile;
    /**
     * Starts as true and keeps that value when the key is absent; false logs the user out. An
     * explicit JSON null sets it to null, and unboxing the getter then throws.
     */
    @SerializedName("Userappaccess")
    @Expose
    private Boolean userappaccess = true;

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public Boolean getUserappaccess() {
        return userappaccess;
    }
}
