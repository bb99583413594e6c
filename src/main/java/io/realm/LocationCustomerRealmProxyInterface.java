/*
 * Declares five String fields for a customer location, each read with realmGet$ and written with a
 * same-named realmSet$. The getters and setters are listed in matching order.
 */
package io.realm;

public interface LocationCustomerRealmProxyInterface {
    public String realmGet$locationId();
    public String realmGet$locationName();
    public String realmGet$locationStatus();
    public String realmGet$status();
    public String realmGet$storeNumber();
    public void realmSet$locationId(String value);
    public void realmSet$locationName(String value);
    public void realmSet$locationStatus(String value);
    public void realmSet$status(String value);
    public void realmSet$storeNumber(String value);
}
