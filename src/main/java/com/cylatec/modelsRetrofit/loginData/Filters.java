/*
 * Groups four nested objects of types WorkOrder, ProposalFilter, RFP and InvoiceFilter under the
 * capitalised JSON keys WorkOrder, Proposal, RFP and Invoice, and persists them as Realm links
 * from one object.
 */
package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Filters extends RealmObject{

    @Expose @SerializedName("WorkOrder")
    private WorkOrder workOrder;
    @Expose @SerializedName("Proposal")
    private ProposalFilter proposal;
    @Expose @SerializedName("RFP")
    private RFP rFP;
    @Expose @SerializedName("Invoice")
    private InvoiceFilter invoice;

    /**
     * id has no Gson annotations, unlike the four filter fields. No constructor is declared, so
     * Realm uses the implicit public no-argument one.
     */
    private String id;

    public WorkOrder getWorkOrder() {
        return workOrder;
    }

    public void setWorkOrder(WorkOrder workOrder) {
        this.workOrder = workOrder;
    }

    public ProposalFilter getProposal() {
        return proposal;
    }

    public void setProposal(ProposalFilter proposal) {
        this.proposal = proposal;
    }

    public RFP getRFP() {
        return rFP;
    }

    public void setRFP(RFP rFP) {
        this.rFP = rFP;
    }

    public InvoiceFilter getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceFilter invoice) {
        this.invoice = invoice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
