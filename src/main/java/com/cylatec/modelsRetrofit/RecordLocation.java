/*
 * Realm-stored pair linking one LocationCustomer under the JSON key "Location" and one
 * UserLocation under "User". It is the element type of CustomerLocationResponse's record list.
 */
package com.cylatec.modelsRetrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class RecordLocation extends RealmObject {

    @SerializedName("Location")
    @Expose
    private LocationCustomer location;
    @SerializedName("User")
    @Expose
    private UserLocation user;

    public RecordLocation() {
    }

    public LocationCustomer getLocation() {
        return location;
    }

    public void setLocation(LocationCustomer location) {
        this.location = location;
    }

    public UserLocation getUser() {
        return user;
    }

    public void setUser(UserLocation user) {
        this.user = user;
    }
}
