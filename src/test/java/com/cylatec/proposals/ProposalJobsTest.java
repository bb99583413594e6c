package com.cylatec.proposals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.AppTest;
import com.cylatec.R;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.activities.MapActivity;
import com.cylatec.activities.ProposalDetailsActivity;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.NoteDialogue;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import backend.Json;

/** Jobs 47 to 50: view a proposal and its costs, approve, reject or ask, answer, (in)activate. */
public class ProposalJobsTest extends AppTest {
    private static final String[] APPROVER = {"approver@example.com", "secret5"};

    private DashBoardActivity list(String[] user) {
        click(loginAs(user), "Proposals");
        return next(DashBoardActivity.class);
    }

    private ProposalDetailsActivity open(String[] user, String title) {
        click(list(user), title);
        return next(ProposalDetailsActivity.class);
    }

    static JsonObject record(String collection, String key, String id) {
        return backend.state.byId(collection, key, id);
    }

    /** The row of a list that shows the text. */
    static View row(Activity screen, String text) {
        View row = waitFor(() -> reveal(screen.getWindow().getDecorView(), text));
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Taps a row of a list or grid that takes taps by touch (RecyclerItemClickListenerHelper). */
    static void tap(Activity screen, String text) {
        View row = row(screen, text);
        // a user's taps are apart: two at once on one spot would be a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        float x = (row.getLeft() + row.getRight()) / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest dialog of the type that shows (a reload's progress dialog may show above it). */
    static <T extends Dialog> T shown(Class<T> type) {
        return waitFor(() -> {
            List<Dialog> dialogs = ShadowDialog.getShownDialogs();
            for (int i = dialogs.size() - 1; i >= 0; i--) {
                if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                    return type.cast(dialogs.get(i));
                }
            }
            return null;
        });
    }

    /** Says yes to the confirmation that shows; returns its question. */
    static String confirm() {
        AlertDialogue ask = shown(AlertDialogue.class);
        String question = ((TextView) ask.findViewById(R.id.txt_msg)).getText().toString();
        ask.findViewById(R.id.lyt_yes).performClick();
        return question;
    }

    /** Writes the note in the note dialog that shows and submits it. */
    static NoteDialogue note(String text) {
        NoteDialogue note = shown(NoteDialogue.class);
        ((EditText) note.findViewById(R.id.edt_note)).setText(text);
        note.findViewById(R.id.btn_add).performClick();
        return note;
    }

    private static String lastNote() {
        JsonElement last = backend.state.all("notes").get(backend.state.all("notes").size() - 1);
        return Json.str(last.getAsJsonObject(), "note");
    }

    @Test
    public void aProposalShowsItsDetailsItsCostsAndItsAddressOnTheMap() {
        ProposalDetailsActivity details = open(CUSTOMER, "Fan motor replacement");
        waitFor(() -> textShown(details, "Pending Client Approval"));
        assertTrue(textShown(details, "Walk-in Cooler") && textShown(details, "Acme HVAC Services") && textShown(details, "315.00"));

        String address = "100 Main St, Springfield, IL, 62701";
        tap(details, address);
        click(details, address);
        assertEquals("Do you want to open this address \n\n'" + address + "'\n\n in map view?", confirm());
        MapActivity map = next(MapActivity.class);
        assertEquals("39.7990", map.getIntent().getStringExtra("lat"));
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
        assertEquals("Proposal Approved", Json.str(record("workorders", "work_order_id", "1002"), "status"));
        waitFor(() -> textShown(details, "Proposal Approved"));
        assertNull(findText(details.getWindow().getDecorView(), "Approve"));
    }

    @Test
    public void rejectingAProposalTakesANoteAndRejectsItsWorkOrder() {
        ProposalDetailsActivity details = open(CUSTOMER, "Fan motor replacement");
        tap(details, "Reject");
        note("  ");
        waitForToast("Please enter a note.");
        note("Too expensive for this unit");
        waitForToast("Proposal has been rejected.");
        assertEquals("Proposal Rejected", Json.str(record("proposals", "proposal_id", "3001"), "status"));
        assertEquals("Proposal Rejected", Json.str(record("workorders", "work_order_id", "1002"), "status"));
        assertEquals("Too expensive for this unit", lastNote());
        waitFor(() -> textShown(details, "Proposal Rejected"));
    }

    @Test
    public void theProviderInactivatesAndActivatesItsProposal() {
        ProposalDetailsActivity details = open(PROVIDER, "Fan motor replacement");
        tap(details, "Inactive");
        assertEquals("Are you sure you want to change this status to inactive?", confirm());
        waitForToast("Proposal has been inactivated.");
        assertEquals("0", Json.str(record("proposals", "proposal_id", "3001"), "active"));
        tap(details, "Active");
        assertEquals("Are you sure you want to change this status to Active?", confirm());
        waitForToast("Proposal has been activated.");
        assertEquals("1", Json.str(record("proposals", "proposal_id", "3001"), "active"));
    }

    @Test
    public void anApproverMayNotApproveAboveTheirLimitButMayAskForMoreInfo() {
        ProposalDetailsActivity details = open(APPROVER, "Compressor replacement");
        waitFor(() -> textShown(details, "Reject"));
        assertNull(findText(details.getWindow().getDecorView(), "Approve"));
        tap(details, "More Info");
        note("Which compressor model is it?");
        waitForToast("More information has been requested.");
        assertEquals("Request More Info", Json.str(record("proposals", "proposal_id", "3004"), "status"));
    }

    @Test
    public void theProviderAnswersARequestForMoreInfo() {
        record("proposals", "proposal_id", "3001").addProperty("status", "Request More Info");
        ProposalDetailsActivity details = open(PROVIDER, "Fan motor replacement");
        tap(details, "Add More Info");
        note("The motor is a 1/3 HP, 1075 rpm unit.");
        waitForToast("More information has been sent to the client.");
        assertEquals("Pending Client Approval", Json.str(record("proposals", "proposal_id", "3001"), "status"));
        assertEquals("The motor is a 1/3 HP, 1075 rpm unit.", lastNote());
    }

    @Test
    public void theProviderInactivatesAProposalFromTheList() {
        DashBoardActivity list = list(PROVIDER);
        TextView toggle = findText(row(list, "Fan motor replacement"), "Inactive");
        assertTrue(toggle.isShown());
        ((View) toggle.getParent()).performClick();
        confirm();
        waitForToast("Proposal has been inactivated.");
        assertEquals("0", Json.str(record("proposals", "proposal_id", "3001"), "active"));
        waitFor(() -> findText(row(list, "Fan motor replacement"), "Active"));
    }
}
