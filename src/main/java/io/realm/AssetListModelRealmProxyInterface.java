/*
 * Declares a realmGet$ and realmSet$ pair for each of twenty fields of an asset row, the accessor
 * shape Realm's generated proxies use to read and write a managed object's columns. Seventeen
 * fields are Strings, two are primitive booleans, and flagItems is a RealmList of FlagItemModel.
 */
package io.realm;

import com.cylatec.models.FlagItemModel;

public interface AssetListModelRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$type_id();
    public String realmGet$name();
    public String realmGet$serial();
    public String realmGet$img_thumb();
    public String realmGet$img_large();
    public String realmGet$type();
    public String realmGet$modl();
    public String realmGet$mnfct();
    public String realmGet$mnfct_id();
    public String realmGet$warranty();
    public String realmGet$def_asset();
    public String realmGet$cust_id();
    public String realmGet$loc_id();
    public String realmGet$condition();
    /**
     * On a managed object this list is live, so adding to or removing from it changes the stored
     * links and needs a write transaction.
     */
    public RealmList<FlagItemModel> realmGet$flagItems();
    public String realmGet$sp();
    /**
     * Primitive booleans can't be null, unlike the String fields.
     */
    public boolean realmGet$isPms();
    public boolean realmGet$is_general_warranty_visible();
    public String realmGet$flag_deactive();
    /**
     * Realm accepts these setters on a managed object only inside a write transaction.
     */
    public void realmSet$id(String value);
    public void realmSet$type_id(String value);
    public void realmSet$name(String value);
    public void realmSet$serial(String value);
    public void realmSet$img_thumb(String value);
    public void realmSet$img_large(String value);
    public void realmSet$type(String value);
    public void realmSet$modl(String value);
    public void realmSet$mnfct(String value);
    public void realmSet$mnfct_id(String value);
    public void realmSet$warranty(String value);
    public void realmSet$def_asset(String value);
    public void realmSet$cust_id(String value);
    public void realmSet$loc_id(String value);
    public void realmSet$condition(String value);
    public void realmSet$flagItems(RealmList<FlagItemModel> value);
    public void realmSet$sp(String value);
    public void realmSet$isPms(boolean value);
    public void realmSet$is_general_warranty_visible(boolean value);
    public void realmSet$flag_deactive(String value);
}
