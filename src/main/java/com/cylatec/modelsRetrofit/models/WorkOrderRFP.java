package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filled from the "WorkOrder" object of RecordRFP: the work order and proposal that came out of
 * the RFP, if any.
 */
public class WorkOrderRFP {

    @SerializedName("work_order_id")
    @Expose
    private String workOrderId;
    @SerializedName("proposal_id")
    @Expose
    private String proposalId;

    public String getWorkOrderId() {
        return workOrderId;
    }

    public String getProposalId() {
        return proposalId;
    }
}
