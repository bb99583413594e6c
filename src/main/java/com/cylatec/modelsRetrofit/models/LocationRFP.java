/*
 * Holds the location fields of an RFP record exactly as Gson reads them; each getter returns its
 * field unchanged, with no defaults, trimming or parsing, so callers handle null and formatting
 * themselves.
 */
package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filled from the "Location" object of RecordRFP. Every field stays null when its key is missing.
 */
public class LocationRFP {

    @SerializedName("location_name")
    @Expose
    private String locationName;
    @SerializedName("location_status")
    @Expose
    private String locationStatus;
    /**
     * status is a separate key from location_status; Gson fills each only from its own key, so one
     * can be set while the other is null.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("store_number")
    @Expose
    private String storeNumber;
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("address2")
    @Expose
    private String address2;
    /**
     * Coordinates stay text, as sent; a caller that needs numbers must parse them and handle null
     * or non-numeric values.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getLocationName() {
        return locationName;
    }

    public String getLocationStatus() {
        return locationStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
