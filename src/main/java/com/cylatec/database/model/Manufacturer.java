/*
 * Defines the SQLite manufacturer table and a read-only model of one manufacturer with id, name
 * and owning customer. Its three TEXT columns carry no key, so the same manufacturer inserted
 * twice is stored twice.
 */
package com.cylatec.database.model;

public class Manufacturer {

    //table name
    public static final String TABLE_NAME = "manufacturer";

    //column name
    public static final String CUSTOMER_ID = "customerId";
    public static final String ID = "id";
    public static final String NAME = "name";

    //method query
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " ("
                    + CUSTOMER_ID + " TEXT,"
                    + ID + " TEXT,"
                    + NAME + " TEXT)";

    public static final String SELECT_ALL_RECORD = "SELECT * FROM manufacturer";

    /**
     * Binds one argument, the customer id, and returns that customer's manufacturers.
     */
    public static final String SELECT_ALL_RECORD_CUSTOMER_BASIS = "SELECT * FROM manufacturer WHERE "+CUSTOMER_ID+" =?";

    /**
     * Binds id then name; every row with that pair matches, since nothing is unique.
     */
    public static final String SELECT_SINGLE_RECORD = "SELECT * FROM manufacturer WHERE "+ID+" =? AND "+NAME+" =? ";

    /**
     * IF EXISTS makes the drop a no-op when the table is absent.
     */
    public static final String DROP_TABLE = "DROP TABLE IF EXISTS manufacturer";

    String id, name, customerId;

    public Manufacturer(String id, String name, String customerId) {
        this.id = id;
        this.name = name;
        this.customerId = customerId;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getCustomerId() {
        return customerId;
    }
}
