/*
 * Declares accessors for a login result, made up of three String fields and one linked Record
 * object, each with a realmGet$ and realmSet$ pair.
 */
package io.realm;

import com.cylatec.modelsRetrofit.loginData.Record;

public interface LoginModelRealmProxyInterface {
    public Record realmGet$record();
    public String realmGet$status();
    public String realmGet$msg();
    public String realmGet$token();
    public void realmSet$record(Record value);
    public void realmSet$status(String value);
    public void realmSet$msg(String value);
    public void realmSet$token(String value);
}
