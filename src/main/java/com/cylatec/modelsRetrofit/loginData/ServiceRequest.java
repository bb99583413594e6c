/*
 * Stores five integer values parsed from one JSON object and keeps them through Realm. Getters and
 * setters pass values through unchanged, and a missing key leaves its field at 0.
 */
package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ServiceRequest extends RealmObject{

    @SerializedName("create")
    @Expose
    private int create;
    @SerializedName("additional_info")
    @Expose
    private int additionalInfo;
    @SerializedName("upload_photo")
    @Expose
    private int uploadPhoto;
    /**
     * Key and field are both all lowercase, so the accessors are getServiceprovider and
     * setServiceprovider rather than a camelCase split.
     */
    @SerializedName("serviceprovider")
    @Expose
    private int serviceprovider;
    /**
     * Any int the JSON supplies is kept as it is, including negative values, since neither the
     * setter nor parsing checks the range.
     */
    @SerializedName("priority")
    @Expose
    private int priority;

    public int getCreate() {
        return create;
    }

    public void setCreate(int create) {
        this.create = create;
    }

    public int getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(int additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public int getUploadPhoto() {
        return uploadPhoto;
    }

    public void setUploadPhoto(int uploadPhoto) {
        this.uploadPhoto = uploadPhoto;
    }

    public int getServiceprovider() {
        return serviceprovider;
    }

    public void setServiceprovider(int serviceprovider) {
        this.serviceprovider = serviceprovider;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

}
