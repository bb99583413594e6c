/*
 * A plain, non-persisted holder of five strings for one photo, set once by its constructor.
 */
package com.cylatec.models;

public class PhotoLists {
    public String thumb;
    public String large;
    public String ts;
    public String f_name;
    public String document_id;

    /**
     * The arguments run thumb, ts, large, which differs from the field order, so callers must pass
     * ts second.
     */
    public PhotoLists(String thumb, String ts, String large, String f_name, String document_id) {
        this.thumb = thumb;
        this.ts = ts;
        this.large = large;
        this.f_name = f_name;
        this.document_id = document_id;
    }

}
