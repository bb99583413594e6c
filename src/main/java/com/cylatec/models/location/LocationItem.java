/*
 * Read-only Gson model of a location summary: store number, name, type id, status code and active
 * flag, with the address in a nested AddressItem. No setters exist, so only Gson fills the fields.
 */
package com.cylatec.models.location;

import com.google.gson.annotations.SerializedName;

public class LocationItem {

    @SerializedName("locationStatus")
    private int locationStatus;

    @SerializedName("storeNumber")
    private String storeNumber;

    @SerializedName("address")
    private AddressItem address;

    @SerializedName("name")
    private String name;

    /**
     * A missing key leaves false, which cannot be told apart from an explicit inactive flag.
     */
    @SerializedName("active")
    private boolean active;

    @SerializedName("typeId")
    private int typeId;

    @SerializedName("id")
    private  int id;

    public int getLocationStatus() {
        return locationStatus;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public AddressItem getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getId() {
        return id;
    }
}
