/*
 * Holds one dashboard entry as both a Gson-mapped JSON object and a Realm-persisted row, so the
 * same instance can be parsed from a response and then stored. Each field is read from the
 * snake_case JSON key named in its annotation and is reached through a plain getter and setter
 * with no checks.
 */
package com.cylatec.modelsRetrofit.homeData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Dashboard extends RealmObject {
    @Expose
    @SerializedName("dashboard_id")
    private String dashboardId;

    @Expose
    @SerializedName("model_name")
    private String modelName;

    @Expose
    @SerializedName("dashboard_modules_id")
    private String dashboardModulesId;

    @Expose
    @SerializedName("module_name")
    private String moduleName;

    @Expose
    @SerializedName("controller")
    private String controller;

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("admin")
    private String admin;

    @Expose
    @SerializedName("icon")
    private String icon;

    /**
     * count is the only numeric field; as a primitive long it stays 0 when the key is absent from
     * the JSON, while the String fields stay null.
     */
    @Expose
    @SerializedName("count")
    private long count;


    /**
     * Realm requires a public no-argument constructor to create managed instances, so this empty
     * one must be kept.
     */
    public Dashboard() {
    }

    public String getDashboardId() {
        return dashboardId;
    }

    public void setDashboardId(String dashboardId) {
        this.dashboardId = dashboardId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getDashboardModulesId() {
        return dashboardModulesId;
    }

    public void setDashboardModulesId(String dashboardModulesId) {
        this.dashboardModulesId = dashboardModulesId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getController() {
        return controller;
    }

    public void setController(String controller) {
        this.controller = controller;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
