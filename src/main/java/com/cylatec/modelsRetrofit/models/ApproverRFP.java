/*
 * Gson target for a single "approval_limit" value, typed Object so it accepts whatever JSON type
 * arrives.
 */
package com.cylatec.modelsRetrofit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApproverRFP {

    /**
     * Under Gson's default Object handling, a JSON number such as 500 arrives as the Double 500.0
     * and a string as a String, so callers must check the type.
     */
    @SerializedName("approval_limit")
    @Expose
    private Object approvalLimit;

    public Object getApprovalLimit() {
        return approvalLimit;
    }

    public void setApprovalLimit(Object approvalLimit) {
        this.approvalLimit = approvalLimit;
    }

}
