/*
 * Gives Realm's proxy a String getter and setter for each of seven fields of a forgot-password
 * request, from request and device fields to otp and email.
 */
package io.realm;

public interface ForgotPasswordCallModelRealmProxyInterface {
    public String realmGet$request();
    public String realmGet$deviceType();
    public String realmGet$device_id();
    public String realmGet$device_name();
    public String realmGet$device_version();
    public String realmGet$otp();
    public String realmGet$email();
    /**
     * Setters follow the same field order as the getters.
     */
    public void realmSet$request(String value);
    public void realmSet$deviceType(String value);
    public void realmSet$device_id(String value);
    public void realmSet$device_name(String value);
    public void realmSet$device_version(String value);
    public void realmSet$otp(String value);
    public void realmSet$email(String value);
}
