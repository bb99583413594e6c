/*
 * Realm-persisted model mapping a single JSON email key to a String, with a getter, a setter and
 * the no-argument constructor Realm requires.
 */
package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Admin extends RealmObject{

    @Expose
    @SerializedName("email")
    private String email;

    public Admin() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
