/*
 * Plain in-memory holder for one warranty row: a failure type, a period and a "pt" value, a
 * resource id, two selection flags and two list positions. It carries the same nine fields as
 * InvoiceWarrantyDataModel but is not a RealmObject, so nothing here is persisted. The constructor
 * fills every field at once, and the setters change single values afterwards.
 */
package com.cylatec.models;

public class InvoiceWarrantyData  {
    public String wp_period;
    public String wp_pt;
    public boolean isselectAll;
    public boolean isChecked;
    public String wp_res_id;
    public String fail_type_id;
    public String fail_type_name;

    public int time_pos;
    public int res_pos;

    /**
     * Parameters come in a different order from the field declarations: failure type id and name
     * first, then period, "pt" and resource id, then the two flags, then the two positions.
     * Swapping same-typed arguments compiles but silently mixes the values up.
     */
    public InvoiceWarrantyData(String fail_type_id, String fail_type_name, String wp_period, String wp_pt, String wp_res_id, boolean isselectAll, boolean isChecked,int time_pos,int res_pos){
        this.fail_type_id = fail_type_id;
        this.fail_type_name = fail_type_name;
        this.wp_period=wp_period;
        this.wp_pt=wp_pt;
        this.wp_res_id=wp_res_id;
        this.isselectAll=isselectAll;
        this.isChecked=isChecked;
        // time_pos and res_pos have no accessors, so callers read and write these public fields
        // directly.
        this.time_pos=time_pos;
        this.res_pos=res_pos;
    }
    /**
     * The only setter for the per-row checked flag; it is separate from the select-all flag below.
     */
    public void setisChecked(boolean isChecked){
        this.isChecked = isChecked;
    }
    public boolean getisChecked(){
        return isChecked;
    }


    public void setSelectAll(boolean isselectAll){
        this.isselectAll = isselectAll;
    }
    public boolean getSelectAll(){
        return isselectAll;
    }

    public void setwp_period(String wp_period){
        this.wp_period = wp_period;
    }
    public String getwp_period(){
        return this.wp_period;
    }
    public void setwp_pt(String wp_pt){
        this.wp_pt = wp_pt;
    }
    public String getwp_pt(){
        return this.wp_pt;
    }
    public void setwp_res_id(String wp_res_id){
        this.wp_res_id = wp_res_id;
    }
    public String getwp_res_id(){
        return this.wp_res_id;
    }


    public void setfail_type_id(String fail_type_id){
        this.fail_type_id = fail_type_id;
    }
    public String getfail_type_id(){
        return this.fail_type_id;
    }
    public void setfail_type_name(String fail_type_name){
        this.fail_type_name = fail_type_name;
    }
    public String getfail_type_name(){
        return this.fail_type_name;
    }

}
