/*
 * UI tests for notes, change history, flags and categories on work orders, RFPs, proposals,
 * invoices and assets, checked both on screen and in the records written to backend.state. Most
 * tests go through open, which logs in, opens a Home tile's list, filters it to one record id and
 * taps that row to reach the record's details screen. From there they switch tabs or tap grid
 * tiles and act in dialogs or screens. They then wait for toasts or shown text and read back the
 * newest record of a collection, or a record by id. The seeded ids, such as work order 1001, RFP
 * 2001, proposal 3001 and invoice 4001, are shared by all the tests.
 */
package com.cylatec.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.AppTest;
import com.cylatec.R;
import com.cylatec.activities.AssetDetailActivity;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.activities.DetailSrDmtActivity;
import com.cylatec.activities.DirectNotesActivity;
import com.cylatec.activities.InvoiceDetailsActivity;
import com.cylatec.activities.ProposalDetailsActivity;
import com.cylatec.activities.RfpDetailsActivity;
import com.cylatec.activities.WorkOrderDetailsActivity;
import com.cylatec.dialogues.AlertCategoryDialogue;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.CategoryDialogue;
import com.cylatec.dialogues.FlagDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import backend.Json;

/** Notes, change history, flags and categories on work orders, RFPs, proposals, invoices and assets. */
public class RecordJobsTest extends AppTest {

    /** A Home tile's list, searched for the record's id, then the record's row. */
    private <T extends Activity> T open(String[] user, String tile, String id, Class<T> type) {
        // The tile is clicked on the home screen that loginAs returns, and the dashboard list is
        // the next activity started.
        click(loginAs(user), tile);
        DashBoardActivity list = next(DashBoardActivity.class);
        RecyclerView rows = list.findViewById(R.id.list);
        // The search is typed only once the list has rows, so the filter acts on loaded data.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        EditText search = list.findViewById(R.id.edt_search_list);
        search.setText(id);
        // The search is submitted through the IME search action, as the keyboard's search key
        // would submit it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The lambda yields null until the list has narrowed to exactly one item, so the wait ends
        // only after the search has filtered the list, and it gives the view that shows the id.
        View row = waitFor(() -> rows.getAdapter().getItemCount() == 1 ? findText(rows, id) : null);
        // findText gives the text view itself, so the loop climbs the parents to the first view
        // that has a click listener, the row's clickable container.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The activity started by the row tap is returned as the requested details type.
        return next(type);
    }

    /** The details of an asset of Downtown Store, from its row. */
    private AssetDetailActivity asset(String name) {
        // Clicks the asset's name in the list that assets() gives and returns the details screen
        // it starts.
        click(assets(), name);
        return next(AssetDetailActivity.class);
    }

    /** Taps the details screen's tab whose name starts so. */
    private static void tab(Activity details, String name) {
        TabLayout tabs = details.findViewById(R.id.tabs);
        // Every tab whose label starts with the prefix is clicked. A prefix is matched because
        // labels carry a count, such as "Notes(2)".
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabs.getTabAt(i).getText().toString().startsWith(name)) {
                tabs.getTabAt(i).view.performClick();
            }
        }
    }

    private static String tabText(Activity details, int position) {
        // Gives the label of the tab at that position, for example "Notes(2)" at position 2 for
        // work order 1001.
        return ((TabLayout) details.findViewById(R.id.tabs)).getTabAt(position).getText().toString();
    }

    /** Taps a tile of the details screen's grid. */
    private static void tile(Activity details, String name) {
        // reveal searches the grid for the name and waitFor retries until it appears. The tile is
        // then tapped.
        tap(waitFor(() -> reveal(details.findViewById(R.id.rv_grid_items), name)));
    }

    /** The row of a list that holds the view. */
    private static View rowOf(View view) {
        // The view must lie inside a RecyclerView. The loop stops at the child of the list, which
        // is the item view.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The latest record of a collection of the backend's state. */
    private static JsonObject last(String collection) {
        // The last element of the array is the most recently appended record. An empty collection
        // makes get(-1) throw.
        JsonArray all = backend.state.all(collection);
        return all.get(all.size() - 1).getAsJsonObject();
    }

    private static String field(String collection, String key, String id, String field) {
        // Looks up the record whose key field equals the id and gives one of its fields as a
        // string.
        return Json.str(backend.state.byId(collection, key, id), field);
    }

    @Test
    public void anImportantNoteToAUserAndTheProviderIsAddedToAWorkOrderAndListed() {
        WorkOrderDetailsActivity details = open(CUSTOMER, "Work Orders", "1001", WorkOrderDetailsActivity.class);
        tab(details, "Notes");
        waitFor(() -> textShown(details, "Please call the store manager before arriving."));
        assertEquals("Notes(2)", tabText(details, 2));
        click(details, "Add Note");
        DirectNotesActivity add = next(DirectNotesActivity.class);
        // the users of the customer's own account, then its provider
        tap(waitFor(() -> findText(add.findViewById(R.id.rvListUser), "Sam Patel")));
        click(add, "Service Providers");
        tap(waitFor(() -> findText(add.findViewById(R.id.rvListSProviders), "Acme HVAC Services")));
        type(add, R.id.edtNote, "Compressor replaced, please confirm the readings.");
        add.findViewById(R.id.cbImportant).performClick();
        add.findViewById(R.id.btn_add).performClick();
        // A successful save finishes the add-note screen. This test waits for that before it
        // checks the details list and the backend.
        waitFor(add::isFinishing);
        waitFor(() -> textShown(details, "Compressor replaced, please confirm the readings."));
        assertEquals("Notes(3)", tabText(details, 2));
        // Joining the three fields with | lets one assertEquals check them together: user 105,
        // provider 201 and note_type 2 with the important box ticked.
        JsonObject note = last("notes");
        assertEquals("105|201|2", Json.str(note, "second_dd_selected_data") + "|" + Json.str(note, "third_dd_selected_data")
                + "|" + Json.str(note, "note_type"));
    }

    @Test
    public void aUserPickedFromASearchIsTheNotesRecipient() {
        // A second user is added under parent 101 and company 11, so the search has a user to find
        // besides the one listed first.
        backend.state.all("users").add(Json.obj("user_id", "106", "role_id", "5", "parent_id", "101", "company_id", "11",
                "name", "Dana Kim", "company_name", "Northwind Stores", "user_type_id", "1"));
        WorkOrderDetailsActivity details = open(CUSTOMER, "Work Orders", "1001", WorkOrderDetailsActivity.class);
        tab(details, "Notes");
        click(details, "Add Note");
        DirectNotesActivity add = next(DirectNotesActivity.class);
        View users = add.findViewById(R.id.rvListUser);
        // The list is awaited before typing, so Sam Patel's later absence proves the search has
        // filtered it.
        waitFor(() -> findText(users, "Sam Patel"));
        type(add, R.id.edtSearch, "Dana");
        // Dana Kim is tapped only once Sam Patel has left the list, that is, after the filter has
        // run.
        tap(waitFor(() -> findText(users, "Sam Patel") == null ? findText(users, "Dana Kim") : null));
        type(add, R.id.edtNote, "Filters are due next week.");
        add.findViewById(R.id.btn_add).performClick();
        waitFor(add::isFinishing);
        // The user picked from the search results is saved as the recipient by id, 106.
        assertEquals("106", Json.str(last("notes"), "second_dd_selected_data"));
    }

    @Test
    public void aNoteNeedsItsTextAndAnImportantNoteARecipientSuchAsTheCustomersUsers() {
        RfpDetailsActivity details = open(PROVIDER, "Request For Pricing", "2001", RfpDetailsActivity.class);
        tab(details, "Notes");
        click(details, "Add Note");
        DirectNotesActivity add = next(DirectNotesActivity.class);
        // The count is taken before the failed saves so the test can show that neither of them
        // wrote a note.
        int notes = backend.state.all("notes").size();
        // a provider without colleagues; the customer's users are under its company
        waitFor(() -> textShown(add, "No user found."));
        add.findViewById(R.id.btn_add).performClick();
        // An empty note is rejected first, before any recipient check.
        assertEquals("Please enter a note.", toast());
        type(add, R.id.edtNote, "Quote follows on Monday.");
        add.findViewById(R.id.cbImportant).performClick();
        add.findViewById(R.id.btn_add).performClick();
        // An important note with no recipient stays on the screen and stores nothing.
        waitForToast("Please select at least one recipient for an important note.");
        assertFalse(add.isFinishing());
        assertEquals(notes, backend.state.all("notes").size());
        // all the users of the customer
        click(add, "Customers");
        ((View) findText(add.findViewById(R.id.expandableListView), "Northwind Stores").getParent()).findViewById(R.id.cb_job_title).performClick();
        add.findViewById(R.id.btn_add).performClick();
        waitFor(add::isFinishing);
        assertEquals("101,105", Json.str(last("notes"), "third_dd_selected_data"));
    }

    @Test
    public void aNoteIsAddedToAnAssetAndItsTileCountsIt() {
        AssetDetailActivity asset = asset("Rooftop Unit 1");
        // The Notes tile's badge holds the asset's note count: 1 before the add and 2 after it.
        View tile = rowOf(waitFor(() -> findText(asset.findViewById(R.id.rv_grid_items), "Notes")));
        assertEquals("1", ((TextView) tile.findViewById(R.id.txtBadgesItem)).getText().toString());
        tap(tile);
        DetailSrDmtActivity notes = next(DetailSrDmtActivity.class);
        waitFor(() -> textShown(notes, "Filters replaced in November."));
        click(notes, "Add Note");
        NoteDialogue note = shown(NoteDialogue.class);
        note.findViewById(R.id.btn_add).performClick();
        // The note dialog refuses an empty note before it sends anything.
        assertEquals("Please enter a note.", toast());
        ((EditText) note.findViewById(R.id.edt_note)).setText("Belt tension checked.");
        note.findViewById(R.id.btn_add).performClick();
        waitForToast("Note added successfully.");
        waitFor(() -> textShown(notes, "Belt tension checked."));
        // The note is tied to the asset by reference_id 1 and model_name Asset.
        assertEquals("1|Asset", Json.str(last("notes"), "reference_id") + "|" + Json.str(last("notes"), "model_name"));
        // the asset's details reload behind
        waitFor(() -> "2".equals(((TextView) rowOf(findText(asset.findViewById(R.id.rv_grid_items), "Notes"))
                .findViewById(R.id.txtBadgesItem)).getText().toString()));
    }

    @Test
    public void theHistoryShowsWhoChangedTheStatus() {
        // Approving invoice 4001 changes its status, and the History tab records that change.
        InvoiceDetailsActivity details = open(CUSTOMER, "Invoices", "4001", InvoiceDetailsActivity.class);
        tile(details, "Approve");
        shown(AlertDialogue.class).findViewById(R.id.lyt_yes).performClick();
        waitForToast("Invoice has been approved.");
        tab(details, "History");
        View history = details.findViewById(R.id.history_list);
        View entry = rowOf(waitFor(() -> findText(history, "Updated Status")));
        // The entry names the user who made the change, and the checks after it look for the old
        // and new status in the same entry.
        assertEquals("Casey Jordan", ((TextView) entry.findViewById(R.id.txt_ud)).getText().toString());
        assertNotNull(findText(entry, "Pending Approval"));
        assertNotNull(findText(entry, "Approved"));
    }

    @Test
    public void aFlagIsSetOnAnRfpAndClearedAgain() {
        RfpDetailsActivity details = open(CUSTOMER, "Request For Pricing", "2001", RfpDetailsActivity.class);
        tile(details, "Flag");
        FlagDialogue flags = shown(FlagDialogue.class);
        View urgent = rowOf(waitFor(() -> findText(flags.findViewById(R.id.flag_list), "Urgent")));
        tap(urgent.findViewById(R.id.cb_flag));
        waitForToast("Flag has been set.");
        assertEquals("1", field("rfps", "request_for_pricing_id", "2001", "flag_deactive"));
        // The same checkbox row is tapped a second time, which removes the flag.
        tap(urgent.findViewById(R.id.cb_flag));
        waitForToast("Flag has been removed.");
        assertEquals("", field("rfps", "request_for_pricing_id", "2001", "flag_deactive"));
    }

    /** Taps the Category row twice (the first tap arms it), says yes, and gives the category dialog. */
    private static CategoryDialogue category(Activity details) {
        // The Category row may need scrolling into view, so reveal is retried until the row
        // appears.
        View row = rowOf(waitFor(() -> reveal(details.findViewById(R.id.rv_list_items), "Category")));
        tap(row);
        tap(row.findViewById(R.id.txt_item));
        // The category alert must be confirmed before the category list opens.
        shown(AlertCategoryDialogue.class).findViewById(R.id.lyt_yes).performClick();
        return shown(CategoryDialogue.class);
    }

    @Test
    public void theSameCategoryIsNotSentAnotherIsAndAProposalHasItsWorkOrders() {
        // Tests proposal 3001's category changes.
        ProposalDetailsActivity details = open(CUSTOMER, "Proposals", "3001", ProposalDetailsActivity.class);
        CategoryDialogue categories = category(details);
        // Maintenance is the category already set. Picking it shows category_same_message and
        // closes the dialog without sending anything.
        tap(waitFor(() -> findText(categories.findViewById(R.id.category_list), "Maintenance")));
        assertEquals(details.getString(R.string.category_same_message), toast());
        assertFalse(categories.isShowing());

        // A new dialog is opened, since the first one closed after the same-category pick.
        CategoryDialogue again = category(details);
        tap(waitFor(() -> findText(again.findViewById(R.id.category_list), "Repair")));
        waitForToast("Category updated successfully.");
        // The new category is written to the proposal's work order 1002 as category_type_id 1, the
        // id of Repair.
        assertEquals("1", field("workorders", "work_order_id", "1002", "category_type_id"));
        // The details list then shows the new category.
        waitFor(() -> reveal(details.findViewById(R.id.rv_list_items), "Repair"));
    }
}
