/*
 * Holds eleven integer values parsed by Gson from the JSON keys in its @SerializedName annotations
 * and storable by Realm, read and written only through plain getters and setters. It uses the same
 * keys as Invoice minus five, "approve", "create", "hold", "more_info" and "reject", so Gson
 * ignores those keys when parsing into this type.
 */
package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Realm relies on the implicit public no-argument constructor.
 */
public class Proposal extends RealmObject{

    /**
     * A missing or null key leaves the field at 0; a non-numeric value makes Gson throw during
     * parsing.
     */
    @SerializedName("add_note")
    @Expose
    private int addNote;
    @SerializedName("add_photo")
    @Expose
    private int addPhoto;
    @SerializedName("category_edit")
    @Expose
    private int categoryEdit;
    @SerializedName("edit_flag")
    @Expose
    private int editFlag;
    @SerializedName("edit_note")
    @Expose
    private int editNote;
    @SerializedName("edit_photo")
    @Expose
    private int editPhoto;
    @SerializedName("history")
    @Expose
    private int history;
    @SerializedName("view")
    @Expose
    private int view;
    @SerializedName("view_flag")
    @Expose
    private int viewFlag;
    @SerializedName("view_note")
    @Expose
    private int viewNote;
    @SerializedName("view_photo")
    @Expose
    private int viewPhoto;

    public int getViewPhoto() {
        return viewPhoto;
    }

    public void setViewPhoto(int viewPhoto) {
        this.viewPhoto = viewPhoto;
    }

    public int getAddPhoto() {
        return addPhoto;
    }

    public void setAddPhoto(int addPhoto) {
        this.addPhoto = addPhoto;
    }

    public int getEditFlag() {
        return editFlag;
    }

    public void setEditFlag(int editFlag) {
        this.editFlag = editFlag;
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

    public int getEditPhoto() {
        return editPhoto;
    }

    public void setEditPhoto(int editPhoto) {
        this.editPhoto = editPhoto;
    }

    public int getCategoryEdit() {
        return categoryEdit;
    }

    /**
     * Setters store the int unchanged; on a Realm-managed instance they must be called inside a
     * write transaction.
     */
    public void setCategoryEdit(int categoryEdit) {
        this.categoryEdit = categoryEdit;
    }

    public int getEditNote() {
        return editNote;
    }

    public void setEditNote(int editNote) {
        this.editNote = editNote;
    }

    public int getHistory() {
        return history;
    }

    public void setHistory(int history) {
        this.history = history;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    /**
     * Getters on a managed instance read the current stored value, so the result can change after
     * another write transaction commits.
     */
    public int getViewFlag() {
        return viewFlag;
    }

    public void setViewFlag(int viewFlag) {
        this.viewFlag = viewFlag;
    }

}
