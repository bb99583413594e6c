/*
 * Maps RFP objects onto a stored table of four string-list columns (location, status, customer,
 * userId), each read and written through a native list bound to the object's row. RFPColumnInfo
 * looks up the column indices by name, and every accessor and bulk writer goes through those
 * indices. A managed instance needs realm$injectObjectContext to fill proxyState and columnInfo
 * from the thread's object context before its accessors run. The static helpers copy unmanaged RFP
 * objects in (copy, insert, insertOrUpdate, JSON readers) or out (createDetachedCopy), and they
 * share caller-supplied identity caches so that an object met twice maps to one row or one copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cylatec.modelsRetrofit.loginData.RFP;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RFPRealmProxy extends RFP
    implements RealmObjectProxy, RFPRealmProxyInterface {

    /**
     * Holds the four column indices for the "RFP" table, as resolved from a schema; accessors pass
     * them to the row to reach the right list.
     */
    static final class RFPColumnInfo extends ColumnInfo {
        long locationIndex;
        long statusIndex;
        long customerIndex;
        long userIdIndex;

        RFPColumnInfo(OsSchemaInfo schemaInfo) {
            // The argument 4 is the number of columns this info tracks, one per list field.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RFP");
            // Each index is resolved by column name, so a renamed column in the schema gives a
            // different index here, not a compile error.
            this.locationIndex = addColumnDetails("location", objectSchemaInfo);
            this.statusIndex = addColumnDetails("status", objectSchemaInfo);
            this.customerIndex = addColumnDetails("customer", objectSchemaInfo);
            this.userIdIndex = addColumnDetails("userId", objectSchemaInfo);
        }

        RFPColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // The base constructor does not carry over the subclass fields, so the four indices
            // are copied explicitly.
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new RFPColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RFPColumnInfo src = (RFPColumnInfo) rawSrc;
            final RFPColumnInfo dst = (RFPColumnInfo) rawDst;
            dst.locationIndex = src.locationIndex;
            dst.statusIndex = src.statusIndex;
            dst.customerIndex = src.customerIndex;
            dst.userIdIndex = src.userIdIndex;
        }
    }

    /**
     * Built once at class load and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Declared here and filled in the static block below, which runs after
     * expectedObjectSchemaInfo is built.
     */
    private static final List<String> FIELD_NAMES;

    /**
     * Column indices for this object's Realm, set only by realm$injectObjectContext.
     */
    private RFPColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; nearly every instance method dereferences it.
     */
    private ProxyState<RFP> proxyState;
    /**
     * Lazily created wrappers around the native lists, one per column, reused by later getter
     * calls on this instance.
     */
    private RealmList<String> locationRealmList;
    private RealmList<String> statusRealmList;
    private RealmList<String> customerRealmList;
    private RealmList<String> userIdRealmList;

    static {
        List<String> fields = new ArrayList<>();
        fields.add("location");
        fields.add("status");
        fields.add("customer");
        fields.add("userId");

        // Wrapped as unmodifiable so callers of getFieldNames cannot change the shared list; the
        // order matches the schema built below.
        FIELD_NAMES = Collections.unmodifiableList(fields);
    }

    RFPRealmProxy() {
        // proxyState must already be set by realm$injectObjectContext when this line runs, or it
        // throws NullPointerException; marking construction finished makes later setter calls
        // write even when default values are rejected.
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Returns early on a second call, so the first injected context stays bound for the
        // object's lifetime.
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local, so it must be prepared on the calling thread with the
        // realm, row and column info for this object.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RFPColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RFP>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two flags are read by the setters only while construction is still in progress.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public RealmList<String> realmGet$location() {
        // Checks the owning Realm before the row is touched, so a stale instance fails here and
        // not deep inside native code.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (locationRealmList != null) {
            return locationRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.locationIndex, RealmFieldType.STRING_LIST);
            // The wrapper is cached, so two calls return the same RealmList instance, both live
            // views of the stored list.
            locationRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return locationRealmList;
        }
    }

    public void realmSet$location(RealmList<String> value) {
        // During construction, writes from field initializers are dropped when defaults are not
        // accepted or the field is in the exclude list, which keeps a value supplied by the caller
        // from being overwritten.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("location")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.locationIndex, RealmFieldType.STRING_LIST);
        // The stored list is cleared before any null check, so passing null leaves an empty list
        // rather than keeping the old elements.
        osList.removeAll();

        if (value == null) {
            return;
        }

        // Elements are appended in order; a null element is stored as a null entry, so ["a", null]
        // gives a stored list of two.
        for (String value1 : value) {
            if (value1 == null) {
                osList.addNull();
            } else {
                osList.addString(value1);
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<String> realmGet$status() {
        // Same pattern as the location getter: check validity, then build and cache a wrapper on
        // first use.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (statusRealmList != null) {
            return statusRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.statusIndex, RealmFieldType.STRING_LIST);
            statusRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return statusRealmList;
        }
    }

    public void realmSet$status(RealmList<String> value) {
        // Skips the write during construction when defaults are rejected or "status" is excluded.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("status")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.statusIndex, RealmFieldType.STRING_LIST);
        // Clears first; a null argument ends with an empty status list.
        osList.removeAll();

        if (value == null) {
            return;
        }

        for (String value1 : value) {
            if (value1 == null) {
                osList.addNull();
            } else {
                osList.addString(value1);
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<String> realmGet$customer() {
        // Same cached-wrapper pattern as the location getter, for the customer column.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (customerRealmList != null) {
            return customerRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.customerIndex, RealmFieldType.STRING_LIST);
            customerRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return customerRealmList;
        }
    }

    public void realmSet$customer(RealmList<String> value) {
        // Skips the write during construction when defaults are rejected or "customer" is
        // excluded.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("customer")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.customerIndex, RealmFieldType.STRING_LIST);
        // Clears first; a null argument ends with an empty customer list.
        osList.removeAll();

        if (value == null) {
            return;
        }

        for (String value1 : value) {
            if (value1 == null) {
                osList.addNull();
            } else {
                osList.addString(value1);
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<String> realmGet$userId() {
        // Same cached-wrapper pattern as the location getter, for the userId column.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (userIdRealmList != null) {
            return userIdRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.userIdIndex, RealmFieldType.STRING_LIST);
            userIdRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return userIdRealmList;
        }
    }

    public void realmSet$userId(RealmList<String> value) {
        // Skips the write during construction when defaults are rejected or "userId" is excluded.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }

            if (proxyState.getExcludeFields$realm().contains("userId")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.userIdIndex, RealmFieldType.STRING_LIST);
        // Clears first; a null argument ends with an empty userId list.
        osList.removeAll();

        if (value == null) {
            return;
        }

        for (String value1 : value) {
            if (value1 == null) {
                osList.addNull();
            } else {
                osList.addString(value1);
            }
        }
    }

    /**
     * Describes the table this class expects: class "RFP" with four string-list properties in the
     * same order as FIELD_NAMES.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RFP");
        // The setters and insert helpers store null elements in these lists through addNull.
        builder.addPersistedValueListProperty("location", RealmFieldType.STRING_LIST, false);
        builder.addPersistedValueListProperty("status", RealmFieldType.STRING_LIST, false);
        builder.addPersistedValueListProperty("customer", RealmFieldType.STRING_LIST, false);
        builder.addPersistedValueListProperty("userId", RealmFieldType.STRING_LIST, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static RFPColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RFPColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        // The stored table name is the model name with the "class_" prefix, so "RFP" becomes
        // "class_RFP".
        return "class_RFP";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static RFP createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects every key present in the JSON, with capacity for all four, so construction
        // skips default values for those fields.
        final List<String> excludeFields = new ArrayList<String>(4);
        if (json.has("location")) {
            excludeFields.add("location");
        }
        if (json.has("status")) {
            excludeFields.add("status");
        }
        if (json.has("customer")) {
            excludeFields.add("customer");
        }
        if (json.has("userId")) {
            excludeFields.add("userId");
        }
        // The object is created with default values accepted, except for the fields named in
        // excludeFields.
        RFP obj = realm.createObjectInternal(RFP.class, true, excludeFields);

        final RFPRealmProxyInterface objProxy = (RFPRealmProxyInterface) obj;
        return obj;
    }

    @SuppressWarnings("cast")
    public static RFP createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are gathered into an unmanaged RFP first, and the whole object is copied into the
        // Realm only after the stream is fully read.
        final RFP obj = new RFP();
        final RFPRealmProxyInterface objProxy = (RFPRealmProxyInterface) obj;
        // Expects the stream to be positioned at a JSON object; any other token makes beginObject
        // throw IllegalStateException.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("location")) {
                objProxy.realmSet$location(readStringList(reader));
            } else if (name.equals("status")) {
                objProxy.realmSet$status(readStringList(reader));
            } else if (name.equals("customer")) {
                objProxy.realmSet$customer(readStringList(reader));
            } else if (name.equals("userId")) {
                objProxy.realmSet$userId(readStringList(reader));
            } else {
                // Unknown keys have their value skipped whole, including nested objects or arrays,
                // so reading stays aligned on the next key.
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.copyToRealm(obj);
    }

    private static RealmList<String> readStringList(JsonReader reader) throws IOException {
        // A JSON null for the whole field yields a null list, which the setters turn into an empty
        // stored list.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        // An unmanaged RealmList, filled in memory and written later by a setter or copyToRealm.
        RealmList<String> list = new RealmList<String>();
        reader.beginArray();
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue();
                list.add(null);
            } else {
                // nextString also accepts numbers and converts them to text, but a boolean or
                // nested value here throws.
                list.add(reader.nextString());
            }
        }
        reader.endArray();
        return list;
    }

    /**
     * Returns the object unchanged when it is already managed by a Realm with the same path on the
     * same thread; otherwise it copies it, reusing a copy already in the cache.
     */
    public static RFP copyOrUpdate(Realm realm, RFP object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A managed object from another thread is rejected outright, even before the path
                // check.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Realms are matched by file path, so an object managed by a different file falls
                // through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RFP) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static RFP copy(Realm realm, RFP newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The cache maps source objects to their managed copies, so one source passed twice yields
        // one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RFP) cachedRealmObject;
        } else {
            // Created with default values rejected and nothing excluded, so only the values copied
            // below reach the row.
            RFP realmObject = realm.createObjectInternal(RFP.class, false, Collections.<String>emptyList());
            // The new object is registered before its fields are filled, so a lookup of the same
            // source made during the copy finds this object.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            RFPRealmProxyInterface realmObjectSource = (RFPRealmProxyInterface) newObject;
            RFPRealmProxyInterface realmObjectCopy = (RFPRealmProxyInterface) realmObject;

            // Each setter clears the new row's list and then appends the source's elements in
            // order.
            realmObjectCopy.realmSet$location(realmObjectSource.realmGet$location());
            realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());
            realmObjectCopy.realmSet$customer(realmObjectSource.realmGet$customer());
            realmObjectCopy.realmSet$userId(realmObjectSource.realmGet$userId());
            return realmObject;
        }
    }

    /**
     * Writes one object straight to the table without building a proxy and returns its row index;
     * an object already managed by a Realm with this path is not written again, and its existing
     * index is returned.
     */
    public static long insert(Realm realm, RFP object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RFP.class);
        table.getNativePtr();
        RFPColumnInfo columnInfo = (RFPColumnInfo) realm.getSchema().getColumnInfo(RFP.class);
        // A fresh row is always created here, and its key is recorded in the cache before the
        // lists are written.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        RealmList<String> locationList = ((RFPRealmProxyInterface) object).realmGet$location();
        // A null source list is skipped, so that column keeps the new row's empty list.
        if (locationList != null) {
            // Binds a native list directly to the new row and column, avoiding a proxy object for
            // the row.
            OsList locationOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.locationIndex);
            for (String locationItem : locationList) {
                if (locationItem == null) {
                    locationOsList.addNull();
                } else {
                    locationOsList.addString(locationItem);
                }
            }
        }

        // Same element-by-element copy for status; null elements stay null entries.
        RealmList<String> statusList = ((RFPRealmProxyInterface) object).realmGet$status();
        if (statusList != null) {
            OsList statusOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.statusIndex);
            for (String statusItem : statusList) {
                if (statusItem == null) {
                    statusOsList.addNull();
                } else {
                    statusOsList.addString(statusItem);
                }
            }
        }

        // Same copy for customer.
        RealmList<String> customerList = ((RFPRealmProxyInterface) object).realmGet$customer();
        if (customerList != null) {
            OsList customerOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.customerIndex);
            for (String customerItem : customerList) {
                if (customerItem == null) {
                    customerOsList.addNull();
                } else {
                    customerOsList.addString(customerItem);
                }
            }
        }

        // Same copy for userId.
        RealmList<String> userIdList = ((RFPRealmProxyInterface) object).realmGet$userId();
        if (userIdList != null) {
            OsList userIdOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.userIdIndex);
            for (String userIdItem : userIdList) {
                if (userIdItem == null) {
                    userIdOsList.addNull();
                } else {
                    userIdOsList.addString(userIdItem);
                }
            }
        }

        return objKey;
    }

    /**
     * Bulk form of insert: table and column info are looked up once for the whole batch and then
     * reused for each object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RFP.class);
        table.getNativePtr();
        RFPColumnInfo columnInfo = (RFPColumnInfo) realm.getSchema().getColumnInfo(RFP.class);
        RFP object = null;
        while (objects.hasNext()) {
            object = (RFP) objects.next();
            // Objects already in the cache, such as repeats in the same iterator, are skipped, so
            // each one is written at most once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from the same Realm path gets its existing row index cached
                    // instead of a new row.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here on, the steps match the single-object insert for each list.
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                RealmList<String> locationList = ((RFPRealmProxyInterface) object).realmGet$location();
                if (locationList != null) {
                    OsList locationOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.locationIndex);
                    for (String locationItem : locationList) {
                        if (locationItem == null) {
                            locationOsList.addNull();
                        } else {
                            locationOsList.addString(locationItem);
                        }
                    }
                }

                RealmList<String> statusList = ((RFPRealmProxyInterface) object).realmGet$status();
                if (statusList != null) {
                    OsList statusOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.statusIndex);
                    for (String statusItem : statusList) {
                        if (statusItem == null) {
                            statusOsList.addNull();
                        } else {
                            statusOsList.addString(statusItem);
                        }
                    }
                }

                RealmList<String> customerList = ((RFPRealmProxyInterface) object).realmGet$customer();
                if (customerList != null) {
                    OsList customerOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.customerIndex);
                    for (String customerItem : customerList) {
                        if (customerItem == null) {
                            customerOsList.addNull();
                        } else {
                            customerOsList.addString(customerItem);
                        }
                    }
                }

                RealmList<String> userIdList = ((RFPRealmProxyInterface) object).realmGet$userId();
                if (userIdList != null) {
                    OsList userIdOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.userIdIndex);
                    for (String userIdItem : userIdList) {
                        if (userIdItem == null) {
                            userIdOsList.addNull();
                        } else {
                            userIdOsList.addString(userIdItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Like insert, but each list is explicitly cleared before elements are appended, and the
     * cleared list is left empty when the source list is null.
     */
    public static long insertOrUpdate(Realm realm, RFP object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RFP.class);
        table.getNativePtr();
        RFPColumnInfo columnInfo = (RFPColumnInfo) realm.getSchema().getColumnInfo(RFP.class);
        // The row key is cached right after creation, as in insert.
        long objKey = OsObject.createRow(table);
        cache.put(object, objKey);
        OsList locationOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.locationIndex);
        // Clearing before filling means only the source elements end up in the column, and a null
        // source leaves it empty.
        locationOsList.removeAll();
        RealmList<String> locationList = ((RFPRealmProxyInterface) object).realmGet$location();
        if (locationList != null) {
            for (String locationItem : locationList) {
                if (locationItem == null) {
                    locationOsList.addNull();
                } else {
                    locationOsList.addString(locationItem);
                }
            }
        }

        // Same clear-then-fill for status.
        OsList statusOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.statusIndex);
        statusOsList.removeAll();
        RealmList<String> statusList = ((RFPRealmProxyInterface) object).realmGet$status();
        if (statusList != null) {
            for (String statusItem : statusList) {
                if (statusItem == null) {
                    statusOsList.addNull();
                } else {
                    statusOsList.addString(statusItem);
                }
            }
        }

        // Same clear-then-fill for customer.
        OsList customerOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.customerIndex);
        customerOsList.removeAll();
        RealmList<String> customerList = ((RFPRealmProxyInterface) object).realmGet$customer();
        if (customerList != null) {
            for (String customerItem : customerList) {
                if (customerItem == null) {
                    customerOsList.addNull();
                } else {
                    customerOsList.addString(customerItem);
                }
            }
        }

        // Same clear-then-fill for userId.
        OsList userIdOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.userIdIndex);
        userIdOsList.removeAll();
        RealmList<String> userIdList = ((RFPRealmProxyInterface) object).realmGet$userId();
        if (userIdList != null) {
            for (String userIdItem : userIdList) {
                if (userIdItem == null) {
                    userIdOsList.addNull();
                } else {
                    userIdOsList.addString(userIdItem);
                }
            }
        }

        return objKey;
    }

    /**
     * Bulk form of insertOrUpdate, sharing one table and column lookup across the iterator and
     * skipping objects already cached.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(RFP.class);
        table.getNativePtr();
        RFPColumnInfo columnInfo = (RFPColumnInfo) realm.getSchema().getColumnInfo(RFP.class);
        RFP object = null;
        while (objects.hasNext()) {
            object = (RFP) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                            && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from the same Realm path is recorded with its current row
                    // index and not rewritten.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long objKey = OsObject.createRow(table);
                cache.put(object, objKey);
                // Each list is cleared and refilled exactly as in the single-object form.
                OsList locationOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.locationIndex);
                locationOsList.removeAll();
                RealmList<String> locationList = ((RFPRealmProxyInterface) object).realmGet$location();
                if (locationList != null) {
                    for (String locationItem : locationList) {
                        if (locationItem == null) {
                            locationOsList.addNull();
                        } else {
                            locationOsList.addString(locationItem);
                        }
                    }
                }

                OsList statusOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.statusIndex);
                statusOsList.removeAll();
                RealmList<String> statusList = ((RFPRealmProxyInterface) object).realmGet$status();
                if (statusList != null) {
                    for (String statusItem : statusList) {
                        if (statusItem == null) {
                            statusOsList.addNull();
                        } else {
                            statusOsList.addString(statusItem);
                        }
                    }
                }

                OsList customerOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.customerIndex);
                customerOsList.removeAll();
                RealmList<String> customerList = ((RFPRealmProxyInterface) object).realmGet$customer();
                if (customerList != null) {
                    for (String customerItem : customerList) {
                        if (customerItem == null) {
                            customerOsList.addNull();
                        } else {
                            customerOsList.addString(customerItem);
                        }
                    }
                }

                OsList userIdOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.userIdIndex);
                userIdOsList.removeAll();
                RealmList<String> userIdList = ((RFPRealmProxyInterface) object).realmGet$userId();
                if (userIdList != null) {
                    for (String userIdItem : userIdList) {
                        if (userIdItem == null) {
                            userIdOsList.addNull();
                        } else {
                            userIdOsList.addString(userIdItem);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged RFP holding copies of the four lists; returns null when the object is
     * null or currentDepth exceeds maxDepth.
     */
    public static RFP createDetachedCopy(RFP realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RFP unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RFP();
            // The cache entry records the depth this copy was made at, which decides reuse on
            // later visits.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recompute
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at depth 1 is reused when met again at depth 2, since copying from a
                // shallower level already covered it.
                return (RFP) cachedObject.object;
            }
            unmanagedObject = (RFP) cachedObject.object;
            // Met at a shallower depth, such as 0 against a cached 1, the same object is refilled
            // and its recorded depth lowered to 0.
            cachedObject.minDepth = currentDepth;
        }

        RFPRealmProxyInterface unmanagedCopy = (RFPRealmProxyInterface) unmanagedObject;
        RFPRealmProxyInterface realmSource = (RFPRealmProxyInterface) realmObject;
        // A new RealmList is set and then filled with addAll, so the copy holds its own list and
        // does not share the source's storage.
        unmanagedCopy.realmSet$location(new RealmList<String>());
        unmanagedCopy.realmGet$location().addAll(realmSource.realmGet$location());
        unmanagedCopy.realmSet$status(new RealmList<String>());
        unmanagedCopy.realmGet$status().addAll(realmSource.realmGet$status());
        unmanagedCopy.realmSet$customer(new RealmList<String>());
        unmanagedCopy.realmGet$customer().addAll(realmSource.realmGet$customer());
        unmanagedCopy.realmSet$userId(new RealmList<String>());
        unmanagedCopy.realmGet$userId().addAll(realmSource.realmGet$userId());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object prints as "Invalid object" instead of failing on its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Only list sizes are printed: sizes 2, 0, 1 and 3 give "RFP =
        // proxy[{location:RealmList<String>[2]},{status:RealmList<String>[0]},{customer:RealmList<String>[1]},{userId:RealmList<String>[3]}]".
        StringBuilder stringBuilder = new StringBuilder("RFP = proxy[");
        stringBuilder.append("{location:");
        stringBuilder.append("RealmList<String>[").append(realmGet$location().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append("RealmList<String>[").append(realmGet$status().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer:");
        stringBuilder.append("RealmList<String>[").append(realmGet$customer().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userId:");
        stringBuilder.append("RealmList<String>[").append(realmGet$userId().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity is built from Realm path, table name and row index, matching equals, so two
        // proxies for the same row hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits; with a null path and table name and row index 5,
        // the result is 17*31*31 + 5 = 16342.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another RFPRealmProxy can be equal, so an unmanaged RFP is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        RFPRealmProxy aRFP = (RFPRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRFP.proxyState.getRealm$realm().getPath();
        // Path equality, or both paths null, is required before the table name is compared.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRFP.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After path and table match, the row index alone decides equality.
        if (proxyState.getRow$realm().getIndex() != aRFP.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
