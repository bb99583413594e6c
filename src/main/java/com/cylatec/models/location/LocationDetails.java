/*
 * Flattens a parsed LocationDetailsResponse into public fields in one constructor call. It copies
 * the top-level values directly and takes the address line, zip code, city and state from the
 * nested AddressItem.
 */
package com.cylatec.models.location;

public class LocationDetails {
    public int id;
    public String type;
    public String name;
    public String region;
    public String district;
    public String storeNumber;
    public String storeOpenDate;
    public String addressOne;
    public String addressOneUrl;
    public String city;
    public String state;

    public LocationDetails(LocationDetailsResponse response) {
        this.id = response.getId();
        this.type = response.getType();
        this.name = response.getName();
        this.region = response.getRegion();
        this.district = response.getDistrict();
        this.storeNumber = response.getStoreNumber();
        this.storeOpenDate = response.getStoreOpenDate();
        // A JSON reply without an address object leaves this null, and the next line then throws
        // NullPointerException.
        AddressItem addressItem = response.getAddress();
        this.addressOne = addressItem.getAddress1();
        this.addressOneUrl = response.getAddress().getZipCode();
        this.city = addressItem.getCity();
        this.state = addressItem.getState();
    }
}
