/*
 * Holds a message and a status string. With no annotations, Gson maps them from JSON keys named
 * exactly msg and status.
 */
package com.cylatec.modelsRetrofit.loginData;

import io.realm.RealmObject;

public class ResponseModel extends RealmObject {
    public String  msg;
    public String  status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
