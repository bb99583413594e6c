/*
 * Holds one request-for-pricing record as Gson reads it from JSON, one field per snake_case key
 * named in its @SerializedName. Most values stay as raw Strings, including ids, dates and flags,
 * so no parsing or validation happens here. Fields declared as Object take whatever Gson builds
 * for untyped JSON, so their Java type depends on the payload. The accessors only read and write
 * the fields; none of them converts, checks or derives a value.
 */
package com.cylatec.modelsRetrofit.models.overview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestForPricing {

    @SerializedName("request_for_pricing_id")
    @Expose
    private String requestForPricingId;
    /**
     * proposalId is untyped, so a JSON number 12 becomes the Double 12.0, a quoted "12" stays a
     * String, and JSON null or a missing key leaves null.
     */
    @SerializedName("proposal_id")
    @Expose
    private Object proposalId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * The key is plural but the value is held as one String; any splitting into separate ids is
     * left to the caller.
     */
    @SerializedName("sp_ids")
    @Expose
    private String spIds;
    @SerializedName("location_id")
    @Expose
    private String locationId;
    @SerializedName("problem_type_id")
    @Expose
    private String problemTypeId;
    @SerializedName("asset_id")
    @Expose
    private String assetId;
    @SerializedName("asset_type_id")
    @Expose
    private String assetTypeId;
    @SerializedName("category_type_id")
    @Expose
    private String categoryTypeId;
    @SerializedName("requested_by")
    @Expose
    private String requestedBy;
    @SerializedName("priority_id")
    @Expose
    private String priorityId;
    @SerializedName("work_description")
    @Expose
    private String workDescription;
    /**
     * completionTime is untyped like proposalId: its class depends on whether the JSON sends a
     * string, a number or an object.
     */
    @SerializedName("completion_time")
    @Expose
    private Object completionTime;
    /**
     * parts, labor, freight, tax, other and totalAmount are all Object, so the same key can yield
     * a Double when sent as a number or a String when quoted; for example 150 arrives as 150.0 and
     * "150.00" as the String "150.00".
     */
    @SerializedName("parts")
    @Expose
    private Object parts;
    @SerializedName("labor")
    @Expose
    private Object labor;
    @SerializedName("freight")
    @Expose
    private Object freight;
    @SerializedName("tax")
    @Expose
    private Object tax;
    @SerializedName("other")
    @Expose
    private Object other;
    /**
     * Nothing in this class ties totalAmount to the five component amounts or recomputes it.
     */
    @SerializedName("total_amount")
    @Expose
    private Object totalAmount;
    /**
     * Dates and the due-date flag are plain Strings exactly as sent; no date parsing or time zone
     * handling is applied.
     */
    @SerializedName("due_date")
    @Expose
    private String dueDate;
    @SerializedName("due_date_passed")
    @Expose
    private String dueDatePassed;
    @SerializedName("problem_type_description")
    @Expose
    private String problemTypeDescription;
    /**
     * fileName is only the string from the payload; nothing here opens or checks a file.
     */
    @SerializedName("file_name")
    @Expose
    private String fileName;
    @SerializedName("rfp_created_by")
    @Expose
    private String rfpCreatedBy;
    @SerializedName("work_completed_by")
    @Expose
    private String workCompletedBy;
    /**
     * rfpAwardedDate is untyped, unlike dateCreated and dateUpdated, so code formatting it cannot
     * assume a String.
     */
    @SerializedName("rfp_awarded_date")
    @Expose
    private Object rfpAwardedDate;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    /**
     * updatedBy is Object while createdBy is String, so the two need different handling when read.
     */
    @SerializedName("updated_by")
    @Expose
    private Object updatedBy;
    @SerializedName("rfp_status_id")
    @Expose
    private String rfpStatusId;
    @SerializedName("date_created")
    @Expose
    private String dateCreated;
    @SerializedName("date_updated")
    @Expose
    private String dateUpdated;
    /**
     * rfpToken and rfpTokenTime are untyped, whereas acceptToken and rejectToken below are
     * Strings.
     */
    @SerializedName("rfp_token")
    @Expose
    private Object rfpToken;
    @SerializedName("rfp_token_time")
    @Expose
    private Object rfpTokenTime;
    @SerializedName("accept_token")
    @Expose
    private String acceptToken;
    @SerializedName("reject_token")
    @Expose
    private String rejectToken;
    /**
     * status and rfpStatusId are separate keys stored independently; setting one does not change
     * the other.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("flag_deactive")
    @Expose
    private String flagDeactive;
    /**
     * The updated-date time zone abbreviation is Object while the created one is a String.
     */
    @SerializedName("date_updated_timezone_abbr")
    @Expose
    private Object dateUpdatedTimezoneAbbr;
    @SerializedName("date_created_timezone_abbr")
    @Expose
    private String dateCreatedTimezoneAbbr;

    /**
     * Getters hand back the stored reference directly, and setters store the given value, null
     * included, without checks.
     */
    public String getRequestForPricingId() {
        return requestForPricingId;
    }

    public void setRequestForPricingId(String requestForPricingId) {
        this.requestForPricingId = requestForPricingId;
    }

    public Object getProposalId() {
        return proposalId;
    }

    public void setProposalId(Object proposalId) {
        this.proposalId = proposalId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSpIds() {
        return spIds;
    }

    public void setSpIds(String spIds) {
        this.spIds = spIds;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getProblemTypeId() {
        return problemTypeId;
    }

    public void setProblemTypeId(String problemTypeId) {
        this.problemTypeId = problemTypeId;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getAssetTypeId() {
        return assetTypeId;
    }

    public void setAssetTypeId(String assetTypeId) {
        this.assetTypeId = assetTypeId;
    }

    public String getCategoryTypeId() {
        return categoryTypeId;
    }

    public void setCategoryTypeId(String categoryTypeId) {
        this.categoryTypeId = categoryTypeId;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public void setRequestedBy(String requestedBy) {
        this.requestedBy = requestedBy;
    }

    public String getPriorityId() {
        return priorityId;
    }

    public void setPriorityId(String priorityId) {
        this.priorityId = priorityId;
    }

    public String getWorkDescription() {
        return workDescription;
    }

    public void setWorkDescription(String workDescription) {
        this.workDescription = workDescription;
    }

    /**
     * Callers must test the runtime type before use; casting to String throws ClassCastException
     * when Gson produced a Double.
     */
    public Object getCompletionTime() {
        return completionTime;
    }

    public void setCompletionTime(Object completionTime) {
        this.completionTime = completionTime;
    }

    public Object getParts() {
        return parts;
    }

    public void setParts(Object parts) {
        this.parts = parts;
    }

    public Object getLabor() {
        return labor;
    }

    public void setLabor(Object labor) {
        this.labor = labor;
    }

    public Object getFreight() {
        return freight;
    }

    public void setFreight(Object freight) {
        this.freight = freight;
    }

    public Object getTax() {
        return tax;
    }

    public void setTax(Object tax) {
        this.tax = tax;
    }

    public Object getOther() {
        return other;
    }

    public void setOther(Object other) {
        this.other = other;
    }

    /**
     * To use totalAmount as a number, check for Number first and parse when it is a String; a JSON
     * object here would arrive as a map.
     */
    public Object getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Object totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getRfpCreatedBy() {
        return rfpCreatedBy;
    }

    public void setRfpCreatedBy(String rfpCreatedBy) {
        this.rfpCreatedBy = rfpCreatedBy;
    }

    public String getWorkCompletedBy() {
        return workCompletedBy;
    }

    public void setWorkCompletedBy(String workCompletedBy) {
        this.workCompletedBy = workCompletedBy;
    }

    public Object getRfpAwardedDate() {
        return rfpAwardedDate;
    }

    public void setRfpAwardedDate(Object rfpAwardedDate) {
        this.rfpAwardedDate = rfpAwardedDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public Object getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getRfpStatusId() {
        return rfpStatusId;
    }

    public void setRfpStatusId(String rfpStatusId) {
        this.rfpStatusId = rfpStatusId;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(String dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    /**
     * Yields the untyped value as read, which is null when the key was missing or JSON null.
     */
    public Object getRfpToken() {
        return rfpToken;
    }

    public void setRfpToken(Object rfpToken) {
        this.rfpToken = rfpToken;
    }

    public Object getRfpTokenTime() {
        return rfpTokenTime;
    }

    public void setRfpTokenTime(Object rfpTokenTime) {
        this.rfpTokenTime = rfpTokenTime;
    }

    public String getAcceptToken() {
        return acceptToken;
    }

    public void setAcceptToken(String acceptToken) {
        this.acceptToken = acceptToken;
    }

    public String getRejectToken() {
        return rejectToken;
    }

    public void setRejectToken(String rejectToken) {
        this.rejectToken = rejectToken;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * flagDeactive is also a String; Gson does not convert it to a boolean.
     */
    public String getFlagDeactive() {
        return flagDeactive;
    }

    public void setFlagDeactive(String flagDeactive) {
        this.flagDeactive = flagDeactive;
    }

    public Object getDateUpdatedTimezoneAbbr() {
        return dateUpdatedTimezoneAbbr;
    }

    public void setDateUpdatedTimezoneAbbr(Object dateUpdatedTimezoneAbbr) {
        this.dateUpdatedTimezoneAbbr = dateUpdatedTimezoneAbbr;
    }

    public String getDateCreatedTimezoneAbbr() {
        return dateCreatedTimezoneAbbr;
    }

    public void setDateCreatedTimezoneAbbr(String dateCreatedTimezoneAbbr) {
        this.dateCreatedTimezoneAbbr = dateCreatedTimezoneAbbr;
    }

    /**
     * Gson fills fields directly and never calls these accessors, so their position or presence
     * does not affect mapping.
     */
    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * dueDatePassed is a String, not a boolean, so code testing it must compare the text it holds.
     */
    public String getDueDatePassed() {
        return dueDatePassed;
    }

    public void setDueDatePassed(String dueDatePassed) {
        this.dueDatePassed = dueDatePassed;
    }

    public String getProblemTypeDescription() {
        return problemTypeDescription;
    }

    public void setProblemTypeDescription(String problemTypeDescription) {
        this.problemTypeDescription = problemTypeDescription;
    }
}
