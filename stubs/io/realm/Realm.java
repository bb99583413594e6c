// Stand-in for Realm's io.realm.Realm, without a database: no object is ever managed, so every
// model is a plain unmanaged object. What needs stored rows (copyToRealm, createObjectInternal,
// getTable, getSchema) throws UnsupportedOperationException.
package io.realm;

import com.google.gson.Gson;

import io.realm.internal.Table;

import java.util.List;

public class Realm extends BaseRealm {

    private Realm(String path) {
        super(path);
    }

    public static Realm getDefaultInstance() {
        return new Realm("default.realm");
    }

    /**
     * Objects here are never managed, so the given object already is a detached copy.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return realmObject;
    }

    /**
     * Builds an unmanaged object from the JSON by its Gson names; null JSON gives null.
     */
    public <E extends RealmModel> E createObjectFromJson(Class<E> clazz, String json) {
        return new Gson().fromJson(json, clazz);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        throw new UnsupportedOperationException("No database in this Realm stand-in");
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        throw new UnsupportedOperationException("No database in this Realm stand-in");
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        throw new UnsupportedOperationException("No database in this Realm stand-in");
    }

    public RealmSchema getSchema() {
        throw new UnsupportedOperationException("No database in this Realm stand-in");
    }
}
