/*
 * Holds seven public String fields with matching getters and setters, storable by Realm; with no
 * @SerializedName, Gson would use each Java field name, such as "deviceType" or "device_id", as
 * its JSON key.
 */
package com.cylatec.modelsRetrofit.loginData;

import io.realm.RealmObject;

public class LoginCallModel extends RealmObject{


    /**
     * The fields are public, so code can read or write them without the getters and setters; each
     * one starts null until set.
     */
    public String username;
    public String password;
    public String deviceType;
    public String device_id;
    public String device_name;
    public String device_version;
    public String push_token;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDevice_id() {
        return device_id;
    }

    /**
     * A null argument is stored as is; no trimming or validation happens in any setter here.
     */
    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_version() {
        return device_version;
    }

    public void setDevice_version(String device_version) {
        this.device_version = device_version;
    }

    public String getPush_token() {
        return push_token;
    }

    public void setPush_token(String push_token) {
        this.push_token = push_token;
    }


}
