/*
 * Gson holder for three lists of entries under the keys "Work_order", "rfp" and "proposals", plus
 * a total amount kept as a string.
 */
package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordSh {

    /**
     * The lists start as null and stay null when their key is missing or JSON null, so callers
     * must check before iterating; an empty JSON array instead gives an empty list.
     */
    @SerializedName("Work_order")
    @Expose
    private List<WorkOrderSh> workOrder = null;
    @SerializedName("rfp")
    @Expose
    private List<RfpSh> rfp = null;
    @SerializedName("proposals")
    @Expose
    private List<ProposalSh> proposals = null;
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;

    public List<WorkOrderSh> getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(List<WorkOrderSh> workOrder) {
        this.workOrder = workOrder;
    }

    public List<RfpSh> getRfp() {
        return rfp;
    }

    public void setRfp(List<RfpSh> rfp) {
        this.rfp = rfp;
    }

    public List<ProposalSh> getProposals() {
        return proposals;
    }

    public void setProposals(List<ProposalSh> proposals) {
        this.proposals = proposals;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

}
