/*
 * Holds one record as Gson reads it from JSON, with each field bound to a key through
 * @SerializedName and read or replaced through a plain getter and setter pair. All eleven fields
 * are Strings, so dates and codes arrive as the raw text the server sent, and any parsing is left
 * to callers. The key spellings mix snake case with capitalised names, and Gson matches them
 * case-sensitively.
 */
package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RfpSh {

    @SerializedName("rfp")
    @Expose
    private String rfp;
    @SerializedName("rfp_title")
    @Expose
    private String rfpTitle;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    /**
     * Capitalised keys such as Serviceprovider, Problemtype, Status, Priority and Category must
     * match the server's JSON exactly; a lower-case key would be ignored and the field left null.
     */
    @SerializedName("Serviceprovider")
    @Expose
    private String serviceprovider;
    @SerializedName("customer")
    @Expose
    private String customer;
    @SerializedName("Problemtype")
    @Expose
    private String problemtype;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Priority")
    @Expose
    private String priority;
    @SerializedName("Category")
    @Expose
    private String category;
    @SerializedName("requested_by")
    @Expose
    private String requestedBy;
    @SerializedName("description")
    @Expose
    private String description;

    public String getRfp() {
        return rfp;
    }

    public void setRfp(String rfp) {
        this.rfp = rfp;
    }

    public String getRfpTitle() {
        return rfpTitle;
    }

    public void setRfpTitle(String rfpTitle) {
        this.rfpTitle = rfpTitle;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getServiceprovider() {
        return serviceprovider;
    }

    public void setServiceprovider(String serviceprovider) {
        this.serviceprovider = serviceprovider;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getProblemtype() {
        return problemtype;
    }

    public void setProblemtype(String problemtype) {
        this.problemtype = problemtype;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;


    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
