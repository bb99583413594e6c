/*
 * Drives the offline catalog through the app's screens under Robolectric and checks the results in
 * the local database (`db`) and in `backend.state`. The screens are Home's tile, the location pick
 * dialog, `OfflineCatalogActivity`'s form, `OfflineAssetList` and the settings popup. Each test
 * logs in as CUSTOMER through `download()`, which also stores Home in the `home` field that later
 * steps reuse. `offline()` drops the active network and hands back the one it removed, so a test
 * can put it back before uploading. Helpers fill the form the way a user does: location, then
 * type, then name, photo and geotag.
 */
package com.cylatec.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.AppTest;
import com.cylatec.R;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.activities.HomeActivity;
import com.cylatec.activities.OfflineAssetList;
import com.cylatec.activities.OfflineCatalogActivity;
import com.cylatec.database.DatabaseHelper;
import com.cylatec.database.model.Catalog;
import com.cylatec.dialogues.CatalogOfflinePopupDialogue;
import com.cylatec.dialogues.CatalogofflineAlertDialogue;
import com.cylatec.dialogues.OfflineCatalogLocationListDialogue;
import com.cylatec.dialogues.OfflineCatalogLocationListSyncDialogue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Json;

import com.google.gson.JsonObject;

/** The offline catalog - download, catalog offline, upload or delete, remove or resync. */
public class OfflineCatalogJobsTest extends AppTest {
    /**
     * Opened on the application context, so it reads the same stored rows the app writes; every
     * per-customer query here uses customer "101".
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    /**
     * Assigned only in `download()`, so tests that click on Home must call `download()` first or
     * this is still null.
     */
    private HomeActivity home;

    @Test
    public void downloadTheDataOfTwoLocations() {
        // Both locations are ticked in the pick list before Done, which starts the download.
        download("Downtown Store", "Airport Store");
        assertEquals("Data synchronized successfully.", toast());
        // The stored locations come back in the order they were ticked.
        assertEquals(List.of("Downtown Store", "Airport Store"), names(db.fetchAllLocationRecordCustomer("101")));
        // The reference tables are copied in full, so their row counts match the backend
        // collections; manufacturers are fetched without a customer id.
        assertEquals(backend.state.all("asset_types").size(), db.fetchAllAssetTypeRecordCustomer("101").size());
        assertEquals(backend.state.all("areas").size(), db.fetchAllAreaRecordCustomer("101").size());
        assertEquals(backend.state.all("manufacturers").size(), db.fetchAllManufacturerRecord().size());
    }

    @Test
    public void catalogTwoAssetsOfflineAndSeeThemListed() throws Exception {
        OfflineCatalogActivity form = download("Downtown Store", "Airport Store");
        // Dropped after the download, so everything below must work from stored data alone.
        offline();
        where(form, "Downtown Store", "S-001");
        // The type is picked before the name because the name suggestions are filtered by location
        // and type.
        choose(form.findViewById(R.id.txtAssettype), "Refrigeration");
        // the names of the location's assets of that type are suggested
        form.findViewById(R.id.edt_assetname).requestFocus();
        // The suggestion comes from the downloaded assets of Downtown Store with type
        // Refrigeration, and tapping it fills the name field.
        tap(waitFor(() -> reveal(form.findViewById(R.id.rvAssetNameList), "Walk-in Cooler")));
        assertEquals("Walk-in Cooler", text(form, R.id.edt_assetname));
        choose(form.findViewById(R.id.txt_area), "Back Room");
        form.findViewById(R.id.rd_good).performClick();
        gallery(form, photo());
        // The fix set here is what the form stores, as 41.88 and -87.63 below.
        geotag(form, 41.88, -87.63);
        form.findViewById(R.id.txt_submit).performClick();
        // The toast confirms the save; the checks after it show the form is then reset.
        assertEquals("Asset added successfully.", toast());
        // the form is cleared for the next asset of the same location
        assertEquals("  Downtown Store 0", text(form, R.id.edt_assetname) + " " + text(form, R.id.txtAssettype) + " "
                + text(form, R.id.txtLocation) + " " + text(form, R.id.txt_no_geotag));

        where(form, "Airport Store", "S-002");
        choose(form.findViewById(R.id.txtAssettype), "HVAC");
        type(form, R.id.edt_assetname, "Rooftop Unit 9");
        form.findViewById(R.id.txt_submit).performClick();
        assertEquals("Asset added successfully.", toast());

        // Rows come back in the order they were added, so index 0 is the Walk-in Cooler.
        Catalog first = db.fetchAllCatalogRecordCustomer("101").get(0);
        // The record holds ids, not names: location 1, asset type 2, area 2. The condition is
        // stored as the radio button's label.
        assertEquals("Walk-in Cooler 1 2 2 Good 41.88, -87.63,", String.join(" ", first.getAssetName(), first.getLocationId(),
                first.getAssetTypeId(), first.getAssetAreaId(), first.getCondition(), first.getLattitude(), first.getLongitude()));
        // The image field holds comma-separated paths, and its first path must name a file that
        // exists on disk.
        assertTrue(new File(first.getImage().split(",")[0]).exists());

        // The list screen opens from the form's list icon and shows both assets.
        OfflineAssetList list = openList(form);
        assertTrue(textShown(list, "Asset: Walk-in Cooler") && textShown(list, "Location: Downtown Store"));
        assertTrue(textShown(list, "Asset: Rooftop Unit 9") && textShown(list, "Asset Type: HVAC"));
    }

    @Test
    public void editAStoredAsset() {
        OfflineCatalogActivity form = download("Downtown Store");
        offline();
        // `add()` always uses Downtown Store, so this stored record is the one the list shows.
        add(form, "HVAC", "Rooftop Unit 9");
        OfflineAssetList list = openList(form);
        // Tapping the row opens the form again, prefilled with the stored values.
        tap(waitFor(() -> reveal(list.findViewById(R.id.rvList), "Asset: Rooftop Unit 9")));
        OfflineCatalogActivity edit = next(OfflineCatalogActivity.class);
        assertEquals("Rooftop Unit 9 HVAC Downtown Store", text(edit, R.id.edt_assetname) + " " + text(edit, R.id.txtAssettype) + " "
                + text(edit, R.id.txtLocation));
        type(edit, R.id.edt_assetname, "Rooftop Unit 10");
        edit.findViewById(R.id.rd_poor).performClick();
        edit.findViewById(R.id.txt_submit).performClick();
        assertEquals("Asset updated successfully.", toast());
        // The edit form closes after saving, and the list it returns to already shows the new
        // name.
        assertTrue(edit.isFinishing());
        assertTrue(textShown(list, "Asset: Rooftop Unit 10"));
        Catalog stored = db.fetchAllCatalogRecordCustomer("101").get(0);
        // A count of 1 shows the edit updated the existing row rather than adding a second one.
        assertEquals("Rooftop Unit 10 Poor 1", stored.getAssetName() + " " + stored.getCondition() + " " + db.fetchAllCatalogRecord().size());
    }

    @Test
    public void uploadOneAssetAndDeleteTheOther() throws Exception {
        OfflineCatalogActivity form = download("Downtown Store");
        NetworkInfo network = offline();
        where(form, "Downtown Store", "S-001");
        choose(form.findViewById(R.id.txtAssettype), "HVAC");
        type(form, R.id.edt_assetname, "Rooftop Unit 9");
        gallery(form, photo());
        // at the store
        geotag(form, 39.799, -89.644);
        form.findViewById(R.id.txt_submit).performClick();
        add(form, "Refrigeration", "Reach-in Freezer");
        OfflineAssetList list = openList(form);

        // Only the Rooftop Unit 9 row is ticked, so only that record is uploaded.
        tap(row(list, "Asset: Rooftop Unit 9").findViewById(R.id.cbIsSelected));
        list.findViewById(R.id.fab).performClick();
        assertEquals("Do you want to upload the selected offline asset records?", question());
        dialog().findViewById(R.id.lyt_yes).performClick();
        // With no network the upload is refused after the confirmation, and the record stays in
        // the list.
        assertEquals("Please check your internet connection.", toast());
        // Restoring the saved network lets the second attempt reach the backend.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        list.findViewById(R.id.fab).performClick();
        dialog().findViewById(R.id.lyt_yes).performClick();
        waitForToast("Asset catalogued successfully.");
        // An uploaded record leaves the list, so searching for its text yields null.
        assertNull(reveal(list.findViewById(R.id.rvList), "Asset: Rooftop Unit 9"));
        JsonObject asset = backend.state.byId("assets", "asset_name", "Rooftop Unit 9");
        // The backend asset gets the ids stored offline, and an altitude of "180.0" from the fix
        // that `geotag()` set with `setAltitude(180)`.
        assertEquals("101 1 1 39.799 -89.644 180.0", String.join(" ", Json.str(asset, "customer_id"), Json.str(asset, "location_id"),
                Json.str(asset, "asset_type_id"), Json.str(asset, "latitude"), Json.str(asset, "longitude"), Json.str(asset, "altitude")));
        // The photo is linked to the asset through `reference_id`, which equals the new
        // `asset_id`.
        assertNotNull(backend.state.byId("photos", "reference_id", Json.str(asset, "asset_id")));

        tap(row(list, "Asset: Reach-in Freezer").findViewById(R.id.cbIsSelected));
        list.findViewById(R.id.imgDeleteList).performClick();
        assertEquals("Do you want to delete the selected offline asset records?", question());
        dialog().findViewById(R.id.lyt_yes).performClick();
        // Deleting removes the local record only; the backend never received it, so it has no such
        // asset.
        assertTrue(db.fetchAllCatalogRecord().isEmpty());
        assertNull(backend.state.byId("assets", "asset_name", "Reach-in Freezer"));

        // the asset list of the store nearby, from Home
        click(home, "Assets");
        // The geotag fix was placed at the store, so Home lists Downtown Store at a distance of
        // 0.00 meter.
        tap(waitFor(() -> reveal(home.findViewById(R.id.list_location), "Downtown Store\nStore No.-S-001   Distance: 0.00 meter")));
        DashBoardActivity dash = next(DashBoardActivity.class);
        // The asset uploaded above now appears in the store's asset list.
        waitFor(() -> reveal(dash.findViewById(R.id.list), "Rooftop Unit 9"));
    }

    @Test
    public void resyncOtherLocationsThenRemoveAllData() {
        OfflineCatalogActivity form = download("Downtown Store");
        // Cataloguing also works while the network is up.
        add(form, "HVAC", "Rooftop Unit 9");
        form.findViewById(R.id.imgSetting).performClick();
        Dialog menu = dialog();
        assertTrue(menu instanceof CatalogOfflinePopupDialogue);
        menu.findViewById(R.id.lytOfflineSynchronize).performClick();
        // The lambda yields null until the shown dialog is the sync pick list.
        Dialog pick = waitFor(() -> dialog() instanceof OfflineCatalogLocationListSyncDialogue ? dialog() : null);
        tap(waitFor(() -> reveal(pick.findViewById(R.id.list_location), "Lakeside Store")));
        pick.findViewById(R.id.txtDone).performClick();
        waitForToast("Data synchronized successfully.");
        // The resync replaces the stored locations, so Downtown Store is dropped and only Lakeside
        // Store remains.
        assertEquals(List.of("Lakeside Store"), names(db.fetchAllLocationRecordCustomer("101")));
        // the location picked before is gone from the form
        assertEquals("", text(form, R.id.txtLocation));

        form.findViewById(R.id.imgSetting).performClick();
        dialog().findViewById(R.id.lytOfflineRemove).performClick();
        dialog().findViewById(R.id.lyt_yes).performClick();
        // Removing the data closes the form, as the next line checks.
        assertEquals("All synchronized data removed.", toast());
        assertTrue(form.isFinishing());
        // The check reports false once nothing is stored for customer 101.
        assertFalse(db.fetchAllRecordCustomer("101"));
        // the assets catalogued stay until they are uploaded or deleted; Home's tile offers the download again
        assertEquals(1, db.fetchAllCatalogRecord().size());
        click(home, "Offline Catalog");
        // With nothing stored, the tile shows the download question again.
        assertTrue(dialog() instanceof CatalogofflineAlertDialogue);
    }

    @Test
    public void aDownloadStartedWithoutANetworkDoesNotLeaveTheLoadingShown() {
        Dialog pick = locations(loginAs(CUSTOMER));
        tap(waitFor(() -> reveal(pick.findViewById(R.id.list_location), "Downtown Store")));
        // The network is dropped after the ticking, so the refusal happens only when Done is
        // pressed.
        offline();
        pick.findViewById(R.id.txtDone).performClick();
        assertEquals("Please check your internet connection.", toast());
        // The test passes only if `settle()` completes after the refused download.
        settle();
    }

    @Test
    public void aResyncStartedWithoutANetworkDoesNotLeaveTheLoadingShown() {
        OfflineCatalogActivity form = download("Downtown Store");
        form.findViewById(R.id.imgSetting).performClick();
        dialog().findViewById(R.id.lytOfflineSynchronize).performClick();
        Dialog pick = waitFor(() -> dialog() instanceof OfflineCatalogLocationListSyncDialogue ? dialog() : null);
        tap(waitFor(() -> reveal(pick.findViewById(R.id.list_location), "Lakeside Store")));
        offline();
        pick.findViewById(R.id.txtDone).performClick();
        // The resync is refused the same way as the first download.
        assertEquals("Please check your internet connection.", toast());
        settle();
    }

    @Test
    public void theDownloadTakesOneToFiveLocationsAndTheFormALocationATypeAndAName() {
        HomeActivity home = loginAs(CUSTOMER);
        Dialog pick = locations(home);
        pick.findViewById(R.id.txtDone).performClick();
        assertEquals("Please select at least one location.", toast());
        // The list offers six locations; tapping the sixth is refused with the toast below.
        String[] six = {"Downtown Store", "Airport Store", "Lakeside Store", "Riverside Store", "Campus Store", "Mall Store"};
        for (String location : six) {
            tap(waitFor(() -> reveal(pick.findViewById(R.id.list_location), location)));
        }
        assertEquals("You can select at most five locations.", toast());
        pick.findViewById(R.id.txtDone).performClick();
        OfflineCatalogActivity form = next(OfflineCatalogActivity.class);
        // Only the first five ticks were kept, so five locations are stored.
        assertEquals(5, db.fetchAllLocationRecordCustomer("101").size());

        // The form checks its fields in this order (location, then type, then name), and each
        // failing check stops the save.
        form.findViewById(R.id.txt_submit).performClick();
        assertEquals("Select location name", toast());
        where(form, "Riverside Store", "S-013");
        form.findViewById(R.id.txt_submit).performClick();
        assertEquals("Select asset type", toast());
        choose(form.findViewById(R.id.txtAssettype), "HVAC");
        form.findViewById(R.id.txt_submit).performClick();
        assertEquals("Enter asset name", toast());
        // None of the refused submits stored a record.
        assertTrue(db.fetchAllCatalogRecord().isEmpty());
    }

    // ---- helpers

    /** Home's Offline Catalog tile with nothing stored: Yes to download, the locations ticked, Done. */
    private OfflineCatalogActivity download(String... locations) {
        // Sets the shared field that later steps use to return to Home.
        home = loginAs(CUSTOMER);
        Dialog pick = locations(home);
        for (String location : locations) {
            tap(waitFor(() -> reveal(pick.findViewById(R.id.list_location), location)));
        }
        pick.findViewById(R.id.txtDone).performClick();
        OfflineCatalogActivity form = next(OfflineCatalogActivity.class);
        // Granted after the form opens and before any camera or geotag tap, so neither is stopped
        // by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return form;
    }

    /** The pick list of the download, from Home's tile. */
    private static Dialog locations(HomeActivity home) {
        click(home, "Offline Catalog");
        assertTrue(dialog() instanceof CatalogofflineAlertDialogue);
        dialog().findViewById(R.id.lyt_yes).performClick();
        // Yes on the download question opens the location pick list, which this returns.
        return waitFor(() -> dialog() instanceof OfflineCatalogLocationListDialogue ? dialog() : null);
    }

    /** The device loses its network; the network it had. */
    private static NetworkInfo offline() {
        // The network active before the call is returned so that a caller can restore it.
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null network info is what the app reads as having no network.
        shadowOf(manager).setActiveNetworkInfo(null);
        return network;
    }

    /**
     * Saves one asset at Downtown Store with no photo or geotag and expects the success toast.
     */
    private static void add(OfflineCatalogActivity form, String type, String name) {
        where(form, "Downtown Store", "S-001");
        choose(form.findViewById(R.id.txtAssettype), type);
        type(form, R.id.edt_assetname, name);
        form.findViewById(R.id.txt_submit).performClick();
        assertEquals("Asset added successfully.", toast());
    }

    private OfflineAssetList openList(OfflineCatalogActivity form) {
        form.findViewById(R.id.imgList).performClick();
        return next(OfflineAssetList.class);
    }

    /** Two taps on the geotag: the first sets up the GPS, the second takes a reading. */
    private static void geotag(Activity form, double lat, double lon) {
        // The GPS provider is enabled and given a last-known fix, including an altitude of 180.
        LocationManager gps = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAltitude(180);
        shadowOf(gps).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // The first tap sets up the GPS and the second reads the fix, so both taps are needed.
        form.findViewById(R.id.lyt_geotag).performClick();
        form.findViewById(R.id.lyt_geotag).performClick();
    }

    /** Picks a file from the gallery: the gallery answers with its Uri. */
    private static void gallery(Activity form, File file) {
        form.findViewById(R.id.lyt_camera).performClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        // The gallery request the form started is answered with the file's Uri.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static File photo() throws Exception {
        // A temp 2×2 PNG gives the form a real image file to read.
        File file = File.createTempFile("photo", ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(new int[]{0xff336699, 0xff993366, 0xff669933, 0xff000000}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks a location of the form by its name and store number. */
    private static void where(Activity form, String location, String store) {
        // Entries in the location picker show the name and the store number on two lines.
        choose(form.findViewById(R.id.txtLocation), location + "\nStore No.-" + store);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** What the confirmation shown asks. */
    private static String question() {
        return ((TextView) dialog().findViewById(R.id.txt_msg)).getText().toString();
    }

    /** The row of the list of offline assets that shows the text. */
    private static View row(OfflineAssetList list, String text) {
        // The match may be a view nested inside a row, so the loop climbs until it reaches the
        // RecyclerView's direct child; that lets the test find the row's checkbox.
        View view = waitFor(() -> reveal(list.findViewById(R.id.rvList), text));
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Reduces the stored locations to their names, keeping their order.
     */
    private static List<String> names(List<com.cylatec.database.model.Location> locations) {
        List<String> out = new ArrayList<>();
        locations.forEach(l -> out.add(l.getLocationName()));
        return out;
    }
}
