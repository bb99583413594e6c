/*
 * Realm-stored holder for the single "email" JSON value found under a RecordLocation's "User" key.
 */
package com.cylatec.modelsRetrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class UserLocation extends RealmObject {
    @SerializedName("email")
    @Expose
    private String email;

    public UserLocation() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
