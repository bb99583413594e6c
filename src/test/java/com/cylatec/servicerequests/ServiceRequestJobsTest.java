/*
 * Drives the service request form end to end under Robolectric: each test logs in as the customer,
 * walks Home, the location list, the dashboard and the asset's detail screen to the visible
 * service request tab, then fills it through the helpers below. Checks read toasts, dialogs,
 * started intents and the records in backend.state, sometimes after changing those records to
 * steer the app. Dialogs must be answered in the order they appear, because answer always taps the
 * most recent one. Both answer and save drain the main looper, so work posted by a tap has run
 * before the next step.
 */
package com.cylatec.servicerequests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.AppTest;
import com.cylatec.R;
import com.cylatec.activities.AssetDetailActivity;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.activities.FullVideoPlayActivity;
import com.cylatec.activities.HomeActivity;
import com.cylatec.activities.TroubleShootingActivity;
import com.cylatec.activities.WorkOrderDetailsActivity;
import com.cylatec.activities.YouTubePlayActivity;
import com.cylatec.dialogues.AlertDialogOnlyYes;
import com.cylatec.dialogues.CallpopupDialogue;
import com.cylatec.dialogues.SrAlertDialogue;
import com.cylatec.dialogues.TsAlertDialogue;
import com.cylatec.fragments.serviceRequest.ServiceRequestFragment;
import com.cylatec.utility.Constants;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import backend.Json;

/** A service request on an asset, its troubleshooting, and the provider's call popup. */
public class ServiceRequestJobsTest extends AppTest {
    /**
     * Set by openForm on every call and null before it; the first test uses it to reach the work
     * order list through this dashboard's navigation drawer.
     */
    private DashBoardActivity dash;

    @Test
    public void aServiceRequestWithAPhotoBecomesAWorkOrder() {
        View sr = openForm("Downtown Store", "Dock Door");
        // Read before saving, so the toast and the later lookups can name the work order that the
        // save creates.
        String id = backend.state.nextId("workorders", "work_order_id");
        // The priority field has to show its default before a problem is picked.
        waitFor(() -> text(sr, R.id.txt_priority).equals("Normal"));
        pick(sr, R.id.txt_problem, "Noise");
        // Choosing the problem fills in the provider, and that provider's call popup then covers
        // the form until lyt_ok dismisses it.
        waitFor(() -> text(sr, R.id.txt_sp).equals("Acme HVAC Services"));
        waitFor(() -> dialog() instanceof CallpopupDialogue);
        answer(R.id.lyt_ok);

        ((EditText) sr.findViewById(R.id.edt_requester)).setText("Casey");
        // The description is typed in a separate note dialog, and btn_add copies it back to the
        // form.
        sr.findViewById(R.id.txt_desc).performClick();
        ((EditText) dialog().findViewById(R.id.edt_note)).setText("The door does not close");
        answer(R.id.btn_add);
        addPhoto(sr, new File("src/main/res/drawable/assets.png"));
        sr.findViewById(R.id.txt_save).performClick();
        waitForToast("Service request created. Work order #" + id + " has been sent to Acme HVAC Services.");
        // After a successful save the form resets, so the problem field is empty again.
        assertEquals("", text(sr, R.id.txt_problem));

        JsonObject wo = backend.state.byId("workorders", "work_order_id", id);
        // The fields are compared as one list, so a failure shows every stored value at once.
        assertEquals(List.of("4", "2", "2", "Casey", "The door does not close", "Pending SP Acceptance"), List.of(Json.str(wo, "asset_id"),
                Json.str(wo, "problem_type_id"), Json.str(wo, "priority_id"), Json.str(wo, "requested_by"), Json.str(wo, "description"), Json.str(wo, "status")));
        // The photo is stored under the new work order's id, and its file in backend.state must
        // hold bytes.
        JsonObject photo = backend.state.byId("photos", "reference_id", id);
        assertTrue(backend.state.files.get(Json.str(photo, "path")).length > 0);

        ((NavigationView) dash.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_wo, 0);
        // Waits until the drawer's Work Orders entry has loaded a list with a row for the new id.
        waitFor(() -> rowShowing(dash.findViewById(R.id.list), id));
    }

    @Test
    public void aSaveTheBackendRefusesCanBeSentAgainOnceTheCauseIsGone() {
        View sr = openForm("Downtown Store", "Dock Door");
        String id = backend.state.nextId("workorders", "work_order_id");
        waitFor(() -> text(sr, R.id.txt_priority).equals("Normal"));
        pick(sr, R.id.txt_problem, "Noise");
        waitFor(() -> dialog() instanceof CallpopupDialogue);
        answer(R.id.lyt_ok);
        ((EditText) sr.findViewById(R.id.edt_requester)).setText("Casey");
        ((TextView) sr.findViewById(R.id.txt_desc)).setText("The door does not close");
        JsonObject store = backend.state.byId("locations", "location_id", "1");
        // Changing the store's location_status makes the backend refuse the save with an on-hold
        // message; putting the earlier value back lets the same unchanged form go through on the
        // next save.
        store.addProperty("location_status", "70");
        save(sr);
        waitForToast("Unable to create a service request: Downtown Store is on hold.");
        store.addProperty("location_status", "1");
        save(sr);
        // waitFor keeps polling until the lookup returns a record rather than null.
        waitFor(() -> backend.state.byId("workorders", "work_order_id", id));
    }

    @Test
    public void theProviderThatAsksForACallIsDialledFromThePopup() {
        View sr = openForm("Downtown Store", "Dock Door");
        pick(sr, R.id.txt_problem, "Noise");
        // The lambda returns null until the call popup is showing, so waitFor hands back the popup
        // itself.
        Dialog popup = waitFor(() -> dialog() instanceof CallpopupDialogue ? dialog() : null);
        assertEquals("Acme HVAC Services", ((TextView) popup.findViewById(R.id.txt_company)).getText().toString());
        assertEquals("Please call Acme HVAC Services about this service request.",
                ((TextView) popup.findViewById(R.id.txt_msg)).getText().toString());
        popup.findViewById(R.id.lyt_call).performClick();
        // The call button starts a dial intent carrying the provider's number and closes the
        // popup.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100201", dial.getDataString());
        assertFalse(popup.isShowing());
    }

    @Test
    public void openItemsOnTheAssetAreOfferedForReviewFirst() {
        View sr = openForm("Downtown Store", "Rooftop Unit 1");
        // This asset already has open items, so the form first asks whether to review them.
        waitFor(() -> sr.findViewById(R.id.lyt_alert).isShown());
        assertEquals("Do you want to review items before creating a new Service Request?", text(sr, R.id.txt_msg));
        sr.findViewById(R.id.lyt_yes).performClick();
        RecyclerView items = sr.findViewById(R.id.list_pwo);
        waitFor(() -> rowShowing(items, "2002"));
        // Only some of the asset's items are listed: 2002 appears and 1003 does not.
        assertNull(rowShowing(items, "1003"));
        rowShowing(items, "1001").findViewById(R.id.lyt_cell).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WorkOrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Tapping a row opens that work order's details, passing its id in the "_id" extra.
        assertEquals("1001", details.getStringExtra("_id"));

        // The fab leaves the list and brings back the form's lyt_cf section.
        sr.findViewById(R.id.fab).performClick();
        assertTrue(sr.findViewById(R.id.lyt_cf).isShown());
    }

    @Test
    public void theFormChecksProblemPriorityNameAndDescription_andAsksBeforeAnEmergency() {
        // Removing the default flag leaves the priority field blank, so the empty-priority check
        // can be reached.
        backend.state.byId("priorities", "priority_id", "2").remove("default");
        View sr = openForm("Downtown Store", "Dock Door");
        String id = backend.state.nextId("workorders", "work_order_id");
        // with no troubleshooting pending, a first tap may only open the form's troubleshooting gate
        save(sr);
        // The second tap gets as far as validation, and the problem type is checked first.
        save(sr);
        waitForToast("Please select problem type");
        pick(sr, R.id.txt_problem, "Noise");
        waitFor(() -> dialog() instanceof CallpopupDialogue);
        answer(R.id.lyt_ok);
        save(sr);
        waitForToast("Please select priority");

        pick(sr, R.id.txt_priority, "Emergency");
        // Choosing Emergency ticks the cbOta box on its own.
        assertTrue(((CheckBox) sr.findViewById(R.id.cbOta)).isChecked());
        save(sr);
        // With Emergency, every save asks for confirmation first: No cancels that save, and Yes
        // goes on to the field checks.
        answer(R.id.lyt_no);
        save(sr);
        answer(R.id.lyt_yes);
        waitForToast("Please enter your name");
        ((EditText) sr.findViewById(R.id.edt_requester)).setText("Casey");
        save(sr);
        answer(R.id.lyt_yes);
        waitForToast("Please enter description.");
        // None of the saves rejected by validation created a work order.
        assertNull(backend.state.byId("workorders", "work_order_id", id));

        ((TextView) sr.findViewById(R.id.txt_desc)).setText("The door is stuck open");
        save(sr);
        answer(R.id.lyt_yes);
        waitFor(() -> backend.state.byId("workorders", "work_order_id", id));
        // Priority and ota are joined into one string, so a single assertion checks both.
        assertEquals("3 Yes", Json.str(backend.state.byId("workorders", "work_order_id", id), "priority_id") + " "
                + Json.str(backend.state.byId("workorders", "work_order_id", id), "ota"));
    }

    @Test
    public void troubleshootingThatSolvesTheProblemIsLoggedAndNeedsNoRequest() {
        View sr = openForm("Downtown Store", "Dock Door");
        // This problem has troubleshooting steps, so a troubleshooting prompt appears instead of
        // the call popup.
        pick(sr, R.id.txt_problem, "Not Cooling");
        waitFor(() -> dialog() instanceof TsAlertDialogue);
        answer(R.id.lyt_yes);
        // next returns the activity that was started, in this case the list of troubleshooting
        // steps.
        TroubleShootingActivity steps = next(TroubleShootingActivity.class);
        assertTrue(textShown(steps, "Air filter"));

        step(steps, 0).findViewById(R.id.lyt_video).performClick();
        YouTubePlayActivity video = next(YouTubePlayActivity.class);
        assertEquals("thermostat01", video.getIntent().getStringExtra("path"));
        // Coming back from a step's video asks whether the problem is solved; Yes shows the
        // one-button ts_yes_msg notice.
        video.onBackPressed();
        assertTrue(dialog() instanceof SrAlertDialogue);
        answer(R.id.lyt_yes);
        waitFor(() -> dialog() instanceof AlertDialogOnlyYes);
        assertEquals(Constants.ts_yes_msg, message());
        answer(R.id.lyt_yes);

        // Confirming closes the steps screen, records rank 1 on the troubleshoot and clears the
        // form.
        assertTrue(steps.isFinishing());
        assertEquals("1", Json.str(backend.state.byId("troubleshoots", "id", "1"), "rank"));
        assertEquals("", text(sr, R.id.txt_problem));
    }

    @Test
    public void unfinishedTroubleshootingBlocksTheRequest_anAttemptLetsItGoOn() {
        View sr = openForm("Downtown Store", "Dock Door");
        String id = backend.state.nextId("workorders", "work_order_id");
        pick(sr, R.id.txt_problem, "Not Cooling");
        waitFor(() -> dialog() instanceof TsAlertDialogue);
        // Declining troubleshooting skips straight to the provider's call popup.
        answer(R.id.lyt_no);
        waitFor(() -> dialog() instanceof CallpopupDialogue);
        answer(R.id.lyt_ok);
        ((EditText) sr.findViewById(R.id.edt_requester)).setText("Casey");
        ((TextView) sr.findViewById(R.id.txt_desc)).setText("Warm air");
        // With troubleshooting still open, saving is blocked and a message is shown instead.
        save(sr);
        assertEquals("Cannot submit Service Request until Troubleshooting is complete.", message());
        answer(R.id.lyt_yes);
        // Two confirmations are needed before the steps screen opens.
        answer(R.id.lyt_yes);
        TroubleShootingActivity steps = next(TroubleShootingActivity.class);

        // Step 1 plays its file in FullVideoPlayActivity rather than the YouTube player.
        step(steps, 1).findViewById(R.id.lyt_file).performClick();
        FullVideoPlayActivity video = next(FullVideoPlayActivity.class);
        video.onBackPressed();
        // Answering No after the video and then leaving the steps screen shows the ts_msg_for_all
        // message; accepting it brings back the call popup.
        answer(R.id.lyt_no);
        steps.onBackPressed();
        assertEquals(Constants.ts_msg_for_all, message());
        answer(R.id.lyt_yes);
        waitFor(() -> dialog() instanceof CallpopupDialogue && dialog().isShowing());
        answer(R.id.lyt_ok);

        // After that attempt the same save goes through, and the troubleshoot's rank is recorded
        // as 0.
        save(sr);
        waitFor(() -> backend.state.byId("workorders", "work_order_id", id));
        assertEquals("0", Json.str(backend.state.byId("troubleshoots", "id", "2"), "rank"));
    }

    /** A troubleshooting step's row. */
    private static View step(TroubleShootingActivity steps, int index) {
        // Rows are the children of lyt_steps in display order, so index 0 is the first step.
        return ((ViewGroup) steps.findViewById(R.id.lyt_steps)).getChildAt(index);
    }

    private static String message() {
        // Reads the message text of whichever dialog was shown last.
        return ((TextView) dialog().findViewById(R.id.txt_msg)).getText().toString();
    }

    /** Taps a button of the dialog shown last. */
    private static void answer(int button) {
        dialog().findViewById(button).performClick();
        // Idling runs whatever the tap posted, such as the next dialog or a backend reply, before
        // the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(View form) {
        form.findViewById(R.id.txt_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From Home's Service Request tile: the location, then the asset's row of the SR list; the form's view. */
    private View openForm(String location, String asset) {
        // Every test starts from a fresh customer login.
        HomeActivity home = loginAs(CUSTOMER);
        click(home, "Service Request");
        ((CompoundButton) home.findViewById(R.id.swt_geo)).setChecked(false);
        RecyclerView locations = home.findViewById(R.id.list_location);
        tap(waitFor(() -> rowShowing(locations, location)));
        dash = next(DashBoardActivity.class);
        click(dash, asset);
        AssetDetailActivity detail = next(AssetDetailActivity.class);
        // The asset screen holds several fragments, and only the visible service request
        // fragment's view is returned.
        for (Fragment tab : detail.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ServiceRequestFragment && tab.isVisible()) {
                return tab.getView();
            }
        }
        // Reached only when no service request tab is visible, which fails the test.
        throw new AssertionError("the service request tab is shown");
    }

    private static String text(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /** Chooses an entry of the form's picker that the field opens. */
    private static void pick(View form, int field, String entry) {
        form.findViewById(field).performClick();
        // The picker dialog's list uses the list_location id, whichever field opened it.
        tap(rowShowing(dialog().findViewById(R.id.list_location), entry));
    }

    /** Adds a photo from the gallery, as the user picks it there. */
    private static void addPhoto(View form, File image) {
        // Permissions are granted first so that the camera tap opens the source menu.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.lyt_camera).performClick();
        Activity screen = (Activity) form.getContext();
        ListView items = ((AlertDialog) dialog()).getListView();
        // Item 1 is the menu's second entry, which is taken here as the gallery.
        items.performItemClick(items.getChildAt(1), 1, 1);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The gallery request is answered with a file Uri of the image, as if the user had picked
        // it.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image.getAbsoluteFile())));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
