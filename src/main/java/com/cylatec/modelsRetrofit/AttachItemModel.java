/*
 * Realm-stored record of fourteen string fields and one int field. Each field is public and also
 * wrapped by a getter and setter that store and return the value unchanged. Nothing is checked or
 * converted, so callers get back exactly what was set.
 */
package com.cylatec.modelsRetrofit;

import io.realm.RealmObject;

public class AttachItemModel extends RealmObject{
    public String user_id;
    public String thumb;
    public String ts;
    public String large;
    public String f_name;
    public String document_id;
    public String desc;
    /**
     * exp_date and expiration_date_required are plain strings, so any date parsing or requirement
     * check happens outside this class.
     */
    public String exp_date;
    public String media_type;
    /**
     * media_type and media_type_id are set independently, and nothing here keeps them consistent
     * with each other.
     */
    public String media_type_id;
    /**
     * secure and can_edit are Strings rather than booleans, so any test on them has to compare
     * text.
     */
    public String secure;
    public String can_edit;
    public String expiration_date_required;
    public String file_type;
    /**
     * This is the only primitive field. It defaults to 0 rather than null when never set, so
     * getDoc_type can never return null.
     */
    public int doc_type;

    /**
     * Realm needs this no-argument constructor to instantiate the object; it sets nothing, so
     * every String field starts null.
     */
    public AttachItemModel() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getLarge() {
        return large;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getDocument_id() {
        return document_id;
    }

    public void setDocument_id(String document_id) {
        this.document_id = document_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getExp_date() {
        return exp_date;
    }

    public void setExp_date(String exp_date) {
        this.exp_date = exp_date;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getMedia_type_id() {
        return media_type_id;
    }

    public void setMedia_type_id(String media_type_id) {
        this.media_type_id = media_type_id;
    }

    public String getSecure() {
        return secure;
    }

    public void setSecure(String secure) {
        this.secure = secure;
    }

    public String getCan_edit() {
        return can_edit;
    }

    public void setCan_edit(String can_edit) {
        this.can_edit = can_edit;
    }

    public String getExpiration_date_required() {
        return expiration_date_required;
    }

    public void setExpiration_date_required(String expiration_date_required) {
        this.expiration_date_required = expiration_date_required;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public int getDoc_type() {
        return doc_type;
    }

    public void setDoc_type(int doc_type) {
        this.doc_type = doc_type;
    }
}
