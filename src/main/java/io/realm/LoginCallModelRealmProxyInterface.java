/*
 * Declares seven String fields describing a login request, each with a realmGet$ reader and a
 * matching realmSet$ writer.
 */
package io.realm;

public interface LoginCallModelRealmProxyInterface {
    /**
     * Names mix snake_case and camelCase, as with deviceType beside device_name. They are used
     * exactly as they stand in both the getter and the setter.
     */
    public String realmGet$username();
    public String realmGet$device_version();
    public String realmGet$device_id();
    public String realmGet$password();
    public String realmGet$deviceType();
    public String realmGet$push_token();
    public String realmGet$device_name();
    public void realmSet$username(String value);
    public void realmSet$device_version(String value);
    public void realmSet$device_id(String value);
    public void realmSet$password(String value);
    public void realmSet$deviceType(String value);
    public void realmSet$push_token(String value);
    public void realmSet$device_name(String value);
}
