/*
 * A plain holder with public fields whose five constructors each fill a different subset of those
 * fields for a different kind of list row. Any field a constructor does not assign keeps the Java
 * default: null, false or 0. The one exception is prob_name and prob_id, which start as empty
 * strings. A reader must know which constructor built an instance to know which fields are filled.
 * All five constructors set isPms, flagItems, flag_deactive and def_asset. setFlag_deactive is the
 * only method besides the constructors.
 */
package com.cylatec.models.assets;

import com.cylatec.models.FlagItems;
import com.cylatec.models.Priority;
import com.cylatec.utility.InvoiceActionItem;
import com.cylatec.utility.PriceQuoteActionIcons;

import java.util.ArrayList;

public class AssetList {
    public boolean isPms;
    /**
     * These start as "" instead of null, so they are non-null unless the fourth constructor is
     * given null for them.
     */
    public String prob_name = "",prob_id = "";
    public String category_name,wo_status_id,sp,wo_type,flag_deactive;
    public ArrayList<FlagItems> flagItems;
    /**
     * Both stay 0 unless the second constructor sets them.
     */
    public int eta_passed,value_invoice;

    public String aset;
    public String loc_id;
    public String aset_id;
    public String statuss;
    public String nte;
    public String type;
    public String cust_id;
    public String priority_type_id;
    public String priority_type_description;
    public String warranty;
    public String mnfct_id;
    public String serial;
    public String condition;
    public String def_asset;
    public String priority_id;
    public String problem_type;
    public ArrayList<Priority> priority;
    public boolean super_approver;
    public int general_configuration;
    public String action;
    public String id,type_id;
    public String name;
    public String img_thumb,img_large;
    public String mnfct,modl;
    public boolean is_general_warranty_visible;

    public String wo, _title, _id, loc, cust, asset_type, asset_type_id, eta, statuss_id;

    public String invoice_status;

    public String current_assign,invoice_id,prob,fail,amount;
    public InvoiceActionItem invoiceActionItem;

    public PriceQuoteActionIcons priceQuoteActionIcons;
    public String approval_limit,phone_number;

    public String req_by, desc;



    /**
     * Fills the descriptive fields: name, id, type, images, warranty, manufacturer, serial, model
     * and condition, plus the flags and the priority type pair. None of the _id, wo, loc or
     * statuss fields are set here, so they stay null.
     */
    public AssetList( boolean isPms, String name,
            String id, String type,
                      String type_id,
                      String img_thumb, String img_large, String warranty, String mnfct, String mnfct_id, String serial, String modl,
                      String condition, String def_asset, String cust_id, String loc_id,String title, boolean is_general_warranty_visible,
                      ArrayList<FlagItems> flagItems, String flag_deactive, String priority_type_id, String priority_type_description) {
        this.isPms = isPms;
        this.name = name;
        this.id = id;
        this.type = type;
        this.type_id = type_id;
        this.img_thumb = img_thumb;
        this.img_large = img_large;
        this.warranty = warranty;
        this.mnfct = mnfct;
        this.mnfct_id = mnfct_id;
        this.serial = serial;
        this.modl = modl;
        this.condition = condition;
        this.def_asset = def_asset;
        this.cust_id = cust_id;
        this.loc_id = loc_id;
        this.is_general_warranty_visible = is_general_warranty_visible;
        this.flagItems = flagItems;
        this.flag_deactive = flag_deactive;
        this.priority_type_id = priority_type_id;
        this.priority_type_description = priority_type_description;
    }

    /**
     * Fills the row form built around wo, eta and statuss, with counters eta_passed and
     * value_invoice, the priority list and general_configuration. The category argument is stored
     * in category_name, not in a field named category.
     */
    public AssetList(int eta_passed, boolean isPms, String wo, String cust, String loc, String loc_id, String aset_id, String aset,
                     String asset_type, String asset_type_id, String problem_type, String eta, String statuss,
                     String statuss_id, String def_asset, String nte, String wo_type, String category, String phone_number,
                     ArrayList<FlagItems> flagItems, String flag_deactive,
                     ArrayList<Priority> priority, String priority_id, int general_configuration, int value_invoice) {
        this.eta_passed = eta_passed;
        this.isPms = isPms;
        this.wo = wo;
        this.cust = cust;
        this.loc = loc;
        this.loc_id = loc_id;
        this.aset_id = aset_id;
        this.aset = aset;
        this.asset_type = asset_type;
        this.asset_type_id = asset_type_id;
        this.problem_type = problem_type;
        this.eta = eta;
        this.statuss = statuss;
        this.statuss_id = statuss_id;
        this.def_asset = def_asset;
        this.nte = nte;
        this.wo_type= wo_type;
        this.category_name = category;
        this.phone_number = phone_number;
        this.flagItems = flagItems;
        this.flag_deactive = flag_deactive;
        this.priority = priority;
        this.priority_id = priority_id;
        this.general_configuration = general_configuration;
        this.value_invoice = value_invoice;
    }

    /**
     * The pm_enabled argument is stored in isPms. This is the only constructor that sets
     * approval_limit, super_approver, action, invoice_status and priceQuoteActionIcons.
     */
    public AssetList(String approval_limit,boolean super_approver,boolean pm_enabled,String _title, String _id, String cust,String loc,
                     String loc_id, String aset_id, String aset, String asset_type, String asset_type_id,
                     String problem_type, String amount, String statuss, String statuss_id,String action,String def_asset,
                     String wo_status_id, String invoice_status, String category,String phone_number,ArrayList<FlagItems> flagItems,
                     String flag_deactive, PriceQuoteActionIcons priceQuoteActionIcons) {
        this.approval_limit = approval_limit;
        this.super_approver = super_approver;
        this.isPms = pm_enabled;
        this._title = _title;
        this._id = _id;
        this.cust = cust;
        this.loc = loc;
        this.loc_id = loc_id;
        this.aset_id = aset_id;
        this.aset = aset;
        this.asset_type  = asset_type;
        this.asset_type_id = asset_type_id;
        this.problem_type = problem_type;
        this.amount = amount;
        this.statuss = statuss;
        this.statuss_id = statuss_id;
        this.action = action;
        this.def_asset = def_asset;
        this.wo_status_id = wo_status_id;
        this.invoice_status = invoice_status;
        this.category_name = category;
        this.phone_number = phone_number;
        this.flagItems = flagItems;
        this.flag_deactive = flag_deactive;
        this.priceQuoteActionIcons = priceQuoteActionIcons;
    }


    /**
     * The flag can also be written directly, because the field is public.
     */
    public void setFlag_deactive(String flag_deactive) {
        this.flag_deactive = flag_deactive;
    }

    /**
     * Sets req_by and desc and overwrites the "" defaults of prob_name and prob_id with the given
     * values. A null argument replaces the empty string.
     */
    public AssetList(String prob_name, String prob_id, boolean isPms, String _title, String _id, String loc,
                     String loc_id, String aset_id, String aset,
                     String req_by, String desc, String statuss, String statuss_id,String def_asset, String category,
                     ArrayList<FlagItems> flagItems, String flag_deactive) {
        this.prob_name = prob_name;
        this.prob_id = prob_id;
        this.isPms = isPms;
        this._title = _title;
        this._id = _id;
        this.loc = loc;
        this.loc_id = loc_id;
        this.aset_id = aset_id;
        this.aset = aset;
        this.req_by = req_by;
        this.desc = desc;
        this.statuss = statuss;
        this.statuss_id = statuss_id;
        this.def_asset = def_asset;
        this.category_name = category;
        this.flagItems = flagItems;
        this.flag_deactive = flag_deactive;
    }

    /**
     * The id argument is stored in _id, so the id field stays null. This is the only constructor
     * that sets current_assign, invoice_id, prob, fail, sp and invoiceActionItem.
     */
    public AssetList(String current_assign, boolean isPms, String invoice_id, String id, String loc, String loc_id,
                     String aset_id, String aset, String prob, String fail, String amount, String statuss, String sp,
                     String def_asset, String cust,String wo_type, String wo_status_id, String category,
                     String phone_number,ArrayList<FlagItems> flagItems, String flag_deactive,
                     InvoiceActionItem invoiceActionItem) {
        this.isPms = isPms;
        this.current_assign = current_assign;
        this.invoice_id = invoice_id;
        this._id = id;
        this.loc = loc;
        this.loc_id = loc_id;
        this.aset_id = aset_id;
        this.aset = aset;
        this.prob = prob;
        this.fail = fail;
        this.amount = amount;
        this.statuss = statuss;
        this.def_asset = def_asset;
        this.sp = sp;
        this.cust = cust;
        this.wo_type= wo_type;
        this.wo_status_id = wo_status_id;
        this.category_name = category;
        this.phone_number = phone_number;
        this.flagItems = flagItems;
        this.flag_deactive = flag_deactive;
        this.invoiceActionItem = invoiceActionItem;
    }
}
