/*
 * Wraps the list Gson reads from the JSON key serviceproviders; the list is null when the key is
 * missing or JSON null, and empty for an empty array.
 */
package com.cylatec.modelsRetrofit.models.serviceProvider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("serviceproviders")
    @Expose
    private List<Serviceprovider> serviceproviders = null;

    public List<Serviceprovider> getServiceproviders() {
        return serviceproviders;
    }

    public void setServiceproviders(List<Serviceprovider> serviceproviders) {
        this.serviceproviders = serviceproviders;
    }

}
