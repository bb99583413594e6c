// Stand-in for Realm's io.realm.RealmObject: the base class of the app's models. It holds no fields,
// so Gson sees only the model's own fields, and an unmanaged model is a plain object.
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {

    /**
     * An unmanaged object is valid, null is not, and a proxy is valid while it is bound to a row.
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObjectProxy) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm() != null;
        }
        return object != null;
    }
}
