/*
 * Name and id pair with optional extras: a count, a store number, a store name or an "ota" value.
 * Each constructor sets name and id plus a different set of extras. Fields a constructor skips
 * stay null, or 0 for n.
 */
package com.cylatec.models;

public class Lists {
    public String name;
    public String id;
    public int n;
    public String store_no;
    public String loc_store_name;
    public String ota;

    public Lists(String name, String id ) {
        this.name = name;
        this.id = id;
    }
    public Lists(String name, String id,String store_no , String loc_store_name ) {
        this.name = name;
        this.id = id;
        this.store_no = store_no;
        this.loc_store_name = loc_store_name;

    }

    /**
     * Takes an int between id and store_no. That position separates this overload from the
     * four-String one above.
     */
    public Lists(String name, String id, int n, String store_no) {
        this.name = name;
        this.id = id;
        this.n = n;
        this.store_no = store_no;
    }

    /**
     * Three Strings select this overload. The third one goes into ota, not store_no.
     */
    public Lists(String name, String id, String ota) {
        this.name = name;
        this.id = id;
        this.ota = ota;
    }
}
