/*
 * Persists one proposal list entry as a Realm object, mostly as strings copied in and out through
 * getters and setters that do no validation or conversion. Two fields are booleans, one is a Realm
 * link to a single PriceQuoteActionIconModel, and one is a list of FlagItemModel objects, so those
 * two hold references to other stored objects rather than plain values. Several values come in
 * name and id pairs, such as status with status_id and type with type_id, and nothing here keeps
 * the two halves of a pair consistent.
 */
package com.cylatec.models;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ProposalListModel extends RealmObject {
    /**
     * Defaults to false on a new object and is read through isSuper_approver() rather than a
     * get-prefixed method.
     */
    public boolean super_approver;
    /**
     * A link to one PriceQuoteActionIconModel; it is null until set, so callers must check for
     * null before reading its int values.
     */
    public PriceQuoteActionIconModel priceQuoteActionIcons;
    public String nte;
    public String wo_type;
    public String phone_number;
    public String wo;
    public String cust;
    public String loc;
    public String aset_id;
    public String aset;
    public String asset_type;
    public String asset_type_id;
    public String problem_type;
    public String eta;
    /**
     * status and status_id each have their own setter, so updating one without the other leaves
     * the pair out of step.
     */
    public String status;
    public String status_id;
    public String name;
    public String id;
    public String type;
    public String type_id;
    /**
     * img_thumb and img_large are independent strings; nothing here falls back from one to the
     * other when either is null or empty.
     */
    public String img_thumb;
    public String img_large;
    public String warranty;
    public String serial;
    public String condition;
    public String def_asset;
    public String cust_id;
    public String sp;
    public String loc_id;
    public String category_name;
    /**
     * The field is named isPms, its getter is isPms() and its setter is setPms(), so code that
     * maps properties by JavaBeans naming sees this property as pms, not isPms.
     */
    public boolean isPms;
    /**
     * On an object created with new, this list is null until setFlagItems is called, so callers
     * should check it before iterating.
     */
    public RealmList<FlagItemModel> flagItems;
    /**
     * Stored as a string rather than a boolean, so what counts as deactivated depends on the text
     * callers write and compare.
     */
    public String flag_deactive;
    public String title;
    /**
     * amount and approval_limit are both strings, so comparing them numerically needs parsing in
     * the caller; a plain string comparison would order "900" after "1000" because '9' sorts after
     * '1'.
     */
    public String amount;
    public String action;
    public String approval_limit;
    /**
     * wo_status_id has its own setter, separate from status_id, so the two values can differ on
     * the same object.
     */
    public String wo_status_id;
    public String invoice_status;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getImg_thumb() {
        return img_thumb;
    }

    public void setImg_thumb(String img_thumb) {
        this.img_thumb = img_thumb;
    }

    public String getImg_large() {
        return img_large;
    }

    public void setImg_large(String img_large) {
        this.img_large = img_large;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getDef_asset() {
        return def_asset;
    }

    public void setDef_asset(String def_asset) {
        this.def_asset = def_asset;
    }

    public String getCust_id() {
        return cust_id;
    }

    public void setCust_id(String cust_id) {
        this.cust_id = cust_id;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public String getLoc_id() {
        return loc_id;
    }

    public void setLoc_id(String loc_id) {
        this.loc_id = loc_id;
    }

    /**
     * Reads the isPms field; the method may share the field's name because Java keeps fields and
     * methods in separate namespaces.
     */
    public boolean isPms() {
        return isPms;
    }

    /**
     * The parameter is named pms, so it does not shadow the isPms field, and the assignment needs
     * no this. prefix.
     */
    public void setPms(boolean pms) {
        isPms = pms;
    }

    /**
     * Returns the list held by this object, not a copy, so items added or removed through it
     * change this object's flags.
     */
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getApproval_limit() {
        return approval_limit;
    }

    public void setApproval_limit(String approval_limit) {
        this.approval_limit = approval_limit;
    }

    public String getWo_status_id() {
        return wo_status_id;
    }

    public void setWo_status_id(String wo_status_id) {
        this.wo_status_id = wo_status_id;
    }

    public String getInvoice_status() {
        return invoice_status;
    }

    public void setInvoice_status(String invoice_status) {
        this.invoice_status = invoice_status;
    }

    public boolean isSuper_approver() {
        return super_approver;
    }

    public void setSuper_approver(boolean super_approver) {
        this.super_approver = super_approver;
    }

    /**
     * Returns the stored reference as it is, which may be null if no icon object was ever set.
     */
    public PriceQuoteActionIconModel getPriceQuoteActionIcons() {
        return priceQuoteActionIcons;
    }

    public void setPriceQuoteActionIcons(PriceQuoteActionIconModel priceQuoteActionIcons) {
        this.priceQuoteActionIcons = priceQuoteActionIcons;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
