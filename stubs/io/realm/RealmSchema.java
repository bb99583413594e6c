// Stand-in for Realm's io.realm.RealmSchema: the column indexes of the stored tables. Without a
// database there is no schema, so no instance exists (Realm.getSchema throws).
package io.realm;

import io.realm.internal.ColumnInfo;

public abstract class RealmSchema {

    abstract ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz);
}
