package com.cylatec.modelsRetrofit.models.serviceProvider;

import com.cylatec.modelsRetrofit.models.serviceProvider.troubleShoot.TroubleShootResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of SpByProblemtype: the providers for the chosen problem type and its troubleshooting
 * entries.
 */
public class ServiceRequestServiceProviderResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("troubleshoot")
    @Expose
    private List<TroubleShootResponse> troubleshoot = null;
    /**
     * Starts as true and keeps that value when the key is absent. An explicit JSON null sets it to
     * null, and unboxing the getter then throws.
     */
    @SerializedName("Userappaccess")
    @Expose
    private Boolean userappaccess = true;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public List<TroubleShootResponse> getTroubleshoot() {
        return troubleshoot;
    }

    public Boolean getUserappaccess() {
        return userappaccess;
    }
}
