/*
 * Stores one work-order list row as a Realm-persisted record: mostly String fields, an int
 * eta_passed, a pms flag and a linked list of FlagItemModel rows, each behind a plain getter and
 * setter. Nothing is computed or validated here. Values read back are the ones last set, and unset
 * fields stay null, 0 or false.
 */
package com.cylatec.models;

import io.realm.RealmList;
import io.realm.RealmObject;

public class WorkOrderListModel extends RealmObject {
    public String wo;
    public String cust;
    public String loc;
    public String aset_id;
    public String aset;
    public String asset_type;
    public String asset_type_id;
    public String problem_type;
    public String eta;
    public String statuss;
    public String statuss_id;
    public String nte;
    public String wo_type;
    public String phone_number;
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    public int eta_passed;
    /**
     * Defaults to false and is accessed as isPms()/setPms(boolean), following the JavaBean naming
     * for boolean properties.
     */
    public boolean isPms;
    public String loc_id;
    public String def_asset;
    public String category_name;
    /**
     * To-many link to FlagItemModel records; it is null until setFlagItems is called on an
     * unmanaged instance, so iterate it only after a null check.
     */
    public RealmList<FlagItemModel> flagItems;
    /**
     * Spelled flag_desactive here while RfpListModel uses flag_deactive, so code that copies
     * between the two models has to map these names by hand.
     */
    public String flag_desactive;



    /**
     * Realm needs a public no-argument constructor to create managed instances; declaring it
     * explicitly keeps it available if other constructors are added.
     */
    public WorkOrderListModel() {
    }


    /**
     * Each getter returns its field directly and each setter assigns directly; none of them checks
     * for null or empty input.
     */
    public String getWo() {
        return wo;
    }

    public void setWo(String wo) {
        this.wo = wo;
    }

    public String getCust() {
        return cust;
    }

    public void setCust(String cust) {
        this.cust = cust;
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

    public String getAsset_type() {
        return asset_type;
    }

    public void setAsset_type(String asset_type) {
        this.asset_type = asset_type;
    }

    public String getAsset_type_id() {
        return asset_type_id;
    }

    public void setAsset_type_id(String asset_type_id) {
        this.asset_type_id = asset_type_id;
    }

    public String getProblem_type() {
        return problem_type;
    }

    public void setProblem_type(String problem_type) {
        this.problem_type = problem_type;
    }

    public String getEta() {
        return eta;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    public String getStatuss() {
        return statuss;
    }

    public void setStatuss(String statuss) {
        this.statuss = statuss;
    }

    public String getStatuss_id() {
        return statuss_id;
    }

    public void setStatuss_id(String statuss_id) {
        this.statuss_id = statuss_id;
    }

    public String getNte() {
        return nte;
    }

    public void setNte(String nte) {
        this.nte = nte;
    }

    public String getWo_type() {
        return wo_type;
    }

    public void setWo_type(String wo_type) {
        this.wo_type = wo_type;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public int getEta_passed() {
        return eta_passed;
    }

    public void setEta_passed(int eta_passed) {
        this.eta_passed = eta_passed;
    }

    public boolean isPms() {
        return isPms;
    }

    public void setPms(boolean pms) {
        isPms = pms;
    }

    public String getLoc_id() {
        return loc_id;
    }

    public void setLoc_id(String loc_id) {
        this.loc_id = loc_id;
    }

    public String getDef_asset() {
        return def_asset;
    }

    public void setDef_asset(String def_asset) {
        this.def_asset = def_asset;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public RealmList<FlagItemModel> getFlagItems() {
        return flagItems;
    }

    public void setFlagItems(RealmList<FlagItemModel> flagItems) {
        this.flagItems = flagItems;
    }

    public String getFlag_desactive() {
        return flag_desactive;
    }

    public void setFlag_desactive(String flag_desactive) {
        this.flag_desactive = flag_desactive;
    }
}
