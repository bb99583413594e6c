/*
 * Holds seven String values as a Realm object: a request string, the device type, id, name and
 * version, a one-time password and an email address. Each getter and setter forwards to a
 * realmGet$ or realmSet$ accessor, and those accessors here simply read or write the field of the
 * same name. A Realm proxy subclass, detected in the constructor, can take the place of those
 * accessors.
 */
package com.cylatec.modelsRetrofit.forgotData;

import io.realm.ForgotPasswordCallModelRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ForgotPasswordCallModel extends RealmObject implements ForgotPasswordCallModelRealmProxyInterface {

    /**
     * No field has a default, so an object built with new has every value null until its setter is
     * called, and no setter checks format, length or emptiness.
     */
    public String request;
    /**
     * deviceType is camel-cased while the other device fields use underscores; the getters,
     * setters and accessors follow each field's own spelling, so a rename has to touch the field
     * and all four methods together.
     */
    public String deviceType;
    public String device_id;
    public String device_name;
    public String device_version;
    public String otp;//otp
    public String email;//email

    /**
     * The context injection runs only when this object is a RealmObjectProxy; an instance made
     * directly with new keeps its values in the public fields.
     */
    public ForgotPasswordCallModel() {
        // Realm-managed proxies need their object context set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    // setter getter
    public String getRequest() {
        return realmGet$request();
    }

    public void setRequest(String request) {
        realmSet$request(request);
    }

    public String getDeviceType() {
        return realmGet$deviceType();
    }

    public void setDeviceType(String deviceType) {
        realmSet$deviceType(deviceType);
    }

    public String getDevice_id() {
        return realmGet$device_id();
    }

    public void setDevice_id(String device_id) {
        realmSet$device_id(device_id);
    }

    public String getDevice_name() {
        return realmGet$device_name();
    }

    public void setDevice_name(String device_name) {
        realmSet$device_name(device_name);
    }

    public String getDevice_version() {
        return realmGet$device_version();
    }

    public void setDevice_version(String device_version) {
        realmSet$device_version(device_version);
    }

    public String getOtp() {
        return realmGet$otp();
    }

    /**
     * Stores the value as given, with no trimming or check, through the accessor so that a proxy
     * override receives it.
     */
    public void setOtp(String otp) {
        realmSet$otp(otp);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    // Realm proxy accessors
    @Override
    public String realmGet$deviceType() {
        // Each accessor pair in this class is a plain field read or write, and the getters and
        // setters above reach the fields only through these methods.
        return deviceType;
    }

    @Override
    public void realmSet$deviceType(String value) {
        deviceType = value;
    }

    @Override
    public String realmGet$device_id() {
        return device_id;
    }

    @Override
    public void realmSet$device_id(String value) {
        device_id = value;
    }

    @Override
    public String realmGet$device_name() {
        return device_name;
    }

    @Override
    public void realmSet$device_name(String value) {
        device_name = value;
    }

    @Override
    public String realmGet$device_version() {
        return device_version;
    }

    @Override
    public void realmSet$device_version(String value) {
        device_version = value;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String value) {
        email = value;
    }

    @Override
    public String realmGet$otp() {
        return otp;
    }

    @Override
    public void realmSet$otp(String value) {
        otp = value;
    }

    @Override
    public String realmGet$request() {
        return request;
    }

    @Override
    public void realmSet$request(String value) {
        request = value;
    }
}
