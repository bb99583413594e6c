/*
 * Holds one entry of the RFP list as a Realm-persisted record: plain String fields, a pms flag and
 * a linked list of FlagItemModel rows, each reached through a matching getter and setter pair. No
 * method derives or checks anything, so every value read back is exactly what was last set or
 * loaded from Realm.
 */
package com.cylatec.models;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
* Model class for RFP List Data 
*
*/
public class RfpListModel extends RealmObject {

    /**
     * Fields are public and are also wrapped by accessors; both routes reach the same storage, and
     * no accessor validates, trims or defaults its value.
     */
    public String id;
    public String name;
    public String status;

    public String status_id;
    public String title;

    /**
     * To-many link to FlagItemModel records; it stays null until set, so callers iterating
     * getFlagItems() on a fresh unmanaged instance must check for null first.
     */
    public RealmList<FlagItemModel> flagItems;
    public String loc;
    public String aset;
    public String aset_id;
    public String loc_id;
    public String flag_deactive;
    public String req_by;
    public String desc;
    public String category_name;
    public String def_asset;
    /**
     * Starts as an empty string rather than null, so a new instance returns "" from getProb_name()
     * while fields such as desc return null.
     */
    public String prob_name="";

    /**
     * Same empty-string default as prob_name, so getProb_id() on a new instance gives "" rather
     * than null.
     */
    public String prob_id="";

    /**
     * Defaults to false and is exposed as isPms()/setPms(boolean), following the JavaBean naming
     * for boolean properties rather than getIsPms.
     */
    public boolean isPms;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoc_id() {
        return loc_id;
    }

    public void setLoc_id(String loc_id) {
        this.loc_id = loc_id;
    }

    public boolean isPms() {
        return isPms;
    }

    public void setPms(boolean pms) {
        isPms = pms;
    }

    public RealmList<FlagItemModel> getFlagItems() {
        return flagItems;
    }

    public void setFlagItems(RealmList<FlagItemModel> flagItems) {
        this.flagItems = flagItems;
    }

    public String getFlag_deactive() {
        return flag_deactive;
    }

    public void setFlag_deactive(String flag_deactive) {
        this.flag_deactive = flag_deactive;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public String getAset_id() {
        return aset_id;
    }

    public void setAset_id(String aset_id) {
        this.aset_id = aset_id;
    }

    public String getAset() {
        return aset;
    }

    public void setAset(String aset) {
        this.aset = aset;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getReq_by() {
        return req_by;
    }

    public void setReq_by(String req_by) {
        this.req_by = req_by;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getProb_name() {
        return prob_name;
    }

    public void setProb_name(String prob_name) {
        this.prob_name = prob_name;
    }

    public String getProb_id() {
        return prob_id;
    }

    public void setProb_id(String prob_id) {
        this.prob_id = prob_id;
    }

    public String getDef_asset() {
        return def_asset;
    }

    public void setDef_asset(String def_asset) {
        this.def_asset = def_asset;
    }
}
