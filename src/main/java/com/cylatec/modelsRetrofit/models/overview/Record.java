/*
 * Groups three lists Gson reads from the keys RFP, Proposals and Workorders; only RFP elements get
 * a declared type. A missing key leaves its list null.
 */
package com.cylatec.modelsRetrofit.models.overview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Record {
    @SerializedName("RFP")
    @Expose
    private List<RFP> rFP = null;
    /**
     * Untyped elements arrive as Gson's generic values, for example a LinkedTreeMap per JSON
     * object, so callers must convert them.
     */
    @SerializedName("Proposals")
    @Expose
    private List<Object> proposals = null;
    @SerializedName("Workorders")
    @Expose
    private List<Object> workorders = null;

    public List<RFP> getRFP() {
        return rFP;
    }

    public void setRFP(List<RFP> rFP) {
        this.rFP = rFP;
    }

    public List<Object> getProposals() {
        return proposals;
    }

    public void setProposals(List<Object> proposals) {
        this.proposals = proposals;
    }

    public List<Object> getWorkorders() {
        return workorders;
    }

    public void setWorkorders(List<Object> workorders) {
        this.workorders = workorders;
    }

}
