/*
 * Robolectric tests that drive the asset cataloguing form from start to end and then check what
 * the backend stored. Each test opens the form from a store's asset list through addForm or
 * details, which also set the shared dash field. It fills fields, answers the app's gallery or
 * camera requests with generated PNGs, submits, and waits for the result toast. It then reads
 * records back from backend.state by name or id and compares them as space-joined strings built by
 * fields. Returning to the dashboard needs a manual resume of dash so that its list loads again.
 */
package com.cylatec.catalog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cylatec.AppTest;
import com.cylatec.R;
import com.cylatec.activities.AssetDetailActivity;
import com.cylatec.activities.CatalogAssetActivity;
import com.cylatec.activities.DashBoardActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;

import backend.Json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Cataloguing an asset - adding one from the asset list, editing, copying or replacing one from its details. */
public class CatalogJobsTest extends AppTest {
    /**
     * The dashboard that the latest addForm or details call opened, kept so that tests can resume
     * it after the form closes and look for rows in its list.
     */
    private DashBoardActivity dash;

    @Test
    public void addAnAssetWithAPhotoFromTheGalleryAndOneFromTheCamera() throws Exception {
        CatalogAssetActivity form = addForm();
        choose(form.findViewById(R.id.txt_assettype), "HVAC");
        type(form, R.id.edt_assetname, "Rooftop Unit 3");
        choose(form.findViewById(R.id.txt_area), "Roof");
        type(form, R.id.edt_serial, "SN-1003");
        // One photo comes from the gallery and one from the camera, so both result paths must
        // upload a file for the count of two to hold.
        gallery(form, photo(64));
        camera(form, photo(48));
        form.findViewById(R.id.txt_submit).performClick();
        waitForToast("Asset catalogued successfully.");
        // A success clears the name field while the form stays open for the next asset.
        assertEquals("", text(form, R.id.edt_assetname));

        JsonObject asset = asset("Rooftop Unit 3");
        assertEquals("1 1 1 101 SN-1003 Startup", fields(asset, "asset_type_id", "area_type_id", "location_id", "customer_id", "serial_number",
                "warranty_start_from_date"));
        assertEquals(2, photos(asset).size());
        // The second record in the backend's stored order, fetched over HTTP from its path to
        // check that the served bytes equal the bytes kept under that path.
        JsonObject photo = photos(asset).get(1).getAsJsonObject();
        try (InputStream served = new URL(backend.url() + Json.str(photo, "path")).openStream()) {
            assertArrayEquals(backend.state.files.get(Json.str(photo, "path")), served.readAllBytes());
        }

        form.findViewById(R.id.img_back).performClick();
        // Going back does not resume the dashboard under Robolectric, so the resume is called by
        // hand to make the list load again and show the new asset.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dash);
        waitFor(() -> reveal(dash.findViewById(R.id.list), "Rooftop Unit 3"));
    }

    @Test
    public void theNextAssetIsNotSentWithTheLastOnesCondition() {
        CatalogAssetActivity form = addForm();
        choose(form.findViewById(R.id.txt_assettype), "HVAC");
        type(form, R.id.edt_assetname, "Rooftop Unit 3");
        form.findViewById(R.id.rd_good).performClick();
        form.findViewById(R.id.txt_submit).performClick();
        waitForToast("Asset catalogued successfully.");
        choose(form.findViewById(R.id.txt_assettype), "HVAC");
        type(form, R.id.edt_assetname, "Rooftop Unit 4");
        form.findViewById(R.id.txt_submit).performClick();
        JsonObject next = waitFor(() -> asset("Rooftop Unit 4"));
        // Joined with a bar, the second asset's condition must come out empty, so the Good chosen
        // for the first asset does not carry over after the form is cleared.
        assertEquals("Good|", fields(asset("Rooftop Unit 3"), "asset_condition") + "|" + fields(next, "asset_condition"));
    }

    @Test
    public void aProviderCataloguesForTheCustomerOfThePickedLocation() {
        // The row is picked by its full text as the list shows it, including the newline and
        // trailing spaces.
        assets(PROVIDER, "Harbor Market\nStore No.-C-101   ").findViewById(R.id.fab).performClick();
        CatalogAssetActivity form = next(CatalogAssetActivity.class);
        choose(form.findViewById(R.id.txt_assettype), "HVAC");
        type(form, R.id.edt_assetname, "Fryer");
        form.findViewById(R.id.txt_submit).performClick();
        waitForToast("Asset catalogued successfully.");
        // The customer and provider ids come from the picked location rather than from the
        // logged-in user.
        assertEquals("102 5 201", fields(asset("Fryer"), "customer_id", "location_id", "service_provider_id"));
    }

    @Test
    public void editAnAssetFromItsDetails() {
        AssetDetailActivity detail = details("Walk-in Cooler");
        detail.findViewById(R.id.lyt_save).performClick();
        CatalogAssetActivity form = next(CatalogAssetActivity.class);
        // The edit form loads its data asynchronously, so the test waits until both the title and
        // the preselected location spinner show before reading fields.
        waitFor(() -> "Edit Asset".equals(text(form, R.id.txt_ca_title)) && "Downtown Store".equals(
                ((Spinner) form.findViewById(R.id.spinnerLocationEdit)).getSelectedItem()));
        assertEquals("Walk-in Cooler SN-2002 Hussmann", text(form, R.id.edt_assetname) + " " + text(form, R.id.edt_serial) + " "
                + text(form, R.id.txt_manufacure));
        type(form, R.id.edt_model, "WIC-9");
        form.findViewById(R.id.rd_good).performClick();
        form.findViewById(R.id.txt_submit).performClick();
        waitForToast("Asset updated successfully.");
        assertTrue(form.isFinishing());
        // The record must keep its name, serial, manufacturer and area while taking the new model
        // and condition.
        assertEquals("Walk-in Cooler WIC-9 SN-2002 Good 302 2", fields(byId("2"), "asset_name", "model_number", "serial_number",
                "asset_condition", "manufacturer_id", "area_type_id"));
        // The details screen shows the new model, so it refreshes after the edit.
        waitFor(() -> textShown(detail, "WIC-9"));
    }

    @Test
    public void copyAnAssetWithItsPhoto() throws Exception {
        byte[] picture = Files.readAllBytes(photo(32).toPath());
        // A stored photo for asset 2 is seeded straight into backend state before the details
        // open, so the copy form has to fetch it from the backend.
        backend.state.files.put("img/uploads/photos/cooler.png", picture);
        backend.state.all("photos").add(Json.obj("photo_id", backend.state.nextId("photos", "photo_id"), "model_name", "Asset", "reference_id", "2", "path", "img/uploads/photos/cooler.png"));
        AssetDetailActivity detail = details("Walk-in Cooler");
        tap(waitFor(() -> reveal(detail.findViewById(R.id.rv_grid_items), "Copy Asset")));
        CatalogAssetActivity form = next(CatalogAssetActivity.class);
        RecyclerView photos = form.findViewById(R.id.list_image);
        // The copied photo arrives asynchronously, so the test waits for exactly one item in the
        // image list.
        waitFor(() -> photos.getAdapter().getItemCount() == 1);
        assertEquals("Walk-in Cooler", text(form, R.id.edt_assetname));
        type(form, R.id.edt_assetname, "Walk-in Freezer");
        form.findViewById(R.id.txt_submit).performClick();
        waitForToast("Asset catalogued successfully.");

        JsonObject copy = asset("Walk-in Freezer");
        assertEquals(fields(byId("2"), "asset_type_id", "area_type_id", "manufacturer_id", "tag_id", "model_number", "location_id"),
                fields(copy, "asset_type_id", "area_type_id", "manufacturer_id", "tag_id", "model_number", "location_id"));
        assertEquals(1, photos(copy).size());
        // Copying leaves the original active, with status "1".
        assertEquals("1", Json.str(byId("2"), "status"));
    }

    @Test
    public void replaceAnAssetByANewOne() throws Exception {
        AssetDetailActivity detail = details("Dock Door");
        tap(waitFor(() -> reveal(detail.findViewById(R.id.rv_grid_items), "Replace Asset")));
        CatalogAssetActivity form = next(CatalogAssetActivity.class);
        // The trailing space shows that the serial field starts empty, while the name and type are
        // kept from the replaced asset.
        assertEquals("Replace Asset Dock Door Refrigeration ", text(form, R.id.txt_ca_title) + " " + text(form, R.id.edt_assetname) + " "
                + text(form, R.id.txt_assettype) + " " + text(form, R.id.edt_serial));
        type(form, R.id.edt_assetname, "Dock Door B");
        type(form, R.id.edt_serial, "SN-4005");
        gallery(form, photo(16));
        form.findViewById(R.id.txt_submit).performClick();
        waitForToast("Asset replaced successfully.");
        // A replace closes both the form and the details screen behind it.
        assertTrue(form.isFinishing() && detail.isFinishing());

        // The old asset is marked inactive with status "0", and the new one is found by its new
        // serial.
        assertEquals("0", Json.str(byId("4"), "status"));
        JsonObject replacement = backend.state.byId("assets", "serial_number", "SN-4005");
        assertEquals("Dock Door B 2 2 1 1", fields(replacement, "asset_name", "asset_type_id", "area_type_id", "location_id", "status"));
        assertEquals(1, photos(replacement).size());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dash);
        waitFor(() -> reveal(dash.findViewById(R.id.list), "Dock Door B"));
        // reveal gives null once the old name is no longer a row, while Dock Door B still is.
        assertNull(reveal(dash.findViewById(R.id.list), "Dock Door"));
    }

    @Test
    public void theFormSuggestsNamesOfTheTypeAndAsksForTypeNameAndWarrantyStartDateInTurn() {
        CatalogAssetActivity form = addForm();
        // The count before any submit lets the test confirm that none of the refused submits below
        // created a record.
        int assets = backend.state.all("assets").size();
        form.findViewById(R.id.txt_submit).performClick();
        waitForToast("Select asset type");
        choose(form.findViewById(R.id.txt_assettype), "Refrigeration");
        // the names of the location's assets of that type are suggested
        form.findViewById(R.id.edt_assetname).requestFocus();
        assertTrue(reveal(form.findViewById(R.id.rvAssetNameList), "Dock Door").isShown());
        form.findViewById(R.id.txt_submit).performClick();
        waitForToast("Enter asset name");
        type(form, R.id.edt_assetname, "Reach-in Freezer");

        // the warranty starts at the installation, which has no date yet
        ExpandableListView warranty = form.findViewById(R.id.warrantyExpandableListView);
        // Clicking the first group expands it, and idling the main looper lets its child views,
        // including the installation radio button, be laid out.
        warranty.performItemClick(warranty.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.radio_button_installation_date).performClick();
        form.findViewById(R.id.txt_submit).performClick();
        waitForToast("Select Warranty Start Date");
        assertEquals(assets, backend.state.all("assets").size());

        form.findViewById(R.id.edit_text_installation_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months count from zero, so 4 is May, which the form shows as 05/15/2021 and
        // the backend stores as 2021-05-15 00:00:00.
        picker.updateDate(2021, 4, 15);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "05/15/2021".equals(text(form, R.id.warrantyDateValueTextView)));
        form.findViewById(R.id.txt_submit).performClick();
        waitForToast("Asset catalogued successfully.");
        assertEquals("Installation 2021-05-15 00:00:00 2021-05-15 00:00:00", fields(asset("Reach-in Freezer"),
                "warranty_start_from_date", "warranty_start_date", "installation_date"));
    }

    @Test
    public void photosAreImagesFiveAtMostAndTheNextAssetsCountAfresh() throws Exception {
        CatalogAssetActivity form = addForm();
        RecyclerView photos = form.findViewById(R.id.list_image);
        File manual = File.createTempFile("manual", ".pdf");
        // A PDF picked from the gallery is refused with a toast and is not added to the list.
        gallery(form, manual);
        waitForToast("Please select a valid image format");

        // photos of noise keep their size when the app compresses them: about 3.2 MB each
        File noise = photo(1280);
        for (int i = 1; i <= 5; i++) {
            gallery(form, noise);
        }
        // All five large photos are accepted, so the per-asset size limit is not reached at five.
        assertEquals(5, photos.getAdapter().getItemCount());
        form.findViewById(R.id.lyt_camera).performClick();
        // The sixth attempt is refused with a toast before any chooser dialog appears.
        assertEquals("Maximum five images allowed.", toast());
        choose(form.findViewById(R.id.txt_assettype), "HVAC");
        type(form, R.id.edt_assetname, "Rooftop Unit 4");
        form.findViewById(R.id.txt_submit).performClick();
        waitForToast("Asset catalogued successfully.");
        assertEquals(5, photos(asset("Rooftop Unit 4")).size());

        // the next asset's photos make a total of their own, under 24.5 MB
        for (int i = 1; i <= 3; i++) {
            gallery(form, noise);
        }
        // After the submit the image list starts empty, so only the three new photos show.
        assertEquals(3, photos.getAdapter().getItemCount());
    }

    // ---- helpers

    /** The add button of Downtown Store's asset list. */
    private CatalogAssetActivity addForm() {
        dash = assets();
        dash.findViewById(R.id.fab).performClick();
        CatalogAssetActivity form = next(CatalogAssetActivity.class);
        // Permissions are granted after the form opens and before any camera or gallery tap, so
        // the photo flows do not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return form;
    }

    /** The details of an asset of Downtown Store, from its row. */
    private AssetDetailActivity details(String name) {
        dash = assets();
        click(dash, name);
        AssetDetailActivity detail = next(AssetDetailActivity.class);
        // Granted here as well, so photo flows that start from the details screen do not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return detail;
    }

    /** Picks a file from the gallery: the gallery answers with its Uri. */
    private static void gallery(Activity form, File file) {
        form.findViewById(R.id.lyt_camera).performClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked file reaches the app as the result data, in the form of a file Uri.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Takes a photo: the camera writes it where the app asks, and answers OK. */
    private static void camera(Activity form, File photo) throws Exception {
        form.findViewById(R.id.lyt_camera).performClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        Intent capture = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Like a real camera, the photo is written to the Uri the app passed in EXTRA_OUTPUT, and
        // the result carries no data.
        try (OutputStream out = form.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Files.copy(photo.toPath(), out);
        }
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
    }

    /** A square PNG of random colours. */
    private static File photo(int side) throws Exception {
        int[] pixels = new int[side * side];
        // Seeding with the side makes each size produce the same pixels on every run.
        Random random = new Random(side);
        for (int i = 0; i < pixels.length; i++) {
            // Setting the top byte forces full alpha, so for example 0x12345678 becomes 0xff345678
            // and every pixel is opaque.
            pixels[i] = random.nextInt() | 0xff000000;
        }
        File file = File.createTempFile("photo", ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect, and random noise leaves the
            // file close to its raw size.
            Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static JsonObject asset(String name) {
        // Finds the assets record whose asset_name equals the given name, which the tests use as
        // the asset's unique key.
        return backend.state.byId("assets", "asset_name", name);
    }

    private static JsonObject byId(String id) {
        return backend.state.byId("assets", "asset_id", id);
    }

    /**
     * Joins each key's value with single spaces and no leading space, so values a and b give "a
     * b", and an empty value leaves a double or trailing space.
     */
    private static String fields(JsonObject record, String... keys) {
        StringBuilder out = new StringBuilder();
        for (String key : keys) {
            out.append(out.length() == 0 ? "" : " ").append(Json.str(record, key));
        }
        return out.toString();
    }

    /** The asset's photos that the backend keeps. */
    private static JsonArray photos(JsonObject asset) {
        // Keeps only photos whose reference_id is this asset's id and whose model_name is Asset,
        // in the backend's stored order.
        JsonArray out = new JsonArray();
        for (JsonElement e : backend.state.all("photos")) {
            if (Json.str(e.getAsJsonObject(), "reference_id").equals(Json.str(asset, "asset_id"))
                    && Json.str(e.getAsJsonObject(), "model_name").equals("Asset")) {
                out.add(e);
            }
        }
        return out;
    }
}
