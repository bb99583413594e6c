package com.cylatec.modelsRetrofit.proposalMagementData;

import com.cylatec.modelsRetrofit.models.InvoiceRFP;
import com.cylatec.modelsRetrofit.models.StatusRFP;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "record" object of proposalManagement. Sections missing from the reply stay null. "Asset"
 * carries the same keys as "Assetbasic", and "Invoice" and "Statuses" the same as in the RFP
 * record, so they share those classes.
 */
public class Record {

    @SerializedName("Proposal")
    @Expose
    private Proposal proposal;
    @SerializedName("WorkOrders")
    @Expose
    private WorkOrders workOrders;
    @SerializedName("Approver")
    @Expose
    private Approver approver;
    @SerializedName("Assetbasic")
    @Expose
    private Assetbasic assetbasic;
    @SerializedName("Asset")
    @Expose
    private Assetbasic asset;
    @SerializedName("User")
    @Expose
    private User user;
    @SerializedName("Invoice")
    @Expose
    private InvoiceRFP invoice;
    @SerializedName("Statuses")
    @Expose
    private StatusRFP statuses;

    public Proposal getProposal() {
        return proposal;
    }

    public WorkOrders getWorkOrders() {
        return workOrders;
    }

    public Approver getApprover() {
        return approver;
    }

    public Assetbasic getAssetbasic() {
        return assetbasic;
    }

    public Assetbasic getAsset() {
        return asset;
    }

    public User getUser() {
        return user;
    }

    public InvoiceRFP getInvoice() {
        return invoice;
    }

    public StatusRFP getStatuses() {
        return statuses;
    }
}
