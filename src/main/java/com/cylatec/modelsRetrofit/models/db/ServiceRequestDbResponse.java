/*
 * Wraps the reply that carries lookup data: status and msg strings, a record bound to this
 * package's Record with its priority and asset problem lists, and an access flag. Any key the JSON
 * lacks leaves its field at its initial value.
 */
package com.cylatec.modelsRetrofit.models.db;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceRequestDbResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("record")
    @Expose
    private Record record;
    /**
     * Starts as true, so it stays true unless the reply sends this key with another value.
     */
    @SerializedName("app_unautorised_access")
    @Expose
    private Boolean unautorizedAccess = true;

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

    public Record getRecord() {
        return record;
    }

    public void setRecord(Record record) {
        this.record = record;
    }

    public Boolean getUnautorizedAccess() {
        return unautorizedAccess;
    }

    public void setUnautorizedAccess(Boolean unautorizedAccess) {
        this.unautorizedAccess = unautorizedAccess;
    }

}
