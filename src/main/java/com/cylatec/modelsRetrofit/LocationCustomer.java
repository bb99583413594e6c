/*
 * Realm-stored location entry that maps snake_case JSON keys to camelCase fields: name, id, store
 * number and two separate status values. Each is a String exposed through a getter and setter that
 * pass the value through unchanged.
 */
package com.cylatec.modelsRetrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class LocationCustomer extends RealmObject {

    @SerializedName("location_name")
    @Expose
    private String locationName;
    @SerializedName("location_id")
    @Expose
    private String locationId;
    @SerializedName("store_number")
    @Expose
    private String storeNumber;
    /**
     * location_status and status are distinct JSON keys stored in separate fields, so setting one
     * never changes the other.
     */
    @SerializedName("location_status")
    @Expose
    private String locationStatus;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Realm requires this public no-argument constructor; all fields start null.
     */
    public LocationCustomer() {
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public String getLocationStatus() {
        return locationStatus;
    }

    public void setLocationStatus(String locationStatus) {
        this.locationStatus = locationStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
