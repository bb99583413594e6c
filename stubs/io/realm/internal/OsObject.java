// Stand-in for Realm's io.realm.internal.OsObject: adds rows to a table, which needs the database
// that this stand-in does not have.
package io.realm.internal;

public class OsObject {

    public static long createRow(Table table) {
        throw new UnsupportedOperationException("No database in this Realm stand-in");
    }
}
