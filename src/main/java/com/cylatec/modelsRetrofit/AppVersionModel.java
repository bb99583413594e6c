/*
 * Realm-stored object whose two string fields Gson maps from the "status" and "AppVersion" JSON
 * keys.
 */
package com.cylatec.modelsRetrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class AppVersionModel extends RealmObject {
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * The JSON key is capitalised as "AppVersion" while the field is appVersion; this annotation
     * links the two names.
     */
    @SerializedName("AppVersion")
    @Expose
    private String appVersion;

    public AppVersionModel() {}

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
