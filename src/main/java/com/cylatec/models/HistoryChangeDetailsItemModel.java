/*
 * Declares a Realm-persisted model of one field change: the field name, its old and new text, and
 * two history ids. Each value has a plain getter and setter.
 */
package com.cylatec.models;

import io.realm.RealmObject;

public class HistoryChangeDetailsItemModel extends RealmObject {

    /**
     * All values, including the ids, are strings. The misspelling in commom_his_id is part of the
     * field name and is repeated in its accessors.
     */
    public String field,old_text,new_text,commom_his_id,history_id;

    public String getField() {
        return field;
    }

    public void setField(String fileds) {
        this.field = fileds;
    }

    public String getOld_text() {
        return old_text;
    }

    public void setOld_text(String old_texts) {
        this.old_text = old_texts;
    }

    public String getNew_text() {
        return new_text;
    }

    public void setNew_text(String new_texts) {
        this.new_text = new_texts;
    }

    public String getHistory_id() {
        return history_id;
    }

    public void setHistory_id(String history_id) {
        this.history_id = history_id;
    }

    public String getCommom_his_id() {
        return commom_his_id;
    }

    public void setCommom_his_id(String commom_his_id) {
        this.commom_his_id = commom_his_id;
    }

}
