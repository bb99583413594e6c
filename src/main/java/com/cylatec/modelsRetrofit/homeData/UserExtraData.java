/*
 * Wraps a status string, a message string and a list of Dashboard entries, mapping the JSON keys
 * status, msg and dashboard for Gson and storing the result as a Realm object.
 */
package com.cylatec.modelsRetrofit.homeData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class UserExtraData extends RealmObject {
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("msg")
    private String msg;

    /**
     * RealmList lets Realm persist the nested Dashboard objects as a to-many link, and the getter
     * hands back this same list.
     */
    @Expose
    @SerializedName("dashboard")
    private RealmList<Dashboard> dashboard;

    public UserExtraData() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public RealmList<Dashboard> getDashboard() {
        return dashboard;
    }

    public void setDashboard(RealmList<Dashboard> dashboard) {
        this.dashboard = dashboard;
    }
}
