/*
 * UI tests that create RFPs from the dashboard form or an asset's RFP tab, then view, cancel,
 * accept, reject and price them, and approve, reject or question price quotes. The helpers log in,
 * open the RFP list, form or details, and drive the screens with clicks, picker dialogs and
 * synthetic touch events on list rows. Each test waits for a toast or shown text, then reads the
 * rfps or rfp_proposals records in backend.state and compares several fields at once, joined with
 * | by fields. Where a record is created, its id is read with nextId beforehand so the success
 * toast and the lookup can use it. The details field is shared state: priceQuote sets it and
 * priceQuoteRow reads it.
 */
package com.cylatec.rfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.AppTest;
import com.cylatec.R;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.cylatec.activities.AssetDetailActivity;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.activities.HomeActivity;
import com.cylatec.activities.RfpActivity;
import com.cylatec.activities.RfpDetailsActivity;
import com.cylatec.activities.SubmitProposalActivity;
import com.cylatec.fragments.rfp.RFPFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import backend.Json;

/** Create RFPs, view them, cancel, accept, reject and price them, decide on price quotes. */
public class RfpJobsTest extends AppTest {

    @Test
    public void createFromTheDashboard() throws Exception {
        // The id the backend will give the next RFP is read before the form saves, so the success
        // toast can be matched exactly.
        String id = backend.state.nextId("rfps", "request_for_pricing_id");
        // deepCopy leaves the seeded user 201 unchanged. The copy gets id "20", which lies inside
        // "201", and a different email and company name.
        JsonObject other = user("201").deepCopy();
        other.addProperty("user_id", "20");
        other.addProperty("email", "junior@example.com");
        other.addProperty("company_name", "Acme Junior Services");
        backend.state.all("users").add(other);
        RfpActivity form = form();
        // The pickers are filled in the order the form requires: location, asset type, asset, then
        // problem type.
        choose(form, R.id.txt_close, "Downtown Store");
        choose(form, R.id.txt_at, "Refrigeration");
        choose(form, R.id.txt_asset, "Walk-in Cooler");
        choose(form, R.id.txt_problem, "Not Cooling");
        pickProvider(form.findViewById(R.id.txt_sp));
        // opened again, the picker shows the one chosen (201), not the one whose id lies inside it (20)
        form.findViewById(R.id.txt_sp).performClick();
        View junior = waitFor(() -> reveal(dialog().getWindow().getDecorView(), "Acme Junior Services"));
        // The provider's checkbox is in the row that holds the name, so it is reached through the
        // name's parent.
        assertFalse(((CompoundButton) ((View) junior.getParent()).findViewById(R.id.cb_flag)).isChecked());
        View acme = reveal(dialog().getWindow().getDecorView(), "Acme HVAC Services");
        assertTrue(((CompoundButton) ((View) acme.getParent()).findViewById(R.id.cb_flag)).isChecked());
        // The picker is closed with its cancel button, which leaves the earlier choice of provider
        // 201 in place.
        dialog().findViewById(R.id.imgCancel).performClick();
        type(form, R.id.edt_title, "Cooler fan noise");
        type(form, R.id.edt_request, "Casey Jordan");
        describe(form.findViewById(R.id.txt_desc), "Fan blade hits the shroud");
        // The form saves with one photo attached, the 8x8 picture from addPhoto.
        addPhoto(form);
        form.findViewById(R.id.lytSave).performClick();
        waitForToast("Request for Pricing " + id + " created successfully.");

        JsonObject rfp = rfp(id);
        // the default priority (Normal) and category (Repair) come preselected
        assertEquals("Cooler fan noise|1|2|1|2|1|201|Pending Price Quote from SP", fields(rfp, "title", "location_id", "asset_id",
                "problem_type_id", "priority_id", "category_type_id", "sp_ids", "status"));
        // The one photo added before saving is stored with the RFP.
        assertEquals(1, rfp.getAsJsonArray("photos").size());
    }

    @Test
    public void createForAnAsset() {
        String id = backend.state.nextId("rfps", "request_for_pricing_id");
        HomeActivity home = loginAs(CUSTOMER);
        click(home, "Assets");
        // Opening Assets requests a permission. The test grants exactly what was asked and answers
        // the callback with result 0, which is PackageManager.PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        // Pending work is settled so the location list can load after the grant.
        settle();
        ((CompoundButton) home.findViewById(R.id.swt_geo)).setChecked(false);
        // The row text includes the store number line and trailing spaces, matching the text the
        // list shows.
        tapRow(waitFor(() -> reveal(home.findViewById(R.id.list_location), "Downtown Store\nStore No.-S-001   ")));
        click(next(DashBoardActivity.class), "Walk-in Cooler");
        AssetDetailActivity asset = next(AssetDetailActivity.class);
        // Tab 1 of the asset details holds the RFP form.
        asset.<TabLayout>findViewById(R.id.tabs).getTabAt(1).select();
        // The form is the view of the RFPFragment that the tab adds to the activity's fragment
        // manager.
        View form = waitFor(() -> asset.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RFPFragment).findFirst().get().getView());
        // the choices have come when the default priority shows
        waitFor(() -> findText(form, "Normal"));
        choose(form.findViewById(R.id.txt_problem), "Noise");
        pickProvider(form.findViewById(R.id.txt_sp));
        ((EditText) form.findViewById(R.id.edt_title)).setText("Cooler light out");
        ((EditText) form.findViewById(R.id.edt_request)).setText("Casey Jordan");
        describe(form.findViewById(R.id.txt_desc), "The light in the cooler is out");
        form.findViewById(R.id.txt_save).performClick();
        waitForToast("Request for Pricing " + id + " created successfully.");
        // Location 1 and asset 2 are not picked here: they come from the asset screen. Problem 2
        // is Noise, and priority 2 is the preselected Normal.
        assertEquals("1|2|2|2|Cooler light out", fields(rfp(id), "location_id", "asset_id", "problem_type_id", "priority_id", "title"));
    }

    @Test
    public void viewAnRfp() {
        // "Replace compressor" is RFP 2001. Its details show the status, provider, address and
        // asset.
        RfpDetailsActivity details = details(CUSTOMER, "Replace compressor");
        waitFor(() -> textShown(details, "Pending Price Quote from SP"));
        assertTrue(textShown(details, "Acme HVAC Services"));
        assertTrue(textShown(details, "2 Airport Rd, Terminal B, Springfield, IL, 62707"));
        assertTrue(textShown(details, "Rooftop Unit 2"));
    }

    @Test
    public void theCustomerCancels() {
        // Cancelling changes the status both in the backend and on the screen.
        RfpDetailsActivity details = details(CUSTOMER, "Replace compressor");
        tile(details, "Cancel");
        shown(AlertDialogue.class).findViewById(R.id.lyt_yes).performClick();
        waitForToast("Request for Pricing 2001 has been cancelled.");
        assertEquals("Cancelled", Json.str(rfp("2001"), "status"));
        waitFor(() -> textShown(details, "Cancelled"));
    }

    @Test
    public void theProviderAccepts() {
        // After the provider accepts, the status is "Accepted by SP" and the details offer a price
        // quote.
        RfpDetailsActivity details = details(PROVIDER, "Replace compressor");
        tile(details, "Accept");
        shown(AlertDialogue.class).findViewById(R.id.lyt_yes).performClick();
        waitForToast("Request for Pricing accepted.");
        assertEquals("Accepted by SP", Json.str(rfp("2001"), "status"));
        // reloaded: now it can be priced
        waitFor(() -> textShown(details, "Submit Price Quote"));
    }

    @Test
    public void theProviderAcceptsFromTheListAndTheRowOffersAPriceQuote() {
        DashBoardActivity list = rfpList(PROVIDER);
        // The row's own accept button acts without opening the details.
        row(waitFor(() -> reveal(list.getWindow().getDecorView(), "Replace compressor"))).findViewById(R.id.lyt_acc).performClick();
        shown(AlertDialogue.class).findViewById(R.id.lyt_yes).performClick();
        waitForToast("Request for Pricing accepted.");
        assertEquals("Accepted by SP", Json.str(rfp("2001"), "status"));
        // The title is looked up again on each poll, and holds returns false for a missing row, so
        // the wait goes on until the list shows the new action.
        waitFor(() -> {
            View title = reveal(list.getWindow().getDecorView(), "Replace compressor");
            return title != null && holds(row(title), "Submit Price Quote");
        });
    }

    @Test
    public void theProviderRejectsWithANote() {
        RfpDetailsActivity details = details(PROVIDER, "Replace compressor");
        tile(details, "Reject");
        // Saving the note dialog empty shows note_empty first. note() then writes the reason and
        // saves.
        shown(NoteDialogue.class).findViewById(R.id.btn_add).performClick();
        waitForToast(details.getString(R.string.note_empty));
        note("We do not service this model");
        waitForToast("Request for Pricing rejected.");
        // The rejection reason is stored in rfp_note.
        assertEquals("Rejected|We do not service this model", fields(rfp("2001"), "status", "rfp_note"));
        waitFor(() -> textShown(details, "Rejected"));
    }

    @Test
    public void theProviderSubmitsAPriceQuote() {
        // The id the next proposal will get is read before the quote is submitted.
        String id = backend.state.nextId("rfp_proposals", "rfp_proposal_id");
        // "Cooler door gaskets" is RFP 2004, as the status check below shows.
        RfpDetailsActivity details = details(PROVIDER, "Cooler door gaskets");
        tile(details, "Submit Price Quote");
        // Confirming the alert opens the price quote screen.
        shown(AlertDialogue.class).findViewById(R.id.lyt_yes).performClick();
        SubmitProposalActivity quote = next(SubmitProposalActivity.class);
        quote.findViewById(R.id.lytSave).performClick();
        // The first check fails while every amount is empty.
        waitForToast("Please enter value in one of the Labor, Material, Freight, Tax, Other");
        type(quote, R.id.edt_parts, "120.50");
        type(quote, R.id.edt_labor, "80");
        // The total adds up the entered amounts: 120.50 + 80 = 200.50.
        assertEquals("200.50", ((TextView) quote.findViewById(R.id.txt_total)).getText().toString());
        quote.findViewById(R.id.lytSave).performClick();
        // Once the amounts are filled, the next check asks for a description of work.
        waitForToast("Please enter a description of work");
        // The choices at positions 2 and 0 of the two lists set the completion time, which is
        // later stored as "3 Day".
        quote.findViewById(R.id.txt_t1).performClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, 2, 2);
        quote.findViewById(R.id.txt_t2).performClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, 0, 0);
        describe(quote.findViewById(R.id.txt_note), "Two new door gaskets, fitted");
        quote.findViewById(R.id.lytSave).performClick();
        waitForToast("Price quote submitted.");

        // A successful submit finishes the quote screen.
        assertTrue(quote.isFinishing());
        assertEquals("Price Quote Submitted", Json.str(rfp("2004"), "status"));
        JsonObject submitted = backend.state.byId("rfp_proposals", "rfp_proposal_id", id);
        // Labor typed as "80" is stored as "80.00".
        assertEquals("2004|201|120.50|80.00|200.50|3 Day|Two new door gaskets, fitted", fields(submitted, "request_for_pricing_id", "sp_id",
                "parts", "labor", "total_amount", "completion_time", "work_description"));
        waitFor(() -> textShown(details, "Price Quote Submitted"));
    }

    @Test
    public void theCustomerApprovesAPriceQuote() {
        // Quote 5001 belongs to RFP 2002, and its row shows the provider, the amount 682.50 and
        // the completion time.
        View quote = priceQuote("5001");
        assertTrue(holds(quote, "Acme HVAC Services") && holds(quote, "682.50") && holds(quote, "3 Day"));
        quote.findViewById(R.id.imgAccept).performClick();
        shown(AlertDialogue.class).findViewById(R.id.lyt_yes).performClick();
        waitForToast("Price quote approved.");
        // Approving awards both the quote and its RFP.
        assertEquals("Awarded", Json.str(backend.state.byId("rfp_proposals", "rfp_proposal_id", "5001"), "status"));
        assertEquals("Awarded", Json.str(rfp("2002"), "status"));
        // reloaded: decided, so no more actions on it
        waitFor(() -> holds(priceQuoteRow("5001"), "Awarded"));
        // Once the quote is decided, its row no longer shows the action buttons.
        assertFalse(priceQuoteRow("5001").findViewById(R.id.lytAction).isShown());
    }

    @Test
    public void priceQuotesAreRejectedOrQuestionedWithANote() {
        View quote = priceQuote("5001");
        // Rejecting a quote needs a note: the empty save shows note_empty before the real note is
        // sent.
        quote.findViewById(R.id.imgReject).performClick();
        shown(NoteDialogue.class).findViewById(R.id.btn_add).performClick();
        waitForToast(quote.getContext().getString(R.string.note_empty));
        note("Too expensive");
        waitForToast("Price quote rejected.");
        waitFor(() -> holds(priceQuoteRow("5001"), "Rejected"));

        // Quote 5002's row must be tapped to arm it before its more-info button acts.
        tapRow(priceQuoteRow("5002"));
        priceQuoteRow("5002").findViewById(R.id.imgMoreInfo).performClick();
        note("Which flashing material?");
        waitForToast("More information requested.");
        // The reject reason and the question are stored in different fields of each proposal.
        assertEquals("Rejected|Too expensive", fields(backend.state.byId("rfp_proposals", "rfp_proposal_id", "5001"), "status", "reject_note"));
        assertEquals("Request More Info|Which flashing material?",
                fields(backend.state.byId("rfp_proposals", "rfp_proposal_id", "5002"), "status", "info_request"));
        // The RFP's status follows the latest decision, the request for more information.
        assertEquals("Request More Info", Json.str(rfp("2002"), "status"));
    }

    @Test
    public void theRfpFormChecksEachChoiceInOrder() {
        String id = backend.state.nextId("rfps", "request_for_pricing_id");
        RfpActivity form = form();
        // Pickers opened out of order only show a toast: asset type needs a location, and provider
        // needs a problem type.
        form.findViewById(R.id.txt_at).performClick();
        waitForToast("Select location first.");
        form.findViewById(R.id.txt_sp).performClick();
        waitForToast("Select problem type first.");
        // expected[i] pairs with fill[i]. Each save reports the first empty field, and the step
        // fills it. For example, the first save asks for the title, the title is typed, and the
        // second save asks for the location.
        String[] expected = {"Please enter RFP title", "please select location", "please select Asset Type", "Please select asset name",
                "Please select problem type", "Please select service provider", "Please select priority type",
                "Please select category type", "Please enter requested by", "Please enter description"};
        Runnable[] fill = {
                () -> type(form, R.id.edt_title, "Cooler fan noise"),
                () -> choose(form, R.id.txt_close, "Downtown Store"),
                () -> choose(form, R.id.txt_at, "Refrigeration"),
                () -> choose(form, R.id.txt_asset, "Walk-in Cooler"),
                () -> choose(form, R.id.txt_problem, "Not Cooling"),
                () -> {
                    // The preselected priority and category are cleared here, so the next two
                    // saves report them.
                    pickProvider(form.findViewById(R.id.txt_sp));
                    // the default priority and category, picked again and left empty
                    form.findViewById(R.id.txt_priority).performClick();
                    dialog().findViewById(R.id.txt_close).performClick();
                    form.findViewById(R.id.txt_category).performClick();
                    dialog().findViewById(R.id.txt_close).performClick();
                },
                () -> choose(form, R.id.txt_priority, "Emergency"),
                () -> choose(form, R.id.txt_category, "Maintenance"),
                () -> type(form, R.id.edt_request, "Casey Jordan"),
                () -> describe(form.findViewById(R.id.txt_desc), "Fan blade hits the shroud")};
        // Saving before each step confirms that the form checks the fields in this order.
        for (int i = 0; i < expected.length; i++) {
            form.findViewById(R.id.lytSave).performClick();
            waitForToast(expected[i]);
            fill[i].run();
        }
        // none was sent before: the first one gets the id
        form.findViewById(R.id.lytSave).performClick();
        waitForToast("Request for Pricing " + id + " created successfully.");
        // Priority 3 is Emergency, problem type 1 is Not Cooling, and category 2 is Maintenance.
        assertEquals("3|1|2", fields(rfp(id), "priority_id", "problem_type_id", "category_type_id"));
    }

    // ---- helpers

    private static JsonObject rfp(String id) {
        // Looks up an RFP record by its request_for_pricing_id.
        return backend.state.byId("rfps", "request_for_pricing_id", id);
    }

    /**
     * Joins each key's value with | and puts no separator before the first. Because the check is
     * the builder's length, an empty first value leaves the next value without a separator before
     * it.
     */
    private static String fields(JsonObject record, String... keys) {
        StringBuilder out = new StringBuilder();
        for (String key : keys) {
            out.append(out.length() > 0 ? "|" : "").append(Json.str(record, key));
        }
        return out.toString();
    }

    /** Home's RFP tile: the dashboard's RFP list. */
    private DashBoardActivity rfpList(String[] user) {
        // Logs the user in and opens the RFP list from its Home tile.
        click(loginAs(user), "Request For Pricing");
        return next(DashBoardActivity.class);
    }

    /** The dashboard's add button on the RFP list. */
    private RfpActivity form() {
        // The form is opened from the customer's list, whichever test calls it.
        rfpList(CUSTOMER).findViewById(R.id.fab).performClick();
        return next(RfpActivity.class);
    }

    /** The RFP list's row with that title. */
    private RfpDetailsActivity details(String[] user, String title) {
        // Opens the details screen by clicking the row with that title in the user's RFP list.
        click(rfpList(user), title);
        return next(RfpDetailsActivity.class);
    }

    /** Taps a tile of the RFP details. */
    private static void tile(RfpDetailsActivity details, String name) {
        // The tile is tapped with touch events through tapRow, not with a click.
        tapRow(waitFor(() -> reveal(details.findViewById(R.id.rv_grid_items), name)));
    }

    /**
     * Set by priceQuote and read by priceQuoteRow, so priceQuote must run first in a test.
     */
    private RfpDetailsActivity details;

    /** The customer's Price Quotes tab of RFP 2002, with the quote's row tapped (which arms its actions). */
    private View priceQuote(String id) {
        // "Rooftop curb repair" is RFP 2002, whose quotes are 5001 and 5002.
        details = details(CUSTOMER, "Rooftop curb repair");
        details.<TabLayout>findViewById(R.id.tabs).getTabAt(1).select();
        // the tab loads its list again; a tap arms the row of the list that stays
        waitFor(() -> priceQuoteRow(id));
        // Pending work settles after the row first shows, so the tap lands on the reloaded list.
        settle();
        tapRow(priceQuoteRow(id));
        // The row is looked up again after the tap rather than reusing an older view.
        return priceQuoteRow(id);
    }

    private View priceQuoteRow(String id) {
        // Gives null while the id is not shown, so waitFor can poll it. Otherwise the text view's
        // grandparent is taken as the row.
        View text = reveal(details.findViewById(R.id.rvPq), id);
        return text == null ? null : (View) text.getParent().getParent();
    }

    private static boolean holds(View view, String text) {
        // A null view counts as not holding the text, so it can be used on a row that may be
        // missing.
        return view != null && findText(view, text) != null;
    }

    private static void choose(Activity screen, int opener, String text) {
        // Resolves the picker's opener by view id on the screen and chooses the text in it.
        choose(screen.findViewById(opener), text);
    }

    /** Ticks the provider in the providers' picker that the view opens, and confirms. */
    private static void pickProvider(View opener) {
        // The provider picker is opened, Acme HVAC Services is ticked in its row, and imgOk
        // confirms the choice.
        opener.performClick();
        View name = waitFor(() -> reveal(dialog().getWindow().getDecorView(), "Acme HVAC Services"));
        ((View) name.getParent()).findViewById(R.id.cb_flag).performClick();
        dialog().findViewById(R.id.imgOk).performClick();
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        // The view must lie inside a RecyclerView. The loop stops at the list's direct child.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A finger's tap on a list row (the app's touch listeners take it). */
    private static void tapRow(View view) {
        // getLeft and getTop are relative to the list, so the events go to the list at a point 5
        // pixels inside the row's top-left corner. The up event follows the down by 50 ms.
        view = row(view);
        ViewGroup list = (ViewGroup) view.getParent();
        long t = SystemClock.uptimeMillis();
        float x = view.getLeft() + 5, y = view.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The main looper is idled so the handlers queued by the tap run before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a text in the note editor that the view opens. */
    private static void describe(View opener, String text) {
        // Opens the note editor from the view, then writes and saves the text with note().
        opener.performClick();
        note(text);
    }

    /** Picks a small picture from the gallery. */
    private static void addPhoto(Activity screen) throws Exception {
        // Camera and storage permissions are granted before the camera button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.lyt_camera).performClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        // An 8x8 PNG is written to a temp file to stand for the picked picture.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The intent the screen started for a result is answered with RESULT_OK and the file's
        // Uri, as a gallery would answer.
        Intent picked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }
}
