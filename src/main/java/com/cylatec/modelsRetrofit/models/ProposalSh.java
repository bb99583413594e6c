/*
 * Gson fills each history proposal from its list entry; all eleven fields are strings and each
 * getter returns its field as read, so dates and amounts come back unparsed and absent keys give
 * null.
 */
package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the asset history "proposals" list. The keys are the ones HistoryFragment reads
 * from the same list by hand; mixed case must match exactly.
 */
public class ProposalSh {

    @SerializedName("proposal_id")
    @Expose
    private String proposalId;
    @SerializedName("proposal_title")
    @Expose
    private String proposalTitle;
    /**
     * create_date is kept as the text sent; nothing here reads it as a date, so any formatting or
     * ordering by it is done by the caller.
     */
    @SerializedName("create_date")
    @Expose
    private String createDate;
    /**
     * Status, Serviceprovider, Problemtype, Priority and Categorytype are capitalised keys holding
     * plain text labels, unlike the snake_case keys around them.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Serviceprovider")
    @Expose
    private String serviceprovider;
    @SerializedName("Problemtype")
    @Expose
    private String problemtype;
    @SerializedName("Priority")
    @Expose
    private String priority;
    @SerializedName("Categorytype")
    @Expose
    private String categorytype;
    @SerializedName("requested_by")
    @Expose
    private String requestedBy;
    /**
     * total_amount is text too; a caller that sums or formats it must parse it and handle null.
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("description")
    @Expose
    private String description;

    public String getProposalId() {
        return proposalId;
    }

    public String getProposalTitle() {
        return proposalTitle;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getStatus() {
        return status;
    }

    public String getServiceprovider() {
        return serviceprovider;
    }

    public String getProblemtype() {
        return problemtype;
    }

    public String getPriority() {
        return priority;
    }

    public String getCategorytype() {
        return categorytype;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getDescription() {
        return description;
    }
}
