package io.realm;

/**
 * The four String-list columns of RFP: location, status, customer and userId.
 */
public interface RFPRealmProxyInterface {
    public RealmList<String> realmGet$location();
    public RealmList<String> realmGet$status();
    public RealmList<String> realmGet$customer();
    public RealmList<String> realmGet$userId();
    public void realmSet$location(RealmList<String> value);
    public void realmSet$status(RealmList<String> value);
    public void realmSet$customer(RealmList<String> value);
    public void realmSet$userId(RealmList<String> value);
}
