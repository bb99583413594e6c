/*
 * Carries one submitted quote as Gson reads it: ids linking it to the RFP and the provider, five
 * cost parts and the work text, each returned unchanged by its getter.
 */
package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "RfpProposal" object of the first proposal in an RFP reply: the price quote a service
 * provider submitted, read to prefill its edit screen.
 */
public class ProposalRFP {

    @SerializedName("rfp_proposal_id")
    @Expose
    private String rfp_proposal_id;
    /**
     * request_for_pricing_id ties the quote to its RFP, and sp_id ties it to the provider that
     * sent it.
     */
    @SerializedName("request_for_pricing_id")
    @Expose
    private String request_for_pricing_id;
    @SerializedName("sp_id")
    @Expose
    private String sp_id;
    /**
     * The cost parts are text, not numbers: nothing here parses or adds them, so any total or
     * check is the caller's, and a missing key leaves null.
     */
    @SerializedName("parts")
    @Expose
    private String parts;
    @SerializedName("labor")
    @Expose
    private String labor;
    @SerializedName("freight")
    @Expose
    private String freight;
    @SerializedName("tax")
    @Expose
    private String tax;
    @SerializedName("other")
    @Expose
    private String other;
    @SerializedName("work_description")
    @Expose
    private String work_description;

    public String getRfp_proposal_id() {
        return rfp_proposal_id;
    }

    public String getRequest_for_pricing_id() {
        return request_for_pricing_id;
    }

    public String getSp_id() {
        return sp_id;
    }

    public String getParts() {
        return parts;
    }

    public String getLabor() {
        return labor;
    }

    public String getFreight() {
        return freight;
    }

    public String getTax() {
        return tax;
    }

    public String getOther() {
        return other;
    }

    public String getWork_description() {
        return work_description;
    }
}
