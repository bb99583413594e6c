/*
 * Pairs one location with its customer, plus optional store details. The short constructor fills
 * only the four name and id fields and leaves the store, status, email and open-date fields null.
 * The long one fills all nine fields.
 */
package com.cylatec.models;

public class LocCustItem {
    public String loc_name;
    public String loc_id;
    public String cust_name;
    public String cust_id;
    public String store_no;
    public String loc_store_name;
    public String loc_store_open_date;
    public String location_status;
    public String cut_email;





    public LocCustItem(String loc_name, String loc_id, String cust_name, String cust_id) {
        this.loc_name = loc_name;
        this.loc_id = loc_id;
        this.cust_name = cust_name;
        this.cust_id = cust_id;
    }
    /**
     * The last three parameters are location status, email, then open date, which differs from the
     * field order. Because all of them are Strings, passing them out of order compiles but stores
     * wrong values.
     */
    public LocCustItem(String loc_name, String loc_id, String cust_name, String cust_id, String store_no, String loc_store_name, String location_status, String cut_email, String loc_store_open_date) {
        this.loc_name = loc_name;
        this.loc_id = loc_id;
        this.cust_name = cust_name;
        this.cust_id = cust_id;
        this.store_no = store_no;
        this.loc_store_name = loc_store_name;
        this.location_status =  location_status;
        this.cut_email =  cut_email;
        this.loc_store_open_date =  loc_store_open_date;

    }
}
