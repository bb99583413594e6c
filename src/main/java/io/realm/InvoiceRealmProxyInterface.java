/*
 * Declares sixteen int-valued fields for an invoice record, each exposed as a realmGet$ reader
 * paired with a realmSet$ writer of the same name.
 */
package io.realm;

public interface InvoiceRealmProxyInterface {
    /**
     * Every field here is a primitive int, so none can hold null. The setters take plain int
     * values and are listed from reject to viewPhoto in the same order as the getters.
     */
    public int realmGet$reject();
    public int realmGet$editNote();
    public int realmGet$history();
    public int realmGet$editFlag();
    public int realmGet$viewNote();
    public int realmGet$addPhoto();
    public int realmGet$create();
    public int realmGet$hold();
    public int realmGet$categoryEdit();
    public int realmGet$moreInfo();
    public int realmGet$approve();
    public int realmGet$editPhoto();
    public int realmGet$view();
    public int realmGet$viewFlag();
    public int realmGet$addNote();
    public int realmGet$viewPhoto();
    public void realmSet$reject(int value);
    public void realmSet$editNote(int value);
    public void realmSet$history(int value);
    public void realmSet$editFlag(int value);
    public void realmSet$viewNote(int value);
    public void realmSet$addPhoto(int value);
    public void realmSet$create(int value);
    public void realmSet$hold(int value);
    public void realmSet$categoryEdit(int value);
    public void realmSet$moreInfo(int value);
    public void realmSet$approve(int value);
    public void realmSet$editPhoto(int value);
    public void realmSet$view(int value);
    public void realmSet$viewFlag(int value);
    public void realmSet$addNote(int value);
    public void realmSet$viewPhoto(int value);
}
