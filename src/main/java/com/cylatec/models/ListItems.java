/*
 * Describes one display row: a header and value pair, with optional click data, an ETA flag,
 * request parameters or a list of assigned users. Each of the four constructors fills a different
 * subset of fields. Anything a constructor skips stays null, 0 or false.
 */
package com.cylatec.models;

import com.cylatec.modelsRetrofit.proposalMagementData.User;

import java.util.HashMap;
import java.util.List;

public class ListItems {
    public String header,value,_id;

    public boolean isClikable;

    public int click_name;
    public int is_eta_passed;


    /**
     * No constructor sets these or _id, so they are null until assigned directly.
     */
    public String lat,lon;

    public List<User> assignedToMails;
    /**
     * Stored by reference, so later changes to the caller's map show up here.
     */
    public HashMap<String, String> param;


    public ListItems(String header, String value, boolean isClikable, int click_name) {
        this.header = header;
        this.value = value;
        this.isClikable = isClikable;
        this.click_name = click_name;

    }

    /**
     * The int passed as is_eta is stored in is_eta_passed. The other constructors leave it at 0.
     */
    public ListItems(String header, String value, boolean isClikable, int click_name,int is_eta) {
        this.header = header;
        this.value = value;
        this.isClikable = isClikable;
        this.click_name = click_name;
        this.is_eta_passed=is_eta;

    }

    public ListItems(String header, String value, boolean isClikable, int click_name,HashMap<String, String> param) {
        this.header = header;
        this.value = value;
        this.isClikable = isClikable;
        this.click_name = click_name;
        this.param=param;

    }

    /**
     * Leaves value null, isClikable false and click_name 0, so this row only carries a header and
     * its user list.
     */
    public ListItems(String header,  List<User> assignedToMails) {
        this.header = header;
        this.assignedToMails = assignedToMails;
    }


}
