package com.cylatec.models;

public class NotesItem {
    public String name;
    public String id;
    public String userName;
    public String comName;
    public String dateTime;
    public String firstName;
    public String noteId;
    public String noteType;
    public String modelName;
    public String canEdit;




    /**
     * canEdit is a String and comes before noteType and modelName in the arguments, unlike the
     * field order, so a swapped call compiles.
     */
    public NotesItem(String name, String id, String userName, String comName, String dateTime, String firstName, String noteId, String canEdit, String noteType, String modelName) {
        this.name = name;
        this.id = id;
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
     * This only replaces name, and no other field changes.
     */
    public void setNote(String name){
        this.name=name;
    }
}
