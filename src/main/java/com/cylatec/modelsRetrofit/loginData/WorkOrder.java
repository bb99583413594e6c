/*
 * Realm-persisted holder for three lists of strings that Gson fills from the JSON keys "Location",
 * "Status" and "user_id"; each list is read or replaced whole through its getter and setter.
 */
package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class WorkOrder extends RealmObject {

    @SerializedName("Location")
    @Expose
    private RealmList<String> location;
    @SerializedName("Status")
    @Expose
    private RealmList<String> status;
    @SerializedName("user_id")
    @Expose
    private RealmList<String> userId;

    /**
     * Realm needs a public no-argument constructor; the null assignments match Java's defaults, so
     * a fresh object holds no lists until a setter or Gson supplies them.
     */
    public WorkOrder() {
        location = null;
        status = null;
        userId = null;
    }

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
