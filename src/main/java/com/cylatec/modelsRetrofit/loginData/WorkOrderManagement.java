/*
 * Realm-persisted record of twelve integer values, one per JSON key such as "edit_photo", "list"
 * or "history", filled by Gson and read back through plain getters and setters. No method combines
 * or checks the values, so any meaning given to them, such as treating non-zero as on, lives with
 * the callers.
 */
package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Realm requires model classes to have a public no-argument constructor, and this class relies on
 * the implicit one by declaring none.
 */
public class WorkOrderManagement extends RealmObject {

    /**
     * Each field is a primitive int, so a key missing from the JSON leaves the value at 0 rather
     * than null, and callers cannot tell an absent key from an explicit 0.
     */
    @SerializedName("edit_photo")
    @Expose
    private int editPhoto;
    /**
     * Gson matches the key "nte_edit" by exact text and case, so renaming the key on either side
     * silently leaves this field at 0.
     */
    @SerializedName("nte_edit")
    @Expose
    private int nteEdit;
    @SerializedName("list")
    @Expose
    private int list;
    @SerializedName("history")
    @Expose
    private int history;
    @SerializedName("add_photo")
    @Expose
    private int addPhoto;
    @SerializedName("view_photo")
    @Expose
    private int viewPhoto;
    @SerializedName("view_flag")
    @Expose
    private int viewFlag;
    @SerializedName("edit_note")
    @Expose
    private int editNote;
    @SerializedName("add_note")
    @Expose
    private int addNote;
    @SerializedName("view_note")
    @Expose
    private int viewNote;
    @SerializedName("category_edit")
    @Expose
    private int categoryEdit;
    @SerializedName("edit_flag")
    @Expose
    private int editFlag;

    public int getEditPhoto() {
        return editPhoto;
    }

    public void setEditPhoto(int editPhoto) {
        this.editPhoto = editPhoto;
    }

    public int getNteEdit() {
        return nteEdit;
    }

    public void setNteEdit(int nteEdit) {
        this.nteEdit = nteEdit;
    }

    public int getList() {
        return list;
    }

    public void setList(int list) {
        this.list = list;
    }

    public int getHistory() {
        return history;
    }

    public void setHistory(int history) {
        this.history = history;
    }

    public int getAddPhoto() {
        return addPhoto;
    }

    public void setAddPhoto(int addPhoto) {
        this.addPhoto = addPhoto;
    }

    public int getViewPhoto() {
        return viewPhoto;
    }

    public void setViewPhoto(int viewPhoto) {
        this.viewPhoto = viewPhoto;
    }

    public int getViewFlag() {
        return viewFlag;
    }

    public void setViewFlag(int viewFlag) {
        this.viewFlag = viewFlag;
    }

    public int getEditNote() {
        return editNote;
    }

    public void setEditNote(int editNote) {
        this.editNote = editNote;
    }

    public int getAddNote() {
        return addNote;
    }

    public void setAddNote(int addNote) {
        this.addNote = addNote;
    }

    public int getViewNote() {
        return viewNote;
    }

    public void setViewNote(int viewNote) {
        this.viewNote = viewNote;
    }

    public int getCategoryEdit() {
        return categoryEdit;
    }

    public void setCategoryEdit(int categoryEdit) {
        this.categoryEdit = categoryEdit;
    }

    public int getEditFlag() {
        return editFlag;
    }

    public void setEditFlag(int editFlag) {
        this.editFlag = editFlag;
    }

}
