// Stand-in for Realm's io.realm.RealmList: an unmanaged RealmList is a plain ArrayList, which Gson
// fills and writes like any list. A managed list (a view of a database row) needs the database
// that this stand-in does not have.
package io.realm;

import io.realm.internal.OsList;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        throw new UnsupportedOperationException("No database in this Realm stand-in");
    }
}
