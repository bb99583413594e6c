/*
 * Gives the HistoryItemModel class a storage-backed form for a Realm database: 33 nullable string
 * columns in three groups named work_, rfp_ and pro_. HistoryItemModelColumnInfo resolves each
 * field name to a column index. A proxy instance binds to one row through ProxyState, set up by
 * realm$injectObjectContext, and every realmGet$/realmSet$ pair reads or writes its column through
 * that row. The static methods move data in and out of the table: createOrUpdateUsingJsonObject
 * and createUsingJsonStream parse JSON, copyOrUpdate and copy turn a plain object into a managed
 * one, insert and insertOrUpdate write rows directly by native table pointer, and
 * createDetachedCopy reads a managed row back into a plain object. equals and hashCode identify a
 * proxy by Realm path, table name and row index, not by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.cylatec.models.HistoryItemModel;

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

/**
 * Each instance stands for exactly one stored row, so every accessor goes to the database rather
 * than to fields inherited from HistoryItemModel. The proxy implements both RealmObjectProxy, so
 * the library can reach its ProxyState, and HistoryItemModelRealmProxyInterface, so static code
 * can call realmGet$/realmSet$ on either a proxy or a plain model through one type.
 */
public class HistoryItemModelRealmProxy extends HistoryItemModel
    implements RealmObjectProxy, HistoryItemModelRealmProxyInterface {

    /**
     * Holds one column index per field of the HistoryItemModel table, looked up by name in the
     * schema that was actually opened. Accessors and the insert methods use these longs rather
     * than names, so the stored column order can differ from the order of declaration below.
     */
    static final class HistoryItemModelColumnInfo extends ColumnInfo {
        /**
         * Every field below is filled only by the schema constructor or by copy(src, dst); a new
         * field needs a line in both places, and in createExpectedObjectSchemaInfo and
         * FIELD_NAMES, or its index stays 0 and reads and writes land on another column.
         */
        long work_idIndex;
        long work_statusIndex;
        long work_l_status_dateIndex;
        long work_c_dateIndex;
        long work_spIndex;
        long work_iamIndex;
        long work_wsIndex;
        long work_problemIndex;
        long work_failureIndex;
        long work_notesIndex;
        long work_status_idIndex;
        long work_cetaIndex;
        long rfp_idIndex;
        long rfp_titleIndex;
        long rfp_c_dateIndex;
        long rfp_statusIndex;
        long rfp_spIndex;
        long rfp_problemIndex;
        long rfp_priorityIndex;
        long rfp_categoryIndex;
        long rfp_requesterIndex;
        long rfp_descIndex;
        long pro_idIndex;
        long pro_titleIndex;
        long pro_c_dateIndex;
        long pro_statusIndex;
        long pro_spIndex;
        long pro_problemIndex;
        long pro_priorityIndex;
        long pro_categoryIndex;
        long pro_requesterIndex;
        long pro_amountIndex;
        long pro_descIndex;

        /**
         * Resolves all 33 indices against the live schema. 33 is the count passed to super, and it
         * matches the 12 work_, 10 rfp_ and 11 pro_ columns registered below, so adding or
         * removing a column means changing this number as well.
         */
        HistoryItemModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(33);
            // The object schema is looked up under the model name "HistoryItemModel", while
            // getTableName returns that name with a "class_" prefix.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("HistoryItemModel");
            // addColumnDetails records the name-to-index mapping in the base class and returns the
            // index, so each assignment both stores the index in a typed field and registers it
            // for lookups by name.
            this.work_idIndex = addColumnDetails("work_id", objectSchemaInfo);
            this.work_statusIndex = addColumnDetails("work_status", objectSchemaInfo);
            this.work_l_status_dateIndex = addColumnDetails("work_l_status_date", objectSchemaInfo);
            this.work_c_dateIndex = addColumnDetails("work_c_date", objectSchemaInfo);
            this.work_spIndex = addColumnDetails("work_sp", objectSchemaInfo);
            this.work_iamIndex = addColumnDetails("work_iam", objectSchemaInfo);
            this.work_wsIndex = addColumnDetails("work_ws", objectSchemaInfo);
            this.work_problemIndex = addColumnDetails("work_problem", objectSchemaInfo);
            this.work_failureIndex = addColumnDetails("work_failure", objectSchemaInfo);
            this.work_notesIndex = addColumnDetails("work_notes", objectSchemaInfo);
            this.work_status_idIndex = addColumnDetails("work_status_id", objectSchemaInfo);
            this.work_cetaIndex = addColumnDetails("work_ceta", objectSchemaInfo);
            this.rfp_idIndex = addColumnDetails("rfp_id", objectSchemaInfo);
            this.rfp_titleIndex = addColumnDetails("rfp_title", objectSchemaInfo);
            this.rfp_c_dateIndex = addColumnDetails("rfp_c_date", objectSchemaInfo);
            this.rfp_statusIndex = addColumnDetails("rfp_status", objectSchemaInfo);
            this.rfp_spIndex = addColumnDetails("rfp_sp", objectSchemaInfo);
            this.rfp_problemIndex = addColumnDetails("rfp_problem", objectSchemaInfo);
            this.rfp_priorityIndex = addColumnDetails("rfp_priority", objectSchemaInfo);
            this.rfp_categoryIndex = addColumnDetails("rfp_category", objectSchemaInfo);
            this.rfp_requesterIndex = addColumnDetails("rfp_requester", objectSchemaInfo);
            this.rfp_descIndex = addColumnDetails("rfp_desc", objectSchemaInfo);
            this.pro_idIndex = addColumnDetails("pro_id", objectSchemaInfo);
            this.pro_titleIndex = addColumnDetails("pro_title", objectSchemaInfo);
            this.pro_c_dateIndex = addColumnDetails("pro_c_date", objectSchemaInfo);
            this.pro_statusIndex = addColumnDetails("pro_status", objectSchemaInfo);
            this.pro_spIndex = addColumnDetails("pro_sp", objectSchemaInfo);
            this.pro_problemIndex = addColumnDetails("pro_problem", objectSchemaInfo);
            this.pro_priorityIndex = addColumnDetails("pro_priority", objectSchemaInfo);
            this.pro_categoryIndex = addColumnDetails("pro_category", objectSchemaInfo);
            this.pro_requesterIndex = addColumnDetails("pro_requester", objectSchemaInfo);
            this.pro_amountIndex = addColumnDetails("pro_amount", objectSchemaInfo);
            this.pro_descIndex = addColumnDetails("pro_desc", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column-info object, passing the mutable flag to the base class,
         * which decides whether the copy may be changed later; copy(src, this) then brings over
         * the typed index fields that the base class does not know about.
         */
        HistoryItemModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Called by the base class to clone this object; it routes through the copy constructor so
         * subclass fields are carried along.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new HistoryItemModelColumnInfo(this, mutable);
        }

        /**
         * Copies all 33 typed indices from one instance to another. The casts assume both
         * arguments are HistoryItemModelColumnInfo; another ColumnInfo subtype here would throw
         * ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final HistoryItemModelColumnInfo src = (HistoryItemModelColumnInfo) rawSrc;
            final HistoryItemModelColumnInfo dst = (HistoryItemModelColumnInfo) rawDst;
            // Assignments follow the same order as the constructor, which makes a missing field
            // easy to spot when the two lists are compared.
            dst.work_idIndex = src.work_idIndex;
            dst.work_statusIndex = src.work_statusIndex;
            dst.work_l_status_dateIndex = src.work_l_status_dateIndex;
            dst.work_c_dateIndex = src.work_c_dateIndex;
            dst.work_spIndex = src.work_spIndex;
            dst.work_iamIndex = src.work_iamIndex;
            dst.work_wsIndex = src.work_wsIndex;
            dst.work_problemIndex = src.work_problemIndex;
            dst.work_failureIndex = src.work_failureIndex;
            dst.work_notesIndex = src.work_notesIndex;
            dst.work_status_idIndex = src.work_status_idIndex;
            dst.work_cetaIndex = src.work_cetaIndex;
            dst.rfp_idIndex = src.rfp_idIndex;
            dst.rfp_titleIndex = src.rfp_titleIndex;
            dst.rfp_c_dateIndex = src.rfp_c_dateIndex;
            dst.rfp_statusIndex = src.rfp_statusIndex;
            dst.rfp_spIndex = src.rfp_spIndex;
            dst.rfp_problemIndex = src.rfp_problemIndex;
            dst.rfp_priorityIndex = src.rfp_priorityIndex;
            dst.rfp_categoryIndex = src.rfp_categoryIndex;
            dst.rfp_requesterIndex = src.rfp_requesterIndex;
            dst.rfp_descIndex = src.rfp_descIndex;
            dst.pro_idIndex = src.pro_idIndex;
            dst.pro_titleIndex = src.pro_titleIndex;
            dst.pro_c_dateIndex = src.pro_c_dateIndex;
            dst.pro_statusIndex = src.pro_statusIndex;
            dst.pro_spIndex = src.pro_spIndex;
            dst.pro_problemIndex = src.pro_problemIndex;
            dst.pro_priorityIndex = src.pro_priorityIndex;
            dst.pro_categoryIndex = src.pro_categoryIndex;
            dst.pro_requesterIndex = src.pro_requesterIndex;
            dst.pro_amountIndex = src.pro_amountIndex;
            dst.pro_descIndex = src.pro_descIndex;
        }
    }

    /**
     * Built once when the class loads, from createExpectedObjectSchemaInfo, and handed out
     * unchanged by getExpectedObjectSchemaInfo, so every caller sees the same schema object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the context's column info, so each proxy uses the
     * indices of the Realm it was created in.
     */
    private HistoryItemModelColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm and row; null until realm$injectObjectContext runs, and every
     * accessor, equals and hashCode read it.
     */
    private ProxyState<HistoryItemModel> proxyState;

    /**
     * Package-private, so instances come from code in io.realm. The body marks construction
     * finished, which needs proxyState set before it runs, and from that point the setters take
     * their normal, validated path instead of the default-value path.
     */
    HistoryItemModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, default-value flag and excluded fields from BaseRealm.objectContext
     * into a new ProxyState. The early return makes repeated calls harmless: the first call wins
     * and later ones cannot rebind the proxy to a different row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is read once into a local, so every value below comes from the same snapshot
        // of the context.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was prepared for HistoryItemModel; column info for another
        // model would fail here with ClassCastException.
        this.columnInfo = (HistoryItemModelColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<HistoryItemModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag is later read by every setter while construction is still under
        // way, so it has to be stored before the model's field initialisers can run.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads work_id from the bound row. checkIfValid runs first, so a closed Realm or a deleted
     * row raises an error instead of returning stale data; the row then gives back the stored
     * string, or null for a null cell. The (String) cast is redundant, which is why the warning is
     * suppressed, and each getter below has the same two steps with its own column index.
     */
    @SuppressWarnings("cast")
    public String realmGet$work_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.work_idIndex);
    }

    /**
     * Writes work_id along one of two paths, chosen by whether this proxy's constructor has
     * finished. On both paths a null argument becomes setNull and anything else becomes setString,
     * so the column keeps null and the empty string "" as distinct values.
     */
    public void realmSet$work_id(String value) {
        // isUnderConstruction stays true until the constructor calls setConstructionFinished;
        // assignments made in that window come from the model's own field initialisers, not from
        // callers.
        if (proxyState.isUnderConstruction()) {
            // When the creating call chose to reject default values, initialiser assignments are
            // dropped so the row keeps what its creator writes next; copy relies on this, because
            // it fills every column itself right after creating the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the row's table with the row index and a
            // trailing true, which marks the value as a default; the checkIfValid step of the
            // normal path is not run here.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.work_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.work_idIndex, row.getIndex(), value, true);
            }
            // Returning here keeps a default write from falling through and writing the same
            // column a second time through the normal path.
            return;
        }
        // Outside construction every write first checks that the Realm is open and the row still
        // exists, so calling a setter on a deleted object raises instead of writing into a missing
        // row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.work_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.work_idIndex, value);
        }
    }

    /**
     * work_status, the second column in schema order, is read the same way as work_id: validity
     * check, then the string or null stored in its cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$work_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.work_statusIndex);
    }

    /**
     * Same two-path write as realmSet$work_id, aimed at work_statusIndex; a null here clears the
     * cell rather than storing the text "null".
     */
    public void realmSet$work_status(String value) {
        // If a model initialiser gives work_status a starting value, that value lands in this
        // branch and is kept only when the creator accepted defaults.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.work_statusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.work_statusIndex, row.getIndex(), value, true);
            }
            return;
        }
        // The check fails after the owning Realm is closed, so a proxy held past that point cannot
        // be used to set work_status.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.work_statusIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.work_statusIndex, value);
        }
    }

    /**
     * work_l_status_date is a STRING column, so this returns the stored text exactly as written;
     * no date parsing happens on the way out.
     */
    @SuppressWarnings("cast")
    public String realmGet$work_l_status_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.work_l_status_dateIndex);
    }

    /**
     * Stores work_l_status_date verbatim; any date format is the caller's choice, and the value is
     * not checked here, so "2020-01-02" and "02/01/2020" are both accepted as they are.
     */
    public void realmSet$work_l_status_date(String value) {
        // Only the constructor window takes this branch; once construction is finished, every call
        // on the proxy takes the validated path below.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.work_l_status_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.work_l_status_dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.work_l_status_dateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.work_l_status_dateIndex, value);
        }
    }

    /**
     * Reads the work_c_date text for this row; like every getter here it returns null, not an
     * empty string, for a cell that was never written or was cleared.
     */
    @SuppressWarnings("cast")
    public String realmGet$work_c_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.work_c_dateIndex);
    }

    /**
     * Writes work_c_date; the same text can be set repeatedly, and each call simply overwrites the
     * cell.
     */
    public void realmSet$work_c_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row is fetched once into a local so that the table and the row index come from
            // the same Row object.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.work_c_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.work_c_dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.work_c_dateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.work_c_dateIndex, value);
        }
    }

    /**
     * Reads work_sp through columnInfo.work_spIndex, the index resolved when this proxy's column
     * info was built for its Realm.
     */
    @SuppressWarnings("cast")
    public String realmGet$work_sp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.work_spIndex);
    }

    /**
     * Writes work_sp; when construction is finished, the value goes straight to the row, with no
     * default marker.
     */
    public void realmSet$work_sp(String value) {
        // Because the default flag is checked only inside this branch, a proxy that rejects
        // defaults still accepts every explicit write made after construction.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.work_spIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.work_spIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.work_spIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.work_spIndex, value);
        }
    }

    /**
     * Reads work_iam; a proxy whose row was removed fails at checkIfValid before getString is
     * reached.
     */
    @SuppressWarnings("cast")
    public String realmGet$work_iam() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.work_iamIndex);
    }

    /**
     * Writes work_iam with the same null handling as the other setters: null calls setNull, a
     * string calls setString.
     */
    public void realmSet$work_iam(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.work_iamIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.work_iamIndex, row.getIndex(), value, true);
            }
            return;
        }
        // After construction work_iam is written through the Row, not the Table, so no default
        // marker is attached.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.work_iamIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.work_iamIndex, value);
        }
    }

    /**
     * Reads work_ws; the value is whatever was last stored by any of the writers in this class,
     * including the native insert paths below.
     */
    @SuppressWarnings("cast")
    public String realmGet$work_ws() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.work_wsIndex);
    }

    /**
     * Writes work_ws. In the default branch the write is addressed to the table with the row
     * index, while the normal branch uses the row object directly; both end up in the same cell.
     */
    public void realmSet$work_ws(String value) {
        if (proxyState.isUnderConstruction()) {
            // A false flag here means this initialiser value is discarded without error, so the
            // column keeps what the row already held.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.work_wsIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.work_wsIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.work_wsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.work_wsIndex, value);
        }
    }

    /**
     * Reads work_problem; text of any length is returned unchanged.
     */
    @SuppressWarnings("cast")
    public String realmGet$work_problem() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.work_problemIndex);
    }

    /**
     * Writes work_problem; an empty string is stored as an empty string, not turned into null.
     */
    public void realmSet$work_problem(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.work_problemIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.work_problemIndex, row.getIndex(), value, true);
            }
            return;
        }
        // The validity check runs on every call, so bulk updates through this setter pay for one
        // check per field written.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.work_problemIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.work_problemIndex, value);
        }
    }

    /**
     * Reads work_failure from this row's cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$work_failure() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.work_failureIndex);
    }

    /**
     * Writes work_failure through the same construction check, default flag and null split as
     * every setter in this class.
     */
    public void realmSet$work_failure(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The table-level call needs the row's index explicitly, which is why the Row is first
            // fetched from proxyState.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.work_failureIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.work_failureIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.work_failureIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.work_failureIndex, value);
        }
    }

    /**
     * Reads work_notes; toString calls this getter twice for a non-null value, each call with its
     * own validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$work_notes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.work_notesIndex);
    }

    /**
     * Writes work_notes; the whole string replaces the old value and nothing is appended.
     */
    public void realmSet$work_notes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.work_notesIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.work_notesIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Writing to a deleted row stops here rather than at the storage call, so the error comes
        // from the validity check.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.work_notesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.work_notesIndex, value);
        }
    }

    /**
     * work_status_id is stored as text like every column here; an id that looks numeric, such as
     * "7", comes back as the string "7".
     */
    @SuppressWarnings("cast")
    public String realmGet$work_status_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.work_status_idIndex);
    }

    /**
     * Writes work_status_id without any numeric conversion; the JSON readers below turn a numeric
     * id into its string form before it reaches this setter.
     */
    public void realmSet$work_status_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Like every other column, work_status_id can hold a default value during
            // construction; nothing in this proxy treats it as a key.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.work_status_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.work_status_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.work_status_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.work_status_idIndex, value);
        }
    }

    /**
     * Reads work_ceta from this row.
     */
    @SuppressWarnings("cast")
    public String realmGet$work_ceta() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.work_cetaIndex);
    }

    /**
     * Writes work_ceta; nothing here limits which strings are accepted, so the value is stored as
     * given.
     */
    public void realmSet$work_ceta(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.work_cetaIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.work_cetaIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Outside construction, this check is the only guard before the cell is changed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.work_cetaIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.work_cetaIndex, value);
        }
    }

    /**
     * rfp_id is the first column of the rfp_ group and, like the other id columns, is a plain
     * nullable string with no uniqueness rule in this schema.
     */
    @SuppressWarnings("cast")
    public String realmGet$rfp_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rfp_idIndex);
    }

    /**
     * Writes rfp_id. Two rows can hold the same rfp_id, because neither insert nor copy looks up
     * an existing row by this value.
     */
    public void realmSet$rfp_id(String value) {
        // The construction branch lets a default rfp_id given by the model class reach storage
        // when the creator accepts defaults.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rfp_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rfp_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rfp_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rfp_idIndex, value);
        }
    }

    /**
     * Reads rfp_title.
     */
    @SuppressWarnings("cast")
    public String realmGet$rfp_title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rfp_titleIndex);
    }

    /**
     * Writes rfp_title; setting null clears it, and a later read returns null.
     */
    public void realmSet$rfp_title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rfp_titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rfp_titleIndex, row.getIndex(), value, true);
            }
            return;
        }
        // The row is checked before it is written, so a failure leaves the old rfp_title in place.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rfp_titleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rfp_titleIndex, value);
        }
    }

    /**
     * rfp_c_date is text, so a value such as "2021-03-04" is returned exactly as stored, with no
     * conversion to a date.
     */
    @SuppressWarnings("cast")
    public String realmGet$rfp_c_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rfp_c_dateIndex);
    }

    /**
     * Writes rfp_c_date verbatim; any normalising of the date format has to happen before this
     * call.
     */
    public void realmSet$rfp_c_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Here too the Row is read from proxyState rather than passed in, so the write always
            // goes to the row this proxy is bound to.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rfp_c_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rfp_c_dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rfp_c_dateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rfp_c_dateIndex, value);
        }
    }

    /**
     * Reads rfp_status.
     */
    @SuppressWarnings("cast")
    public String realmGet$rfp_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rfp_statusIndex);
    }

    /**
     * Writes rfp_status; like work_status and pro_status it is a separate column, and setting one
     * never touches the others.
     */
    public void realmSet$rfp_status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rfp_statusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rfp_statusIndex, row.getIndex(), value, true);
            }
            return;
        }
        // The validity check also catches a Realm used on a thread where it is not valid, before
        // rfp_status is changed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rfp_statusIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rfp_statusIndex, value);
        }
    }

    /**
     * Reads rfp_sp through the index resolved for this proxy's Realm.
     */
    @SuppressWarnings("cast")
    public String realmGet$rfp_sp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rfp_spIndex);
    }

    /**
     * Writes rfp_sp with the standard null split between setNull and setString.
     */
    public void realmSet$rfp_sp(String value) {
        // Initialiser values for rfp_sp arrive here while the object is being created.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rfp_spIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rfp_spIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rfp_spIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rfp_spIndex, value);
        }
    }

    /**
     * Reads rfp_problem.
     */
    @SuppressWarnings("cast")
    public String realmGet$rfp_problem() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rfp_problemIndex);
    }

    /**
     * Writes rfp_problem; long text is stored in full, with no truncation here.
     */
    public void realmSet$rfp_problem(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rfp_problemIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rfp_problemIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Only after this check does the row accept the new rfp_problem.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rfp_problemIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rfp_problemIndex, value);
        }
    }

    /**
     * rfp_priority is text, so a priority such as "2" comes back as a string and any ordering by
     * priority has to parse it first.
     */
    @SuppressWarnings("cast")
    public String realmGet$rfp_priority() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rfp_priorityIndex);
    }

    /**
     * Writes rfp_priority without checking the value against any set of allowed levels.
     */
    public void realmSet$rfp_priority(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The default write for rfp_priority goes through the table so it can carry the
            // trailing default flag.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rfp_priorityIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rfp_priorityIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rfp_priorityIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rfp_priorityIndex, value);
        }
    }

    /**
     * Reads rfp_category.
     */
    @SuppressWarnings("cast")
    public String realmGet$rfp_category() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rfp_categoryIndex);
    }

    /**
     * Writes rfp_category; it can be cleared to null at any time after construction.
     */
    public void realmSet$rfp_category(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rfp_categoryIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rfp_categoryIndex, row.getIndex(), value, true);
            }
            return;
        }
        // If the row has been deleted, the validity check raises and rfp_category is not written.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rfp_categoryIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rfp_categoryIndex, value);
        }
    }

    /**
     * Reads rfp_requester from this row.
     */
    @SuppressWarnings("cast")
    public String realmGet$rfp_requester() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rfp_requesterIndex);
    }

    /**
     * Writes rfp_requester, storing the value as given.
     */
    public void realmSet$rfp_requester(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // As with every setter, the default path uses row.getTable() so the same index and
            // table serve both the default and the normal writes.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rfp_requesterIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rfp_requesterIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rfp_requesterIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rfp_requesterIndex, value);
        }
    }

    /**
     * Reads rfp_desc, the last column of the rfp_ group.
     */
    @SuppressWarnings("cast")
    public String realmGet$rfp_desc() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rfp_descIndex);
    }

    /**
     * Writes rfp_desc; null and "" remain distinguishable afterwards.
     */
    public void realmSet$rfp_desc(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rfp_descIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.rfp_descIndex, row.getIndex(), value, true);
            }
            return;
        }
        // The validity check runs before rfp_desc is changed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rfp_descIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rfp_descIndex, value);
        }
    }

    /**
     * pro_id starts the pro_ group of eleven columns; it is a nullable string with no primary-key
     * role in this schema.
     */
    @SuppressWarnings("cast")
    public String realmGet$pro_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pro_idIndex);
    }

    /**
     * Writes pro_id; as with rfp_id, duplicate values across rows are not prevented here.
     */
    public void realmSet$pro_id(String value) {
        // A default pro_id from the model's initialisers is written here only when the creator
        // allowed defaults.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pro_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pro_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pro_idIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pro_idIndex, value);
        }
    }

    /**
     * Reads pro_title.
     */
    @SuppressWarnings("cast")
    public String realmGet$pro_title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pro_titleIndex);
    }

    /**
     * Writes pro_title with the shared null split.
     */
    public void realmSet$pro_title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pro_titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pro_titleIndex, row.getIndex(), value, true);
            }
            return;
        }
        // pro_title is changed only after the Realm and row pass the validity check.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pro_titleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pro_titleIndex, value);
        }
    }

    /**
     * pro_c_date is stored and returned as text, with no date handling.
     */
    @SuppressWarnings("cast")
    public String realmGet$pro_c_date() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pro_c_dateIndex);
    }

    /**
     * Writes pro_c_date exactly as given.
     */
    public void realmSet$pro_c_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The default branch reads the Row once and reuses it for the table and the index.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pro_c_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pro_c_dateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pro_c_dateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pro_c_dateIndex, value);
        }
    }

    /**
     * Reads pro_status.
     */
    @SuppressWarnings("cast")
    public String realmGet$pro_status() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pro_statusIndex);
    }

    /**
     * Writes pro_status; it is independent of work_status and rfp_status.
     */
    public void realmSet$pro_status(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pro_statusIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pro_statusIndex, row.getIndex(), value, true);
            }
            return;
        }
        // The validity check guards pro_status just as it guards every other column.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pro_statusIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pro_statusIndex, value);
        }
    }

    /**
     * Reads pro_sp.
     */
    @SuppressWarnings("cast")
    public String realmGet$pro_sp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pro_spIndex);
    }

    /**
     * Writes pro_sp.
     */
    public void realmSet$pro_sp(String value) {
        // Assignments during construction end up here and obey the accept-default flag.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pro_spIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pro_spIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pro_spIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pro_spIndex, value);
        }
    }

    /**
     * Reads pro_problem.
     */
    @SuppressWarnings("cast")
    public String realmGet$pro_problem() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pro_problemIndex);
    }

    /**
     * Writes pro_problem; a null clears the cell.
     */
    public void realmSet$pro_problem(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pro_problemIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pro_problemIndex, row.getIndex(), value, true);
            }
            return;
        }
        // The check ensures pro_problem is written only to a live row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pro_problemIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pro_problemIndex, value);
        }
    }

    /**
     * pro_priority is text, like rfp_priority; any number it holds comes back as a string.
     */
    @SuppressWarnings("cast")
    public String realmGet$pro_priority() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pro_priorityIndex);
    }

    /**
     * Writes pro_priority without any check on its range.
     */
    public void realmSet$pro_priority(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The default write for pro_priority carries the trailing true flag through the table
            // call.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pro_priorityIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pro_priorityIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pro_priorityIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pro_priorityIndex, value);
        }
    }

    /**
     * Reads pro_category.
     */
    @SuppressWarnings("cast")
    public String realmGet$pro_category() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pro_categoryIndex);
    }

    /**
     * Writes pro_category.
     */
    public void realmSet$pro_category(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pro_categoryIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pro_categoryIndex, row.getIndex(), value, true);
            }
            return;
        }
        // The validity check runs before pro_category is changed.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pro_categoryIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pro_categoryIndex, value);
        }
    }

    /**
     * Reads pro_requester.
     */
    @SuppressWarnings("cast")
    public String realmGet$pro_requester() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pro_requesterIndex);
    }

    /**
     * Writes pro_requester as given.
     */
    public void realmSet$pro_requester(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // As elsewhere, the default path addresses the cell by column index and row index on
            // the table.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pro_requesterIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pro_requesterIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pro_requesterIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pro_requesterIndex, value);
        }
    }

    /**
     * pro_amount is a STRING column, so an amount comes back as text, for example "12.50", and any
     * arithmetic needs the caller to parse it.
     */
    @SuppressWarnings("cast")
    public String realmGet$pro_amount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pro_amountIndex);
    }

    /**
     * Writes pro_amount verbatim. "12.5" and "12.50" are stored as different strings, because no
     * numeric normalising happens here.
     */
    public void realmSet$pro_amount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A default amount from the model's initialisers is written during construction only
            // when defaults are accepted.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pro_amountIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pro_amountIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pro_amountIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pro_amountIndex, value);
        }
    }

    /**
     * Reads pro_desc, the last of the 33 columns.
     */
    @SuppressWarnings("cast")
    public String realmGet$pro_desc() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pro_descIndex);
    }

    /**
     * Writes pro_desc; like every setter it either clears the cell or stores the full string.
     */
    public void realmSet$pro_desc(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pro_descIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.pro_descIndex, row.getIndex(), value, true);
            }
            return;
        }
        // The validity check guards this final column just as it guards the rest.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pro_descIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.pro_descIndex, value);
        }
    }

    /**
     * Describes the table the model expects: 33 STRING properties in the same order as the
     * column-info constructor and FIELD_NAMES. The result is cached in expectedObjectSchemaInfo
     * and compared with, or used to create, the stored schema.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("HistoryItemModel");
        // The three false arguments leave each column as neither primary key, nor indexed, nor
        // required; that is why null can be stored and why the setters' setNull branches and the
        // insert paths' nativeSetNull calls are valid on every column.
        builder.addPersistedProperty("work_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("work_status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("work_l_status_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("work_c_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("work_sp", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("work_iam", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("work_ws", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("work_problem", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("work_failure", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("work_notes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("work_status_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("work_ceta", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("rfp_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("rfp_title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("rfp_c_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("rfp_status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("rfp_sp", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("rfp_problem", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("rfp_priority", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("rfp_category", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("rfp_requester", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("rfp_desc", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pro_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pro_title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pro_c_date", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pro_status", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pro_sp", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pro_problem", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pro_priority", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pro_category", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pro_requester", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pro_amount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pro_desc", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the cached schema rather than building a new one on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh column-info object each time it is called, resolving every index against the
     * given schema.
     */
    public static HistoryItemModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new HistoryItemModelColumnInfo(schemaInfo);
    }

    /**
     * The stored table name is the model name with a "class_" prefix, which differs from the plain
     * name used for the object-schema lookup.
     */
    public static String getTableName() {
        return "class_HistoryItemModel";
    }

    /**
     * Holds the 33 field names in schema order; it is wrapped as unmodifiable, so callers of
     * getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("work_id");
        fieldNames.add("work_status");
        fieldNames.add("work_l_status_date");
        fieldNames.add("work_c_date");
        fieldNames.add("work_sp");
        fieldNames.add("work_iam");
        fieldNames.add("work_ws");
        fieldNames.add("work_problem");
        fieldNames.add("work_failure");
        fieldNames.add("work_notes");
        fieldNames.add("work_status_id");
        fieldNames.add("work_ceta");
        fieldNames.add("rfp_id");
        fieldNames.add("rfp_title");
        fieldNames.add("rfp_c_date");
        fieldNames.add("rfp_status");
        fieldNames.add("rfp_sp");
        fieldNames.add("rfp_problem");
        fieldNames.add("rfp_priority");
        fieldNames.add("rfp_category");
        fieldNames.add("rfp_requester");
        fieldNames.add("rfp_desc");
        fieldNames.add("pro_id");
        fieldNames.add("pro_title");
        fieldNames.add("pro_c_date");
        fieldNames.add("pro_status");
        fieldNames.add("pro_sp");
        fieldNames.add("pro_problem");
        fieldNames.add("pro_priority");
        fieldNames.add("pro_category");
        fieldNames.add("pro_requester");
        fieldNames.add("pro_amount");
        fieldNames.add("pro_desc");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Returns the shared read-only list; trying to add to it throws UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed row on every call and copies in only the keys that are present in the
     * JSON object. A missing key leaves its column as the new row has it, an explicit JSON null
     * stores null, and any other value is stored as its string form.
     */
    @SuppressWarnings("cast")
    public static HistoryItemModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty exclude list, so no field is left out of the default-value handling of the new
        // object.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The true argument accepts default values, so initialiser values from the model are kept
        // unless the JSON overrides them below.
        HistoryItemModel obj = realm.createObjectInternal(HistoryItemModel.class, true, excludeFields);
        // The cast gives access to the proxy setters, which write directly to the new row.
        final HistoryItemModelRealmProxyInterface objProxy = (HistoryItemModelRealmProxyInterface) obj;
        // has() separates a missing key, which is skipped, from a key that is present, which is
        // always written.
        if (json.has("work_id")) {
            // isNull() is also true for the JSON null literal, which is stored as a null cell and
            // not as the text "null".
            if (json.isNull("work_id")) {
                objProxy.realmSet$work_id(null);
            } else {
                // getString turns a non-string value into text, so {"work_id": 42} stores "42"; it
                // throws JSONException only if the key cannot be read.
                objProxy.realmSet$work_id((String) json.getString("work_id"));
            }
        }
        if (json.has("work_status")) {
            if (json.isNull("work_status")) {
                objProxy.realmSet$work_status(null);
            } else {
                objProxy.realmSet$work_status((String) json.getString("work_status"));
            }
        }
        if (json.has("work_l_status_date")) {
            if (json.isNull("work_l_status_date")) {
                objProxy.realmSet$work_l_status_date(null);
            } else {
                objProxy.realmSet$work_l_status_date((String) json.getString("work_l_status_date"));
            }
        }
        if (json.has("work_c_date")) {
            if (json.isNull("work_c_date")) {
                objProxy.realmSet$work_c_date(null);
            } else {
                objProxy.realmSet$work_c_date((String) json.getString("work_c_date"));
            }
        }
        if (json.has("work_sp")) {
            if (json.isNull("work_sp")) {
                objProxy.realmSet$work_sp(null);
            } else {
                objProxy.realmSet$work_sp((String) json.getString("work_sp"));
            }
        }
        if (json.has("work_iam")) {
            if (json.isNull("work_iam")) {
                objProxy.realmSet$work_iam(null);
            } else {
                objProxy.realmSet$work_iam((String) json.getString("work_iam"));
            }
        }
        if (json.has("work_ws")) {
            if (json.isNull("work_ws")) {
                objProxy.realmSet$work_ws(null);
            } else {
                objProxy.realmSet$work_ws((String) json.getString("work_ws"));
            }
        }
        if (json.has("work_problem")) {
            if (json.isNull("work_problem")) {
                objProxy.realmSet$work_problem(null);
            } else {
                objProxy.realmSet$work_problem((String) json.getString("work_problem"));
            }
        }
        if (json.has("work_failure")) {
            if (json.isNull("work_failure")) {
                objProxy.realmSet$work_failure(null);
            } else {
                objProxy.realmSet$work_failure((String) json.getString("work_failure"));
            }
        }
        if (json.has("work_notes")) {
            if (json.isNull("work_notes")) {
                objProxy.realmSet$work_notes(null);
            } else {
                objProxy.realmSet$work_notes((String) json.getString("work_notes"));
            }
        }
        // A numeric status id such as {"work_status_id": 3} is stored as the string "3".
        if (json.has("work_status_id")) {
            if (json.isNull("work_status_id")) {
                objProxy.realmSet$work_status_id(null);
            } else {
                objProxy.realmSet$work_status_id((String) json.getString("work_status_id"));
            }
        }
        if (json.has("work_ceta")) {
            if (json.isNull("work_ceta")) {
                objProxy.realmSet$work_ceta(null);
            } else {
                objProxy.realmSet$work_ceta((String) json.getString("work_ceta"));
            }
        }
        // The rfp_ keys are handled the same way; for example {"rfp_id": null} clears that column
        // on the new row.
        if (json.has("rfp_id")) {
            if (json.isNull("rfp_id")) {
                objProxy.realmSet$rfp_id(null);
            } else {
                objProxy.realmSet$rfp_id((String) json.getString("rfp_id"));
            }
        }
        if (json.has("rfp_title")) {
            if (json.isNull("rfp_title")) {
                objProxy.realmSet$rfp_title(null);
            } else {
                objProxy.realmSet$rfp_title((String) json.getString("rfp_title"));
            }
        }
        if (json.has("rfp_c_date")) {
            if (json.isNull("rfp_c_date")) {
                objProxy.realmSet$rfp_c_date(null);
            } else {
                objProxy.realmSet$rfp_c_date((String) json.getString("rfp_c_date"));
            }
        }
        if (json.has("rfp_status")) {
            if (json.isNull("rfp_status")) {
                objProxy.realmSet$rfp_status(null);
            } else {
                objProxy.realmSet$rfp_status((String) json.getString("rfp_status"));
            }
        }
        if (json.has("rfp_sp")) {
            if (json.isNull("rfp_sp")) {
                objProxy.realmSet$rfp_sp(null);
            } else {
                objProxy.realmSet$rfp_sp((String) json.getString("rfp_sp"));
            }
        }
        if (json.has("rfp_problem")) {
            if (json.isNull("rfp_problem")) {
                objProxy.realmSet$rfp_problem(null);
            } else {
                objProxy.realmSet$rfp_problem((String) json.getString("rfp_problem"));
            }
        }
        if (json.has("rfp_priority")) {
            if (json.isNull("rfp_priority")) {
                objProxy.realmSet$rfp_priority(null);
            } else {
                objProxy.realmSet$rfp_priority((String) json.getString("rfp_priority"));
            }
        }
        if (json.has("rfp_category")) {
            if (json.isNull("rfp_category")) {
                objProxy.realmSet$rfp_category(null);
            } else {
                objProxy.realmSet$rfp_category((String) json.getString("rfp_category"));
            }
        }
        if (json.has("rfp_requester")) {
            if (json.isNull("rfp_requester")) {
                objProxy.realmSet$rfp_requester(null);
            } else {
                objProxy.realmSet$rfp_requester((String) json.getString("rfp_requester"));
            }
        }
        if (json.has("rfp_desc")) {
            if (json.isNull("rfp_desc")) {
                objProxy.realmSet$rfp_desc(null);
            } else {
                objProxy.realmSet$rfp_desc((String) json.getString("rfp_desc"));
            }
        }
        // The pro_ group follows, still one key at a time; the order of keys in the JSON does not
        // matter, because each key is looked up by name.
        if (json.has("pro_id")) {
            if (json.isNull("pro_id")) {
                objProxy.realmSet$pro_id(null);
            } else {
                objProxy.realmSet$pro_id((String) json.getString("pro_id"));
            }
        }
        if (json.has("pro_title")) {
            if (json.isNull("pro_title")) {
                objProxy.realmSet$pro_title(null);
            } else {
                objProxy.realmSet$pro_title((String) json.getString("pro_title"));
            }
        }
        if (json.has("pro_c_date")) {
            if (json.isNull("pro_c_date")) {
                objProxy.realmSet$pro_c_date(null);
            } else {
                objProxy.realmSet$pro_c_date((String) json.getString("pro_c_date"));
            }
        }
        if (json.has("pro_status")) {
            if (json.isNull("pro_status")) {
                objProxy.realmSet$pro_status(null);
            } else {
                objProxy.realmSet$pro_status((String) json.getString("pro_status"));
            }
        }
        if (json.has("pro_sp")) {
            if (json.isNull("pro_sp")) {
                objProxy.realmSet$pro_sp(null);
            } else {
                objProxy.realmSet$pro_sp((String) json.getString("pro_sp"));
            }
        }
        if (json.has("pro_problem")) {
            if (json.isNull("pro_problem")) {
                objProxy.realmSet$pro_problem(null);
            } else {
                objProxy.realmSet$pro_problem((String) json.getString("pro_problem"));
            }
        }
        if (json.has("pro_priority")) {
            if (json.isNull("pro_priority")) {
                objProxy.realmSet$pro_priority(null);
            } else {
                objProxy.realmSet$pro_priority((String) json.getString("pro_priority"));
            }
        }
        if (json.has("pro_category")) {
            if (json.isNull("pro_category")) {
                objProxy.realmSet$pro_category(null);
            } else {
                objProxy.realmSet$pro_category((String) json.getString("pro_category"));
            }
        }
        if (json.has("pro_requester")) {
            if (json.isNull("pro_requester")) {
                objProxy.realmSet$pro_requester(null);
            } else {
                objProxy.realmSet$pro_requester((String) json.getString("pro_requester"));
            }
        }
        // A number such as {"pro_amount": 12.5} is stored as the text "12.5".
        if (json.has("pro_amount")) {
            if (json.isNull("pro_amount")) {
                objProxy.realmSet$pro_amount(null);
            } else {
                objProxy.realmSet$pro_amount((String) json.getString("pro_amount"));
            }
        }
        if (json.has("pro_desc")) {
            if (json.isNull("pro_desc")) {
                objProxy.realmSet$pro_desc(null);
            } else {
                objProxy.realmSet$pro_desc((String) json.getString("pro_desc"));
            }
        }
        // The returned object is the managed proxy created above, already holding every value that
        // was applied.
        return obj;
    }

    /**
     * Streams one JSON object into a plain, unmanaged HistoryItemModel and then copies it into the
     * Realm. Unknown keys are skipped, null tokens become null fields, and keys that never appear
     * keep whatever the model's constructor gave them.
     */
    @SuppressWarnings("cast")
    public static HistoryItemModel createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // A plain instance is filled first, so the reader never writes to storage mid-parse; the
        // single copyToRealm at the end does the storing.
        HistoryItemModel obj = new HistoryItemModel();
        final HistoryItemModelRealmProxyInterface objProxy = (HistoryItemModelRealmProxyInterface) obj;
        // beginObject requires the next token to open an object; an array or a scalar makes it
        // throw before any field is read.
        reader.beginObject();
        // Loops once per name/value pair; if a key appears twice, the later value overwrites the
        // earlier one.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("work_id")) {
                // peek is checked before reading so that a JSON null is not passed to nextString,
                // which only accepts strings and numbers; a number is returned in its string form,
                // so 7 becomes "7".
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$work_id((String) reader.nextString());
                } else {
                    // The null token still has to be consumed, otherwise the next nextName would
                    // fail on it.
                    reader.skipValue();
                    // An explicit null clears the field, unlike a missing key, which leaves the
                    // constructor's value in place.
                    objProxy.realmSet$work_id(null);
                }
            } else if (name.equals("work_status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$work_status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$work_status(null);
                }
            } else if (name.equals("work_l_status_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$work_l_status_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$work_l_status_date(null);
                }
            } else if (name.equals("work_c_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$work_c_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$work_c_date(null);
                }
            } else if (name.equals("work_sp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$work_sp((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$work_sp(null);
                }
            } else if (name.equals("work_iam")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$work_iam((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$work_iam(null);
                }
            } else if (name.equals("work_ws")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$work_ws((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$work_ws(null);
                }
            } else if (name.equals("work_problem")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$work_problem((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$work_problem(null);
                }
            } else if (name.equals("work_failure")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$work_failure((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$work_failure(null);
                }
            } else if (name.equals("work_notes")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$work_notes((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$work_notes(null);
                }
            } else if (name.equals("work_status_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$work_status_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$work_status_id(null);
                }
            } else if (name.equals("work_ceta")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$work_ceta((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$work_ceta(null);
                }
            } else if (name.equals("rfp_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$rfp_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$rfp_id(null);
                }
            } else if (name.equals("rfp_title")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$rfp_title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$rfp_title(null);
                }
            } else if (name.equals("rfp_c_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$rfp_c_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$rfp_c_date(null);
                }
            } else if (name.equals("rfp_status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$rfp_status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$rfp_status(null);
                }
            } else if (name.equals("rfp_sp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$rfp_sp((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$rfp_sp(null);
                }
            } else if (name.equals("rfp_problem")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$rfp_problem((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$rfp_problem(null);
                }
            } else if (name.equals("rfp_priority")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$rfp_priority((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$rfp_priority(null);
                }
            } else if (name.equals("rfp_category")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$rfp_category((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$rfp_category(null);
                }
            } else if (name.equals("rfp_requester")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$rfp_requester((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$rfp_requester(null);
                }
            } else if (name.equals("rfp_desc")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$rfp_desc((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$rfp_desc(null);
                }
            } else if (name.equals("pro_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pro_id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pro_id(null);
                }
            } else if (name.equals("pro_title")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pro_title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pro_title(null);
                }
            } else if (name.equals("pro_c_date")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pro_c_date((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pro_c_date(null);
                }
            } else if (name.equals("pro_status")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pro_status((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pro_status(null);
                }
            } else if (name.equals("pro_sp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pro_sp((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pro_sp(null);
                }
            } else if (name.equals("pro_problem")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pro_problem((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pro_problem(null);
                }
            } else if (name.equals("pro_priority")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pro_priority((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pro_priority(null);
                }
            } else if (name.equals("pro_category")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pro_category((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pro_category(null);
                }
            } else if (name.equals("pro_requester")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pro_requester((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pro_requester(null);
                }
            } else if (name.equals("pro_amount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pro_amount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pro_amount(null);
                }
            } else if (name.equals("pro_desc")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pro_desc((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pro_desc(null);
                }
            } else {
                // An unrecognised key has its value skipped whole, including nested objects or
                // arrays, so extra JSON fields are ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the reader is left just after this object, ready for the
        // next token.
        reader.endObject();
        // copyToRealm turns the plain object into a managed one, and the returned object, not the
        // local one, is the one bound to storage.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given model: an object already managed by this Realm is
     * returned as is, one already copied during this operation is taken from the cache, and
     * anything else is copied. An object that belongs to another Realm file on the same thread is
     * copied like a plain one.
     */
    public static HistoryItemModel copyOrUpdate(Realm realm, HistoryItemModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only proxies can already be managed; a plain HistoryItemModel goes straight to the cache
        // lookup.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy with no Realm is treated like a plain object and is copied.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Realm objects are bound to their thread, so an object from another thread's
                // Realm raises IllegalArgumentException instead of being read from the wrong
                // thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file means the object is already in this Realm, so it is
                // returned without copying and without touching the cache.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to proxies created earlier in the same operation, so an
        // object reached twice is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (HistoryItemModel) cachedRealmObject;
        } else {
            // The update flag is passed on to copy unchanged.
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new managed row and copies all 33 fields from the source through its getters. A
     * source already in the cache returns its earlier copy, so repeated calls within one operation
     * share one row.
     */
    public static HistoryItemModel copy(Realm realm, HistoryItemModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The cache is checked here as well as in copyOrUpdate, so direct callers of copy also
        // avoid duplicate rows.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (HistoryItemModel) cachedRealmObject;
        } else {
            // rejecting default values
            HistoryItemModel realmObject = realm.createObjectInternal(HistoryItemModel.class, false, Collections.<String>emptyList());
            // The new proxy is cached before any field is copied, so a second visit to the same
            // source during this copy finds it instead of creating another row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            // The source may be plain or managed; either way its realmGet$ methods give the values
            // to copy.
            HistoryItemModelRealmProxyInterface realmObjectSource = (HistoryItemModelRealmProxyInterface) newObject;
            HistoryItemModelRealmProxyInterface realmObjectCopy = (HistoryItemModelRealmProxyInterface) realmObject;

            // Each field is read from the source and written to the new row through the proxy
            // setter, which stores null or the string after the validity check.
            realmObjectCopy.realmSet$work_id(realmObjectSource.realmGet$work_id());
            realmObjectCopy.realmSet$work_status(realmObjectSource.realmGet$work_status());
            realmObjectCopy.realmSet$work_l_status_date(realmObjectSource.realmGet$work_l_status_date());
            realmObjectCopy.realmSet$work_c_date(realmObjectSource.realmGet$work_c_date());
            realmObjectCopy.realmSet$work_sp(realmObjectSource.realmGet$work_sp());
            realmObjectCopy.realmSet$work_iam(realmObjectSource.realmGet$work_iam());
            realmObjectCopy.realmSet$work_ws(realmObjectSource.realmGet$work_ws());
            realmObjectCopy.realmSet$work_problem(realmObjectSource.realmGet$work_problem());
            realmObjectCopy.realmSet$work_failure(realmObjectSource.realmGet$work_failure());
            realmObjectCopy.realmSet$work_notes(realmObjectSource.realmGet$work_notes());
            realmObjectCopy.realmSet$work_status_id(realmObjectSource.realmGet$work_status_id());
            realmObjectCopy.realmSet$work_ceta(realmObjectSource.realmGet$work_ceta());
            realmObjectCopy.realmSet$rfp_id(realmObjectSource.realmGet$rfp_id());
            realmObjectCopy.realmSet$rfp_title(realmObjectSource.realmGet$rfp_title());
            realmObjectCopy.realmSet$rfp_c_date(realmObjectSource.realmGet$rfp_c_date());
            realmObjectCopy.realmSet$rfp_status(realmObjectSource.realmGet$rfp_status());
            realmObjectCopy.realmSet$rfp_sp(realmObjectSource.realmGet$rfp_sp());
            realmObjectCopy.realmSet$rfp_problem(realmObjectSource.realmGet$rfp_problem());
            realmObjectCopy.realmSet$rfp_priority(realmObjectSource.realmGet$rfp_priority());
            realmObjectCopy.realmSet$rfp_category(realmObjectSource.realmGet$rfp_category());
            realmObjectCopy.realmSet$rfp_requester(realmObjectSource.realmGet$rfp_requester());
            realmObjectCopy.realmSet$rfp_desc(realmObjectSource.realmGet$rfp_desc());
            realmObjectCopy.realmSet$pro_id(realmObjectSource.realmGet$pro_id());
            realmObjectCopy.realmSet$pro_title(realmObjectSource.realmGet$pro_title());
            realmObjectCopy.realmSet$pro_c_date(realmObjectSource.realmGet$pro_c_date());
            realmObjectCopy.realmSet$pro_status(realmObjectSource.realmGet$pro_status());
            realmObjectCopy.realmSet$pro_sp(realmObjectSource.realmGet$pro_sp());
            realmObjectCopy.realmSet$pro_problem(realmObjectSource.realmGet$pro_problem());
            realmObjectCopy.realmSet$pro_priority(realmObjectSource.realmGet$pro_priority());
            realmObjectCopy.realmSet$pro_category(realmObjectSource.realmGet$pro_category());
            realmObjectCopy.realmSet$pro_requester(realmObjectSource.realmGet$pro_requester());
            realmObjectCopy.realmSet$pro_amount(realmObjectSource.realmGet$pro_amount());
            // pro_desc is the last of the 33 copies; a column added to the schema needs its own
            // line here or new copies leave it unset.
            realmObjectCopy.realmSet$pro_desc(realmObjectSource.realmGet$pro_desc());
            return realmObject;
        }
    }

    /**
     * Writes one object into a new row through native table calls, returning the row index; the
     * cache maps each object to its row. An object already managed by this same Realm file is not
     * written again, and its existing row index is returned.
     */
    public static long insert(Realm realm, HistoryItemModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // The match is on the Realm file path only; the thread is not checked on this path.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        // The table, its native pointer and the column info are fetched per call; the Iterator
        // overload fetches them once for a whole batch.
        Table table = realm.getTable(HistoryItemModel.class);
        long tableNativePtr = table.getNativePtr();
        // Column info comes from the Realm's schema, because a static method has no proxy
        // columnInfo to use.
        HistoryItemModelColumnInfo columnInfo = (HistoryItemModelColumnInfo) realm.getSchema().getColumnInfo(HistoryItemModel.class);
        // createRow adds an empty row and returns its index; every field below is written into
        // that index.
        long rowIndex = OsObject.createRow(table);
        // The object is cached before its fields are written, so the mapping exists even partway
        // through the writes.
        cache.put(object, rowIndex);
        String realmGet$work_id = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_id();
        // Only non-null fields are written; a null field leaves its cell as the newly created row
        // holds it.
        if (realmGet$work_id != null) {
            // The final false marks the value as an explicit write rather than a default.
            Table.nativeSetString(tableNativePtr, columnInfo.work_idIndex, rowIndex, realmGet$work_id, false);
        }
        String realmGet$work_status = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_status();
        if (realmGet$work_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_statusIndex, rowIndex, realmGet$work_status, false);
        }
        String realmGet$work_l_status_date = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_l_status_date();
        if (realmGet$work_l_status_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_l_status_dateIndex, rowIndex, realmGet$work_l_status_date, false);
        }
        String realmGet$work_c_date = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_c_date();
        if (realmGet$work_c_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_c_dateIndex, rowIndex, realmGet$work_c_date, false);
        }
        String realmGet$work_sp = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_sp();
        if (realmGet$work_sp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_spIndex, rowIndex, realmGet$work_sp, false);
        }
        String realmGet$work_iam = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_iam();
        if (realmGet$work_iam != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_iamIndex, rowIndex, realmGet$work_iam, false);
        }
        String realmGet$work_ws = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_ws();
        if (realmGet$work_ws != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_wsIndex, rowIndex, realmGet$work_ws, false);
        }
        String realmGet$work_problem = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_problem();
        if (realmGet$work_problem != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_problemIndex, rowIndex, realmGet$work_problem, false);
        }
        String realmGet$work_failure = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_failure();
        if (realmGet$work_failure != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_failureIndex, rowIndex, realmGet$work_failure, false);
        }
        String realmGet$work_notes = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_notes();
        if (realmGet$work_notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_notesIndex, rowIndex, realmGet$work_notes, false);
        }
        String realmGet$work_status_id = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_status_id();
        if (realmGet$work_status_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_status_idIndex, rowIndex, realmGet$work_status_id, false);
        }
        String realmGet$work_ceta = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_ceta();
        if (realmGet$work_ceta != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_cetaIndex, rowIndex, realmGet$work_ceta, false);
        }
        String realmGet$rfp_id = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_id();
        if (realmGet$rfp_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_idIndex, rowIndex, realmGet$rfp_id, false);
        }
        String realmGet$rfp_title = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_title();
        if (realmGet$rfp_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_titleIndex, rowIndex, realmGet$rfp_title, false);
        }
        String realmGet$rfp_c_date = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_c_date();
        if (realmGet$rfp_c_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_c_dateIndex, rowIndex, realmGet$rfp_c_date, false);
        }
        String realmGet$rfp_status = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_status();
        if (realmGet$rfp_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_statusIndex, rowIndex, realmGet$rfp_status, false);
        }
        String realmGet$rfp_sp = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_sp();
        if (realmGet$rfp_sp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_spIndex, rowIndex, realmGet$rfp_sp, false);
        }
        String realmGet$rfp_problem = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_problem();
        if (realmGet$rfp_problem != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_problemIndex, rowIndex, realmGet$rfp_problem, false);
        }
        String realmGet$rfp_priority = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_priority();
        if (realmGet$rfp_priority != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_priorityIndex, rowIndex, realmGet$rfp_priority, false);
        }
        String realmGet$rfp_category = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_category();
        if (realmGet$rfp_category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_categoryIndex, rowIndex, realmGet$rfp_category, false);
        }
        String realmGet$rfp_requester = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_requester();
        if (realmGet$rfp_requester != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_requesterIndex, rowIndex, realmGet$rfp_requester, false);
        }
        // The same pattern goes on through the rfp_ and pro_ groups, with one read of the source
        // getter per column.
        String realmGet$rfp_desc = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_desc();
        if (realmGet$rfp_desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_descIndex, rowIndex, realmGet$rfp_desc, false);
        }
        String realmGet$pro_id = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_id();
        if (realmGet$pro_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_idIndex, rowIndex, realmGet$pro_id, false);
        }
        String realmGet$pro_title = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_title();
        if (realmGet$pro_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_titleIndex, rowIndex, realmGet$pro_title, false);
        }
        String realmGet$pro_c_date = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_c_date();
        if (realmGet$pro_c_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_c_dateIndex, rowIndex, realmGet$pro_c_date, false);
        }
        String realmGet$pro_status = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_status();
        if (realmGet$pro_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_statusIndex, rowIndex, realmGet$pro_status, false);
        }
        String realmGet$pro_sp = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_sp();
        if (realmGet$pro_sp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_spIndex, rowIndex, realmGet$pro_sp, false);
        }
        String realmGet$pro_problem = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_problem();
        if (realmGet$pro_problem != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_problemIndex, rowIndex, realmGet$pro_problem, false);
        }
        String realmGet$pro_priority = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_priority();
        if (realmGet$pro_priority != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_priorityIndex, rowIndex, realmGet$pro_priority, false);
        }
        String realmGet$pro_category = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_category();
        if (realmGet$pro_category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_categoryIndex, rowIndex, realmGet$pro_category, false);
        }
        String realmGet$pro_requester = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_requester();
        if (realmGet$pro_requester != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_requesterIndex, rowIndex, realmGet$pro_requester, false);
        }
        String realmGet$pro_amount = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_amount();
        if (realmGet$pro_amount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_amountIndex, rowIndex, realmGet$pro_amount, false);
        }
        String realmGet$pro_desc = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_desc();
        if (realmGet$pro_desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_descIndex, rowIndex, realmGet$pro_desc, false);
        }
        // The index returned is the new row's, or, for an already managed object, its existing
        // row, as returned earlier.
        return rowIndex;
    }

    /**
     * Bulk version of insert. It walks the iterator once, and for each object not yet in the cache
     * either records the row it already has in this Realm file or creates a new row and writes its
     * non-null fields.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Table, pointer and column info are looked up once and shared by every object in the
        // batch.
        Table table = realm.getTable(HistoryItemModel.class);
        long tableNativePtr = table.getNativePtr();
        HistoryItemModelColumnInfo columnInfo = (HistoryItemModelColumnInfo) realm.getSchema().getColumnInfo(HistoryItemModel.class);
        // object is declared outside the loop and reassigned for each element; each element is
        // cast to HistoryItemModel, so another model type in the iterator throws
        // ClassCastException.
        HistoryItemModel object = null;
        while (objects.hasNext()) {
            object = (HistoryItemModel) objects.next();
            // An object already in the cache, from earlier in this batch or from an earlier call
            // that shared the map, is skipped; so listing the same instance twice writes one row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // A proxy from this same Realm file keeps its current row: its index goes into
                    // the cache and nothing is written.
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        // continue moves on to the next element, so none of the writes below run
                        // for an object that already has its row.
                        continue;
                    }
                }
                // Each remaining object gets its own new row, even when another object holds equal
                // field values.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                // Field writes match the single-object insert: a null field is skipped, and a
                // non-null one is written as an explicit, non-default value.
                String realmGet$work_id = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_id();
                if (realmGet$work_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_idIndex, rowIndex, realmGet$work_id, false);
                }
                String realmGet$work_status = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_status();
                if (realmGet$work_status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_statusIndex, rowIndex, realmGet$work_status, false);
                }
                String realmGet$work_l_status_date = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_l_status_date();
                if (realmGet$work_l_status_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_l_status_dateIndex, rowIndex, realmGet$work_l_status_date, false);
                }
                String realmGet$work_c_date = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_c_date();
                if (realmGet$work_c_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_c_dateIndex, rowIndex, realmGet$work_c_date, false);
                }
                String realmGet$work_sp = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_sp();
                if (realmGet$work_sp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_spIndex, rowIndex, realmGet$work_sp, false);
                }
                String realmGet$work_iam = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_iam();
                if (realmGet$work_iam != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_iamIndex, rowIndex, realmGet$work_iam, false);
                }
                String realmGet$work_ws = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_ws();
                if (realmGet$work_ws != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_wsIndex, rowIndex, realmGet$work_ws, false);
                }
                String realmGet$work_problem = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_problem();
                if (realmGet$work_problem != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_problemIndex, rowIndex, realmGet$work_problem, false);
                }
                String realmGet$work_failure = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_failure();
                if (realmGet$work_failure != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_failureIndex, rowIndex, realmGet$work_failure, false);
                }
                String realmGet$work_notes = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_notes();
                if (realmGet$work_notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_notesIndex, rowIndex, realmGet$work_notes, false);
                }
                String realmGet$work_status_id = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_status_id();
                if (realmGet$work_status_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_status_idIndex, rowIndex, realmGet$work_status_id, false);
                }
                String realmGet$work_ceta = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_ceta();
                if (realmGet$work_ceta != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_cetaIndex, rowIndex, realmGet$work_ceta, false);
                }
                String realmGet$rfp_id = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_id();
                if (realmGet$rfp_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_idIndex, rowIndex, realmGet$rfp_id, false);
                }
                String realmGet$rfp_title = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_title();
                if (realmGet$rfp_title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_titleIndex, rowIndex, realmGet$rfp_title, false);
                }
                String realmGet$rfp_c_date = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_c_date();
                if (realmGet$rfp_c_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_c_dateIndex, rowIndex, realmGet$rfp_c_date, false);
                }
                String realmGet$rfp_status = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_status();
                if (realmGet$rfp_status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_statusIndex, rowIndex, realmGet$rfp_status, false);
                }
                String realmGet$rfp_sp = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_sp();
                if (realmGet$rfp_sp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_spIndex, rowIndex, realmGet$rfp_sp, false);
                }
                String realmGet$rfp_problem = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_problem();
                if (realmGet$rfp_problem != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_problemIndex, rowIndex, realmGet$rfp_problem, false);
                }
                String realmGet$rfp_priority = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_priority();
                if (realmGet$rfp_priority != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_priorityIndex, rowIndex, realmGet$rfp_priority, false);
                }
                String realmGet$rfp_category = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_category();
                if (realmGet$rfp_category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_categoryIndex, rowIndex, realmGet$rfp_category, false);
                }
                String realmGet$rfp_requester = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_requester();
                if (realmGet$rfp_requester != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_requesterIndex, rowIndex, realmGet$rfp_requester, false);
                }
                String realmGet$rfp_desc = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_desc();
                if (realmGet$rfp_desc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_descIndex, rowIndex, realmGet$rfp_desc, false);
                }
                String realmGet$pro_id = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_id();
                if (realmGet$pro_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_idIndex, rowIndex, realmGet$pro_id, false);
                }
                String realmGet$pro_title = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_title();
                if (realmGet$pro_title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_titleIndex, rowIndex, realmGet$pro_title, false);
                }
                String realmGet$pro_c_date = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_c_date();
                if (realmGet$pro_c_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_c_dateIndex, rowIndex, realmGet$pro_c_date, false);
                }
                String realmGet$pro_status = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_status();
                if (realmGet$pro_status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_statusIndex, rowIndex, realmGet$pro_status, false);
                }
                String realmGet$pro_sp = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_sp();
                if (realmGet$pro_sp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_spIndex, rowIndex, realmGet$pro_sp, false);
                }
                String realmGet$pro_problem = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_problem();
                if (realmGet$pro_problem != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_problemIndex, rowIndex, realmGet$pro_problem, false);
                }
                String realmGet$pro_priority = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_priority();
                if (realmGet$pro_priority != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_priorityIndex, rowIndex, realmGet$pro_priority, false);
                }
                String realmGet$pro_category = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_category();
                if (realmGet$pro_category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_categoryIndex, rowIndex, realmGet$pro_category, false);
                }
                String realmGet$pro_requester = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_requester();
                if (realmGet$pro_requester != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_requesterIndex, rowIndex, realmGet$pro_requester, false);
                }
                String realmGet$pro_amount = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_amount();
                if (realmGet$pro_amount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_amountIndex, rowIndex, realmGet$pro_amount, false);
                }
                String realmGet$pro_desc = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_desc();
                if (realmGet$pro_desc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_descIndex, rowIndex, realmGet$pro_desc, false);
                }
            }
        }
    }

    /**
     * Like insert, except that every field is written, so a null field is stored as an explicit
     * null instead of being skipped. The shown body always creates a new row for an object that is
     * not already managed by this Realm file; nothing is looked up by field value.
     */
    public static long insertOrUpdate(Realm realm, HistoryItemModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy already managed by this Realm file returns its current row index without any
            // field being written.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(HistoryItemModel.class);
        long tableNativePtr = table.getNativePtr();
        HistoryItemModelColumnInfo columnInfo = (HistoryItemModelColumnInfo) realm.getSchema().getColumnInfo(HistoryItemModel.class);
        // A new row is added for each object that reaches this point.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$work_id = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_id();
        // For each column, a non-null value is written with nativeSetString, otherwise
        // nativeSetNull; both use false for the default flag.
        if (realmGet$work_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_idIndex, rowIndex, realmGet$work_id, false);
        } else {
            // Writing null explicitly is the difference from insert: the cell ends up null
            // regardless of what a new row starts with.
            Table.nativeSetNull(tableNativePtr, columnInfo.work_idIndex, rowIndex, false);
        }
        String realmGet$work_status = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_status();
        if (realmGet$work_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_statusIndex, rowIndex, realmGet$work_status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.work_statusIndex, rowIndex, false);
        }
        String realmGet$work_l_status_date = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_l_status_date();
        if (realmGet$work_l_status_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_l_status_dateIndex, rowIndex, realmGet$work_l_status_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.work_l_status_dateIndex, rowIndex, false);
        }
        String realmGet$work_c_date = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_c_date();
        if (realmGet$work_c_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_c_dateIndex, rowIndex, realmGet$work_c_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.work_c_dateIndex, rowIndex, false);
        }
        String realmGet$work_sp = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_sp();
        if (realmGet$work_sp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_spIndex, rowIndex, realmGet$work_sp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.work_spIndex, rowIndex, false);
        }
        String realmGet$work_iam = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_iam();
        if (realmGet$work_iam != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_iamIndex, rowIndex, realmGet$work_iam, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.work_iamIndex, rowIndex, false);
        }
        String realmGet$work_ws = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_ws();
        if (realmGet$work_ws != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_wsIndex, rowIndex, realmGet$work_ws, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.work_wsIndex, rowIndex, false);
        }
        String realmGet$work_problem = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_problem();
        if (realmGet$work_problem != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_problemIndex, rowIndex, realmGet$work_problem, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.work_problemIndex, rowIndex, false);
        }
        String realmGet$work_failure = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_failure();
        if (realmGet$work_failure != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_failureIndex, rowIndex, realmGet$work_failure, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.work_failureIndex, rowIndex, false);
        }
        String realmGet$work_notes = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_notes();
        if (realmGet$work_notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_notesIndex, rowIndex, realmGet$work_notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.work_notesIndex, rowIndex, false);
        }
        String realmGet$work_status_id = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_status_id();
        if (realmGet$work_status_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_status_idIndex, rowIndex, realmGet$work_status_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.work_status_idIndex, rowIndex, false);
        }
        String realmGet$work_ceta = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_ceta();
        if (realmGet$work_ceta != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.work_cetaIndex, rowIndex, realmGet$work_ceta, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.work_cetaIndex, rowIndex, false);
        }
        String realmGet$rfp_id = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_id();
        if (realmGet$rfp_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_idIndex, rowIndex, realmGet$rfp_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rfp_idIndex, rowIndex, false);
        }
        String realmGet$rfp_title = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_title();
        if (realmGet$rfp_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_titleIndex, rowIndex, realmGet$rfp_title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rfp_titleIndex, rowIndex, false);
        }
        String realmGet$rfp_c_date = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_c_date();
        if (realmGet$rfp_c_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_c_dateIndex, rowIndex, realmGet$rfp_c_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rfp_c_dateIndex, rowIndex, false);
        }
        String realmGet$rfp_status = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_status();
        if (realmGet$rfp_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_statusIndex, rowIndex, realmGet$rfp_status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rfp_statusIndex, rowIndex, false);
        }
        String realmGet$rfp_sp = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_sp();
        if (realmGet$rfp_sp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_spIndex, rowIndex, realmGet$rfp_sp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rfp_spIndex, rowIndex, false);
        }
        String realmGet$rfp_problem = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_problem();
        if (realmGet$rfp_problem != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_problemIndex, rowIndex, realmGet$rfp_problem, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rfp_problemIndex, rowIndex, false);
        }
        String realmGet$rfp_priority = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_priority();
        if (realmGet$rfp_priority != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_priorityIndex, rowIndex, realmGet$rfp_priority, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rfp_priorityIndex, rowIndex, false);
        }
        String realmGet$rfp_category = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_category();
        if (realmGet$rfp_category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_categoryIndex, rowIndex, realmGet$rfp_category, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rfp_categoryIndex, rowIndex, false);
        }
        String realmGet$rfp_requester = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_requester();
        if (realmGet$rfp_requester != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_requesterIndex, rowIndex, realmGet$rfp_requester, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rfp_requesterIndex, rowIndex, false);
        }
        String realmGet$rfp_desc = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_desc();
        if (realmGet$rfp_desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rfp_descIndex, rowIndex, realmGet$rfp_desc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rfp_descIndex, rowIndex, false);
        }
        String realmGet$pro_id = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_id();
        if (realmGet$pro_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_idIndex, rowIndex, realmGet$pro_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pro_idIndex, rowIndex, false);
        }
        String realmGet$pro_title = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_title();
        if (realmGet$pro_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_titleIndex, rowIndex, realmGet$pro_title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pro_titleIndex, rowIndex, false);
        }
        String realmGet$pro_c_date = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_c_date();
        if (realmGet$pro_c_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_c_dateIndex, rowIndex, realmGet$pro_c_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pro_c_dateIndex, rowIndex, false);
        }
        String realmGet$pro_status = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_status();
        if (realmGet$pro_status != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_statusIndex, rowIndex, realmGet$pro_status, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pro_statusIndex, rowIndex, false);
        }
        String realmGet$pro_sp = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_sp();
        if (realmGet$pro_sp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_spIndex, rowIndex, realmGet$pro_sp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pro_spIndex, rowIndex, false);
        }
        String realmGet$pro_problem = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_problem();
        if (realmGet$pro_problem != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_problemIndex, rowIndex, realmGet$pro_problem, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pro_problemIndex, rowIndex, false);
        }
        String realmGet$pro_priority = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_priority();
        if (realmGet$pro_priority != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_priorityIndex, rowIndex, realmGet$pro_priority, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pro_priorityIndex, rowIndex, false);
        }
        String realmGet$pro_category = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_category();
        if (realmGet$pro_category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_categoryIndex, rowIndex, realmGet$pro_category, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pro_categoryIndex, rowIndex, false);
        }
        String realmGet$pro_requester = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_requester();
        if (realmGet$pro_requester != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_requesterIndex, rowIndex, realmGet$pro_requester, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pro_requesterIndex, rowIndex, false);
        }
        String realmGet$pro_amount = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_amount();
        if (realmGet$pro_amount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_amountIndex, rowIndex, realmGet$pro_amount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pro_amountIndex, rowIndex, false);
        }
        String realmGet$pro_desc = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_desc();
        if (realmGet$pro_desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pro_descIndex, rowIndex, realmGet$pro_desc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pro_descIndex, rowIndex, false);
        }
        // Returns the index of the row just filled.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: each uncached object is recorded with its existing row when it
     * is already managed in this Realm file, otherwise it gets a new row with every field written,
     * nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(HistoryItemModel.class);
        long tableNativePtr = table.getNativePtr();
        HistoryItemModelColumnInfo columnInfo = (HistoryItemModelColumnInfo) realm.getSchema().getColumnInfo(HistoryItemModel.class);
        HistoryItemModel object = null;
        while (objects.hasNext()) {
            object = (HistoryItemModel) objects.next();
            // Objects already in the cache are skipped, so each instance is handled once per
            // shared cache.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // The same-file check uses only the path, as in the other insert methods.
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                // The new row is cached immediately, before its fields are filled.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$work_id = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_id();
                if (realmGet$work_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_idIndex, rowIndex, realmGet$work_id, false);
                } else {
                    // Nulls are written explicitly here too, unlike the bulk insert, which skips
                    // them.
                    Table.nativeSetNull(tableNativePtr, columnInfo.work_idIndex, rowIndex, false);
                }
                String realmGet$work_status = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_status();
                if (realmGet$work_status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_statusIndex, rowIndex, realmGet$work_status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.work_statusIndex, rowIndex, false);
                }
                String realmGet$work_l_status_date = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_l_status_date();
                if (realmGet$work_l_status_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_l_status_dateIndex, rowIndex, realmGet$work_l_status_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.work_l_status_dateIndex, rowIndex, false);
                }
                String realmGet$work_c_date = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_c_date();
                if (realmGet$work_c_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_c_dateIndex, rowIndex, realmGet$work_c_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.work_c_dateIndex, rowIndex, false);
                }
                String realmGet$work_sp = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_sp();
                if (realmGet$work_sp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_spIndex, rowIndex, realmGet$work_sp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.work_spIndex, rowIndex, false);
                }
                String realmGet$work_iam = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_iam();
                if (realmGet$work_iam != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_iamIndex, rowIndex, realmGet$work_iam, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.work_iamIndex, rowIndex, false);
                }
                String realmGet$work_ws = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_ws();
                if (realmGet$work_ws != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_wsIndex, rowIndex, realmGet$work_ws, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.work_wsIndex, rowIndex, false);
                }
                String realmGet$work_problem = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_problem();
                if (realmGet$work_problem != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_problemIndex, rowIndex, realmGet$work_problem, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.work_problemIndex, rowIndex, false);
                }
                String realmGet$work_failure = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_failure();
                if (realmGet$work_failure != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_failureIndex, rowIndex, realmGet$work_failure, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.work_failureIndex, rowIndex, false);
                }
                String realmGet$work_notes = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_notes();
                if (realmGet$work_notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_notesIndex, rowIndex, realmGet$work_notes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.work_notesIndex, rowIndex, false);
                }
                String realmGet$work_status_id = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_status_id();
                if (realmGet$work_status_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_status_idIndex, rowIndex, realmGet$work_status_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.work_status_idIndex, rowIndex, false);
                }
                String realmGet$work_ceta = ((HistoryItemModelRealmProxyInterface) object).realmGet$work_ceta();
                if (realmGet$work_ceta != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.work_cetaIndex, rowIndex, realmGet$work_ceta, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.work_cetaIndex, rowIndex, false);
                }
                String realmGet$rfp_id = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_id();
                if (realmGet$rfp_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_idIndex, rowIndex, realmGet$rfp_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rfp_idIndex, rowIndex, false);
                }
                String realmGet$rfp_title = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_title();
                if (realmGet$rfp_title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_titleIndex, rowIndex, realmGet$rfp_title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rfp_titleIndex, rowIndex, false);
                }
                String realmGet$rfp_c_date = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_c_date();
                if (realmGet$rfp_c_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_c_dateIndex, rowIndex, realmGet$rfp_c_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rfp_c_dateIndex, rowIndex, false);
                }
                String realmGet$rfp_status = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_status();
                if (realmGet$rfp_status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_statusIndex, rowIndex, realmGet$rfp_status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rfp_statusIndex, rowIndex, false);
                }
                String realmGet$rfp_sp = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_sp();
                if (realmGet$rfp_sp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_spIndex, rowIndex, realmGet$rfp_sp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rfp_spIndex, rowIndex, false);
                }
                String realmGet$rfp_problem = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_problem();
                if (realmGet$rfp_problem != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_problemIndex, rowIndex, realmGet$rfp_problem, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rfp_problemIndex, rowIndex, false);
                }
                String realmGet$rfp_priority = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_priority();
                if (realmGet$rfp_priority != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_priorityIndex, rowIndex, realmGet$rfp_priority, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rfp_priorityIndex, rowIndex, false);
                }
                String realmGet$rfp_category = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_category();
                if (realmGet$rfp_category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_categoryIndex, rowIndex, realmGet$rfp_category, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rfp_categoryIndex, rowIndex, false);
                }
                String realmGet$rfp_requester = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_requester();
                if (realmGet$rfp_requester != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_requesterIndex, rowIndex, realmGet$rfp_requester, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rfp_requesterIndex, rowIndex, false);
                }
                String realmGet$rfp_desc = ((HistoryItemModelRealmProxyInterface) object).realmGet$rfp_desc();
                if (realmGet$rfp_desc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rfp_descIndex, rowIndex, realmGet$rfp_desc, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rfp_descIndex, rowIndex, false);
                }
                String realmGet$pro_id = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_id();
                if (realmGet$pro_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_idIndex, rowIndex, realmGet$pro_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pro_idIndex, rowIndex, false);
                }
                String realmGet$pro_title = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_title();
                if (realmGet$pro_title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_titleIndex, rowIndex, realmGet$pro_title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pro_titleIndex, rowIndex, false);
                }
                String realmGet$pro_c_date = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_c_date();
                if (realmGet$pro_c_date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_c_dateIndex, rowIndex, realmGet$pro_c_date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pro_c_dateIndex, rowIndex, false);
                }
                String realmGet$pro_status = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_status();
                if (realmGet$pro_status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_statusIndex, rowIndex, realmGet$pro_status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pro_statusIndex, rowIndex, false);
                }
                String realmGet$pro_sp = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_sp();
                if (realmGet$pro_sp != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_spIndex, rowIndex, realmGet$pro_sp, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pro_spIndex, rowIndex, false);
                }
                String realmGet$pro_problem = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_problem();
                if (realmGet$pro_problem != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_problemIndex, rowIndex, realmGet$pro_problem, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pro_problemIndex, rowIndex, false);
                }
                String realmGet$pro_priority = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_priority();
                if (realmGet$pro_priority != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_priorityIndex, rowIndex, realmGet$pro_priority, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pro_priorityIndex, rowIndex, false);
                }
                String realmGet$pro_category = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_category();
                if (realmGet$pro_category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_categoryIndex, rowIndex, realmGet$pro_category, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pro_categoryIndex, rowIndex, false);
                }
                String realmGet$pro_requester = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_requester();
                if (realmGet$pro_requester != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_requesterIndex, rowIndex, realmGet$pro_requester, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pro_requesterIndex, rowIndex, false);
                }
                String realmGet$pro_amount = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_amount();
                if (realmGet$pro_amount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_amountIndex, rowIndex, realmGet$pro_amount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pro_amountIndex, rowIndex, false);
                }
                String realmGet$pro_desc = ((HistoryItemModelRealmProxyInterface) object).realmGet$pro_desc();
                if (realmGet$pro_desc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pro_descIndex, rowIndex, realmGet$pro_desc, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pro_descIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds a plain, unmanaged copy of a managed object, limited by depth. Fields are copied as
     * values, so the copy can be used after the Realm closes. The cache keeps one copy per source
     * object and records the shallowest depth at which it was reached.
     */
    public static HistoryItemModel createDetachedCopy(HistoryItemModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A call deeper than maxDepth, or on a null object, yields null; with maxDepth 0, the call
        // at depth 0 copies and a call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Looked up by source object, so all visits to the same managed row share one unmanaged
        // instance.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        HistoryItemModel unmanagedObject;
        if (cachedObject == null) {
            // Not previously cached - create copy.
            unmanagedObject = new HistoryItemModel();
            // The new copy is cached with its depth before any field is read, so a repeated visit
            // at the same or greater depth returns it straight away.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Previously cached: return it if it was cached at the same or a shallower depth,
            // otherwise record the shallower depth and copy again.
            if (currentDepth >= cachedObject.minDepth){
                return (HistoryItemModel)cachedObject.object;
            }
            // The instance cached earlier is reused and refilled, so references already handed out
            // still point to it.
            unmanagedObject = (HistoryItemModel) cachedObject.object;
            // The shallower depth is recorded, for example from 2 down to 1, so a later visit at
            // depth 1 or deeper returns early.
            cachedObject.minDepth = currentDepth;
        }
        // Writes go through the interface on the plain object, whose realmSet$ methods belong to
        // the model rather than to this proxy.
        HistoryItemModelRealmProxyInterface unmanagedCopy = (HistoryItemModelRealmProxyInterface) unmanagedObject;
        HistoryItemModelRealmProxyInterface realmSource = (HistoryItemModelRealmProxyInterface) realmObject;
        // Each field is read from the managed source, with its validity check, and stored in the
        // plain copy.
        unmanagedCopy.realmSet$work_id(realmSource.realmGet$work_id());
        unmanagedCopy.realmSet$work_status(realmSource.realmGet$work_status());
        unmanagedCopy.realmSet$work_l_status_date(realmSource.realmGet$work_l_status_date());
        unmanagedCopy.realmSet$work_c_date(realmSource.realmGet$work_c_date());
        unmanagedCopy.realmSet$work_sp(realmSource.realmGet$work_sp());
        unmanagedCopy.realmSet$work_iam(realmSource.realmGet$work_iam());
        unmanagedCopy.realmSet$work_ws(realmSource.realmGet$work_ws());
        unmanagedCopy.realmSet$work_problem(realmSource.realmGet$work_problem());
        unmanagedCopy.realmSet$work_failure(realmSource.realmGet$work_failure());
        unmanagedCopy.realmSet$work_notes(realmSource.realmGet$work_notes());
        unmanagedCopy.realmSet$work_status_id(realmSource.realmGet$work_status_id());
        unmanagedCopy.realmSet$work_ceta(realmSource.realmGet$work_ceta());
        unmanagedCopy.realmSet$rfp_id(realmSource.realmGet$rfp_id());
        unmanagedCopy.realmSet$rfp_title(realmSource.realmGet$rfp_title());
        unmanagedCopy.realmSet$rfp_c_date(realmSource.realmGet$rfp_c_date());
        unmanagedCopy.realmSet$rfp_status(realmSource.realmGet$rfp_status());
        unmanagedCopy.realmSet$rfp_sp(realmSource.realmGet$rfp_sp());
        unmanagedCopy.realmSet$rfp_problem(realmSource.realmGet$rfp_problem());
        unmanagedCopy.realmSet$rfp_priority(realmSource.realmGet$rfp_priority());
        unmanagedCopy.realmSet$rfp_category(realmSource.realmGet$rfp_category());
        unmanagedCopy.realmSet$rfp_requester(realmSource.realmGet$rfp_requester());
        unmanagedCopy.realmSet$rfp_desc(realmSource.realmGet$rfp_desc());
        unmanagedCopy.realmSet$pro_id(realmSource.realmGet$pro_id());
        unmanagedCopy.realmSet$pro_title(realmSource.realmGet$pro_title());
        unmanagedCopy.realmSet$pro_c_date(realmSource.realmGet$pro_c_date());
        unmanagedCopy.realmSet$pro_status(realmSource.realmGet$pro_status());
        unmanagedCopy.realmSet$pro_sp(realmSource.realmGet$pro_sp());
        unmanagedCopy.realmSet$pro_problem(realmSource.realmGet$pro_problem());
        unmanagedCopy.realmSet$pro_priority(realmSource.realmGet$pro_priority());
        unmanagedCopy.realmSet$pro_category(realmSource.realmGet$pro_category());
        unmanagedCopy.realmSet$pro_requester(realmSource.realmGet$pro_requester());
        unmanagedCopy.realmSet$pro_amount(realmSource.realmGet$pro_amount());
        unmanagedCopy.realmSet$pro_desc(realmSource.realmGet$pro_desc());

        // The unmanaged instance is returned, whether it was new or refilled.
        return unmanagedObject;
    }

    /**
     * Formats the row as "HistoryItemModel = proxy[{work_id:A},{work_status:null},...]", listing
     * all 33 fields in schema order, or returns "Invalid object" once the row or its Realm is no
     * longer valid.
     */
    @Override
    public String toString() {
        // Checking validity first keeps the getters below from raising on a deleted row, so
        // toString can still be logged safely.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The prefix names the model, and each field is then added as a "{name:value}" group
        // separated by commas.
        StringBuilder stringBuilder = new StringBuilder("HistoryItemModel = proxy[");
        stringBuilder.append("{work_id:");
        // A non-null value is read twice, once for the test and once to append, and each read
        // passes its own validity check; a null cell is written as the text null.
        stringBuilder.append(realmGet$work_id() != null ? realmGet$work_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_status:");
        stringBuilder.append(realmGet$work_status() != null ? realmGet$work_status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_l_status_date:");
        stringBuilder.append(realmGet$work_l_status_date() != null ? realmGet$work_l_status_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_c_date:");
        stringBuilder.append(realmGet$work_c_date() != null ? realmGet$work_c_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_sp:");
        stringBuilder.append(realmGet$work_sp() != null ? realmGet$work_sp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_iam:");
        stringBuilder.append(realmGet$work_iam() != null ? realmGet$work_iam() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_ws:");
        stringBuilder.append(realmGet$work_ws() != null ? realmGet$work_ws() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_problem:");
        stringBuilder.append(realmGet$work_problem() != null ? realmGet$work_problem() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_failure:");
        stringBuilder.append(realmGet$work_failure() != null ? realmGet$work_failure() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_notes:");
        stringBuilder.append(realmGet$work_notes() != null ? realmGet$work_notes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_status_id:");
        stringBuilder.append(realmGet$work_status_id() != null ? realmGet$work_status_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{work_ceta:");
        stringBuilder.append(realmGet$work_ceta() != null ? realmGet$work_ceta() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rfp_id:");
        stringBuilder.append(realmGet$rfp_id() != null ? realmGet$rfp_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rfp_title:");
        stringBuilder.append(realmGet$rfp_title() != null ? realmGet$rfp_title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rfp_c_date:");
        stringBuilder.append(realmGet$rfp_c_date() != null ? realmGet$rfp_c_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rfp_status:");
        stringBuilder.append(realmGet$rfp_status() != null ? realmGet$rfp_status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rfp_sp:");
        stringBuilder.append(realmGet$rfp_sp() != null ? realmGet$rfp_sp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rfp_problem:");
        stringBuilder.append(realmGet$rfp_problem() != null ? realmGet$rfp_problem() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rfp_priority:");
        stringBuilder.append(realmGet$rfp_priority() != null ? realmGet$rfp_priority() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rfp_category:");
        stringBuilder.append(realmGet$rfp_category() != null ? realmGet$rfp_category() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rfp_requester:");
        stringBuilder.append(realmGet$rfp_requester() != null ? realmGet$rfp_requester() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rfp_desc:");
        stringBuilder.append(realmGet$rfp_desc() != null ? realmGet$rfp_desc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pro_id:");
        stringBuilder.append(realmGet$pro_id() != null ? realmGet$pro_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pro_title:");
        stringBuilder.append(realmGet$pro_title() != null ? realmGet$pro_title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pro_c_date:");
        stringBuilder.append(realmGet$pro_c_date() != null ? realmGet$pro_c_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pro_status:");
        stringBuilder.append(realmGet$pro_status() != null ? realmGet$pro_status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pro_sp:");
        stringBuilder.append(realmGet$pro_sp() != null ? realmGet$pro_sp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pro_problem:");
        stringBuilder.append(realmGet$pro_problem() != null ? realmGet$pro_problem() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pro_priority:");
        stringBuilder.append(realmGet$pro_priority() != null ? realmGet$pro_priority() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pro_category:");
        stringBuilder.append(realmGet$pro_category() != null ? realmGet$pro_category() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pro_requester:");
        stringBuilder.append(realmGet$pro_requester() != null ? realmGet$pro_requester() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pro_amount:");
        stringBuilder.append(realmGet$pro_amount() != null ? realmGet$pro_amount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pro_desc:");
        stringBuilder.append(realmGet$pro_desc() != null ? realmGet$pro_desc() : "null");
        stringBuilder.append("}");
        // The closing bracket follows the last field without a trailing comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state created by realm$injectObjectContext; the static copy and insert methods
     * use it to find an object's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash is built from the Realm path, the table name and the row index, matching equals:
     * two proxies for the same row hash alike even if their field values are read at different
     * times.
     */
    @Override
    public int hashCode() {
        // Identity comes from storage location, so the hash of a proxy stays the same while its
        // field values change.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // The usual 17 and 31 multiply-and-add mix; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit index is folded to 32 bits by XOR with its upper half: index 5 gives 5, and
        // index 4294967297 (2^32 + 1) gives 1 XOR 1, which is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * Realm file. Field values are not compared, so two rows holding identical text are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another HistoryItemModelRealmProxy can be equal; a plain HistoryItemModel with the
        // same values is not.
        if (o == null || getClass() != o.getClass()) return false;

        HistoryItemModelRealmProxy aHistoryItemModel = (HistoryItemModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aHistoryItemModel.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as equal and a null path never
        // equals a non-null one.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aHistoryItemModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and table, so the row index alone decides equality.
        return proxyState.getRow$realm().getIndex() == aHistoryItemModel.proxyState.getRow$realm().getIndex();
    }

}
