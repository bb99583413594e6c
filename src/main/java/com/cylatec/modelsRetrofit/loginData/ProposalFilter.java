/*
 * Carries three string lists that Gson fills from "Location", "Status" and "user_id", the same
 * keys InvoiceFilter uses, with a getter and setter for each; Realm can store it.
 */
package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ProposalFilter extends RealmObject {

    @SerializedName("Location")
    @Expose
    private RealmList<String> location = null;
    @SerializedName("Status")
    @Expose
    private RealmList<String> status = null;
    /**
     * Null until set or parsed; an absent "user_id" key leaves it null rather than empty.
     */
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
