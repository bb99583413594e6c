/*
 * Drives proposal work through the app's screens under Robolectric and checks the results in
 * `backend.state`. A user views a proposal's details, costs and map link, and approves, rejects,
 * asks for or answers more info. A proposal can also be inactivated and activated, from its
 * details or from the list row. Two ways to create a proposal are covered: an asset's Proposal tab
 * and a work order's Create Proposal tile. Navigation is chained as `list()` then `open()`,
 * `proposalTab()` then `loaded()`, and `createProposal()`. Both creation paths share
 * `proposeFor1019()`. `confirm()` answers every Yes/No dialog and returns its question so the
 * tests can assert the wording.
 */
package com.cylatec.proposals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.AppTest;
import com.cylatec.R;
import com.cylatec.activities.AssetDetailActivity;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.activities.MapActivity;
import com.cylatec.activities.ProposalActivity;
import com.cylatec.activities.ProposalDetailsActivity;
import com.cylatec.activities.WorkOrderDetailsActivity;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.DataListDialogue;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Json;

/** View a proposal and its costs, approve, reject or ask, answer, (in)activate; create one for a work order or an asset. */
public class ProposalJobsTest extends AppTest {
    /**
     * A third login beside CUSTOMER and PROVIDER, used where approval depends on the approver's
     * limit.
     */
    private static final String[] APPROVER = {"approver@example.com", "secret5"};

    /**
     * Logs in and opens the Proposals tile, which lists proposals in a DashBoardActivity.
     */
    private DashBoardActivity list(String[] user) {
        click(loginAs(user), "Proposals");
        return next(DashBoardActivity.class);
    }

    /**
     * Opens one proposal from the list by the title its row shows.
     */
    private ProposalDetailsActivity open(String[] user, String title) {
        click(list(user), title);
        return next(ProposalDetailsActivity.class);
    }

    private static JsonObject record(String collection, String key, String id) {
        return backend.state.byId(collection, key, id);
    }

    /** The row of a list that shows the text. */
    private static View row(Activity screen, String text) {
        // Searches the whole window, then climbs to the RecyclerView's direct child so the caller
        // gets the row rather than the text view.
        View row = waitFor(() -> reveal(screen.getWindow().getDecorView(), text));
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps, as a finger, the row of a list or grid that shows the text (they take touches, not clicks). */
    private static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    private static void tap(View window, String text) {
        tap(waitFor(() -> reveal(window, text)));
    }

    /** Waits, as a user does, until the screen's requests (run one by one) have answered and their replies show. */
    private static void loaded() throws InterruptedException {
        // Lets delayed main-thread work run for one second so the screen can start its requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks in order, so the countdown runs only after every
        // AsyncTask queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // Waits up to 15 seconds and fails the test if the queued requests have not finished by
        // then.
        assertTrue(done.await(15, TimeUnit.SECONDS));
        // Runs the main-thread posts, such as the UI updates that follow each request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Says yes to the confirmation that shows; returns its question. */
    private static String confirm() {
        AlertDialogue ask = shown(AlertDialogue.class);
        // The question is read before Yes is clicked, while the dialog's view is still at hand.
        String question = ((TextView) ask.findViewById(R.id.txt_msg)).getText().toString();
        ask.findViewById(R.id.lyt_yes).performClick();
        return question;
    }

    private static JsonObject newest(String collection) {
        // The last element of the collection is the one added most recently; an empty collection
        // makes this throw.
        return backend.state.all(collection).get(backend.state.all(collection).size() - 1).getAsJsonObject();
    }

    @Test
    public void aProposalShowsItsDetailsItsCostsAndItsAddressOnTheMap() {
        ProposalDetailsActivity details = open(CUSTOMER, "Fan motor replacement");
        waitFor(() -> textShown(details, "Pending Client Approval"));
        // 315.00 is the proposal's total; the costs tab shows the work order's not-to-exceed of
        // 250.00 less that total, which is -65.00.
        assertTrue(textShown(details, "Walk-in Cooler") && textShown(details, "Acme HVAC Services") && textShown(details, "315.00"));

        String address = "100 Main St, Springfield, IL, 62701";
        tap(details, address);
        click(details, address);
        // The address is shown between line breaks and quotes in the question.
        assertEquals("Do you want to open this address \n\n'" + address + "'\n\n in map view?", confirm());
        MapActivity map = next(MapActivity.class);
        // The latitude reaches the map as a string with four decimals.
        assertEquals("39.7990", map.getIntent().getStringExtra("lat"));
        // The map's title joins "Proposal - " and the proposal id 3001.
        assertEquals("Proposal - 3001", ((TextView) map.findViewById(R.id.txt_title_name)).getText().toString());

        ((TabLayout) details.findViewById(R.id.tabs)).getTabAt(1).select();
        // budget: the work order's not-to-exceed, less the proposal's total
        assertTrue(textShown(details, "120.00") && textShown(details, "250.00") && textShown(details, "-65.00"));
    }

    @Test
    public void approvingAProposalApprovesItsWorkOrderToo() {
        ProposalDetailsActivity details = open(CUSTOMER, "Fan motor replacement");
        tap(details, "Approve");
        assertEquals("Do you want to APPROVE this Proposal?", confirm());
        waitForToast("Proposal has been approved.");
        assertEquals("Proposal Approved", Json.str(record("proposals", "proposal_id", "3001"), "status"));
        // Approval also sets the linked work order 1002 to the same status.
        assertEquals("Proposal Approved", Json.str(record("workorders", "work_order_id", "1002"), "status"));
        waitFor(() -> textShown(details, "Proposal Approved"));
        // Once approved, the Approve button is gone from the details screen.
        assertNull(findText(details.getWindow().getDecorView(), "Approve"));
    }

    @Test
    public void rejectingAProposalTakesANoteAndRejectsItsWorkOrder() {
        ProposalDetailsActivity details = open(CUSTOMER, "Fan motor replacement");
        tap(details, "Reject");
        // A note of spaces only counts as empty and is refused, and the status stays unchanged.
        note("  ");
        waitForToast("Please enter a note.");
        note("Too expensive for this unit");
        waitForToast("Proposal has been rejected.");
        assertEquals("Proposal Rejected", Json.str(record("proposals", "proposal_id", "3001"), "status"));
        assertEquals("Proposal Rejected", Json.str(record("workorders", "work_order_id", "1002"), "status"));
        // The reject note is saved as the newest record in the backend's notes.
        assertEquals("Too expensive for this unit", Json.str(newest("notes"), "note"));
        waitFor(() -> textShown(details, "Proposal Rejected"));
    }

    @Test
    public void theProviderInactivatesAndActivatesItsProposal() {
        ProposalDetailsActivity details = open(PROVIDER, "Fan motor replacement");
        tap(details, "Inactive");
        assertEquals("Are you sure you want to change this status to inactive?", confirm());
        waitForToast("Proposal has been inactivated.");
        // The backend keeps the active flag as "0" or "1".
        assertEquals("0", Json.str(record("proposals", "proposal_id", "3001"), "active"));
        tap(details, "Active");
        assertEquals("Are you sure you want to change this status to Active?", confirm());
        waitForToast("Proposal has been activated.");
        assertEquals("1", Json.str(record("proposals", "proposal_id", "3001"), "active"));
    }

    @Test
    public void anApproverMayNotApproveAboveTheirLimitButMayAskForMoreInfo() {
        ProposalDetailsActivity details = open(APPROVER, "Compressor replacement");
        // Waiting for Reject makes sure the action buttons have loaded before the absence of
        // Approve is checked.
        waitFor(() -> textShown(details, "Reject"));
        assertNull(findText(details.getWindow().getDecorView(), "Approve"));
        tap(details, "More Info");
        note("Which compressor model is it?");
        waitForToast("More information has been requested.");
        // Asking for more info changes the status even though approval was not allowed.
        assertEquals("Request More Info", Json.str(record("proposals", "proposal_id", "3004"), "status"));
    }

    @Test
    public void theProviderAnswersARequestForMoreInfo() {
        // Putting the status into the backend before opening makes the provider's details show Add
        // More Info.
        record("proposals", "proposal_id", "3001").addProperty("status", "Request More Info");
        ProposalDetailsActivity details = open(PROVIDER, "Fan motor replacement");
        tap(details, "Add More Info");
        note("The motor is a 1/3 HP, 1075 rpm unit.");
        waitForToast("More information has been sent to the client.");
        // Answering the request returns the proposal to Pending Client Approval.
        assertEquals("Pending Client Approval", Json.str(record("proposals", "proposal_id", "3001"), "status"));
        assertEquals("The motor is a 1/3 HP, 1075 rpm unit.", Json.str(newest("notes"), "note"));
    }

    /** Taps the quick action that the list's row of the proposal shows, says yes and returns the question. */
    private static String quickAction(DashBoardActivity list, String action) {
        // The action's text must be visible in the row, and the click goes to its parent, which
        // handles the tap.
        TextView button = findText(row(list, "Fan motor replacement"), action);
        assertTrue(button.isShown());
        ((View) button.getParent()).performClick();
        return confirm();
    }

    @Test
    public void theProviderInactivatesAProposalFromTheList() {
        DashBoardActivity list = list(PROVIDER);
        assertEquals("Are you sure you want to change this status to inactive?", quickAction(list, "Inactive"));
        waitForToast("Proposal has been inactivated.");
        assertEquals("0", Json.str(record("proposals", "proposal_id", "3001"), "active"));
        // After inactivating, the same row offers Active.
        waitFor(() -> findText(row(list, "Fan motor replacement"), "Active"));
    }

    @Test
    public void theCustomerApprovesAProposalFromTheList() {
        DashBoardActivity list = list(CUSTOMER);
        assertEquals("Do you want to APPROVE this Proposal?", quickAction(list, "Approve"));
        waitForToast("Proposal has been approved.");
        assertEquals("Proposal Approved", Json.str(record("proposals", "proposal_id", "3001"), "status"));
        // On the list, the Approve action is hidden rather than removed from the row.
        waitFor(() -> !findText(row(list, "Fan motor replacement"), "Approve").isShown());
    }

    /** A provider's way to an asset's Proposal tab: Home, Assets, Downtown Store, the asset. */
    private AssetDetailActivity proposalTab(String asset) throws InterruptedException {
        click(assets(PROVIDER, "Downtown Store\nStore No.-S-001   "), asset);
        AssetDetailActivity screen = next(AssetDetailActivity.class);
        // a tab takes taps in performClick, without a click listener
        ((View) findText(screen.getWindow().getDecorView(), "Proposal").getParent()).performClick();
        // The tab's requests must finish before the form's fields can be used.
        loaded();
        return screen;
    }

    /** Adds a photo from the gallery to the form, as the user picks one. */
    private static void addPhoto(Activity form) throws IOException {
        // The camera and storage permissions are granted first, so picking the photo leads
        // straight to the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.lyt_camera).performClick();
        shown(AlertDialog.class).getListView().performItemClick(null, 1, 1);
        // A 40×30 PNG in the cache gives the gallery answer a real image file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mounts.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery request the form started is answered with the file's Uri.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
    }

    private static String submit(Activity form, String toast) {
        // Each submit expects a particular toast, which is either the first failing check or the
        // success message.
        form.findViewById(R.id.lytSave).performClick();
        waitForToast(toast);
        return toast;
    }

    /** Fills in and submits the form of a proposal for work order 1019: labor and one more amount; checks what the backend holds. */
    private static void proposeFor1019(Activity form, int amount, String value, String total) {
        // The total is labor plus the one extra amount: 100 + 50.5 gives "150.50", and 100 + 8.25
        // gives "108.25".
        type(form, R.id.edt_pt, "Isolator mounts");
        type(form, R.id.edt_labor, "100");
        type(form, amount, value);
        form.findViewById(R.id.txt_note).performClick();
        note("Replace the four isolator mounts.");
        submit(form, "Proposal has been submitted.");
        // A successful submit closes the form.
        assertTrue(form.isFinishing());
        assertEquals("1019", Json.str(newest("proposals"), "work_order_id"));
        assertEquals(total, Json.str(newest("proposals"), "total_amount"));
        // Submitting moves the work order to Proposal Submitted.
        assertEquals("Proposal Submitted", Json.str(record("workorders", "work_order_id", "1019"), "status"));
    }

    private static String workOrder(String id) {
        // Builds the label a work order has in the picker: its id, " - ", and its description.
        return id + " - " + Json.str(record("workorders", "work_order_id", id), "description");
    }

    @Test
    public void aProviderProposesForAnOpenWorkOrderOfAnAsset() throws Exception {
        AssetDetailActivity form = proposalTab("Rooftop Unit 1");
        form.findViewById(R.id.txt_wo).performClick();
        tap(shown(DataListDialogue.class).getWindow().getDecorView(), workOrder("1019"));
        // Parts of 50.5 on top of labor of 100 gives a total of 150.50.
        proposeFor1019(form, R.id.edt_parts, "50.5", "150.50");
    }

    @Test
    public void theAssetsProposalFormChecksItsFieldsAndTheAttachmentTheCustomerWants() throws Exception {
        // Customer 101 now requires a document, so the first check the asset form makes is for the
        // attachment.
        user("101").addProperty("proposal_document_required", "1");
        AssetDetailActivity form = proposalTab("Rooftop Unit 1");
        submit(form, "Please upload attachment");

        addPhoto(form);

        // With the photo added, the checks that follow are title, work order, description and
        // amount.
        submit(form, "proposal title is empty");
        type(form, R.id.edt_pt, "Isolator mounts");
        submit(form, "Workorder is empty");
        form.findViewById(R.id.txt_wo).performClick();
        tap(shown(DataListDialogue.class).getWindow().getDecorView(), workOrder("1007"));
        submit(form, "Please enter a description of work");
        form.findViewById(R.id.txt_note).performClick();
        note("Replace the four isolator mounts.");
        submit(form, "Please enter value in one of the Labor, Material, Freight, Tax, Other");
        type(form, R.id.edt_freight, "12");
        submit(form, "Proposal has been submitted.");
        JsonObject document = newest("photos");
        // The uploaded document is linked to the new proposal, and the backend holds non-empty
        // bytes for its path.
        assertEquals(Json.str(newest("proposals"), "proposal_id"), Json.str(document, "reference_id"));
        assertTrue(backend.state.files.get(Json.str(document, "path")).length > 0);
    }

    @Test
    public void withoutAnOpenWorkOrderTheAssetsProposalOpensOne() throws Exception {
        AssetDetailActivity form = proposalTab("Walk-in Cooler");
        form.findViewById(R.id.txt_wo).performClick();
        // With no open work order, the field shows this text and the form asks instead for a
        // problem type and a requester.
        assertEquals("NO Existing Work Order", ((TextView) form.findViewById(R.id.txt_wo)).getText().toString());
        type(form, R.id.edt_pt, "Door gasket");
        submit(form, "Please enter Problem type");
        form.findViewById(R.id.txt_po_t).performClick();
        tap(shown(DataListDialogue.class).getWindow().getDecorView(), "Noise");
        submit(form, "Please enter Requested By");
        type(form, R.id.edt_rb, "Store manager");
        form.findViewById(R.id.txt_note).performClick();
        note("Replace the torn door gasket.");
        type(form, R.id.edt_parts, "35");
        submit(form, "Proposal has been submitted.");
        JsonObject workOrder = newest("workorders");
        // A new work order is created, and the proposal points to it.
        assertEquals(Json.str(workOrder, "work_order_id"), Json.str(newest("proposals"), "work_order_id"));
        assertEquals("Proposal Submitted", Json.str(workOrder, "status"));
        // the problem picked, the default priority, the category Repair, the asset's
        assertEquals(List.of("2", "2", "1", "2", "Store manager"), List.of(Json.str(workOrder, "problem_type_id"),
                Json.str(workOrder, "priority_id"), Json.str(workOrder, "category_type_id"), Json.str(workOrder, "asset_id"),
                Json.str(workOrder, "requested_by")));
    }

    /** A provider's way to the form of its work order: Home, Work Orders, the row, the Create Proposal tile. */
    private ProposalActivity createProposal(String workOrder) {
        click(loginAs(PROVIDER), "Work Orders");
        click(next(DashBoardActivity.class), workOrder);
        WorkOrderDetailsActivity details = next(WorkOrderDetailsActivity.class);
        tap(details.findViewById(R.id.rv_grid_items), "Create Proposal");
        // The tile asks for confirmation before opening the form.
        assertEquals("Do you want to create a PROPOSAL for this Work Order?", confirm());
        return next(ProposalActivity.class);
    }

    @Test
    public void aProviderProposesForItsWorkOrderFromItsDetails() {
        ProposalActivity form = createProposal("1019");
        // Tax of 8.25 on top of labor of 100 gives a total of 108.25.
        proposeFor1019(form, R.id.edt_tax, "8.25", "108.25");
    }

    @Test
    public void theWorkOrdersProposalFormChecksItsFieldsAndTheAttachmentTheCustomerWants() throws Exception {
        user("101").addProperty("proposal_document_required", "1");
        ProposalActivity form = createProposal("1019");
        // On this form the attachment is checked last, after title, amount and description, unlike
        // the asset form.
        submit(form, "proposal title is empty");
        type(form, R.id.edt_pt, "Isolator mounts");
        submit(form, "Please enter value in one of the Labor, Material, Freight, Tax, Other");
        type(form, R.id.edt_other, "12");
        submit(form, "Please enter a description of work");
        form.findViewById(R.id.txt_note).performClick();
        note("Replace the four isolator mounts.");
        submit(form, "Please upload an attachment");
        addPhoto(form);
        submit(form, "Proposal has been submitted.");
        // The document is linked to the new proposal through `reference_id`.
        assertEquals(Json.str(newest("proposals"), "proposal_id"), Json.str(newest("photos"), "reference_id"));
    }
}
