/*
 * Holds a single warranty entry as a Realm object made of seven String fields. Each public getter
 * and setter calls a realmGet$ or realmSet$ accessor, and in this class those accessors just read
 * or write the same-named field, which lets a Realm proxy subclass supply the values instead.
 */
package com.cylatec.modelsRetrofit.assetsData;

import io.realm.AssetWarrantyItemModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

// One warranty line under an asset.
public class AssetWarrantyItemModel extends RealmObject implements AssetWarrantyItemModelRealmProxyInterface {

    /**
     * No field has an initialiser, so all seven are null on an object made with new until their
     * setters run; the short names are used as they stand by the field, getter, setter and
     * accessor alike.
     */
    public String won;
    public String di;
    public String component;
    public String wp;
    public String ed;
    public String sp;
    /**
     * The spelling waranty is shared by this field, getWaranty, setWaranty and both accessors, so
     * a rename has to change all of them at once or the delegation breaks.
     */
    public String waranty;

    /**
     * Only a RealmObjectProxy instance gets its object context injected; a plain instance keeps
     * its values in the fields above.
     */
    public AssetWarrantyItemModel() {
        // Realm-managed proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    //setter getter
    public String getWon() {
        return realmGet$won();
    }

    public void setWon(String won) {
        realmSet$won(won);
    }

    public String getDi() {
        return realmGet$di();
    }

    public void setDi(String di) {
        realmSet$di(di);
    }

    public String getComponent() {
        return realmGet$component();
    }

    public void setComponent(String component) {
        realmSet$component(component);
    }

    public String getWp() {
        return realmGet$wp();
    }

    public void setWp(String wp) {
        realmSet$wp(wp);
    }

    public String getEd() {
        return realmGet$ed();
    }

    public void setEd(String ed) {
        realmSet$ed(ed);
    }

    public String getSp() {
        return realmGet$sp();
    }

    public void setSp(String sp) {
        realmSet$sp(sp);
    }

    public String getWaranty() {
        return realmGet$waranty();
    }

    public void setWaranty(String waranty) {
        realmSet$waranty(waranty);
    }

    // Realm proxy accessors
    @Override
    public String realmGet$component() {
        // Plain field read or write with no checks; the getters and setters above reach the fields
        // only through these accessor methods.
        return component;
    }

    @Override
    public void realmSet$component(String value) {
        component = value;
    }

    @Override
    public String realmGet$di() {
        return di;
    }

    @Override
    public void realmSet$di(String value) {
        di = value;
    }

    @Override
    public String realmGet$ed() {
        return ed;
    }

    @Override
    public void realmSet$ed(String value) {
        ed = value;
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
    public String realmGet$waranty() {
        return waranty;
    }

    @Override
    public void realmSet$waranty(String value) {
        waranty = value;
    }

    @Override
    public String realmGet$won() {
        return won;
    }

    @Override
    public void realmSet$won(String value) {
        won = value;
    }

    @Override
    public String realmGet$wp() {
        return wp;
    }

    @Override
    public void realmSet$wp(String value) {
        wp = value;
    }
}
