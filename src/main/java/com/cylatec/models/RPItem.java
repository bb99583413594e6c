/*
 * Carries six strings for one RPItem entry as a plain, non-persisted value set once by its
 * constructor; RPItemModel holds the same six fields for Realm storage.
 */
package com.cylatec.models;

public class RPItem {
    public String sp_name;
    public String amount;
    public String stats;
    public String stats_id;
    public String rfp_id;
    public String proposal_id;

    public RPItem(String sp_name, String amount, String stats, String stats_id, String rfp_id, String proposal_id) {
        this.sp_name = sp_name;
        this.amount = amount;
        this.stats = stats;
        this.stats_id = stats_id;
        this.rfp_id = rfp_id;
        this.proposal_id = proposal_id;
    }
}
