/*
 * Keeps three string lists, parsed by Gson from the JSON keys "Location", "Status" and "user_id"
 * and storable by Realm, with a plain getter and setter for each list.
 */
package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class InvoiceFilter extends RealmObject {

    /**
     * Starts as null, so it stays null when the key is absent; callers must check for null before
     * iterating.
     */
    @SerializedName("Location")
    @Expose
    private RealmList<String> location = null;
    @SerializedName("Status")
    @Expose
    private RealmList<String> status = null;
    @SerializedName("user_id")
    @Expose
    private RealmList<String> userId = null;

    public RealmList<String> getLocation() {
        return location;
    }

    public void setLocation(RealmList<String> location) {
        this.location = location;
    }

    public RealmList<String> getStatus() {
        return status;
    }

    public void setStatus(RealmList<String> status) {
        this.status = status;
    }

    public RealmList<String> getUserId() {
        return userId;
    }

    public void setUserId(RealmList<String> userId) {
        this.userId = userId;
    }

}
