package com.cylatec.models.location;

import com.google.gson.annotations.SerializedName;

/**
 * The "address" object of a location, in the list and in the details reply.
 */
public class AddressItem {

    @SerializedName("address1")
    private String address1;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("zipCode")
    private String zipCode;

    public String getAddress1() {
        return address1;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }
}
