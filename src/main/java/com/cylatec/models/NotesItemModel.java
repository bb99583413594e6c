/*
 * Holds one note record as a Realm-persisted object whose nine fields are all strings, each read
 * and written through a plain getter and setter with no checks or conversion.
 */
package com.cylatec.models;

import io.realm.RealmObject;

public class NotesItemModel extends RealmObject {

    public String note_type;

    public String name;

    public String id;

    public String user_name;

    public String com_name;

    /**
     * Stored as unparsed text with no format enforced here, so sorting or comparing notes by time
     * means parsing this value first.
     */
    public String date_time;

    public String first_name;

    public String note_id;

    /**
     * Kept as a string rather than a boolean, so any test of whether a note can be edited has to
     * compare text in the caller; it stays null until set.
     */
    public String can_edit;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCom_name() {
        return com_name;
    }

    public void setCom_name(String com_name) {
        this.com_name = com_name;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getNote_id() {
        return note_id;
    }

    public void setNote_id(String note_id) {
        this.note_id = note_id;
    }

    public String getCan_edit() {
        return can_edit;
    }

    public void setCan_edit(String can_edit) {
        this.can_edit = can_edit;
    }

    public String getNote_type() {
        return note_type;
    }

    public void setNote_type(String note_type) {
        this.note_type = note_type;
    }
}
