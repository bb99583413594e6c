/*
 * Declares a Realm-persisted model with the same five string fields as CatalogImageItem, plus a
 * getter and setter for each. Nothing here converts between the two classes.
 */
package com.cylatec.models;

import io.realm.RealmObject;

/**
 * No constructor is declared, so the implicit public no-arg constructor is the one Realm can use
 * to create instances. Values are then filled in through the setters or public fields.
 */
public class CatalogImageItemModel extends RealmObject {
    public String path_thumb;
    public String path_large,document_id,document_type_id,document_type_name;

    public String getPath_thumb() {
        return path_thumb;
    }

    public void setPath_thumb(String path_thumb) {
        this.path_thumb = path_thumb;
    }

    public String getPath_large() {
        return path_large;
    }

    public void setPath_large(String path_large) {
        this.path_large = path_large;
    }

    public String getDocument_id() {
        return document_id;
    }

    public void setDocument_id(String document_id) {
        this.document_id = document_id;
    }

    public String getDocument_type_id() {
        return document_type_id;
    }

    public void setDocument_type_id(String document_type_id) {
        this.document_type_id = document_type_id;
    }

    public String getDocument_type_name() {
        return document_type_name;
    }

    public void setDocument_type_name(String document_type_name) {
        this.document_type_name = document_type_name;
    }
}
