/*
 * Declares paired realmGet$ and realmSet$ accessors for a warranty data entry that mixes String,
 * int and boolean fields.
 */
package io.realm;

public interface InvoiceWarrantyDataModelRealmProxyInterface {
    /**
     * time_pos and res_pos are ints, and isChecked and isselectAll are booleans, so these four
     * can't be null, while the five String fields can.
     */
    public int realmGet$time_pos();
    public boolean realmGet$isChecked();
    public String realmGet$wp_pt();
    public String realmGet$fail_type_id();
    public String realmGet$fail_type_name();
    public String realmGet$wp_res_id();
    public String realmGet$wp_period();
    public int realmGet$res_pos();
    public boolean realmGet$isselectAll();
    public void realmSet$time_pos(int value);
    public void realmSet$isChecked(boolean value);
    public void realmSet$wp_pt(String value);
    public void realmSet$fail_type_id(String value);
    public void realmSet$fail_type_name(String value);
    public void realmSet$wp_res_id(String value);
    public void realmSet$wp_period(String value);
    public void realmSet$res_pos(int value);
    public void realmSet$isselectAll(boolean value);
}
