// Stand-in for Realm's io.realm.RealmFieldType: the column types the generated proxies declare.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    STRING_LIST
}
