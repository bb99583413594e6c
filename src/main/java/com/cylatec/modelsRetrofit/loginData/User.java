package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The "User" object of the login record: the ids of the signed-in user.
 */
public class User extends RealmObject {

    @Expose
    @SerializedName("user_id")
    private String userId;
    @Expose
    @SerializedName("role_id")
    private String roleId;
    @Expose
    @SerializedName("parent_id")
    private String parentId;
    @Expose
    @SerializedName("company_id")
    private String companyId;

    /**
     * Realm requires a public no-argument constructor, and Gson uses it too.
     */
    public User() {
    }
}
