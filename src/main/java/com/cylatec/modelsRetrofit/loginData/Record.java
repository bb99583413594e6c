/*
 * Holds one parsed record of login data, mapping five top-level JSON objects onto linked fields
 * that Realm can store with the record. Gson fills each field from the key named in its
 * annotation. A key missing from the JSON leaves that field null.
 */
package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Record extends RealmObject{

    @SerializedName("User")
    @Expose
    private User user;
    @SerializedName("UserProfile")
    @Expose
    private UserProfile userProfile;
    @SerializedName("Admin")
    @Expose
    private Admin admin;
    @SerializedName("Userappaccess")
    @Expose
    private Userappaccess userappaccess;
    /**
     * Unlike the capitalised keys above, this key is lowercase, and it must match the JSON's
     * casing exactly.
     */
    @SerializedName("filters")
    @Expose
    private Filters filters;


    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public Admin getAdmin() {
        return admin;
    }

    public void setAdmin(Admin admin) {
        this.admin = admin;
    }

    public Userappaccess getUserappaccess() {
        return userappaccess;
    }

    public void setUserappaccess(Userappaccess userappaccess) {
        this.userappaccess = userappaccess;
    }

    public Filters getFilters() {
        return filters;
    }

    public void setFilters(Filters filters) {
        this.filters = filters;
    }

}
