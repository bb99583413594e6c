package com.cylatec.models;

/**
* Model class for a status entry with its count.
*         
*/
public class Status {
    public String name;
    public String count;
    public String key;
    /**
     * Package-private with no accessor, so only classes in this package can read it.
     */
    boolean checked;

    public Status(String name,String count, String key, boolean checked) {
        this.name=name;
        this.count = count;
        this.key = key;
        this.checked = checked;
    }
}
