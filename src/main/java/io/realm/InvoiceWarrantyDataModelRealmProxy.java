/*
 * Maps InvoiceWarrantyDataModel objects onto rows of a Realm table with nine columns: two
 * integers, five nullable strings and two booleans. Each accessor reads or writes the Row held in
 * ProxyState, using column indices that the nested ColumnInfo looks up once by name. Static
 * helpers build the expected schema, create objects from JSON, copy unmanaged objects into a
 * Realm, bulk-insert rows through native Table setters, and make depth-limited unmanaged copies. A
 * proxy can be used only after realm$injectObjectContext has filled proxyState and columnInfo from
 * BaseRealm.objectContext. Equality and hashing go by Realm path, table name and row index, not by
 * field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cylatec.models.InvoiceWarrantyDataModel;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceWarrantyDataModelRealmProxy extends InvoiceWarrantyDataModel
        implements RealmObjectProxy, InvoiceWarrantyDataModelRealmProxyInterface {

    /**
     * Holds the table column index of each of the nine persisted fields. They are resolved by name
     * against the schema once, so accessors never look a column up by string when they run.
     */
    static final class InvoiceWarrantyDataModelColumnInfo extends ColumnInfo {
        /**
         * Each index below is a column position in the class table, not a Java field offset. The
         * constructor fills them and copy duplicates them.
         */
        long time_posIndex;
        long res_posIndex;
        long fail_type_idIndex;
        long fail_type_nameIndex;
        long wp_periodIndex;
        long wp_ptIndex;
        long wp_res_idIndex;
        long isselectAllIndex;
        long isCheckedIndex;

        /**
         * Resolves every index from the "InvoiceWarrantyDataModel" object schema. The 9 passed to
         * super matches the nine addColumnDetails calls, so a new field needs both a new call and
         * a raised count.
         */
        InvoiceWarrantyDataModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("InvoiceWarrantyDataModel");
            this.time_posIndex = addColumnDetails("time_pos", objectSchemaInfo);
            this.res_posIndex = addColumnDetails("res_pos", objectSchemaInfo);
            this.fail_type_idIndex = addColumnDetails("fail_type_id", objectSchemaInfo);
            this.fail_type_nameIndex = addColumnDetails("fail_type_name", objectSchemaInfo);
            this.wp_periodIndex = addColumnDetails("wp_period", objectSchemaInfo);
            this.wp_ptIndex = addColumnDetails("wp_pt", objectSchemaInfo);
            this.wp_res_idIndex = addColumnDetails("wp_res_id", objectSchemaInfo);
            this.isselectAllIndex = addColumnDetails("isselectAll", objectSchemaInfo);
            this.isCheckedIndex = addColumnDetails("isChecked", objectSchemaInfo);
        }

        /**
         * Copy constructor reached through copy(boolean). The superclass handles the mutable flag,
         * and then the subclass index fields are copied explicitly by copy(src, this), because the
         * base class does not know about them.
         */
        InvoiceWarrantyDataModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance rather than this, so a caller can get a mutable or immutable
         * variant without changing the original.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new InvoiceWarrantyDataModelColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be InvoiceWarrantyDataModelColumnInfo, or the casts throw
         * ClassCastException. All nine indices are copied one by one, so a field added to the
         * class must be added here too.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final InvoiceWarrantyDataModelColumnInfo src = (InvoiceWarrantyDataModelColumnInfo) rawSrc;
            final InvoiceWarrantyDataModelColumnInfo dst = (InvoiceWarrantyDataModelColumnInfo) rawDst;
            dst.time_posIndex = src.time_posIndex;
            dst.res_posIndex = src.res_posIndex;
            dst.fail_type_idIndex = src.fail_type_idIndex;
            dst.fail_type_nameIndex = src.fail_type_nameIndex;
            dst.wp_periodIndex = src.wp_periodIndex;
            dst.wp_ptIndex = src.wp_ptIndex;
            dst.wp_res_idIndex = src.wp_res_idIndex;
            dst.isselectAllIndex = src.isselectAllIndex;
            dst.isCheckedIndex = src.isCheckedIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Both columnInfo and proxyState stay null until realm$injectObjectContext runs, and every
     * accessor dereferences them without a null check.
     */
    private InvoiceWarrantyDataModelColumnInfo columnInfo;
    private ProxyState<InvoiceWarrantyDataModel> proxyState;
    /**
     * Field names in the same order as the columns and the schema builder. The list is wrapped as
     * unmodifiable, so callers of getFieldNames cannot change the shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("time_pos");
        fieldNames.add("res_pos");
        fieldNames.add("fail_type_id");
        fieldNames.add("fail_type_name");
        fieldNames.add("wp_period");
        fieldNames.add("wp_pt");
        fieldNames.add("wp_res_id");
        fieldNames.add("isselectAll");
        fieldNames.add("isChecked");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Ends the construction phase, so later setter calls write through the Row after a validity
     * check instead of taking the default-value path. proxyState is dereferenced here, so the
     * object context must already be injected when this constructor body runs.
     */
    InvoiceWarrantyDataModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, default-value flag and excluded-field list from
     * BaseRealm.objectContext into a new ProxyState, along with the ColumnInfo cast to this type.
     * The early return means only the first call binds the proxy, and later calls cannot rebind it
     * to another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (InvoiceWarrantyDataModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<InvoiceWarrantyDataModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the owning Realm is still valid before reading. The column holds a long and the
     * cast keeps only its low 32 bits; for example, a stored 4294967297 reads back as 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$time_pos() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.time_posIndex);
    }

    /**
     * The setter pattern used for all nine fields. While the proxy is under construction, a write
     * is dropped unless the context accepts default values; an accepted write goes through the
     * Table using the row's index and a trailing true flag. After construction, the write goes
     * straight to the Row once checkIfValid passes.
     */
    public void realmSet$time_pos(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.time_posIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Normal path: the int widens to long without loss before it is stored.
        proxyState.getRow$realm().setLong(columnInfo.time_posIndex, value);
    }

    /**
     * Same read path as time_pos, including narrowing the stored long to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$res_pos() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.res_posIndex);
    }

    /**
     * Follows the time_pos setter: dropped or written through the Table during construction, and
     * written to the Row after it.
     */
    public void realmSet$res_pos(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.res_posIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.res_posIndex, value);
    }

    /**
     * Can return null, because the schema declares this string column nullable.
     */
    public String realmGet$fail_type_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fail_type_idIndex);
    }

    /**
     * A null value goes to setNull instead of setString on both the construction path and the
     * normal path, so each path has its own null branch ahead of the string write.
     */
    public void realmSet$fail_type_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fail_type_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fail_type_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fail_type_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fail_type_idIndex, value);
    }

    /**
     * Nullable string read, the same as fail_type_id.
     */
    public String realmGet$fail_type_name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fail_type_nameIndex);
    }

    /**
     * Same null-splitting setter as fail_type_id, applied to the fail_type_name column.
     */
    public void realmSet$fail_type_name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fail_type_nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fail_type_nameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fail_type_nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fail_type_nameIndex, value);
    }

    /**
     * Nullable string read from the wp_period column.
     */
    public String realmGet$wp_period() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.wp_periodIndex);
    }

    /**
     * Same null-splitting setter pattern, applied to wp_period.
     */
    public void realmSet$wp_period(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wp_periodIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.wp_periodIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wp_periodIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.wp_periodIndex, value);
    }

    /**
     * Nullable string read from the wp_pt column.
     */
    public String realmGet$wp_pt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.wp_ptIndex);
    }

    /**
     * Same null-splitting setter pattern, applied to wp_pt.
     */
    public void realmSet$wp_pt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wp_ptIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.wp_ptIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wp_ptIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.wp_ptIndex, value);
    }

    /**
     * Nullable string read from the wp_res_id column.
     */
    public String realmGet$wp_res_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.wp_res_idIndex);
    }

    /**
     * Same null-splitting setter pattern, applied to wp_res_id.
     */
    public void realmSet$wp_res_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wp_res_idIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.wp_res_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wp_res_idIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.wp_res_idIndex, value);
    }

    /**
     * Boolean columns are declared required, so neither this getter nor its setter has a null
     * case.
     */
    public boolean realmGet$isselectAll() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isselectAllIndex);
    }

    /**
     * Same construction-aware pattern as the int setters, using setBoolean.
     */
    public void realmSet$isselectAll(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isselectAllIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isselectAllIndex, value);
    }

    /**
     * Required boolean read, the same as isselectAll.
     */
    public boolean realmGet$isChecked() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCheckedIndex);
    }

    /**
     * Same construction-aware pattern, applied to isChecked.
     */
    public void realmSet$isChecked(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isCheckedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isCheckedIndex, value);
    }

    /**
     * Each addPersistedProperty call passes the name and type, then three flags: primary key,
     * indexed and required. No column is a primary key or indexed. The two integers and two
     * booleans are required and the five strings are not, which is why the JSON readers reject
     * null only for those four fields.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InvoiceWarrantyDataModel");
        builder.addPersistedProperty("time_pos", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("res_pos", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("fail_type_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fail_type_name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wp_period", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wp_pt", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("wp_res_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isselectAll", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isChecked", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single instance built when the class loaded; nothing is rebuilt per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new ColumnInfo whose nine indices the constructor looks up in the supplied schema.
     */
    public static InvoiceWarrantyDataModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InvoiceWarrantyDataModelColumnInfo(schemaInfo);
    }

    /**
     * The table name is the model name prefixed with "class_".
     */
    public static String getTableName() {
        return "class_InvoiceWarrantyDataModel";
    }

    /**
     * Returns the same unmodifiable list on every call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates the managed object first, then applies only the keys present in json, always in this
     * fixed field order regardless of the order in the JSON text. Keys that are absent leave the
     * columns as the new object set them. Example: {"time_pos":3,"fail_type_id":null} sets
     * time_pos to 3, sets fail_type_id to null, and leaves the other seven columns untouched.
     */
    @SuppressWarnings("cast")
    public static InvoiceWarrantyDataModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String>emptyList();
        // The true argument makes the setters' under-construction path keep default values for
        // this object, unlike copy, which passes false. No fields are excluded.
        InvoiceWarrantyDataModel obj = realm.createObjectInternal(InvoiceWarrantyDataModel.class, true, excludeFields);

        final InvoiceWarrantyDataModelRealmProxyInterface objProxy = (InvoiceWarrantyDataModelRealmProxyInterface) obj;
        // A key that is present but null on a required field throws IllegalArgumentException. By
        // then the row already exists, so fields applied before the failing key stay written in
        // the current write transaction unless the caller cancels it.
        if (json.has("time_pos")) {
            if (json.isNull("time_pos")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'time_pos' to null.");
            } else {
                // getInt also accepts a numeric string such as "7", and it truncates a JSON number
                // such as 7.9 to 7.
                objProxy.realmSet$time_pos((int) json.getInt("time_pos"));
            }
        }
        if (json.has("res_pos")) {
            if (json.isNull("res_pos")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'res_pos' to null.");
            } else {
                objProxy.realmSet$res_pos((int) json.getInt("res_pos"));
            }
        }
        // For nullable strings, an explicit JSON null clears the column, and a missing key leaves
        // it unchanged.
        if (json.has("fail_type_id")) {
            if (json.isNull("fail_type_id")) {
                objProxy.realmSet$fail_type_id(null);
            } else {
                objProxy.realmSet$fail_type_id((String) json.getString("fail_type_id"));
            }
        }
        if (json.has("fail_type_name")) {
            if (json.isNull("fail_type_name")) {
                objProxy.realmSet$fail_type_name(null);
            } else {
                objProxy.realmSet$fail_type_name((String) json.getString("fail_type_name"));
            }
        }
        if (json.has("wp_period")) {
            if (json.isNull("wp_period")) {
                objProxy.realmSet$wp_period(null);
            } else {
                objProxy.realmSet$wp_period((String) json.getString("wp_period"));
            }
        }
        if (json.has("wp_pt")) {
            if (json.isNull("wp_pt")) {
                objProxy.realmSet$wp_pt(null);
            } else {
                objProxy.realmSet$wp_pt((String) json.getString("wp_pt"));
            }
        }
        if (json.has("wp_res_id")) {
            if (json.isNull("wp_res_id")) {
                objProxy.realmSet$wp_res_id(null);
            } else {
                objProxy.realmSet$wp_res_id((String) json.getString("wp_res_id"));
            }
        }
        // Required boolean: an explicit null throws, in the same way as the integer fields.
        if (json.has("isselectAll")) {
            if (json.isNull("isselectAll")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isselectAll' to null.");
            } else {
                objProxy.realmSet$isselectAll((boolean) json.getBoolean("isselectAll"));
            }
        }
        if (json.has("isChecked")) {
            if (json.isNull("isChecked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isChecked' to null.");
            } else {
                objProxy.realmSet$isChecked((boolean) json.getBoolean("isChecked"));
            }
        }
        return obj;
    }

    /**
     * Reads the stream into an unmanaged object and copies it into the Realm only after endObject.
     * A rejected null therefore leaves the Realm untouched, unlike createOrUpdateUsingJsonObject.
     * Keys may come in any order, a repeated key overwrites the earlier value, and unknown keys
     * are skipped along with any nested object or array.
     */
    @SuppressWarnings("cast")
    public static InvoiceWarrantyDataModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final InvoiceWarrantyDataModel obj = new InvoiceWarrantyDataModel();
        final InvoiceWarrantyDataModelRealmProxyInterface objProxy = (InvoiceWarrantyDataModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("time_pos")) {
                // The null token is consumed before throwing, so the reader has moved past the
                // value; the exception still ends the whole read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'time_pos' to null.");
                } else {
                    objProxy.realmSet$time_pos((int) reader.nextInt());
                }
            } else if (name.equals("res_pos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'res_pos' to null.");
                } else {
                    objProxy.realmSet$res_pos((int) reader.nextInt());
                }
            } else if (name.equals("fail_type_id")) {
                // Nullable string: the null token is consumed, then the field is explicitly set to
                // null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fail_type_id(null);
                } else {
                    objProxy.realmSet$fail_type_id((String) reader.nextString());
                }
            } else if (name.equals("fail_type_name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fail_type_name(null);
                } else {
                    objProxy.realmSet$fail_type_name((String) reader.nextString());
                }
            } else if (name.equals("wp_period")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wp_period(null);
                } else {
                    objProxy.realmSet$wp_period((String) reader.nextString());
                }
            } else if (name.equals("wp_pt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wp_pt(null);
                } else {
                    objProxy.realmSet$wp_pt((String) reader.nextString());
                }
            } else if (name.equals("wp_res_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$wp_res_id(null);
                } else {
                    objProxy.realmSet$wp_res_id((String) reader.nextString());
                }
            } else if (name.equals("isselectAll")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isselectAll' to null.");
                } else {
                    objProxy.realmSet$isselectAll((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isChecked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isChecked' to null.");
                } else {
                    objProxy.realmSet$isChecked((boolean) reader.nextBoolean());
                }
            } else {
                // Discards the whole value under any unrecognised name, so the loop stays aligned
                // on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm makes the managed copy, so the returned object is managed while obj itself
        // is left unmanaged.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the argument unchanged when it is already managed by a Realm with the same path. A
     * managed object from a Realm on another thread is rejected with IllegalArgumentException, and
     * this check comes before the path comparison. Otherwise, a copy already made during this
     * operation is reused from cache, and only objects not yet seen reach copy.
     */
    public static InvoiceWarrantyDataModel copyOrUpdate(Realm realm, InvoiceWarrantyDataModel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // A proxy whose state holds no Realm falls through to the copy path, the same as a
            // plain model object.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A same-thread object from a Realm at a different path is not returned here; it
                // is copied into this Realm.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (InvoiceWarrantyDataModel) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Makes a new managed row filled from newObject, unless cache already maps newObject to a
     * managed copy.
     */
    public static InvoiceWarrantyDataModel copy(Realm realm, InvoiceWarrantyDataModel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InvoiceWarrantyDataModel) cachedRealmObject;
        } else {
            final List<String> excludeFields = Collections.<String>emptyList();

            // Default values are refused (false), so the new object's fields come only from the
            // nine copies below.
            InvoiceWarrantyDataModel realmObject = realm.createObjectInternal(InvoiceWarrantyDataModel.class,
                        false, excludeFields);
            // Stored in cache before the fields are copied, so any later lookup of newObject in
            // the same operation, recursive or not, returns this object instead of creating a
            // second row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            final InvoiceWarrantyDataModelRealmProxyInterface realmObjectSource = (InvoiceWarrantyDataModelRealmProxyInterface) newObject;
            final InvoiceWarrantyDataModelRealmProxyInterface realmObjectCopy = (InvoiceWarrantyDataModelRealmProxyInterface) realmObject;
            // Each value is read through the source's getter and written through the managed
            // setter. Construction is already finished here, so each write checks validity and
            // goes to the Row, and nulls in the string fields become null cells.
            realmObjectCopy.realmSet$time_pos(realmObjectSource.realmGet$time_pos());
            realmObjectCopy.realmSet$res_pos(realmObjectSource.realmGet$res_pos());
            realmObjectCopy.realmSet$fail_type_id(realmObjectSource.realmGet$fail_type_id());
            realmObjectCopy.realmSet$fail_type_name(realmObjectSource.realmGet$fail_type_name());
            realmObjectCopy.realmSet$wp_period(realmObjectSource.realmGet$wp_period());
            realmObjectCopy.realmSet$wp_pt(realmObjectSource.realmGet$wp_pt());
            realmObjectCopy.realmSet$wp_res_id(realmObjectSource.realmGet$wp_res_id());
            realmObjectCopy.realmSet$isselectAll(realmObjectSource.realmGet$isselectAll());
            realmObjectCopy.realmSet$isChecked(realmObjectSource.realmGet$isChecked());
            return realmObject;
        }
    }

    /**
     * Writes one object as a new row with native setters and returns that row's index, without
     * creating a proxy. An object already managed by a Realm at the same path is not duplicated:
     * its existing row index is returned and cache is left untouched.
     */
    public static long insert(Realm realm, InvoiceWarrantyDataModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        // The table, its native pointer and the column indices are fetched from this Realm's
        // schema, so the indices match the row being written.
        Table table = realm.getTable(InvoiceWarrantyDataModel.class);
        long tableNativePtr = table.getNativePtr();
        InvoiceWarrantyDataModelColumnInfo columnInfo = (InvoiceWarrantyDataModelColumnInfo) realm.getSchema().getColumnInfo(InvoiceWarrantyDataModel.class);
        // The row index is recorded in cache, keyed by the source object, before any field is
        // written.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // Each value is read from the source through its getter interface, so the same code serves
        // a plain model object and a proxy from another Realm.
        Table.nativeSetLong(tableNativePtr, columnInfo.time_posIndex, rowIndex, ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$time_pos(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.res_posIndex, rowIndex, ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$res_pos(), false);
        // A null string is skipped rather than written, so the column keeps the value the new row
        // started with. insertOrUpdate writes an explicit null instead.
        String realmGet$fail_type_id = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$fail_type_id();
        if (realmGet$fail_type_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fail_type_idIndex, rowIndex, realmGet$fail_type_id, false);
        }
        String realmGet$fail_type_name = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$fail_type_name();
        if (realmGet$fail_type_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fail_type_nameIndex, rowIndex, realmGet$fail_type_name, false);
        }
        String realmGet$wp_period = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$wp_period();
        if (realmGet$wp_period != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_periodIndex, rowIndex, realmGet$wp_period, false);
        }
        String realmGet$wp_pt = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$wp_pt();
        if (realmGet$wp_pt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_ptIndex, rowIndex, realmGet$wp_pt, false);
        }
        String realmGet$wp_res_id = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$wp_res_id();
        if (realmGet$wp_res_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_res_idIndex, rowIndex, realmGet$wp_res_id, false);
        }
        // Booleans are required, so they are always written and never skipped.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isselectAllIndex, rowIndex, ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$isselectAll(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$isChecked(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer and ColumnInfo are fetched once for the whole
     * iterator. An object already present as a key in cache is skipped, so a duplicate in the
     * iterator yields one row. Every element must be an InvoiceWarrantyDataModel, or the cast
     * throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(InvoiceWarrantyDataModel.class);
        long tableNativePtr = table.getNativePtr();
        InvoiceWarrantyDataModelColumnInfo columnInfo = (InvoiceWarrantyDataModelColumnInfo) realm.getSchema().getColumnInfo(InvoiceWarrantyDataModel.class);
        InvoiceWarrantyDataModel object = null;
        while (objects.hasNext()) {
            object = (InvoiceWarrantyDataModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    // An object already managed by a Realm at this path has its existing row index
                    // recorded instead of getting a new row, and the loop moves on.
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // Same field writes as the single-object insert; null strings are again left
                // unwritten.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.time_posIndex, rowIndex, ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$time_pos(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.res_posIndex, rowIndex, ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$res_pos(), false);
                String realmGet$fail_type_id = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$fail_type_id();
                if (realmGet$fail_type_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fail_type_idIndex, rowIndex, realmGet$fail_type_id, false);
                }
                String realmGet$fail_type_name = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$fail_type_name();
                if (realmGet$fail_type_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fail_type_nameIndex, rowIndex, realmGet$fail_type_name, false);
                }
                String realmGet$wp_period = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$wp_period();
                if (realmGet$wp_period != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_periodIndex, rowIndex, realmGet$wp_period, false);
                }
                String realmGet$wp_pt = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$wp_pt();
                if (realmGet$wp_pt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_ptIndex, rowIndex, realmGet$wp_pt, false);
                }
                String realmGet$wp_res_id = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$wp_res_id();
                if (realmGet$wp_res_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_res_idIndex, rowIndex, realmGet$wp_res_id, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isselectAllIndex, rowIndex, ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$isselectAll(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$isChecked(), false);
            }
        }
    }

    /**
     * The schema has no primary key, so there is no existing row to match. Apart from the
     * same-path shortcut, this always creates a new row, as insert does. The difference is that a
     * null string is written as an explicit null.
     */
    public static long insertOrUpdate(Realm realm, InvoiceWarrantyDataModel object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(InvoiceWarrantyDataModel.class);
        long tableNativePtr = table.getNativePtr();
        InvoiceWarrantyDataModelColumnInfo columnInfo = (InvoiceWarrantyDataModelColumnInfo) realm.getSchema().getColumnInfo(InvoiceWarrantyDataModel.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.time_posIndex, rowIndex, ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$time_pos(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.res_posIndex, rowIndex, ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$res_pos(), false);
        String realmGet$fail_type_id = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$fail_type_id();
        if (realmGet$fail_type_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fail_type_idIndex, rowIndex, realmGet$fail_type_id, false);
        } else {
            // Explicit null, where insert would skip the column.
            Table.nativeSetNull(tableNativePtr, columnInfo.fail_type_idIndex, rowIndex, false);
        }
        String realmGet$fail_type_name = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$fail_type_name();
        if (realmGet$fail_type_name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fail_type_nameIndex, rowIndex, realmGet$fail_type_name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fail_type_nameIndex, rowIndex, false);
        }
        String realmGet$wp_period = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$wp_period();
        if (realmGet$wp_period != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_periodIndex, rowIndex, realmGet$wp_period, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wp_periodIndex, rowIndex, false);
        }
        String realmGet$wp_pt = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$wp_pt();
        if (realmGet$wp_pt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_ptIndex, rowIndex, realmGet$wp_pt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wp_ptIndex, rowIndex, false);
        }
        String realmGet$wp_res_id = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$wp_res_id();
        if (realmGet$wp_res_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wp_res_idIndex, rowIndex, realmGet$wp_res_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wp_res_idIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isselectAllIndex, rowIndex, ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$isselectAll(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$isChecked(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It skips cached and already-managed objects in the same way as
     * the bulk insert, and writes explicit nulls for null strings.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(InvoiceWarrantyDataModel.class);
        long tableNativePtr = table.getNativePtr();
        InvoiceWarrantyDataModelColumnInfo columnInfo = (InvoiceWarrantyDataModelColumnInfo) realm.getSchema().getColumnInfo(InvoiceWarrantyDataModel.class);
        InvoiceWarrantyDataModel object = null;
        while (objects.hasNext()) {
            object = (InvoiceWarrantyDataModel) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // A new row is always created here, because there is no key to look up an existing
                // one.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.time_posIndex, rowIndex, ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$time_pos(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.res_posIndex, rowIndex, ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$res_pos(), false);
                String realmGet$fail_type_id = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$fail_type_id();
                if (realmGet$fail_type_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fail_type_idIndex, rowIndex, realmGet$fail_type_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fail_type_idIndex, rowIndex, false);
                }
                String realmGet$fail_type_name = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$fail_type_name();
                if (realmGet$fail_type_name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fail_type_nameIndex, rowIndex, realmGet$fail_type_name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fail_type_nameIndex, rowIndex, false);
                }
                String realmGet$wp_period = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$wp_period();
                if (realmGet$wp_period != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_periodIndex, rowIndex, realmGet$wp_period, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wp_periodIndex, rowIndex, false);
                }
                String realmGet$wp_pt = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$wp_pt();
                if (realmGet$wp_pt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_ptIndex, rowIndex, realmGet$wp_pt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wp_ptIndex, rowIndex, false);
                }
                String realmGet$wp_res_id = ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$wp_res_id();
                if (realmGet$wp_res_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.wp_res_idIndex, rowIndex, realmGet$wp_res_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.wp_res_idIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isselectAllIndex, rowIndex, ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$isselectAll(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCheckedIndex, rowIndex, ((InvoiceWarrantyDataModelRealmProxyInterface) object).realmGet$isChecked(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, limited by depth: with maxDepth 0, a call at
     * depth 0 copies and a call at depth 1 returns null. A null input also returns null. The cache
     * maps each source object to its copy and to the smallest depth at which it was reached.
     */
    public static InvoiceWarrantyDataModel createDetachedCopy(InvoiceWarrantyDataModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        InvoiceWarrantyDataModel unmanagedObject;
        // First visit: the new instance is cached at this depth before its fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new InvoiceWarrantyDataModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (InvoiceWarrantyDataModel)cachedObject.object;
            }
            // Example: cached at depth 2 and now reached at depth 1. The same instance is kept, so
            // earlier references to it stay valid, and minDepth becomes 1 before the fields are
            // copied again.
            unmanagedObject = (InvoiceWarrantyDataModel)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final InvoiceWarrantyDataModelRealmProxyInterface unmanagedCopy = (InvoiceWarrantyDataModelRealmProxyInterface) unmanagedObject;
        final InvoiceWarrantyDataModelRealmProxyInterface realmSource = (InvoiceWarrantyDataModelRealmProxyInterface) realmObject;
        // All nine fields are plain values with no links, so depth only decides whether this
        // object is copied at all.
        unmanagedCopy.realmSet$time_pos(realmSource.realmGet$time_pos());
        unmanagedCopy.realmSet$res_pos(realmSource.realmGet$res_pos());
        unmanagedCopy.realmSet$fail_type_id(realmSource.realmGet$fail_type_id());
        unmanagedCopy.realmSet$fail_type_name(realmSource.realmGet$fail_type_name());
        unmanagedCopy.realmSet$wp_period(realmSource.realmGet$wp_period());
        unmanagedCopy.realmSet$wp_pt(realmSource.realmGet$wp_pt());
        unmanagedCopy.realmSet$wp_res_id(realmSource.realmGet$wp_res_id());
        unmanagedCopy.realmSet$isselectAll(realmSource.realmGet$isselectAll());
        unmanagedCopy.realmSet$isChecked(realmSource.realmGet$isChecked());
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" for an object that is no longer valid, so the getters below, each
     * of which calls checkIfValid, are not reached in that case. Valid output looks like
     * InvoiceWarrantyDataModel =
     * proxy[{time_pos:3},{res_pos:0},{fail_type_id:null},...,{isChecked:false}], with null strings
     * printed as the word null.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("InvoiceWarrantyDataModel = proxy[");
        stringBuilder.append("{time_pos:");
        stringBuilder.append(realmGet$time_pos());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{res_pos:");
        stringBuilder.append(realmGet$res_pos());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fail_type_id:");
        stringBuilder.append(realmGet$fail_type_id() != null ? realmGet$fail_type_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fail_type_name:");
        stringBuilder.append(realmGet$fail_type_name() != null ? realmGet$fail_type_name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wp_period:");
        stringBuilder.append(realmGet$wp_period() != null ? realmGet$wp_period() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wp_pt:");
        stringBuilder.append(realmGet$wp_pt() != null ? realmGet$wp_pt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{wp_res_id:");
        stringBuilder.append(realmGet$wp_res_id() != null ? realmGet$wp_res_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isselectAll:");
        stringBuilder.append(realmGet$isselectAll());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isChecked:");
        stringBuilder.append(realmGet$isChecked());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state set by realm$injectObjectContext, or null before that call. The static
     * helpers read it to find an object's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Consistent with equals: it mixes the Realm path, table name and row index with the 17/31
     * scheme and never uses field values, so changing a field does not change the hash. The row
     * index is folded by XORing its high and low halves; for index 5 that term is just 5.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are exactly the same class and point at the same row: same
     * Realm path, same table name and same row index. Field contents are not compared, so two rows
     * with identical values are unequal, and a plain InvoiceWarrantyDataModel never equals a
     * proxy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InvoiceWarrantyDataModelRealmProxy otherModel = (InvoiceWarrantyDataModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = otherModel.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, while one null and one non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = otherModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, after the cheaper path and table-name checks have already ruled out rows
        // from other Realms or tables.
        if (proxyState.getRow$realm().getIndex() != otherModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
