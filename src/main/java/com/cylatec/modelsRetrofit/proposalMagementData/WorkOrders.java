/*
 * Holds one work order as Gson reads it from JSON, every field a String mapped by its
 * @SerializedName key, with plain accessors and no logic. It shares the asset_id, location_id,
 * category_type_id and request_for_pricing_id keys with RequestForPricing, so records can be
 * related by comparing those strings.
 */
package com.cylatec.modelsRetrofit.proposalMagementData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WorkOrders {
    @SerializedName("work_order_id")
    @Expose
    private String workOrderId;
    @SerializedName("location_id")
    @Expose
    private String locationId;
    @SerializedName("date_created")
    @Expose
    private String dateCreated;
    @SerializedName("category_type_id")
    @Expose
    private String categoryTypeId;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * updatedEta and currentEta are kept as two separate strings exactly as sent; nothing here
     * picks one or parses either as a time.
     */
    @SerializedName("updated_eta")
    @Expose
    private String updatedEta;
    @SerializedName("asset_id")
    @Expose
    private String assetId;
    @SerializedName("pms_id")
    @Expose
    private String pmsId;
    /**
     * Stays null both when the key is missing and when it is JSON null, and the class cannot tell
     * those apart.
     */
    @SerializedName("request_for_pricing_id")
    @Expose
    private String requestForPricingId;
    /**
     * woStatusId is an opaque string; no mapping to a status name or code exists in this class.
     */
    @SerializedName("wo_status_id")
    @Expose
    private String woStatusId;
    /**
     * The age arrives as text even when sent as a JSON number, for example 12 is stored as "12",
     * so sorting by it needs parsing first.
     */
    @SerializedName("age_of_workorder")
    @Expose
    private String ageOfWorkorder;
    @SerializedName("current_eta")
    @Expose
    private String currentEta;

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getCategoryTypeId() {
        return categoryTypeId;
    }

    public void setCategoryTypeId(String categoryTypeId) {
        this.categoryTypeId = categoryTypeId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUpdatedEta() {
        return updatedEta;
    }

    public void setUpdatedEta(String updatedEta) {
        this.updatedEta = updatedEta;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getPmsId() {
        return pmsId;
    }

    public void setPmsId(String pmsId) {
        this.pmsId = pmsId;
    }

    public String getRequestForPricingId() {
        return requestForPricingId;
    }

    public void setRequestForPricingId(String requestForPricingId) {
        this.requestForPricingId = requestForPricingId;
    }

    public String getWoStatusId() {
        return woStatusId;
    }

    public void setWoStatusId(String woStatusId) {
        this.woStatusId = woStatusId;
    }

    /**
     * Returns the stored text unchanged; any numeric comparison on it is the caller's job.
     */
    public String getAgeOfWorkorder() {
        return ageOfWorkorder;
    }

    public void setAgeOfWorkorder(String ageOfWorkorder) {
        this.ageOfWorkorder = ageOfWorkorder;
    }

    public String getCurrentEta() {
        return currentEta;
    }

    public void setCurrentEta(String currentEta) {
        this.currentEta = currentEta;
    }

}
