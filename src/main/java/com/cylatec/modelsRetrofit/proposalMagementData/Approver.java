/*
 * Carries two approver values that Gson reads from approval_limit and super_approver, both kept as
 * the raw strings sent; the class neither parses the limit nor interprets the super-approver
 * value, leaving both to callers.
 */
package com.cylatec.modelsRetrofit.proposalMagementData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Approver {

    @SerializedName("approval_limit")
    @Expose
    private String approvalLimit;
    @SerializedName("super_approver")
    @Expose
    private String superApprover;

    public String getApprovalLimit() {
        return approvalLimit;
    }

    public void setApprovalLimit(String approvalLimit) {
        this.approvalLimit = approvalLimit;
    }

    public String getSuperApprover() {
        return superApprover;
    }

    public void setSuperApprover(String superApprover) {
        this.superApprover = superApprover;
    }

}
