// Stand-in for Realm's io.realm.internal.Table: one stored table. There is no database in this
// stand-in, so no table exists, and the static writes by native pointer throw.
package io.realm.internal;

public abstract class Table {

    public abstract String getName();

    public abstract long getNativePtr();

    public abstract Row getUncheckedRow(long index);

    public abstract void setString(long columnIndex, long rowIndex, String value, boolean isDefault);

    public abstract void setLong(long columnIndex, long rowIndex, long value, boolean isDefault);

    public abstract void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault);

    public abstract void setNull(long columnIndex, long rowIndex, boolean isDefault);

    /**
     * Each static write below throws UnsupportedOperationException in this stub; in Realm they are
     * native calls that store the value in the table's row.
     */
    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        throw new UnsupportedOperationException("No database in this Realm stand-in");
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        throw new UnsupportedOperationException("No database in this Realm stand-in");
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        throw new UnsupportedOperationException("No database in this Realm stand-in");
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        throw new UnsupportedOperationException("No database in this Realm stand-in");
    }
}
