/*
 * Defines the SQLite schema and queries for the catalog table of assets, plus an in-memory row
 * model. Each row holds ids and display names for its location, asset type, manufacturer and area.
 * It also holds tag, serial and model numbers, condition, note, position values, device type and
 * image, all as TEXT except the auto-assigned assetId. The Catalog object mirrors a row through
 * one positional constructor and getters, and adds a selection flag that exists only in memory.
 */
package com.cylatec.database.model;

public class Catalog {

    //table name
    public static final String TABLE_NAME = "catalog";

    //column name
    public static final String ASSET_ID = "assetId";
    /**
     * Row owner; SELECT_ALL_RECORD_CUSTOMER_BASIS filters on this column, not on customerId.
     */
    public static final String USER_ID = "userId";
    public static final String CUSTOMER_ID = "customerId";
    public static final String ASSET_NAME = "assetName";
    public static final String LOCATION_ID = "locationId";
    public static final String LOCATION_NAME = "locationName";
    public static final String ASSET_TYPE_ID = "assetTypeId";
    public static final String ASSET_TYPE_NAME = "assetTypeName";
    public static final String TAG_ID = "tagId";
    public static final String SERIAL_NUMBER = "serialNumber";
    public static final String MODEL_NUMBER = "modelNumber";
    public static final String MANUFACTURER_ID = "manufacturerId";
    public static final String MANUFACTURER_NAME = "manufacturerName";
    public static final String ASSET_AREA_ID = "assetAreaId";
    public static final String ASSET_AREA_NAME = "assetAreaName";
    public static final String CONDITION = "condition";
    public static final String NOTE = "note";
    /**
     * The column is spelled lattitude, and the field and getter use the same spelling; queries
     * should go through this constant.
     */
    public static final String LATITUDE = "lattitude";
    /**
     * Position values are kept as TEXT, so callers parse them into numbers themselves, and any
     * ordering on these columns is textual.
     */
    public static final String LONGITUDE = "longitude";
    public static final String ALTITUDE = "altitude";
    public static final String VERTICAL = "vertical";
    public static final String DEVICE_TYPE = "deviceType";
    /**
     * Holds a string; the table has no BLOB column.
     */
    public static final String IMAGE = "image";

    //method query
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " ("
                    + ASSET_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + USER_ID + " TEXT, "
                    + CUSTOMER_ID + " TEXT, "
                    + ASSET_NAME + " TEXT, "
                    + LOCATION_ID + " TEXT, "
                    + LOCATION_NAME + " TEXT, "
                    + ASSET_TYPE_ID + " TEXT, "
                    + ASSET_TYPE_NAME + " TEXT, "
                    + TAG_ID + " TEXT, "
                    + SERIAL_NUMBER + " TEXT, "
                    + MODEL_NUMBER + " TEXT, "
                    + MANUFACTURER_ID + " TEXT, "
                    + MANUFACTURER_NAME + " TEXT, "
                    + ASSET_AREA_ID + " TEXT, "
                    + ASSET_AREA_NAME + " TEXT, "
                    + CONDITION + " TEXT, "
                    + NOTE + " TEXT, "
                    + LATITUDE + " TEXT, "
                    + LONGITUDE + " TEXT, "
                    + ALTITUDE + " TEXT, "
                    + VERTICAL + " TEXT, "
                    + DEVICE_TYPE + " TEXT, "
                    + IMAGE + " TEXT"
                    + ")";

    public static final String SELECT_ALL_RECORD = "SELECT * FROM catalog";

    /**
     * Takes one argument, the user id, despite the customer wording in the constant's name.
     */
    public static final String SELECT_ALL_RECORD_CUSTOMER_BASIS = "SELECT * FROM catalog WHERE "+USER_ID + " =?";

    /**
     * Looks up one asset by its key; at most one row matches, since assetId is the primary key.
     */
    public static final String SELECT_SINGLE_RECORD = "SELECT * FROM catalog WHERE "+ASSET_ID+" =? ";

    /**
     * Removes the table with all its rows; IF EXISTS makes it a no-op when the table is absent.
     */
    public static final String DROP_TABLE = "DROP TABLE IF EXISTS catalog";
    String userId, customerId, assetName, locationId, locationName, assetTypeId, assetTypeName, tagId, serialNumber, modelNumber, manufacturerId, manufacturerName, assetAreaId, assetAreaName, condition, note, lattitude, longitude, altitude, vertical, deviceType, image;
    /**
     * SQLite assigns this on insert, and AUTOINCREMENT stops it from reusing keys of deleted rows.
     */
    int assetId;
    /**
     * Not a column: set through the constructor and setIsSelected, and never written to the table
     * by this class.
     */
    boolean isSelected;

    /**
     * Twenty-four positional parameters, most of them String, so swapping two arguments still
     * compiles; the order follows the CREATE_TABLE column order, with isSelected last.
     */
    public Catalog(int assetId, String userId, String customerId, String assetName, String locationId, String locationName, String assetTypeId, String assetTypeName, String tagId, String serialNumber, String modelNumber, String manufacturerId, String manufacturerName, String assetAreaId, String assetAreaName, String condition, String note, String lattitude, String longitude, String altitude, String vertical, String deviceType, String image, boolean isSelected) {
        this.assetId = assetId;
        this.userId = userId;
        this.customerId = customerId;
        this.assetName = assetName;
        this.locationId = locationId;
        this.locationName = locationName;
        this.assetTypeId = assetTypeId;
        this.assetTypeName = assetTypeName;
        this.tagId = tagId;
        this.serialNumber = serialNumber;
        this.modelNumber = modelNumber;
        this.manufacturerId = manufacturerId;
        this.manufacturerName = manufacturerName;
        this.assetAreaId = assetAreaId;
        this.assetAreaName = assetAreaName;
        this.condition = condition;
        this.note = note;
        this.lattitude = lattitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.vertical = vertical;
        this.deviceType = deviceType;
        this.image = image;
        this.isSelected = isSelected;
    }

    public int getAssetId() {
        return assetId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getAssetName() {
        return assetName;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getAssetTypeId() {
        return assetTypeId;
    }

    public String getAssetTypeName() {
        return assetTypeName;
    }

    public String getTagId() {
        return tagId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getManufacturerId() {
        return manufacturerId;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getAssetAreaName() {
        return assetAreaName;
    }

    public String getAssetAreaId() {
        return assetAreaId;
    }

    public String getCondition() {
        return condition;
    }

    public String getNote() {
        return note;
    }

    public String getLattitude() {
        return lattitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAltitude() {
        return altitude;
    }

    public String getVertical() {
        return vertical;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getImage() {
        return image;
    }
    public boolean getIsSelected() {
        return isSelected;
    }
    /**
     * The only setter in the class; every stored value is fixed once the object is constructed.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
