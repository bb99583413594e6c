/*
 * Gson data holder for the core fields of one request for pricing: sixteen JSON keys, every one
 * stored as a String, covering ids, title, description, people, status and timestamps. RecordRFP
 * reaches it through its "RequestForPricing" key, and it has no logic; getters return exactly what
 * the last setter or Gson stored.
 */
package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestForPricingRFP {
    /**
     * Ids are Strings, so Gson reads a JSON number such as 42 as "42"; comparing with a numeric id
     * means parsing first, and a malformed value fails only at that point.
     */
    @SerializedName("request_for_pricing_id")
    @Expose
    private String requestForPricingId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The two dates stay as received text; no parsing happens here, so their format and time zone
     * are whatever the JSON holds.
     */
    @SerializedName("date_created")
    @Expose
    private String dateCreated;
    /**
     * sp_ids and sp_names each arrive as one String despite the plural; nothing here splits them,
     * so any separator handling belongs to the caller, and nothing keeps the two in step.
     */
    @SerializedName("sp_ids")
    @Expose
    private String spIds;
    @SerializedName("date_updated")
    @Expose
    private String dateUpdated;
    /**
     * flag_deactive is text, not a boolean; Gson turns a JSON true into "true" and 1 into "1", so
     * callers must compare against the exact form used.
     */
    @SerializedName("flag_deactive")
    @Expose
    private String flagDeactive;
    @SerializedName("work_description")
    @Expose
    private String workDescription;
    @SerializedName("requested_by")
    @Expose
    private String requestedBy;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    /**
     * status and rfp_status_id are separate keys read independently; nothing here keeps them
     * consistent with each other or with RecordRFP's own "Status" object.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("rfp_status_id")
    @Expose
    private String rfpStatusId;
    @SerializedName("asset_id")
    @Expose
    private String assetId;
    @SerializedName("location_id")
    @Expose
    private String locationId;
    @SerializedName("sp_names")
    @Expose
    private String spNames;
    @SerializedName("submitted_by")
    @Expose
    private String submittedBy;

    public String getRequestForPricingId() {
        return requestForPricingId;
    }

    public void setRequestForPricingId(String requestForPricingId) {
        this.requestForPricingId = requestForPricingId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getSpIds() {
        return spIds;
    }

    public void setSpIds(String spIds) {
        this.spIds = spIds;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(String dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public String getFlagDeactive() {
        return flagDeactive;
    }

    public void setFlagDeactive(String flagDeactive) {
        this.flagDeactive = flagDeactive;
    }

    public String getWorkDescription() {
        return workDescription;
    }

    public void setWorkDescription(String workDescription) {
        this.workDescription = workDescription;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRfpStatusId() {
        return rfpStatusId;
    }

    public void setRfpStatusId(String rfpStatusId) {
        this.rfpStatusId = rfpStatusId;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getSpNames() {
        return spNames;
    }

    public void setSpNames(String spNames) {
        this.spNames = spNames;
    }

    public String getSubmittedBy() {
        return submittedBy;
    }

    public void setSubmittedBy(String submittedBy) {
        this.submittedBy = submittedBy;
    }

}
