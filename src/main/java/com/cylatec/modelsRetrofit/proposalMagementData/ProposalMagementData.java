package com.cylatec.modelsRetrofit.proposalMagementData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of proposalManagement as read with Gson. status and msg are expected in every reply.
 */
public class ProposalMagementData {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("record")
    @Expose
    private Record record;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Record getRecord() {
        return record;
    }
}
