/*
 * Defines the SQLite table linking a location and an asset type to stored asset suggestions for a
 * customer, and a read-only model of one row. The lookup query matches on location and asset type
 * only, so the customer column does not narrow it.
 */
package com.cylatec.database.model;

public class LocationAssetType {

    //table name
    public static final String TABLE_NAME = "locationAsset";

    //column name
    public static final String CUSTOMER_ID = "customerId";
    public static final String LOCATION_ID = "locationId";
    public static final String ASSET_TYPE_ID = "assetTypeId";
    /**
     * The column name is plural, assetSuggestions, while the constant, field and getter are
     * singular; the value is held as a single TEXT string.
     */
    public static final String ASSET_SUGGESTION = "assetSuggestions";

    //method query
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " ("
                    + CUSTOMER_ID + " TEXT, "
                    + LOCATION_ID + " TEXT, "
                    + ASSET_TYPE_ID + " TEXT, "
                    + ASSET_SUGGESTION + " TEXT"
                    + ")";

    public static final String SELECT_ALL_RECORD = "SELECT * FROM locationAsset";
    /**
     * Binds two arguments, locationId first and assetTypeId second; the table has no key, so
     * repeated inserts give repeated matches.
     */
    public static final String SELECT_RECORD_LOCATION_ASSET_BASIS = "SELECT * FROM locationAsset WHERE " + LOCATION_ID + " =? AND " + ASSET_TYPE_ID + "=?";

    public static final String DROP_TABLE = "DROP TABLE IF EXISTS locationAsset";
    String customerId;
    String locationId;
    String assetTypeId;
    String assetSuggestion;

    public LocationAssetType(String customerId, String locationId, String assetTypeId, String assetSuggestion) {
        this.customerId = customerId;
        this.locationId = locationId;
        this.assetTypeId = assetTypeId;
        this.assetSuggestion = assetSuggestion;
    }

    public String getAssetSuggestion() {
        return assetSuggestion;
    }

    public String getAssetTypeId() {
        return assetTypeId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getLocationId() {
        return locationId;
    }
}
