/*
 * Realm-persisted version of the warranty row, with the same nine fields as InvoiceWarrantyData.
 * It declares no constructor, so Java supplies the public no-argument one that Realm needs.
 * Records are built empty and then filled through the setters.
 */
package com.cylatec.models;

import io.realm.RealmObject;

public class InvoiceWarrantyDataModel extends RealmObject {

    public String wp_period;
    public String wp_pt;
    public boolean isselectAll;
    public boolean isChecked;
    public String wp_res_id;
    public String fail_type_id;
    public String fail_type_name;

    /**
     * Plain int, so a record whose position was never set reads 0, not null.
     */
    public int time_pos;
    public int res_pos;



    public int getTime_pos() {
        return time_pos;
    }

    public void setTime_pos(int time_pos) {
        this.time_pos = time_pos;
    }

    public int getRes_pos() {
        return res_pos;
    }

    public void setRes_pos(int res_pos) {
        this.res_pos = res_pos;
    }

    public String getFail_type_id() {
        return fail_type_id;
    }

    public void setFail_type_id(String fail_type_id) {
        this.fail_type_id = fail_type_id;
    }

    public String getFail_type_name() {
        return fail_type_name;
    }

    public void setFail_type_name(String fail_type_name) {
        this.fail_type_name = fail_type_name;
    }

    public String getWp_period() {
        return wp_period;
    }

    public void setWp_period(String wp_period) {
        this.wp_period = wp_period;
    }

    public String getWp_pt() {
        return wp_pt;
    }

    public void setWp_pt(String wp_pt) {
        this.wp_pt = wp_pt;
    }

    public String getWp_res_id() {
        return wp_res_id;
    }

    public void setWp_res_id(String wp_res_id) {
        this.wp_res_id = wp_res_id;
    }

    /**
     * The unusual name comes from generating a boolean getter for a field whose own name already
     * begins with "is".
     */
    public boolean isIsselectAll() {
        return isselectAll;
    }

    public void setIsselectAll(boolean isselectAll) {
        this.isselectAll = isselectAll;
    }

    /**
     * The getter drops the "is" prefix, so it reads isChecked() while the setter is setChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
