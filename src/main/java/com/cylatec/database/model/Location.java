/*
 * Defines the SQLite location table and a model of one location with its customer and store. Rows
 * are looked up by customer or by an id and name pair, and a separate ALTER statement adds the
 * store_name column to an existing table that lacks it.
 */
package com.cylatec.database.model;

public class Location {

    //table name
    public static final String TABLE_NAME = "location";

    //column name
    public static final String LOCATION_ID = "location_id";
    public static final String LOCATION_NAME = "location_name";
    public static final String CUSTOMER_ID = "customer_id";
    /**
     * The column is spelled custimer_name, while the field and getter are customerName.
     */
    public static final String CUSTOMER_NAME = "custimer_name";

    /**
     * Both CREATE_TABLE and ALTER_TABLE_COLUMN_STORE_NAME add this column, so the ALTER applies
     * only to a table created without it; SQLite rejects a duplicate column name.
     */
    public static final String STORE_NAME = "store_name";

    //method query
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME
                    + " ("
                    + LOCATION_ID + " TEXT, "
                    + LOCATION_NAME + " TEXT, "
                    + CUSTOMER_ID + " TEXT, "
                    + CUSTOMER_NAME + " TEXT, "
                    + STORE_NAME + " TEXT"
                    + ")";

    public static final String SELECT_ALL_RECORD = "SELECT * FROM location";

    public static final String SELECT_ALL_RECORD_CUSTOMER_BASIS = "SELECT * FROM location WHERE "+CUSTOMER_ID+" =?";

    /**
     * Needs the id and then the name bound; with no key constraint, duplicate rows all match.
     */
    public static final String SELECT_SINGLE_RECORD = "SELECT * FROM location WHERE "+LOCATION_ID+" =? AND "+LOCATION_NAME+" =? ";

    //method for update table with newly added column
    public static final String ALTER_TABLE_COLUMN_STORE_NAME = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + STORE_NAME + " TEXT";

    public static final String DROP_TABLE = "DROP TABLE IF EXISTS location";
    /**
     * storeNo holds the value of the store_name column.
     */
    String locationId, locationName, customerId, customerName, storeNo;
    /**
     * Not stored; false after construction and changed only through setChecked.
     */
    boolean isChecked;

    public Location(String locationId, String locationName, String customerId, String customerName, String storeNo) {
        this.locationId = locationId;
        this.locationName = locationName;
        this.customerId = customerId;
        this.customerName = customerName;
        this.storeNo = storeNo;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
