/*
 * Carries the summary record of a service request reply: text fields for the call-in request,
 * phone number, company name and work order id, plus three open counts. Gson fills each field from
 * its snake case key and leaves a text field null when its key is missing.
 */
package com.cylatec.modelsRetrofit.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Record {

    @SerializedName("call_in_request")
    @Expose
    private String callInRequest;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    /**
     * The explicit 0 matches Java's own default for int, and because the field is primitive a
     * missing or null open_rfp key also yields 0, so callers cannot tell an absent count from a
     * real zero. The same holds for the other two counts.
     */
    @SerializedName("open_rfp")
    @Expose
    private int openRfp = 0;
    @SerializedName("open_workorders")
    @Expose
    private int openWorkOrders = 0;
    @SerializedName("open_proposals")
    @Expose
    private int openProposals = 0;

    @SerializedName("work_order_id")
    @Expose
    private String workOrderId;

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }


    public String getCallInRequest() {
        return callInRequest;
    }

    public void setCallInRequest(String callInRequest) {
        this.callInRequest = callInRequest;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getOpenRfp() {
        return openRfp;
    }

    public void setOpenRfp(int openRfp) {
        this.openRfp = openRfp;
    }

    public int getOpenWorkOrders() {
        return openWorkOrders;
    }

    public void setOpenWorkOrders(int openWorkOrders) {
        this.openWorkOrders = openWorkOrders;
    }

    public int getOpenProposals() {
        return openProposals;
    }

    public void setOpenProposals(int openProposals) {
        this.openProposals = openProposals;
    }

}
