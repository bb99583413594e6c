/*
 * Stores eight integer values read from the JSON keys area, catalog_description, condition,
 * manufacturer, model, note, serial and tag_id, and persists them through Realm. Each annotation
 * sits on the same line as its field. The accessors follow a different order from the
 * declarations, which does not affect mapping because Gson and Realm match by name.
 */
package com.cylatec.modelsRetrofit.loginData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Catalog extends RealmObject {

    /**
     * As primitive ints, fields whose key is missing from the JSON stay 0, so a zero cannot be
     * told apart from an absent value.
     */
    @Expose
    @SerializedName("area") private int area;
    @Expose
    @SerializedName("catalog_description") private int catalogDescription;
    @Expose
    @SerializedName("condition") private int condition;
    @Expose
    @SerializedName("manufacturer") private int manufacturer;
    @Expose
    @SerializedName("model") private int model;
    @Expose
    @SerializedName("note") private int note;
    @Expose
    @SerializedName("serial") private int serial;
    @Expose
    @SerializedName("tag_id") private int tagId;

    /**
     * Empty public no-argument constructor kept because Realm requires one.
     */
    public Catalog() {
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(int manufacturer) {
        this.manufacturer = manufacturer;
    }

    public int getNote() {
        return note;
    }

    public void setNote(int note) {
        this.note = note;
    }

    public int getCatalogDescription() {
        return catalogDescription;
    }

    public void setCatalogDescription(int catalogDescription) {
        this.catalogDescription = catalogDescription;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }
}
