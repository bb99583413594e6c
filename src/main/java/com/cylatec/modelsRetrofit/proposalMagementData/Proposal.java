/*
 * Holds one proposal as Gson reads it from JSON, mapping each snake_case key in @SerializedName to
 * a field with plain get and set accessors. Amounts, ids and dates are all Strings, so the class
 * does no arithmetic, parsing or validation. The only non-String field is the boolean preWo.
 */
package com.cylatec.modelsRetrofit.proposalMagementData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Proposal {
    @SerializedName("proposal_id")
    @Expose
    private String proposalId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("sr_id")
    @Expose
    private String srId;
    /**
     * proposalStatusId and status are separate keys held independently; changing one leaves the
     * other as it was.
     */
    @SerializedName("proposal_status_id")
    @Expose
    private String proposalStatusId;
    @SerializedName("completion_time")
    @Expose
    private String completionTime;
    @SerializedName("date_created")
    @Expose
    private String dateCreated;
    @SerializedName("service_provider_id")
    @Expose
    private String serviceProviderId;
    /**
     * Unlike the Object-typed amounts in RequestForPricing, these are Strings: Gson stores a JSON
     * number as its literal text, so 120.50 becomes "120.50" and 7 becomes "7".
     */
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    @SerializedName("work_description")
    @Expose
    private String workDescription;
    /**
     * labor, parts, freight, tax and other are stored separately from totalAmount; nothing here
     * recomputes or checks the total against them.
     */
    @SerializedName("labor")
    @Expose
    private String labor;
    @SerializedName("parts")
    @Expose
    private String parts;
    @SerializedName("freight")
    @Expose
    private String freight;
    /**
     * flagDeactive is text, not a boolean, so checks on it must compare strings.
     */
    @SerializedName("flag_deactive")
    @Expose
    private String flagDeactive;
    @SerializedName("tax")
    @Expose
    private String tax;
    @SerializedName("other")
    @Expose
    private String other;
    /**
     * A missing key or JSON null leaves preWo false; a quoted value is read with
     * Boolean.parseBoolean, so only "true" in any letter case gives true.
     */
    @SerializedName("pre_wo")
    @Expose
    private boolean preWo;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * budget and remainingBudget are independent Strings; the class does not derive one from the
     * other or compare either with totalAmount.
     */
    @SerializedName("budget")
    @Expose
    private String budget;
    @SerializedName("remaining_budget")
    @Expose
    private String remainingBudget;


    /**
     * This field sits apart from the others, but declaration order has no effect on Gson, which
     * matches by key.
     */
    @SerializedName("work_flow_id")
    @Expose
    private String workFlowId;

    public String getWorkFlowId() {
        return workFlowId;
    }

    public void setWorkFlowId(String workFlowId) {
        this.workFlowId = workFlowId;
    }

    public String getProposalId() {
        return proposalId;
    }

    public void setProposalId(String proposalId) {
        this.proposalId = proposalId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getSrId() {
        return srId;
    }

    public void setSrId(String srId) {
        this.srId = srId;
    }

    public String getProposalStatusId() {
        return proposalStatusId;
    }

    public void setProposalStatusId(String proposalStatusId) {
        this.proposalStatusId = proposalStatusId;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getServiceProviderId() {
        return serviceProviderId;
    }

    public void setServiceProviderId(String serviceProviderId) {
        this.serviceProviderId = serviceProviderId;
    }

    /**
     * Callers needing a number must parse this text, and should expect null when the key was
     * absent.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getWorkDescription() {
        return workDescription;
    }

    public void setWorkDescription(String workDescription) {
        this.workDescription = workDescription;
    }

    public String getLabor() {
        return labor;
    }

    public void setLabor(String labor) {
        this.labor = labor;
    }

    public String getParts() {
        return parts;
    }

    public void setParts(String parts) {
        this.parts = parts;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getFlagDeactive() {
        return flagDeactive;
    }

    public void setFlagDeactive(String flagDeactive) {
        this.flagDeactive = flagDeactive;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    /**
     * The boolean getter uses the is prefix; Gson ignores accessor names because it reads and
     * writes fields directly.
     */
    public boolean isPreWo() {
        return preWo;
    }

    public void setPreWo(boolean preWo) {
        this.preWo = preWo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public String getRemainingBudget() {
        return remainingBudget;
    }

    public void setRemainingBudget(String remainingBudget) {
        this.remainingBudget = remainingBudget;
    }

}
