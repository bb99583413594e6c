/*
 * Holds one invoice or work-order row as a Realm-persisted record, with flags and a linked action
 * item. Every descriptive value, including amounts, ids and dates, is kept as a String. The only
 * exceptions are the boolean isPms, the FlagItemModel list and the single InvoiceActionItemModel
 * link. Each field has a plain getter and setter that read or assign it and do nothing else.
 * Because the class extends RealmObject, Realm stores each of these fields. Once the object is
 * managed by a Realm, any setter call must run inside a write transaction.
 */
package com.cylatec.models;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Every field is public as well as wrapped by accessors, so callers may use either form. Both
 * forms reach the same stored value.
 */
public class InvoiceListModel extends RealmObject {

    public String title;
    /**
     * Kept as text rather than a number, so any sum or comparison needs the caller to parse it
     * first.
     */
    public String amount;
    public String id;
    public String action;
    public String wo_type;
    public String name;
    public String wo;
    public String status;
    public String cust;
    public String loc;
    public String aset;
    public String eta;
    public String asset_type;
    public String asset_type_id;
    public String cust_id;
    public String problem_type;
    public String type;
    public String type_id;
    public String def_asset;
    public String sp;
    public String loc_id;
    public String invoice_status;
    public String phone_number;
    public String fail;
    public String prob;
    public String invoice_id;
    public String current_assign;
    public String category_name;
    /**
     * Primitive boolean, so an unset record reads false rather than null.
     */
    public boolean isPms;

    public String aset_id;
    public String wo_status_id;

    /**
     * A to-many link, so each FlagItemModel is stored as its own Realm object. On an instance made
     * with new, this stays null until setFlagItems assigns a list.
     */
    public RealmList<FlagItemModel> flagItems;

    public String flag_deactive;
    /**
     * A to-one link to a separate Realm object; null means no action item is attached.
     */
    public InvoiceActionItemModel invoiceActionItem;

    public InvoiceActionItemModel getInvoiceActionItem() {
        return invoiceActionItem;
    }

    /**
     * Stores exactly the one item passed in, despite the plural parameter name, and replaces any
     * earlier link.
     */
    public void setInvoiceActionItem(InvoiceActionItemModel invoiceActionItems) {
        this.invoiceActionItem = invoiceActionItems;
    }

    public String getFail() {
        return fail;
    }

    public void setFail(String fail) {
        this.fail = fail;
    }

    public String getProb() {
        return prob;
    }

    public void setProb(String prob) {
        this.prob = prob;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
    }

    public String getCurrent_assign() {
        return current_assign;
    }

    public void setCurrent_assign(String current_assign) {
        this.current_assign = current_assign;
    }


    public String getName() {
        return  name ;
    }

    public void  setName(String name) {
        this.name=name;
    }


    public String getId() {
        return  id ;
    }

    public void  setId(String id) {
        this.id=id;
    }


    public String getType() {
        return  type ;
    }

    public void  setType(String type) {
        this.type=type;
    }


    public String getType_id() {
        return  type_id ;
    }

    public void  setType_id(String type_id) {
        this.type_id=type_id;
    }


    public String getDef_asset() {
        return  def_asset ;
    }

    public void  setDef_asset(String def_asset) {
        this.def_asset=def_asset;
    }

    public String getCust_id() {
        return  cust_id ;
    }

    public void  setCust_id(String cust_id) {
        this.cust_id=cust_id;
    }

    public String getSp() {
        return  sp ;
    }

    public void  setSp(String sp) {
        this.sp=sp;
    }


    public String getLoc_id() {
        return  loc_id ;
    }

    public void  setLoc_id(String loc_id) {
        this.loc_id=loc_id;
    }

    /**
     * Boolean getter named after the field itself; Java allows a method and a field to share a
     * name.
     */
    public boolean isPms() {
        return isPms;
    }

    /**
     * "this." is not needed here because the parameter is named pms, not isPms.
     */
    public void setPms(boolean pms) {
        isPms = pms;
    }

    /**
     * Returns the list held by this record itself, not a copy. Adding to or removing from it on a
     * managed record therefore also needs a write transaction.
     */
    public RealmList<FlagItemModel> getFlagItems() {
        return flagItems;
    }

    /**
     * Replaces the whole list reference rather than merging into the existing items.
     */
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
    /**
     * Same text value as the public amount field; no formatting is applied.
     */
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

    /**
     * Status id as text, kept separately from the readable status string that getStatus returns.
     */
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


    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

}
