/*
 * One entry in a change history: who made the change, with their name, email, id and company, when
 * it was made, a description, and a list of detailed changes. The constructor sets every field,
 * and there are no accessors.
 */
package com.cylatec.models;

import com.cylatec.models.history.HistoryChangeDetailsItem;

import java.util.ArrayList;

public class ManagementHistoryItem {

    public String cd_date;
    public String user_name;
    public String user_email;
    public String user_id;
    public String user_company_name;
    public String description;
    public ArrayList<HistoryChangeDetailsItem> historyChangeDetailsItems ;

    public ManagementHistoryItem(String cd_date, String user_name, String user_email, String user_id, String user_company_name, String description, ArrayList<HistoryChangeDetailsItem> historyChangeDetailsItems) {
        this.cd_date = cd_date;
        this.user_name = user_name;
        this.user_email = user_email;
        this.user_id = user_id;
        this.user_company_name = user_company_name;
        this.description = description;
        // Keeps the caller's list itself, not a copy, so later edits to that list also change this
        // entry.
        this.historyChangeDetailsItems = historyChangeDetailsItems;
    }
}
