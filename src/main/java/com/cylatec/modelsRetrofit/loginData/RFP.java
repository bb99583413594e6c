/*
 * Holds four string lists that Gson fills from the JSON keys "Location", "Status", "Customer" and
 * "user_id", each exposed through a plain getter and setter and storable by Realm. It has the
 * three keys of InvoiceFilter plus "Customer".
 */
package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RFP extends RealmObject {

    @SerializedName("Location")
    @Expose
    private RealmList<String> location = null;
    @SerializedName("Status")
    @Expose
    private RealmList<String> status = null;
    /**
     * Like the other lists, this starts null, so an absent "Customer" key makes getCustomer return
     * null, not an empty list.
     */
    @SerializedName("Customer")
    @Expose
    private RealmList<String> customer = null;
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

    public RealmList<String> getCustomer() {
        return customer;
    }

    public void setCustomer(RealmList<String> customer) {
        this.customer = customer;
    }

    public RealmList<String> getUserId() {
        return userId;
    }

    public void setUserId(RealmList<String> userId) {
        this.userId = userId;
    }

}
