/*
 * Holds one changed field with its old and new text and two history identifiers, all assigned once
 * by the constructor.
 */
package com.cylatec.models.history;

public class HistoryChangeDetailsItem {
    public String field,old_text,new_text,history_id,commom_his_id;

    public HistoryChangeDetailsItem(String field, String old_text, String new_text, String history_id,String commom_his_id) {
        this.field = field;
        this.old_text = old_text;
        this.new_text = new_text;
        this.history_id = history_id;
        this.commom_his_id = commom_his_id;
    }
}
