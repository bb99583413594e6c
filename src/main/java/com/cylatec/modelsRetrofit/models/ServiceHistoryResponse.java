/*
 * Wraps a history reply as Gson parses it: a status string, a message, a nested RecordSh object
 * and an access flag.
 */
package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceHistoryResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("record")
    @Expose
    private RecordSh record;
    /**
     * Gson runs the field initialiser before reading, so a reply without Userappaccess yields
     * true; an explicit JSON null still replaces it with null, so unboxing the getter's result can
     * throw.
     */
    @SerializedName("Userappaccess")
    @Expose
    private Boolean userappaccess = true;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public RecordSh getRecord() {
        return record;
    }

    public void setRecord(RecordSh record) {
        this.record = record;
    }

    public Boolean getUserappaccess() {
        return userappaccess;
    }

    public void setUserappaccess(Boolean userappaccess) {
        this.userappaccess = userappaccess;
    }

}
