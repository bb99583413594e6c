/*
 * Declares a realmGet$ and a realmSet$ for each of seven String fields of a warranty row, the
 * accessors Realm's proxy uses for that model.
 */
package io.realm;

public interface AssetWarrantyItemModelRealmProxyInterface {
    public String realmGet$won();
    public String realmGet$di();
    public String realmGet$component();
    public String realmGet$wp();
    public String realmGet$ed();
    public String realmGet$sp();
    public String realmGet$waranty();
    /**
     * On a managed object these setters need an open write transaction.
     */
    public void realmSet$won(String value);
    public void realmSet$di(String value);
    public void realmSet$component(String value);
    public void realmSet$wp(String value);
    public void realmSet$ed(String value);
    public void realmSet$sp(String value);
    public void realmSet$waranty(String value);
}
