/*
 * One note with its author, company, date values, id, type, model name and an edit flag. The
 * constructor sets all of these, and setNote is the only method that changes anything later.
 */
package com.cylatec.models;

public class NotesItem {
    public String note;
    public String date;
    public String userName;
    public String comName;
    public String dateTime;
    public String firstName;
    public String noteId;
    public String noteType;
    public String modelName;
    /**
     * Held as a String, not a boolean, so callers have to compare its text to decide whether
     * editing is allowed.
     */
    public String canEdit;




    /**
     * canEdit comes before noteType and modelName here, which differs from the field order. All
     * ten parameters are Strings, so a misordered call still compiles.
     */
    public NotesItem(String note, String date, String userName, String comName, String dateTime, String firstName, String noteId, String canEdit, String noteType, String modelName) {
        this.note = note;
        this.date = date;
        this.userName = userName;
        this.comName = comName;
        this.dateTime = dateTime;
        this.firstName = firstName;
        this.noteId = noteId;
        this.noteType = noteType;
        this.modelName = modelName;
        this.canEdit = canEdit;
    }


    /**
     * This only replaces note, and no other field changes.
     */
    public void setNote(String note){
        this.note=note;
    }
}
