/*
 * Declares a getter and a setter, in Realm's realmGet$/realmSet$ naming, for each of six int
 * fields: hold, notFixed, paid, accept, reject and moreInfo.
 */
package io.realm;

public interface InvoiceActionItemModelRealmProxyInterface {
    public int realmGet$hold();
    public int realmGet$notFixed();
    public int realmGet$paid();
    public int realmGet$accept();
    public int realmGet$reject();
    public int realmGet$moreInfo();
    public void realmSet$hold(int value);
    public void realmSet$notFixed(int value);
    public void realmSet$paid(int value);
    public void realmSet$accept(int value);
    public void realmSet$reject(int value);
    public void realmSet$moreInfo(int value);
}
