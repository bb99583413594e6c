// Stand-in for Realm's io.realm.internal.OsList: a list of values stored in a row's cell, which
// needs the database that this stand-in does not have.
package io.realm.internal;

public class OsList {

    public OsList(Row row, long columnIndex) {
    }

    public void addNull() {
        throw new UnsupportedOperationException("No database in this Realm stand-in");
    }

    public void addString(String value) {
        throw new UnsupportedOperationException("No database in this Realm stand-in");
    }

    public void removeAll() {
        throw new UnsupportedOperationException("No database in this Realm stand-in");
    }
}
