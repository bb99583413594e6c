/*
 * Declares the accessor contract for an invoice list record. Each field is read through a
 * realmGet$ method and written through a realmSet$ method of the same name and type, so callers go
 * through these pairs rather than touching fields directly. Most fields are String and one is a
 * boolean. One field links to a single InvoiceActionItemModel and one holds a RealmList of
 * FlagItemModel. No call order is required between the methods.
 */
package io.realm;

import com.cylatec.models.FlagItemModel;
import com.cylatec.models.InvoiceActionItemModel;

/**
 * Getters and setters appear in the same field order, from eta through isPms, and the flagItems
 * pair is placed after all of them. When adding a field, keep that pairing so each name has
 * exactly one get and one set.
 */
public interface InvoiceListModelRealmProxyInterface {
    public String realmGet$eta();
    public String realmGet$wo_status_id();
    public String realmGet$title();
    public String realmGet$type_id();
    public String realmGet$flag_deactive();
    public String realmGet$type();
    public String realmGet$amount();
    public String realmGet$problem_type();
    public String realmGet$id();
    public String realmGet$status();
    public String realmGet$invoice_id();
    public String realmGet$asset_type();
    public String realmGet$current_assign();
    public String realmGet$cust_id();
    public String realmGet$loc_id();
    public String realmGet$name();
    public String realmGet$prob();
    public String realmGet$sp();
    public String realmGet$cust();
    public String realmGet$fail();
    public String realmGet$invoice_status();
    public String realmGet$category_name();
    public String realmGet$wo();
    public String realmGet$wo_type();
    public String realmGet$phone_number();
    public String realmGet$aset();
    public String realmGet$action();
    public String realmGet$aset_id();
    public String realmGet$def_asset();
    public String realmGet$asset_type_id();
    public String realmGet$loc();
    /**
     * Returns a single linked object rather than a list. As a reference type it can be null,
     * unlike the primitive boolean isPms below.
     */
    public InvoiceActionItemModel realmGet$invoiceActionItem();
    public boolean realmGet$isPms();
    public void realmSet$eta(String value);
    public void realmSet$wo_status_id(String value);
    public void realmSet$title(String value);
    public void realmSet$type_id(String value);
    public void realmSet$flag_deactive(String value);
    public void realmSet$type(String value);
    public void realmSet$amount(String value);
    public void realmSet$problem_type(String value);
    public void realmSet$id(String value);
    public void realmSet$status(String value);
    public void realmSet$invoice_id(String value);
    public void realmSet$asset_type(String value);
    public void realmSet$current_assign(String value);
    public void realmSet$cust_id(String value);
    public void realmSet$loc_id(String value);
    public void realmSet$name(String value);
    public void realmSet$prob(String value);
    public void realmSet$sp(String value);
    public void realmSet$cust(String value);
    public void realmSet$fail(String value);
    public void realmSet$invoice_status(String value);
    public void realmSet$category_name(String value);
    public void realmSet$wo(String value);
    public void realmSet$wo_type(String value);
    public void realmSet$phone_number(String value);
    public void realmSet$aset(String value);
    public void realmSet$action(String value);
    public void realmSet$aset_id(String value);
    public void realmSet$def_asset(String value);
    public void realmSet$asset_type_id(String value);
    public void realmSet$loc(String value);
    public void realmSet$invoiceActionItem(InvoiceActionItemModel value);
    public void realmSet$isPms(boolean value);
    /**
     * The to-many link is typed as the io.realm RealmList of FlagItemModel, not as a plain
     * java.util list, and its setter takes the same type.
     */
    public RealmList<FlagItemModel> realmGet$flagItems();
    public void realmSet$flagItems(RealmList<FlagItemModel> value);
}
