/*
 * Realm-stored outer level of a JSON reply. It holds status and msg strings plus a RealmList of
 * RecordLocation entries under the "record" key, and each entry pairs a LocationCustomer with a
 * UserLocation.
 */
package com.cylatec.modelsRetrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class CustomerLocationResponse extends RealmObject {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("record")
    @Expose
    private RealmList<RecordLocation> record = null;

    public CustomerLocationResponse() {
    }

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

    public RealmList<RecordLocation> getRecord() {
        return record;
    }

    public void setRecord(RealmList<RecordLocation> record) {
        this.record = record;
    }
}
