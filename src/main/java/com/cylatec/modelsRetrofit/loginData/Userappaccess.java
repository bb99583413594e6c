/*
 * Holds the module access settings that Gson reads from the login reply, stored through Realm with
 * the rest of the login record.
 */
package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The "Userappaccess" object of the login record: one linked permission object per module, null
 * when its key is absent.
 */
public class Userappaccess extends RealmObject {

    @Expose
    @SerializedName("catalog")
    private Catalog catalog;
    /**
     * The JSON key holds a hyphen, which a Java field name cannot, so SerializedName maps it to
     * this field.
     */
    @Expose
    @SerializedName("in-app_messaging")
    private InAppMessaging inAppMessaging;
    @Expose
    @SerializedName("assets")
    private Assets assets;
    @Expose
    @SerializedName("service_request")
    private ServiceRequest serviceRequest;
    @Expose
    @SerializedName("work_order_management")
    private WorkOrderManagement workOrderManagement;
    @Expose
    @SerializedName("proposal")
    private Proposal proposal;
    @Expose
    @SerializedName("request_for_proposal")
    private RequestForProposal requestForProposal;
    @Expose
    @SerializedName("invoice")
    private Invoice invoice;

    /**
     * Realm needs a public no-argument constructor on each model class to build instances.
     */
    public Userappaccess() {
    }
}
