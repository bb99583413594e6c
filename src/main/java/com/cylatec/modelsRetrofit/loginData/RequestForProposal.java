/*
 * Stores fourteen integer values read from one JSON object, each under its own snake_case key, and
 * keeps them as a Realm object. The class only carries data: every getter returns its field
 * unchanged and every setter overwrites it without a range check. A key absent from the JSON
 * leaves its field at 0, so 0 cannot be told apart from a missing value.
 */
package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class RequestForProposal  extends RealmObject{

    /**
     * Each int field takes a JSON number. Gson fails with a parse error on a fraction or on text
     * that is not a number, rather than truncating it.
     */
    @SerializedName("add_photo")
    @Expose
    private int addPhoto;
    @SerializedName("view_photo")
    @Expose
    private int viewPhoto;
    @SerializedName("add_note")
    @Expose
    private int addNote;
    @SerializedName("view_note")
    @Expose
    private int viewNote;
    @SerializedName("edit_photo")
    @Expose
    private int editPhoto;
    @SerializedName("edit_note")
    @Expose
    private int editNote;
    @SerializedName("view_flag")
    @Expose
    private int viewFlag;
    /**
     * Field names are the key's words in camelCase. The exceptions are history, edit, create and
     * view, whose keys are single words and keep the same name.
     */
    @SerializedName("history")
    @Expose
    private int history;
    @SerializedName("category_edit")
    @Expose
    private int categoryEdit;
    @SerializedName("edit_flag")
    @Expose
    private int editFlag;
    @SerializedName("edit")
    @Expose
    private int edit;
    @SerializedName("create")
    @Expose
    private int create;
    @SerializedName("view")
    @Expose
    private int view;
    /**
     * Renaming a field does not affect JSON parsing, because the annotation fixes the key. Realm
     * stores columns by field name, though, so a rename changes the stored schema.
     */
    @SerializedName("view_proposal")
    @Expose
    private int viewProposal;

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

    public int getEditNote() {
        return editNote;
    }

    public void setEditNote(int editNote) {
        this.editNote = editNote;
    }

    public int getViewFlag() {
        return viewFlag;
    }

    public void setViewFlag(int viewFlag) {
        this.viewFlag = viewFlag;
    }

    public int getHistory() {
        return history;
    }

    public void setHistory(int history) {
        this.history = history;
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

    public int getEdit() {
        return edit;
    }

    public void setEdit(int edit) {
        this.edit = edit;
    }

    public int getCreate() {
        return create;
    }

    public void setCreate(int create) {
        this.create = create;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public int getViewProposal() {
        return viewProposal;
    }

    public void setViewProposal(int viewProposal) {
        this.viewProposal = viewProposal;
    }

}
