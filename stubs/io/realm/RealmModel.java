// Stand-in for Realm's io.realm.RealmModel: the marker type of every Realm model class.
package io.realm;

public interface RealmModel {
}
