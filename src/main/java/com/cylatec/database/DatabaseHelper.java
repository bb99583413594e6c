/*
 * Keeps the offline catalog in one SQLite file: catalogued assets are written from Catalog
 * objects, and downloaded reference lists are read back per customer. Each data method opens the
 * database itself through getWritableDatabase or getReadableDatabase, so callers only need an
 * instance built from a Context. Reads go through the generic fetch, which walks a raw query's
 * cursor and turns each row into a model through a RowReader lambda. The table schemas and query
 * strings are constants of the model classes, so the column names used here have to match them.
 */
package com.cylatec.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cylatec.database.model.AreaType;
import com.cylatec.database.model.AssetType;
import com.cylatec.database.model.Catalog;
import com.cylatec.database.model.Location;
import com.cylatec.database.model.LocationAssetType;
import com.cylatec.database.model.Manufacturer;

import java.util.ArrayList;

/**
 * Local store of the offline catalog: the assets catalogued offline (catalog) and the data
 * downloaded for them (locations, asset types, areas, manufacturers and the asset name
 * suggestions per location and asset type). The *Customer methods filter on the customerId
 * column, which the callers fill with the user_id; the catalog ones filter on userId.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper finds the database by this name, so renaming it would leave stored data
     * behind in the old file.
     */
    private static final String DATABASE_NAME = "offline_catalog.db";
    // Version 2 added location.store_name.
    private static final int DATABASE_VERSION = 2;

    /**
     * Nothing is opened here; the file is created or upgraded on the first getWritableDatabase or
     * getReadableDatabase call.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the file does not exist yet, and onUpgrade is then skipped, so each
     * CREATE_TABLE has to describe the current version's columns.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(Catalog.CREATE_TABLE);
        db.execSQL(Location.CREATE_TABLE);
        db.execSQL(AssetType.CREATE_TABLE);
        db.execSQL(AreaType.CREATE_TABLE);
        db.execSQL(Manufacturer.CREATE_TABLE);
        db.execSQL(LocationAssetType.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Testing with < rather than == lets a database from any older version run this step once,
        // and lets later steps follow it for a jump over several versions.
        if (oldVersion < 2) {
            db.execSQL(Location.ALTER_TABLE_COLUMN_STORE_NAME);
        }
    }

    //catalog

    /**
     * Returns the new assetId, or -1 when the row was not written.
     */
    public long insertCatalogRecord(Catalog catalog) {
        // SQLiteDatabase.insert reports a failed write by returning -1 rather than throwing, so
        // callers have to check the result.
        return getWritableDatabase().insert(Catalog.TABLE_NAME, null, catalogValues(catalog));
    }

    /**
     * Rewrites every column of the row with this assetId; returns the number of rows changed.
     */
    public long updateCatalogRecords(Catalog catalog, int assetId) {
        // The values hold no ASSET_ID, so the key is kept; a result of 0 means no row had this id.
        return getWritableDatabase().update(Catalog.TABLE_NAME, catalogValues(catalog),
                Catalog.ASSET_ID + " =?", new String[]{String.valueOf(assetId)});
    }

    public ArrayList<Catalog> fetchAllCatalogRecord() {
        // The args are null because this query takes no placeholders.
        return fetchCatalogs(Catalog.SELECT_ALL_RECORD, null);
    }

    public ArrayList<Catalog> fetchAllCatalogRecordCustomer(String userId) {
        return fetchCatalogs(Catalog.SELECT_ALL_RECORD_CUSTOMER_BASIS, new String[]{userId});
    }

    /**
     * Returns the number of rows deleted.
     */
    public long deleteSingleCatalogRecords(String assetId) {
        // A result of 0 means nothing matched; it is not an error.
        return getWritableDatabase().delete(Catalog.TABLE_NAME, Catalog.ASSET_ID + " =?", new String[]{assetId});
    }

    public long deleteSingleCatalogRecords(Catalog catalog) {
        // Only the catalog's assetId is used to find the row; its other fields may differ from
        // what is stored.
        return deleteSingleCatalogRecords(String.valueOf(catalog.getAssetId()));
    }

    public long deleteAllCatalogRecords() {
        // "1" as the where clause makes delete report the count.
        return getWritableDatabase().delete(Catalog.TABLE_NAME, "1", null);
    }

    /**
     * Filters on USER_ID, the same column the catalog fetch per user goes by.
     */
    public long deleteAllCatalogRecordsCustomer(String userId) {
        return getWritableDatabase().delete(Catalog.TABLE_NAME, Catalog.USER_ID + " =?", new String[]{userId});
    }

    private ContentValues catalogValues(Catalog catalog) {
        // Shared by insert and update, so both write the same 22 columns; ASSET_ID is left out. A
        // new Catalog field has to be added here and in fetchCatalogs to be stored and read back.
        ContentValues values = new ContentValues();
        values.put(Catalog.USER_ID, catalog.getUserId());
        values.put(Catalog.CUSTOMER_ID, catalog.getCustomerId());
        values.put(Catalog.ASSET_NAME, catalog.getAssetName());
        values.put(Catalog.LOCATION_ID, catalog.getLocationId());
        values.put(Catalog.LOCATION_NAME, catalog.getLocationName());
        values.put(Catalog.ASSET_TYPE_ID, catalog.getAssetTypeId());
        values.put(Catalog.ASSET_TYPE_NAME, catalog.getAssetTypeName());
        values.put(Catalog.TAG_ID, catalog.getTagId());
        values.put(Catalog.SERIAL_NUMBER, catalog.getSerialNumber());
        values.put(Catalog.MODEL_NUMBER, catalog.getModelNumber());
        values.put(Catalog.MANUFACTURER_ID, catalog.getManufacturerId());
        values.put(Catalog.MANUFACTURER_NAME, catalog.getManufacturerName());
        values.put(Catalog.ASSET_AREA_ID, catalog.getAssetAreaId());
        values.put(Catalog.ASSET_AREA_NAME, catalog.getAssetAreaName());
        values.put(Catalog.CONDITION, catalog.getCondition());
        values.put(Catalog.NOTE, catalog.getNote());
        values.put(Catalog.LATITUDE, catalog.getLattitude());
        values.put(Catalog.LONGITUDE, catalog.getLongitude());
        values.put(Catalog.ALTITUDE, catalog.getAltitude());
        values.put(Catalog.VERTICAL, catalog.getVertical());
        values.put(Catalog.DEVICE_TYPE, catalog.getDeviceType());
        values.put(Catalog.IMAGE, catalog.getImage());
        return values;
    }

    private ArrayList<Catalog> fetchCatalogs(String query, String[] args) {
        // The arguments must follow Catalog's constructor order: assetId as an int first, then the
        // strings in the same order as catalogValues, then a trailing false.
        return fetch(query, args, c -> new Catalog(c.getInt(c.getColumnIndexOrThrow(Catalog.ASSET_ID)),
                text(c, Catalog.USER_ID), text(c, Catalog.CUSTOMER_ID), text(c, Catalog.ASSET_NAME),
                text(c, Catalog.LOCATION_ID), text(c, Catalog.LOCATION_NAME),
                text(c, Catalog.ASSET_TYPE_ID), text(c, Catalog.ASSET_TYPE_NAME),
                text(c, Catalog.TAG_ID), text(c, Catalog.SERIAL_NUMBER), text(c, Catalog.MODEL_NUMBER),
                text(c, Catalog.MANUFACTURER_ID), text(c, Catalog.MANUFACTURER_NAME),
                text(c, Catalog.ASSET_AREA_ID), text(c, Catalog.ASSET_AREA_NAME),
                text(c, Catalog.CONDITION), text(c, Catalog.NOTE),
                text(c, Catalog.LATITUDE), text(c, Catalog.LONGITUDE), text(c, Catalog.ALTITUDE),
                text(c, Catalog.VERTICAL), text(c, Catalog.DEVICE_TYPE), text(c, Catalog.IMAGE), false));
    }

    //location

    public void insertLocationRecord(Location location) {
        // Each call appends a row; deleteAllLocationRecordCustomer is what drops a customer's
        // earlier ones.
        ContentValues values = new ContentValues();
        values.put(Location.LOCATION_ID, location.getLocationId());
        values.put(Location.LOCATION_NAME, location.getLocationName());
        values.put(Location.CUSTOMER_ID, location.getCustomerId());
        values.put(Location.CUSTOMER_NAME, location.getCustomerName());
        // The store number goes into the store_name column added in version 2.
        values.put(Location.STORE_NAME, location.getStoreNo());
        getWritableDatabase().insert(Location.TABLE_NAME, null, values);
    }

    public ArrayList<Location> fetchAllLocationRecordCustomer(String customerId) {
        // Gives an empty list, never null, when nothing is stored for this customer.
        return fetch(Location.SELECT_ALL_RECORD_CUSTOMER_BASIS, new String[]{customerId},
                c -> new Location(text(c, Location.LOCATION_ID), text(c, Location.LOCATION_NAME),
                        text(c, Location.CUSTOMER_ID), text(c, Location.CUSTOMER_NAME), text(c, Location.STORE_NAME)));
    }

    public void deleteAllLocationRecordCustomer(String customerId) {
        getWritableDatabase().delete(Location.TABLE_NAME, Location.CUSTOMER_ID + " =?", new String[]{customerId});
    }

    //asset type

    public void insertAssetTypeRecord(AssetType assetType) {
        // The same three-column write that areas and manufacturers use, through insertIdName.
        insertIdName(AssetType.TABLE_NAME, assetType.getCustomerId(), assetType.getId(), assetType.getName());
    }

    public ArrayList<AssetType> fetchAllAssetTypeRecordCustomer(String customerId) {
        return fetch(AssetType.SELECT_ALL_RECORD_CUSTOMER_BASIS, new String[]{customerId},
                c -> new AssetType(text(c, AssetType.ID), text(c, AssetType.NAME), text(c, AssetType.CUSTOMER_ID)));
    }

    public void deleteAllAssetTypeRecordCustomer(String customerId) {
        getWritableDatabase().delete(AssetType.TABLE_NAME, AssetType.CUSTOMER_ID + " =?", new String[]{customerId});
    }

    //area

    public void insertAreaRecord(AreaType areaType) {
        insertIdName(AreaType.TABLE_NAME, areaType.getCustomerId(), areaType.getId(), areaType.getName());
    }

    public ArrayList<AreaType> fetchAllAreaRecordCustomer(String customerId) {
        return fetch(AreaType.SELECT_ALL_RECORD_CUSTOMER_BASIS, new String[]{customerId},
                c -> new AreaType(text(c, AreaType.ID), text(c, AreaType.NAME), text(c, AreaType.CUSTOMER_ID)));
    }

    public void deleteAllAreaRecordCustomer(String customerId) {
        getWritableDatabase().delete(AreaType.TABLE_NAME, AreaType.CUSTOMER_ID + " =?", new String[]{customerId});
    }

    //manufacturer: stored with the customerId, but listed and deleted for everyone

    public void insertManufacturerRecord(Manufacturer manufacturer) {
        insertIdName(Manufacturer.TABLE_NAME, manufacturer.getCustomerId(), manufacturer.getId(), manufacturer.getName());
    }

    public ArrayList<Manufacturer> fetchAllManufacturerRecord() {
        return fetch(Manufacturer.SELECT_ALL_RECORD, null,
                c -> new Manufacturer(text(c, Manufacturer.ID), text(c, Manufacturer.NAME), text(c, Manufacturer.CUSTOMER_ID)));
    }

    public void deleteAllManufacturerRecord() {
        // A null where clause deletes every row.
        getWritableDatabase().delete(Manufacturer.TABLE_NAME, null, null);
    }

    //asset name suggestions

    public void insertAssetSuggestionRecord(LocationAssetType locationAssetType) {
        ContentValues values = new ContentValues();
        values.put(LocationAssetType.CUSTOMER_ID, locationAssetType.getCustomerId());
        values.put(LocationAssetType.LOCATION_ID, locationAssetType.getLocationId());
        values.put(LocationAssetType.ASSET_TYPE_ID, locationAssetType.getAssetTypeId());
        values.put(LocationAssetType.ASSET_SUGGESTION, locationAssetType.getAssetSuggestion());
        // Rows are appended, not replaced, so one location and asset type pair can have several
        // rows.
        getWritableDatabase().insert(LocationAssetType.TABLE_NAME, null, values);
    }

    /**
     * The suggestions for a location and asset type, or null when none are stored. When several
     * downloads stored the pair, the latest one is returned.
     */
    public LocationAssetType fetchSingleAssetSuggestionRecord(String locationId, String assetTypeId) {
        ArrayList<LocationAssetType> rows = fetch(LocationAssetType.SELECT_RECORD_LOCATION_ASSET_BASIS,
                new String[]{locationId, assetTypeId},
                c -> new LocationAssetType(text(c, LocationAssetType.CUSTOMER_ID), text(c, LocationAssetType.LOCATION_ID),
                        text(c, LocationAssetType.ASSET_TYPE_ID), text(c, LocationAssetType.ASSET_SUGGESTION)));
        // Takes the last row the query returned; with three matching rows, for example, that is
        // rows.get(2).
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    //downloaded data as a whole

    /**
     * True when downloaded data is stored: at least one location and one asset type, the two
     * things an offline asset can't be saved without.
     */
    public boolean fetchAllRecord() {
        // Only checks that a row exists; with no areas or manufacturers stored it still returns
        // true.
        return hasRows(Location.SELECT_ALL_RECORD, null) && hasRows(AssetType.SELECT_ALL_RECORD, null);
    }

    /**
     * As fetchAllRecord, for the data downloaded under this customerId (the user_id).
     */
    public boolean fetchAllRecordCustomer(String customerId) {
        String[] args = new String[]{customerId};
        return hasRows(Location.SELECT_ALL_RECORD_CUSTOMER_BASIS, args)
                && hasRows(AssetType.SELECT_ALL_RECORD_CUSTOMER_BASIS, args);
    }

    /**
     * Removes all downloaded data. The catalogued assets stay until they are uploaded or deleted.
     */
    public void deleteAllRecord() {
        // Each delete commits on its own, so a failure part-way through leaves the tables before
        // it already emptied.
        SQLiteDatabase db = getWritableDatabase();
        db.delete(Location.TABLE_NAME, null, null);
        db.delete(AssetType.TABLE_NAME, null, null);
        db.delete(AreaType.TABLE_NAME, null, null);
        db.delete(Manufacturer.TABLE_NAME, null, null);
        db.delete(LocationAssetType.TABLE_NAME, null, null);
    }

    // AreaType, AssetType and Manufacturer share the columns customerId, id and name.
    private void insertIdName(String table, String customerId, String id, String name) {
        ContentValues values = new ContentValues();
        // AreaType's column constants serve all three tables, which holds only while the three
        // keep the same column names.
        values.put(AreaType.CUSTOMER_ID, customerId);
        values.put(AreaType.ID, id);
        values.put(AreaType.NAME, name);
        getWritableDatabase().insert(table, null, values);
    }

    private boolean hasRows(String query, String[] args) {
        Cursor c = getReadableDatabase().rawQuery(query, args);
        try {
            // moveToFirst is false on an empty result, so one row is enough; the finally closes
            // the cursor even if the query's cursor throws.
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    private interface RowReader<T> {
        /**
         * Maps the cursor's current row to one model and is called once per row; moving the cursor
         * inside it would skip rows.
         */
        T read(Cursor c);
    }

    private <T> ArrayList<T> fetch(String query, String[] args, RowReader<T> reader) {
        ArrayList<T> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery(query, args);
        try {
            // The cursor starts before the first row, so moveToNext visits every row, and on an
            // empty result it is false at once, which gives an empty list.
            while (c.moveToNext()) {
                list.add(reader.read(c));
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static String text(Cursor c, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a column the query did not
        // select, rather than returning -1; getString gives null for an SQL NULL.
        return c.getString(c.getColumnIndexOrThrow(column));
    }
}
