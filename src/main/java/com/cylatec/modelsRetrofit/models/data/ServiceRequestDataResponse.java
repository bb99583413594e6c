/*
 * Wraps a service request reply: status and msg strings plus a record parsed as the Record type
 * from this same package. The db package's reply class reads the same four keys but binds record
 * to its own Record type.
 */
package com.cylatec.modelsRetrofit.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceRequestDataResponse {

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
     * Defaults to true when app_unautorised_access is absent; the key must keep exactly this
     * spelling for the field to bind.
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
