/*
 * Drives the work-order details screen under Robolectric, as a provider or a customer. Each test
 * logs in, reaches one work order through the dashboard's search, and then taps a status tile or
 * edits a value row and answers the dialog that follows. It then checks the toast, the record kept
 * in the backend's in-memory state, and the refreshed row on screen. open fills the list and
 * details fields, which the other helpers read, so it must run first in every test.
 */
package com.cylatec.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.AppTest;
import com.cylatec.R;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.activities.HomeActivity;
import com.cylatec.activities.WorkOrderDetailsActivity;
import com.cylatec.dialogues.AlertCategoryDialogue;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.DetailsDialogue;
import com.cylatec.dialogues.RejectDialogue;
import com.cylatec.dialogues.RejectListDialogue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

import backend.Json;

/** A work order opened from the list, and what the provider and the customer do to it. */
public class WorkOrderJobsTest extends AppTest {
    /**
     * The dashboard is kept under its controller so a test can pause and resume it after the
     * details screen closes, which makes the list show the changed status.
     */
    private ActivityController<DashBoardActivity> list;
    /**
     * This is the details screen started by the row tap. It is set by open and read by tile, row
     * and the assertions.
     */
    private WorkOrderDetailsActivity details;

    /** Home's Work Orders tile, then the row of the work order. */
    private void open(String[] user, String id) {
        HomeActivity home = loginAs(user);
        click(home, "Work Orders");
        // The Work Orders tap only records an intent under Robolectric. The test takes the next
        // started intent and builds DashBoardActivity from it itself. The lambda gives null until
        // an intent has been started.
        list = Robolectric.buildActivity(DashBoardActivity.class,
                waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())).setup();
        // the list's search, as the row may be on a later page
        EditText search = waitFor(() -> findText(list.get().getWindow().getDecorView(), "Work Order #:") == null ? null
                : list.get().findViewById(R.id.edt_search_list));
        search.setText(id);
        // IME_ACTION_SEARCH fires the box's editor action, as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View row = waitFor(() -> findText(list.get().findViewById(R.id.list), id));
        // findText gives the text view that shows the id, but the click listener sits on one of
        // its ancestors, so the loop climbs parents until it finds the one that has it.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        details = next(WorkOrderDetailsActivity.class);
    }

    private void tile(String label) {
        // The grid holds only the tiles that the current status offers. Waiting for the label
        // therefore also waits for any reload after a status change.
        tap(waitFor(() -> findText(details.findViewById(R.id.rv_grid_items), label)));
    }

    /** The row of a list that holds the view. */
    private static View rowOf(View view) {
        // This climbs to the direct child of the nearest RecyclerView, which is the row item. The
        // view must lie inside a RecyclerView, or the climb runs past the root.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The row of the details list under the title. */
    private View row(String title) {
        return rowOf(waitFor(() -> findText(details.findViewById(R.id.rv_list_items), title)));
    }

    private String rowText(String title) {
        // The row is found by its title, and txt_item in that row holds the value. For example,
        // the "Customer" row gives "Northwind Stores".
        return ((TextView) row(title).findViewById(R.id.txt_item)).getText().toString();
    }

    private static void press(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static String wo(String id, String field) {
        // Reads the field from the backend's workorders record with this work_order_id, so
        // assertions see what the server stored rather than only what the screen shows.
        return Json.str(backend.state.byId("workorders", "work_order_id", id), field);
    }

    /** Taps a value row twice (the first tap arms it), says yes, and gives its inline editor. */
    private View edit(String title) {
        tap(row(title));
        tap(row(title).findViewById(R.id.txt_item));
        // Yes on the confirmation opens the row's inline editor: edtItem or the spinner_pri
        // spinner, with imgDone to send.
        press(shown(AlertCategoryDialogue.class), R.id.lyt_yes);
        return row(title);
    }

    /** The provider's device: location allowed, GPS on, with its fix. */
    private static void gps(Location fix) {
        // Grants both location permissions, enables GPS and sets the fix as its last known
        // location. The en route step is then expected to send that fix (latitude 39.799 below).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void aProviderOpensAWorkOrderFromTheListAndAcceptsIt() {
        open(PROVIDER, "1017");
        // Waiting for the status text also waits for the details to have loaded before rows are
        // read.
        waitFor(() -> textShown(details, "Pending SP Acceptance"));
        assertEquals("Northwind Stores", rowText("Customer"));
        assertEquals("100 Main St, Springfield, IL, 62701", rowText("Address"));
        tile("Accept");
        press(shown(AlertDialogue.class), R.id.lyt_yes);
        waitForToast("Work order accepted.");
        // The status is checked in the stored record as well as on screen.
        assertEquals("Accepted", wo("1017", "status"));
        // the page reloads with the tiles of the new status; the list follows when it is back
        tile("En Route");
        assertEquals("Accepted", rowText("Status"));
        // Finishing details and then pausing and resuming the list makes the dashboard show its
        // rows again. The loop then waits until the 1017 row reads Accepted.
        details.finish();
        list.pause().resume();
        waitFor(() -> {
            TextView id = findText(list.get().findViewById(R.id.list), "1017");
            return id != null && findText(rowOf(id), "Accepted") != null;
        });
    }

    @Test
    public void aRejectionNeedsAReasonAndANoteWhenTheReasonIsOther() {
        open(PROVIDER, "1009");
        tile("Reject");
        RejectDialogue reject = shown(RejectDialogue.class);
        // Submitting before any reason is chosen must give the "Select reason" toast.
        press(reject, R.id.txt_submit);
        waitForToast("Select reason");

        press(reject, R.id.txt_rr);
        ListView reasons = shown(RejectListDialogue.class).findViewById(R.id.list_location);
        // Position 3 of the reason list is Other, as the next line checks.
        reasons.performItemClick(null, 3, 3);
        assertEquals("Other", ((TextView) reject.findViewById(R.id.txt_rr)).getText().toString());
        // the note's title gets its mark once the list has closed
        waitFor(() -> ((TextView) reject.findViewById(R.id.txt_h_desc)).getText().toString().equals("Description*:"));
        // With Other chosen and no note, submitting must be refused.
        press(reject, R.id.txt_submit);
        waitForToast("Notes field is mandatory");

        tap(reject.findViewById(R.id.txt_note));
        note("compressor parts on back order");
        press(reject, R.id.txt_submit);
        waitForToast("Work order rejected.");
        assertEquals("Rejected", wo("1009", "status"));
        // The stored note is the reason, a space and the typed note: "Other" + " " + "compressor
        // parts on back order".
        assertEquals("Other compressor parts on back order", wo("1009", "reject_note"));
    }

    @Test
    public void aProviderUpdatesTheEta() {
        open(PROVIDER, "1002");
        tile("Update ETA");
        // Saving without touching the dialog keeps its default date and time.
        press(shown(DetailsDialogue.class), R.id.txt_save);
        waitForToast("ETA updated.");
        // the dialog's default: today, 11:00 AM
        String eta = LocalDate.now() + " 11:00:00";
        assertEquals(eta, wo("1002", "current_eta"));
        // A first ETA fills both fields with the same string, LocalDate.now() in yyyy-MM-dd form
        // followed by " 11:00:00".
        assertEquals(eta, wo("1002", "orignal_eta"));
        waitFor(() -> eta.equals(rowText("Current ETA:")));
    }

    @Test
    public void enRouteAndArrivedTakeTheDevicesLocation() {
        open(PROVIDER, "1002");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.7990);
        fix.setLongitude(-89.6440);
        gps(fix);
        tile("En Route");
        press(shown(AlertDialogue.class), R.id.lyt_yes);
        waitForToast("You are en route.");
        assertEquals("EnRoute", wo("1002", "status"));
        // The latitude comes from the fix set above (39.7990). It is compared as a number within
        // 1e-9, since the stored text need not read "39.7990".
        assertEquals(39.799, Double.parseDouble(wo("1002", "sp_latitude")), 1e-9);

        tile("Arrived");
        press(shown(AlertDialogue.class), R.id.lyt_yes);
        waitForToast("You have arrived.");
        assertEquals("Arrived", wo("1002", "status"));
    }

    @Test
    public void aProviderChecksOutAsSubmittingProposalReturnVisitPendingPartsThenComplete() {
        open(PROVIDER, "1007");
        // each tile's status, with the tiles that it offers next
        for (String step : new String[]{"Submitting Proposal", "Return Visit Required", "Pending Parts", "Complete"}) {
            tile(step);
            // Pending Parts asks for a date in a DetailsDialogue, which is saved unchanged; the
            // other steps are plain yes/no confirmations.
            if (step.equals("Pending Parts")) {
                press(shown(DetailsDialogue.class), R.id.txt_save);
            } else {
                press(shown(AlertDialogue.class), R.id.lyt_yes);
            }
            // Both the stored status and the shown Status row are awaited, so the next tile is
            // looked for only after the page has reloaded.
            waitFor(() -> step.equals(wo("1007", "status")));
            waitFor(() -> step.equals(rowText("Status")));
        }
        // pending parts brings the date the parts are due as the new ETA
        assertEquals(LocalDate.now() + " 11:00:00", wo("1007", "current_eta"));
    }

    @Test
    public void underSpEnforcementAnAcceptedWorkOrderIsNeitherCompletedNorRejectedStraightAway() {
        open(PROVIDER, "1013");
        View grid = details.findViewById(R.id.rv_grid_items);
        // Waiting for Pending Parts first makes sure the grid is filled, so the null checks that
        // follow mean the tiles are absent rather than not yet loaded.
        waitFor(() -> findText(grid, "Pending Parts"));
        assertNotNull(findText(grid, "Submitting Proposal"));
        assertNull(findText(grid, "Complete"));
        assertNull(findText(grid, "Reject"));
        assertNull(findText(grid, "Return Visit Required"));
    }

    @Test
    public void aCustomerCancelsWithANote() {
        open(CUSTOMER, "1001");
        tile("Cancel");
        // An empty note must be refused with a toast before the second call sends the real text.
        note("");
        waitForToast("Please enter a note.");
        note("Store closed for renovation");
        waitForToast("Work order cancelled.");
        assertEquals("Cancelled", wo("1001", "status"));
        assertEquals("Store closed for renovation", wo("1001", "cancel_note"));
        waitFor(() -> "Cancelled".equals(rowText("Status")));
    }

    @Test
    public void aCustomerReassignsARejectedWorkOrderToAnotherProvider() {
        open(CUSTOMER, "1024");
        tile("Reassign");
        press(shown(AlertDialogue.class), R.id.lyt_yes);
        RejectDialogue providers = shown(RejectDialogue.class);
        // the providers of the customer for this problem type, but the one that rejected it
        RecyclerView rows = providers.findViewById(R.id.list_location);
        tap(waitFor(() -> findText(rows, "Polar Refrigeration Co")));
        waitForToast("Work order reassigned.");
        // 202 is the id stored for the provider that was picked by name.
        assertEquals("202", wo("1024", "service_provider_id"));
        assertEquals("ReAssign", wo("1024", "status"));
        waitFor(() -> "Polar Refrigeration Co".equals(rowText("Service Provider")));
    }

    @Test
    public void aCustomerUnassignsTheProvider() {
        open(CUSTOMER, "1024");
        tile("Unassign");
        press(shown(AlertDialogue.class), R.id.lyt_yes);
        waitForToast("The service provider has been unassigned.");
        assertEquals("UnAssigned", wo("1024", "status"));
        // Unassigning stores the provider id as "0" rather than removing the field.
        assertEquals("0", wo("1024", "service_provider_id"));
        waitFor(() -> "UnAssigned".equals(rowText("Status")));
    }

    @Test
    public void aCustomerMarksACompletedWorkOrderNotFixed() {
        open(CUSTOMER, "1003");
        tile("Not Fixed");
        note("Still short cycling");
        waitForToast("Work order marked as not fixed.");
        assertEquals("Not Fixed", wo("1003", "status"));
        assertEquals("Still short cycling", wo("1003", "wo_note"));
    }

    @Test
    public void aCustomerViewsTheEtas() {
        open(CUSTOMER, "1001");
        tile("View ETA");
        DetailsDialogue eta = shown(DetailsDialogue.class);
        assertEquals("2026-12-02 10:00:00", ((TextView) eta.findViewById(R.id.txt_1)).getText().toString());
        assertEquals("No", ((TextView) eta.findViewById(R.id.txt_2)).getText().toString());
        assertEquals("2026-12-03 14:00:00", ((TextView) eta.findViewById(R.id.txt_3)).getText().toString());
    }

    @Test
    public void theNteIsEditedInPlaceAndTheSameValueIsNotSent() {
        open(CUSTOMER, "1001");
        View nte = edit("NTE");
        // The editor opens with the current value written with two decimals.
        assertEquals("500.00", ((EditText) nte.findViewById(R.id.edtItem)).getText().toString());
        // Sending the unchanged value gives the same-NTE message at once. It is read with toast()
        // rather than waited for, as no request is expected.
        nte.findViewById(R.id.imgDone).performClick();
        assertEquals(details.getString(R.string.wom_same_nte_message), toast());

        nte = edit("NTE");
        ((EditText) nte.findViewById(R.id.edtItem)).setText("650");
        nte.findViewById(R.id.imgDone).performClick();
        waitForToast("NTE updated.");
        // The typed "650" is stored as "650.00".
        assertEquals("650.00", wo("1001", "nte"));
        waitFor(() -> "650.00".equals(rowText("NTE")));
    }

    @Test
    public void anEmergencyPriorityIsConfirmedAndTheSamePriorityIsNotSent() {
        open(CUSTOMER, "1001");
        View priority = edit("Priority:");
        priority.findViewById(R.id.imgDone).performClick();
        assertEquals(details.getString(R.string.wom_same_priority_message), toast());

        priority = edit("Priority:");
        ((Spinner) priority.findViewById(R.id.spinner_pri)).setSelection(2);
        priority.findViewById(R.id.imgDone).performClick();
        // Emergency needs a second confirmation in an AlertDialog with its own lyt_yes, and that
        // dialog must close on yes.
        androidx.appcompat.app.AlertDialog confirm = shown(androidx.appcompat.app.AlertDialog.class);
        press(confirm, R.id.lyt_yes);
        assertFalse(confirm.isShowing());
        waitForToast("Priority updated.");
        assertEquals("3", wo("1001", "priority_id"));
        waitFor(() -> "Emergency".equals(rowText("Priority:")));
    }

    @Test
    public void aCustomerApprovesOvertime() {
        open(CUSTOMER, "1001");
        View ota = edit("Overtime Approved:");
        ((Spinner) ota.findViewById(R.id.spinner_pri)).setSelection(0);
        ota.findViewById(R.id.imgDone).performClick();
        waitForToast("Overtime approval updated.");
        assertEquals("Yes", wo("1001", "ota"));
        waitFor(() -> "Yes".equals(rowText("Overtime Approved:")));
    }
}
