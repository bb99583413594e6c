package com.cylatec.models.location;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the locations list. "last" is true on the final page, which stops the paging.
 */
public class LocationResponse {

    @SerializedName("locations")
    private List<LocationItem> locations;

    @SerializedName("last")
    private boolean last;

    public List<LocationItem> getLocations() {
        return locations;
    }

    public boolean isLast() {
        return last;
    }
}
