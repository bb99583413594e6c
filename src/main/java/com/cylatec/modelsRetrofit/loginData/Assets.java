/*
 * Maps fifteen integer JSON keys onto int fields of a Realm-persisted object, with one getter and
 * setter pair per field. Every value is stored as given, with no range check. Each field name is
 * the camelCase form of its snake_case key, and single-word keys such as dmt, assetlist and
 * history appear unchanged.
 */
package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Assets extends RealmObject {
    /**
     * All fields are primitive int, so a key missing from the JSON leaves its field at 0 rather
     * than null, and callers cannot tell an absent key from an explicit 0.
     */
    @Expose
    @SerializedName("dmt")
    private int dmt;

    @Expose
    @SerializedName("active_inactive")
    private int activeInactive;

    @Expose
    @SerializedName("asset_edit")
    private int assetEdit;

    @Expose
    @SerializedName("service_history")
    private int serviceHistory;

    @Expose
    @SerializedName("view_flag")
    private int viewFlag;

    /**
     * The key is assetlist written as one word, unlike the underscored keys around it, so the
     * field can be renamed freely but the annotation value must stay assetlist to match the
     * response key.
     */
    @Expose
    @SerializedName("assetlist")
    private int assetlist;

    @Expose
    @SerializedName("edit_flag")
    private int editFlag;

    @Expose
    @SerializedName("history")
    private int history;

    @Expose
    @SerializedName("asset_replace")
    private int assetReplace;

    @Expose
    @SerializedName("edit_note")
    private int editNote;

    @Expose
    @SerializedName("edit_photo")
    private int editPhoto;

    @Expose
    @SerializedName("view_note")
    private int viewNote;

    @Expose
    @SerializedName("add_note")
    private int addNote;

    @Expose
    @SerializedName("view_photo")
    private int viewPhoto;

    @Expose
    @SerializedName("add_photo")
    private int addPhoto;

    /**
     * Realm requires a public no-argument constructor, so this empty one must be kept.
     */
    public Assets() {
    }

    public int getDmt() {
        return dmt;
    }

    public void setDmt(int dmt) {
        this.dmt = dmt;
    }

    public int getActiveInactive() {
        return activeInactive;
    }

    public void setActiveInactive(int activeInactive) {
        this.activeInactive = activeInactive;
    }

    public int getAssetEdit() {
        return assetEdit;
    }

    public void setAssetEdit(int assetEdit) {
        this.assetEdit = assetEdit;
    }

    public int getServiceHistory() {
        return serviceHistory;
    }

    public void setServiceHistory(int serviceHistory) {
        this.serviceHistory = serviceHistory;
    }

    public int getViewFlag() {
        return viewFlag;
    }

    public void setViewFlag(int viewFlag) {
        this.viewFlag = viewFlag;
    }

    /**
     * Accessor names follow the field spelling, so this pair is getAssetlist and setAssetlist
     * rather than getAssetList.
     */
    public int getAssetlist() {
        return assetlist;
    }

    public void setAssetlist(int assetlist) {
        this.assetlist = assetlist;
    }

    public int getEditFlag() {
        return editFlag;
    }

    public void setEditFlag(int editFlag) {
        this.editFlag = editFlag;
    }

    public int getHistory() {
        return history;
    }

    public void setHistory(int history) {
        this.history = history;
    }

    public int getAssetReplace() {
        return assetReplace;
    }

    public void setAssetReplace(int assetReplace) {
        this.assetReplace = assetReplace;
    }

    public int getEditNote() {
        return editNote;
    }

    public void setEditNote(int editNote) {
        this.editNote = editNote;
    }

    public int getEditPhoto() {
        return editPhoto;
    }

    public void setEditPhoto(int editPhoto) {
        this.editPhoto = editPhoto;
    }

    public int getViewNote() {
        return viewNote;
    }

    public void setViewNote(int viewNote) {
        this.viewNote = viewNote;
    }

    public int getAddNote() {
        return addNote;
    }

    public void setAddNote(int addNote) {
        this.addNote = addNote;
    }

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
}
