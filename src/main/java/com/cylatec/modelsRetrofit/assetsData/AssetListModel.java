/*
 * Holds one asset record as a Realm object: identifiers for the asset, its type, manufacturer,
 * customer and location, image paths, warranty and condition text, two boolean flags and a list of
 * FlagItemModel entries. Every public getter and setter delegates to a matching realmGet$ or
 * realmSet$ accessor, and in this class those accessors only read or write the public field of the
 * same name. A Realm proxy subclass, recognised in the constructor through RealmObjectProxy, can
 * override the accessors. Going through the getters and setters is therefore what lets an instance
 * be backed by Realm rather than by its own fields.
 */
package com.cylatec.modelsRetrofit.assetsData;

import com.cylatec.models.FlagItemModel;

import io.realm.AssetListModelRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class AssetListModel extends RealmObject implements AssetListModelRealmProxyInterface {

    /**
     * No field has an initialiser, so on an object built with new every String and the flagItems
     * list start as null and both booleans start false until a setter runs; the fields are public,
     * but reading or writing them directly does not go through the realmGet$ and realmSet$ methods
     * that a proxy may replace.
     */
    public String id;
    public String type_id;
    public String name;
    public String serial;
    public String img_thumb;
    public String img_large;
    public String type;
    public String modl;
    public String mnfct;
    public String mnfct_id;
    public String warranty;
    public String def_asset;
    public String cust_id; //customer id
    public String loc_id;
    public String condition;
    /**
     * Holds FlagItemModel objects; the accessors further down use the raw RealmList type, so the
     * element type is enforced only by the signatures of getFlagItems and setFlagItems.
     */
    public RealmList<FlagItemModel> flagItems;
    public String sp;
    /**
     * Backs the isPms() and setPms pair; the accessor names realmGet$isPms and realmSet$isPms are
     * built from this field name, so all of them have to change together.
     */
    public boolean isPms;
    public boolean is_general_warranty_visible;
    public String flag_deactive;

    /**
     * The instanceof test is true only when the running object is a RealmObjectProxy subclass; a
     * plain new AssetListModel() skips the context injection and keeps its values in the fields
     * above.
     */
    public AssetListModel() {
        // Realm-managed proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    //setter getter


    public void setFlag_deactive(String flag_deactive) {
        // Like every setter here, this writes through realmSet$ rather than to the field, so a
        // proxy override receives the value; the matching getter sits after getFlagItems.
        realmSet$flag_deactive(flag_deactive);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getType_id() {
        return realmGet$type_id();
    }

    public void setType_id(String type_id) {
        realmSet$type_id(type_id);
    }

    public String getImg_thumb() {
        return realmGet$img_thumb();
    }

    public void setImg_thumb(String img_thumb) {
        realmSet$img_thumb(img_thumb);
    }

    public String getImg_large() {
        return realmGet$img_large();
    }

    public void setImg_large(String img_large) {
        realmSet$img_large(img_large);
    }

    public String getWarranty() {
        return realmGet$warranty();
    }

    public void setWarranty(String warranty) {
        realmSet$warranty(warranty);
    }

    public String getMnfct() {
        return realmGet$mnfct();
    }

    public void setMnfct(String mnfct) {
        realmSet$mnfct(mnfct);
    }

    public String getMnfct_id() {
        return realmGet$mnfct_id();
    }

    public void setMnfct_id(String mnfct_id) {
        realmSet$mnfct_id(mnfct_id);
    }

    public String getSerial() {
        return realmGet$serial();
    }

    public void setSerial(String serial) {
        realmSet$serial(serial);
    }

    public String getModl() {
        return realmGet$modl();
    }

    public void setModl(String modl) {
        realmSet$modl(modl);
    }

    public String getCondition() {
        return realmGet$condition();
    }

    public void setCondition(String condition) {
        realmSet$condition(condition);
    }

    public String getDef_asset() {
        return realmGet$def_asset();
    }

    public void setDef_asset(String def_asset) {
        realmSet$def_asset(def_asset);
    }

    public String getCust_id() {
        return realmGet$cust_id();
    }

    public void setCust_id(String cust_id) {
        realmSet$cust_id(cust_id);
    }

    public String getSp() {
        return realmGet$sp();
    }

    public void setSp(String sp) {
        realmSet$sp(sp);
    }

    public String getLoc_id() {
        return realmGet$loc_id();
    }

    public void setLoc_id(String loc_id) {
        realmSet$loc_id(loc_id);
    }

    /**
     * The getter and setter drop the is prefix of the field, giving isPms() and setPms, while the
     * accessors keep it; a caller looking for getIsPms or setIsPms will not find them.
     */
    public boolean isPms() {
        return realmGet$isPms();
    }

    public void setPms(boolean pms) {
        realmSet$isPms(pms);
    }

    public boolean isIs_general_warranty_visible() {
        return realmGet$is_general_warranty_visible();
    }

    public void setIs_general_warranty_visible(boolean is_general_warranty_visible) {
        realmSet$is_general_warranty_visible(is_general_warranty_visible);
    }

    /**
     * Returns whatever list realmSet$flagItems last stored, which on an unmanaged object is null
     * until setFlagItems is called; the raw RealmList from the accessor is converted to
     * RealmList<FlagItemModel> without any runtime check of its elements.
     */
    public RealmList<FlagItemModel> getFlagItems() {
        return realmGet$flagItems();
    }

    /**
     * In this class the list reference itself is stored with no copy, so later changes made to the
     * passed list also show through getFlagItems.
     */
    public void setFlagItems(RealmList<FlagItemModel> flagItems) {
        realmSet$flagItems(flagItems);
    }

    public String getFlag_deactive() {
        return realmGet$flag_deactive();
    }

    // Realm proxy accessors
    @Override
    public String realmGet$condition() {
        // Each realmGet$ and realmSet$ pair in this class is a plain field read or write with no
        // null check or conversion; these are the only methods the getters and setters above call,
        // and they are the ones a proxy subclass can replace.
        return condition;
    }

    @Override
    public void realmSet$condition(String value) {
        condition = value;
    }

    @Override
    public String realmGet$cust_id() {
        return cust_id;
    }

    @Override
    public void realmSet$cust_id(String value) {
        cust_id = value;
    }

    @Override
    public String realmGet$def_asset() {
        return def_asset;
    }

    @Override
    public void realmSet$def_asset(String value) {
        def_asset = value;
    }

    @Override
    public RealmList realmGet$flagItems() {
        // Uses the raw RealmList type, so nothing at this level restricts what the list contains;
        // the typed view exists only in getFlagItems.
        return flagItems;
    }

    @Override
    public void realmSet$flagItems(RealmList value) {
        flagItems = value;
    }

    @Override
    public String realmGet$flag_deactive() {
        return flag_deactive;
    }

    @Override
    public void realmSet$flag_deactive(String value) {
        flag_deactive = value;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public String realmGet$img_large() {
        return img_large;
    }

    @Override
    public void realmSet$img_large(String value) {
        img_large = value;
    }

    @Override
    public String realmGet$img_thumb() {
        return img_thumb;
    }

    @Override
    public void realmSet$img_thumb(String value) {
        img_thumb = value;
    }

    @Override
    public boolean realmGet$isPms() {
        return isPms;
    }

    @Override
    public void realmSet$isPms(boolean value) {
        isPms = value;
    }

    @Override
    public boolean realmGet$is_general_warranty_visible() {
        return is_general_warranty_visible;
    }

    @Override
    public void realmSet$is_general_warranty_visible(boolean value) {
        is_general_warranty_visible = value;
    }

    @Override
    public String realmGet$loc_id() {
        return loc_id;
    }

    @Override
    public void realmSet$loc_id(String value) {
        loc_id = value;
    }

    @Override
    public String realmGet$mnfct() {
        return mnfct;
    }

    @Override
    public void realmSet$mnfct(String value) {
        mnfct = value;
    }

    @Override
    public String realmGet$mnfct_id() {
        return mnfct_id;
    }

    @Override
    public void realmSet$mnfct_id(String value) {
        mnfct_id = value;
    }

    @Override
    public String realmGet$modl() {
        return modl;
    }

    @Override
    public void realmSet$modl(String value) {
        modl = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public String realmGet$serial() {
        return serial;
    }

    @Override
    public void realmSet$serial(String value) {
        serial = value;
    }

    @Override
    public String realmGet$sp() {
        return sp;
    }

    @Override
    public void realmSet$sp(String value) {
        sp = value;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String value) {
        type = value;
    }

    @Override
    public String realmGet$type_id() {
        return type_id;
    }

    @Override
    public void realmSet$type_id(String value) {
        type_id = value;
    }

    @Override
    public String realmGet$warranty() {
        return warranty;
    }

    @Override
    public void realmSet$warranty(String value) {
        warranty = value;
    }
}
