/*
 * Holds sixteen integer values that Gson fills from the snake_case JSON keys named in each
 * @SerializedName, and that Realm can store because the class extends RealmObject. Each value is
 * reached only through its paired getter and setter, which read or write the private field with no
 * checks or conversion.
 */
package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Realm needs the implicit public no-argument constructor this class gets by declaring none;
 * adding a constructor with parameters would also require an explicit no-argument one.
 */
public class Invoice extends RealmObject {

    /**
     * A key missing from the JSON, or sent as null, leaves the int at its default 0, because Gson
     * does not assign null to a primitive field; a value such as "abc" or true instead makes Gson
     * throw while parsing.
     */
    @SerializedName("add_note")
    @Expose
    private int addNote;
    @SerializedName("add_photo")
    @Expose
    private int addPhoto;
    @SerializedName("approve")
    @Expose
    private int approve;
    @SerializedName("category_edit")
    @Expose
    private int categoryEdit;
    @SerializedName("create")
    @Expose
    private int create;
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
    @SerializedName("hold")
    @Expose
    private int hold;
    @SerializedName("more_info")
    @Expose
    private int moreInfo;
    @SerializedName("reject")
    @Expose
    private int reject;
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

    public int getCategoryEdit() {
        return categoryEdit;
    }

    /**
     * On an object managed by Realm, this and every other setter must run inside a write
     * transaction; on an unmanaged instance it just changes the field.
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

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public int getCreate() {
        return create;
    }

    public void setCreate(int create) {
        this.create = create;
    }

    public int getEditFlag() {
        return editFlag;
    }

    public void setEditFlag(int editFlag) {
        this.editFlag = editFlag;
    }

    public int getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(int moreInfo) {
        this.moreInfo = moreInfo;
    }

    public int getApprove() {
        return approve;
    }

    public void setApprove(int approve) {
        this.approve = approve;
    }

    public int getReject() {
        return reject;
    }

    public void setReject(int reject) {
        this.reject = reject;
    }

    public int getHold() {
        return hold;
    }

    public void setHold(int hold) {
        this.hold = hold;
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

    /**
     * Setters accept any int, including negatives, since nothing here limits the range.
     */
    public void setEditPhoto(int editPhoto) {
        this.editPhoto = editPhoto;
    }

}
