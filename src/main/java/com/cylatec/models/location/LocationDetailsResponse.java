/*
 * Gson target for the outer object of a location-details reply. Store fields sit here as strings
 * plus an int id, while contactInfo and address are parsed into the nested ContactInformationItem
 * and AddressItem. Only getters are declared, and LocationDetails reads them once in its
 * constructor to build its flat public fields.
 */
package com.cylatec.models.location;

import com.google.gson.annotations.SerializedName;

//First layer of location details
public class LocationDetailsResponse {

    /**
     * The JSON key is contactInfo, not the field name; Gson matches only on the annotation.
     */
    @SerializedName("contactInfo")
    private ContactInformationItem contactInformation;

    @SerializedName("address")
    private AddressItem address;

    @SerializedName("otherStreetNumber")
    private String otherStreetNumber;

    @SerializedName("storeOpenDate")
    private String storeOpenDate;

    @SerializedName("phone1")
    private String phone1;

    @SerializedName("ext1")
    private String extensionOne;

    @SerializedName("otherAddress2")
    private String otherAddressTwo;

    @SerializedName("phone2")
    private String phoneTwo;

    @SerializedName("ext2")
    private String extensionTwo;

    @SerializedName("region")
    private String region;

    @SerializedName("storeNumber")
    private String storeNumber;

    @SerializedName("district")
    private String district;

    @SerializedName("otherAddress1")
    private String otherAddressOne;

    @SerializedName("id")
    private int id;

    @SerializedName("type")
    private String type;

    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }

    public String getDistrict() {
        return district;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public String getStoreOpenDate() {
        return storeOpenDate;
    }

    public ContactInformationItem getContactInformation() {
        return contactInformation;
    }

    /**
     * Null when the reply has no address object, since Gson then leaves the field unset.
     */
    public AddressItem getAddress() {
        return address;
    }
}
