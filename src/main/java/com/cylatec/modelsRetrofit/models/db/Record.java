/*
 * Holds the lookup data of a service request reply: lists of priorities, default priorities and
 * asset problems, the defaultSP list, and three open counts. Each list stays null when its key is
 * missing, and each getter hands back the stored list itself rather than a copy.
 */
package com.cylatec.modelsRetrofit.models.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Record {
    @SerializedName("Priorities")
    @Expose
    private List<Priority> priorities = null;
    @SerializedName("Priority_default")
    @Expose
    private List<PriorityDefault> priorityDefault = null;
    /**
     * Primitive counts default to 0, so a missing or null key reads as zero; open_workorders binds
     * to openWorkorders with a lower-case o, unlike the data package's Record.
     */
    @SerializedName("open_rfp")
    @Expose
    private int openRfp;
    @SerializedName("open_workorders")
    @Expose
    private int openWorkorders;
    @SerializedName("open_proposals")
    @Expose
    private int openProposals;
    /**
     * Elements are untyped, so Gson turns each JSON item into a String, Double, Boolean, list or
     * map according to its shape, and callers must cast accordingly.
     */
    @SerializedName("defaultSP")
    @Expose
    private List<Object> defaultSP = null;

    @SerializedName("Assetproblems")
    @Expose
    private List<Assetproblem> assetproblems = null;

    public List<Assetproblem> getAssetproblems() {
        return assetproblems;
    }

    public void setAssetproblems(List<Assetproblem> assetproblems) {
        this.assetproblems = assetproblems;
    }

    public List<Priority> getPriorities() {
        return priorities;
    }

    public void setPriorities(List<Priority> priorities) {
        this.priorities = priorities;
    }

    public List<PriorityDefault> getPriorityDefault() {
        return priorityDefault;
    }

    public void setPriorityDefault(List<PriorityDefault> priorityDefault) {
        this.priorityDefault = priorityDefault;
    }

    public int getOpenRfp() {
        return openRfp;
    }

    public void setOpenRfp(int openRfp) {
        this.openRfp = openRfp;
    }

    public int getOpenWorkorders() {
        return openWorkorders;
    }

    public void setOpenWorkorders(int openWorkorders) {
        this.openWorkorders = openWorkorders;
    }

    public int getOpenProposals() {
        return openProposals;
    }

    public void setOpenProposals(int openProposals) {
        this.openProposals = openProposals;
    }

    public List<Object> getDefaultSP() {
        return defaultSP;
    }

    public void setDefaultSP(List<Object> defaultSP) {
        this.defaultSP = defaultSP;
    }

}
