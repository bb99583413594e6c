/*
 * Stores the same six string fields as RPItem, but as a Realm object changed through setters
 * rather than filled by a constructor, so converting between the two means copying each field by
 * hand.
 */
package com.cylatec.models;

import io.realm.RealmObject;

public class RPItemModel extends RealmObject {
    public String sp_name;
    /**
     * amount is text, so sums or comparisons need parsing by the caller, and a missing value stays
     * null rather than becoming zero.
     */
    public String amount;
    public String stats;
    public String stats_id;
    public String rfp_id;
    public String proposal_id;

    public String getSp_name() {
        return sp_name;
    }

    public void setSp_name(String sp_name) {
        this.sp_name = sp_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStats() {
        return stats;
    }

    public void setStats(String stats) {
        this.stats = stats;
    }

    public String getStats_id() {
        return stats_id;
    }

    public void setStats_id(String stats_id) {
        this.stats_id = stats_id;
    }

    public String getRfp_id() {
        return rfp_id;
    }

    public void setRfp_id(String rfp_id) {
        this.rfp_id = rfp_id;
    }

    public String getProposal_id() {
        return proposal_id;
    }

    public void setProposal_id(String proposal_id) {
        this.proposal_id = proposal_id;
    }
}
