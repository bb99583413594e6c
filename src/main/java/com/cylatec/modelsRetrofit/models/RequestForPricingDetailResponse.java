/*
 * Gson fills one RFP detail reply: status and msg text, the record and two lists, each getter
 * returning its field unchanged.
 */
package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of RfpDetails. The lists stay null when their keys are absent, not empty.
 */
public class RequestForPricingDetailResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null when the key is absent, so getRecord() needs a check before anything inside it is read.
     */
    @SerializedName("record")
    @Expose
    private RecordRFP record;
    @SerializedName("proposals")
    @Expose
    private List<Proposals> proposals = null;
    @SerializedName("flags")
    @Expose
    private List<Flags> flags = null;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public RecordRFP getRecord() {
        return record;
    }

    public List<Proposals> getProposals() {
        return proposals;
    }

    public List<Flags> getFlags() {
        return flags;
    }
}
