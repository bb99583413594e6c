// Stand-in for Realm's io.realm.internal.Row: one stored row. There is no database in this
// stand-in, so nothing implements it.
package io.realm.internal;

import io.realm.RealmFieldType;

public interface Row {

    long getIndex();

    Table getTable();

    String getString(long columnIndex);

    long getLong(long columnIndex);

    boolean getBoolean(long columnIndex);

    void setString(long columnIndex, String value);

    void setLong(long columnIndex, long value);

    void setBoolean(long columnIndex, boolean value);

    void setNull(long columnIndex);

    OsList getValueList(long columnIndex, RealmFieldType fieldType);
}
