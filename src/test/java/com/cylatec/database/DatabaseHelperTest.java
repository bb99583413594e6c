package com.cylatec.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cylatec.database.model.AssetType;
import com.cylatec.database.model.Catalog;
import com.cylatec.database.model.Location;
import com.cylatec.database.model.LocationAssetType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The offline catalog storage that the download, catalog, review and remove jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private DatabaseHelper db;

    @Before
    public void setUp() {
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    private static Catalog catalog(String userId, String assetName) {
        return new Catalog(0, userId, "c1", assetName, "L1", "Main St", "T1", "Pump", "tag", "sn", "mn",
                "M1", "Acme", "A1", "Roof", "Good", "note", "1.5", "2.5", "3", "4", "android", "a.jpg,", false);
    }

    @Test
    public void catalogRecordsAreKeptPerUserUpdatedAndDeleted() {
        long first = db.insertCatalogRecord(catalog("u1", "Pump 1"));
        long second = db.insertCatalogRecord(catalog("u1", "Pump 2"));
        db.insertCatalogRecord(catalog("u2", "Other"));
        assertTrue(first > 0 && second > first);

        ArrayList<Catalog> mine = db.fetchAllCatalogRecordCustomer("u1");
        assertEquals(2, mine.size());
        assertEquals((int) first, mine.get(0).getAssetId());
        assertEquals("Roof", mine.get(0).getAssetAreaName());
        assertEquals("a.jpg,", mine.get(0).getImage());
        assertEquals(3, db.fetchAllCatalogRecord().size());

        assertEquals(1, db.updateCatalogRecords(catalog("u1", "Renamed"), (int) first));
        assertEquals(0, db.updateCatalogRecords(catalog("u1", "Nobody"), -1));
        assertEquals("Renamed", db.fetchAllCatalogRecordCustomer("u1").get(0).getAssetName());

        // The upload deletes by the id string, the list's delete by the record.
        assertEquals(1, db.deleteSingleCatalogRecords("" + first));
        assertEquals(0, db.deleteSingleCatalogRecords("" + first));
        assertEquals(1, db.deleteSingleCatalogRecords(db.fetchAllCatalogRecordCustomer("u1").get(0)));
        assertEquals(0, db.deleteAllCatalogRecordsCustomer("u1"));

        db.insertCatalogRecord(catalog("u1", "Again"));
        assertEquals(2, db.deleteAllCatalogRecords());
        assertTrue(db.fetchAllCatalogRecord().isEmpty());
    }

    @Test
    public void downloadedDataDecidesOfflineAvailabilityAndRemovalKeepsCatalog() {
        assertFalse(db.fetchAllRecordCustomer("u1"));
        db.insertLocationRecord(new Location("L1", "Main St", "u1", "Acme Co", "17"));
        assertFalse(db.fetchAllRecordCustomer("u1"));
        db.insertAssetTypeRecord(new AssetType("T1", "Pump", "u1"));
        assertTrue(db.fetchAllRecordCustomer("u1"));
        assertFalse(db.fetchAllRecordCustomer("u2"));
        assertTrue(db.fetchAllRecord());
        assertEquals("17", db.fetchAllLocationRecordCustomer("u1").get(0).getStoreNo());

        // A new download replaces only this user's locations.
        db.insertLocationRecord(new Location("L9", "Far Rd", "u2", "Other Co", ""));
        db.deleteAllLocationRecordCustomer("u1");
        assertFalse(db.fetchAllRecordCustomer("u1"));
        assertEquals(1, db.fetchAllLocationRecordCustomer("u2").size());

        db.insertCatalogRecord(catalog("u2", "Kept"));
        db.deleteAllRecord();
        assertFalse(db.fetchAllRecord());
        assertTrue(db.fetchAllLocationRecordCustomer("u2").isEmpty());
        assertEquals(1, db.fetchAllCatalogRecord().size());
    }

    @Test
    public void suggestionsAreLookedUpPerLocationAndTypeLatestFirst() {
        assertNull(db.fetchSingleAssetSuggestionRecord("L1", "T1"));
        db.insertAssetSuggestionRecord(new LocationAssetType("u1", "L1", "T1", "Pump, Valve"));
        db.insertAssetSuggestionRecord(new LocationAssetType("u1", "L1", "T2", "Fan"));
        db.insertAssetSuggestionRecord(new LocationAssetType("u1", "L1", "T1", "Pump, Valve, Tank"));

        assertEquals("Pump, Valve, Tank", db.fetchSingleAssetSuggestionRecord("L1", "T1").getAssetSuggestion());
        assertEquals("Fan", db.fetchSingleAssetSuggestionRecord("L1", "T2").getAssetSuggestion());
        assertNull(db.fetchSingleAssetSuggestionRecord("L2", "T1"));
    }
}
