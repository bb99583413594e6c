/*
 * Drives Home and the dashboard as a logged-in customer or provider would, through tiles, the
 * location and customer pickers, the search boxes, the status filter, the drawer and the row
 * actions, and checks what each list then shows. Location comes either from no fix at all, which
 * leaves Home's near-me list empty until near-me is switched off, or from a simulated GPS fix,
 * which adds distances to the rows and narrows the nearby lists. The dashboard title reads as the
 * location's name with the shown and total counts, so several tests wait on that text rather than
 * on the rows. The private helpers at the end wrap the repeated steps: opening a tile, picking a
 * location, searching, the status filter, the drawer, permission answers and the fix.
 */
package com.cylatec.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.AppTest;
import com.cylatec.R;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.activities.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Home's tiles, the location and customer pickers, the module lists, the drawer. */
public class DashboardJobsTest extends AppTest {

    @Test
    public void pickLocationAtHome_noneNearWithoutFix_thenDefaultList() {
        HomeActivity home = loginAs(PROVIDER);
        click(home, "Assets");
        answerPermission(home, true);
        settle();
        assertEquals("No location found.", ((TextView) home.findViewById(R.id.txt_snfl)).getText().toString());

        ((CompoundButton) home.findViewById(R.id.swt_geo)).setChecked(false);
        // With near-me switched off the default list loads, and each row shows the name and the
        // store number on two lines.
        RecyclerView locations = home.findViewById(R.id.list_location);
        waitFor(() -> rowShowing(locations, "Airport Store\nStore No.-S-002"));
        assertNull(rowShowing(locations, "Old Warehouse"));
        ((EditText) home.findViewById(R.id.edt_search)).setText("harbor");
        assertNull(rowShowing(locations, "Airport Store"));
        tap(rowShowing(locations, "Harbor Market\nStore No.-C-101"));
        // Tapping a location opens the dashboard on that location's assets.
        DashBoardActivity dash = next(DashBoardActivity.class);
        waitFor(() -> rowShowing(dash.findViewById(R.id.list), "Ice Machine"));
    }

    @Test
    public void pickLocationNearMe() {
        // a fresh start: Home makes the location manager itself
        HomeActivity home = loginAs(CUSTOMER);
        // The fix is set before the tile is tapped, so the near-me list opens with a distance in
        // each row.
        locationFix(39.7995, -89.6445);
        click(home, "Assets");
        tap(waitFor(() -> rowShowing(home.findViewById(R.id.list_location), "Downtown Store\nStore No.-S-001   Distance: 70")));
        DashBoardActivity dash = next(DashBoardActivity.class);
        // This layout reopens the location picker from the dashboard; with near-me on, the list
        // narrows to nearby rows and leaves out Airport Store.
        dash.findViewById(R.id.lyt_sl).performClick();
        ((CompoundButton) dash.findViewById(R.id.swt_geo)).setChecked(true);
        RecyclerView locations = dash.findViewById(R.id.list_location);
        View mall = waitFor(() -> rowShowing(locations, "Mall Store\nStore No.-S-003   Distance: 771"));
        assertNull(rowShowing(locations, "Airport Store"));
        tap(mall);
        // Mall Store has no assets, so the title shows zero out of zero after it is picked.
        waitFor(() -> text(dash, R.id.txt_loc).equals("Mall Store (0 out of 0)"));
    }

    @Test
    public void assetsAtLocation_searchAndNoMatch() {
        DashBoardActivity dash = pickLocation(CUSTOMER, "Assets", "Downtown Store");
        RecyclerView list = dash.findViewById(R.id.list);
        // Downtown Store starts with all three of its assets shown.
        waitFor(() -> text(dash, R.id.txt_loc).equals("Downtown Store (3 out of 3)"));
        assertTrue(rowShowing(list, "Dock Door") != null && rowShowing(list, "Walk-in Cooler") != null);

        // Each search replaces the last one: "cooler" keeps one asset, and "boiler" matches none,
        // so the title drops to zero out of zero.
        search(dash, "cooler");
        waitFor(() -> text(dash, R.id.txt_loc).equals("Downtown Store (1 out of 1)"));
        assertNull(rowShowing(list, "Dock Door"));
        search(dash, "boiler");
        waitFor(() -> text(dash, R.id.txt_loc).equals("Downtown Store (0 out of 0)"));
        assertNull(rowShowing(list, "Walk-in Cooler"));
    }

    @Test
    public void assetsNearMe() {
        DashBoardActivity dash = pickLocation(CUSTOMER, "Assets", "Downtown Store");
        RecyclerView list = dash.findViewById(R.id.list);
        waitFor(() -> rowShowing(list, "Dock Door"));
        locationFix(39.7990, -89.6440);
        // In the assets list the settings menu item toggles a near-me view: with this fix two of
        // the three assets remain and Dock Door drops out, and a second tap restores all three.
        shadowOf(dash).clickMenuItem(R.id.action_settings);
        waitFor(() -> text(dash, R.id.txt_loc).equals("Downtown Store (2 out of 2)"));
        assertNull(rowShowing(list, "Dock Door"));
        assertTrue(rowShowing(list, "Rooftop Unit 1") != null);
        shadowOf(dash).clickMenuItem(R.id.action_settings);
        waitFor(() -> text(dash, R.id.txt_loc).equals("Downtown Store (3 out of 3)"));
    }

    @Test
    public void serviceRequestAssets() {
        // The Service Request tile goes through the same location picker, then shows its own title
        // over the chosen location's assets.
        DashBoardActivity dash = pickLocation(CUSTOMER, "Service Request", "Airport Store");
        assertEquals("Service Request", text(dash, R.id.txt_title));
        waitFor(() -> rowShowing(dash.findViewById(R.id.list), "Rooftop Unit 2"));
    }

    @Test
    public void workOrders_nextPageOnScrollAndSearch() {
        DashBoardActivity dash = open(CUSTOMER, "Work Orders");
        RecyclerView list = dash.findViewById(R.id.list);
        // The first page holds twenty work orders; scrolling to the last of them, index 19, loads
        // more until the count matches what the backend lets user 101 see.
        waitFor(() -> rowShowing(list, "1022"));
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollToPosition(19);
        waitFor(() -> list.getAdapter().getItemCount() == backend.state.visible(user("101"), "workorders").size());

        // The search narrows the list to the one work order that matches.
        search(dash, "leak");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rowShowing(list, "1009") != null);
    }

    @Test
    public void statusFilterAndAssignedToMe() {
        DashBoardActivity dash = open(CUSTOMER, "Proposals");
        RecyclerView list = dash.findViewById(R.id.list);
        // Coil cleaning is hidden at first and appears only after the Assigned to me row is
        // tapped.
        waitFor(() -> rowShowing(list, "Fan motor replacement"));
        assertNull(rowShowing(list, "Coil cleaning"));
        filterRow(dash, "Assigned to me");
        waitFor(() -> rowShowing(list, "Coil cleaning"));
        // Picking a status, whose label carries its count, hides it again, and the choice is saved
        // on the user's record as a list holding one status id.
        filterRow(dash, "Proposal Approved (1)");
        waitFor(() -> rowShowing(list, "Coil cleaning") == null);
        assertEquals("[\"10\"]", user("101").getAsJsonObject("filters").getAsJsonObject("Proposal").get("Status").toString());
    }

    @Test
    public void locationFilter() {
        DashBoardActivity dash = open(CUSTOMER, "Work Orders");
        RecyclerView list = dash.findViewById(R.id.list);
        waitFor(() -> rowShowing(list, "1022"));
        // With the all-locations near-me switch on, this fix gives the Airport Store row a
        // distance of zero.
        locationFix(39.8441, -89.6779);
        dash.findViewById(R.id.lyt_sl).performClick();
        RecyclerView locations = dash.findViewById(R.id.listview_location);
        waitFor(() -> rowShowing(locations, "Downtown Store"));
        ((CompoundButton) dash.findViewById(R.id.swt_geo_all)).setChecked(true);
        // Choosing that row takes Downtown Store out of the picker at once; the filter icon then
        // applies the choice, leaving ten work orders.
        waitFor(() -> rowShowing(locations, "Airport Store\nStore No.-S-002   Distance: 0.00 meter")).performClick();
        assertNull(rowShowing(locations, "Downtown Store"));
        dash.findViewById(R.id.img_filter_loc_cus).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertNull(rowShowing(list, "Downtown Store"));
    }

    @Test
    public void providerPicksCustomerThenLocations() {
        DashBoardActivity dash = open(PROVIDER, "Proposals");
        RecyclerView list = dash.findViewById(R.id.list);
        waitFor(() -> rowShowing(list, "3003"));
        // For a provider the location picker needs a customer first, and until one is chosen it
        // only shows a toast.
        dash.findViewById(R.id.lyt_sl).performClick();
        waitForToast("Select Customer First.");

        dash.findViewById(R.id.lyt_cust).performClick();
        tap(waitFor(() -> rowShowing(dash.findViewById(R.id.list_cust), "Contoso Foods")));
        // Choosing a customer narrows the proposals to that customer's one proposal.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(rowShowing(list, "Ice machine bearings") != null);
    }

    @Test
    public void proposals() {
        DashBoardActivity dash = open(CUSTOMER, "Proposals");
        View pending = waitFor(() -> rowShowing(dash.findViewById(R.id.list), "Fan motor replacement"));
        // A pending proposal's row shows its accept layout.
        assertTrue(pending.findViewById(R.id.lyt_acc).isShown());
    }

    @Test
    public void rfps() {
        RecyclerView list = open(PROVIDER, "Request For Pricing").findViewById(R.id.list);
        assertTrue(waitFor(() -> rowShowing(list, "Ice machine upgrade")) != null && rowShowing(list, "Replace compressor") != null);
    }

    @Test
    public void invoices() {
        RecyclerView list = open(CUSTOMER, "Invoices").findViewById(R.id.list);
        assertTrue(waitFor(() -> rowShowing(list, "Awaiting Invoice")) != null && rowShowing(list, "Pending Approval") != null);
    }

    @Test
    public void drawerSwitchesModulesAndGoesHome() {
        DashBoardActivity dash = open(CUSTOMER, "Work Orders");
        waitFor(() -> rowShowing(dash.findViewById(R.id.list), "1022"));
        // The drawer switches modules in place on the same dashboard, and its Home item starts
        // Home again.
        drawer(dash, R.id.nav_rfp);
        waitFor(() -> rowShowing(dash.findViewById(R.id.list), "Rooftop curb repair"));
        drawer(dash, R.id.nav_home);
        next(HomeActivity.class);
    }

    @Test
    public void phoneIconOpensTheDialer() {
        DashBoardActivity dash = open(CUSTOMER, "Work Orders");
        View row = waitFor(() -> rowShowing(dash.findViewById(R.id.list), "1022"));
        // A row's phone text opens a dialog whose call action asks for a permission; once it is
        // granted, a tel: intent with the row's number is started.
        row.findViewById(R.id.txt_4).performClick();
        dialog().findViewById(R.id.txtCall).performClick();
        answerPermission(dash, true);
        assertEquals("tel:5550100201", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    // ---- helpers

    /** Opens the status filter, taps the row with that text and closes the dialog. */
    private static void filterRow(DashBoardActivity dash, String text) {
        // In these modules the settings menu item opens the status filter dialog.
        shadowOf(dash).clickMenuItem(R.id.action_settings);
        android.widget.ListView rows = dialog().findViewById(R.id.dialoglist);
        // Every row equal to the text is clicked; with no match nothing is clicked, and the dialog
        // is still dismissed.
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItemAtPosition(i).equals(text)) {
                // A fresh row view is built for the click, and the position doubles as the item
                // id.
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
            }
        }
        dialog().dismiss();
    }

    private DashBoardActivity open(String[] user, String tile) {
        // Logs in, taps the tile and returns the dashboard that the tile starts, with no location
        // picked first.
        click(loginAs(user), tile);
        return next(DashBoardActivity.class);
    }

    /** From Home's tile: no fix yet, so the default list, and the location with that name. */
    private DashBoardActivity pickLocation(String[] user, String tile, String location) {
        HomeActivity home = loginAs(user);
        click(home, tile);
        // The tile asks for a permission, which is granted; with no fix the near-me list stays
        // empty, so near-me is switched off to reach the default list where the named location is
        // found.
        answerPermission(home, true);
        settle();
        ((CompoundButton) home.findViewById(R.id.swt_geo)).setChecked(false);
        tap(waitFor(() -> rowShowing(home.findViewById(R.id.list_location), location)));
        return next(DashBoardActivity.class);
    }

    private static void search(DashBoardActivity dash, String text) {
        EditText search = dash.findViewById(R.id.edt_search_list);
        search.setText(text);
        // The search runs on the keyboard's search action, which is fired here directly after the
        // text is set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void drawer(DashBoardActivity dash, int item) {
        ((com.google.android.material.navigation.NavigationView) dash.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(item, 0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The user's answer to the permission dialog that the activity asked for last. */
    private static void answerPermission(Activity a, boolean granted) {
        // Must follow a permission request by the same activity; with no request made, the request
        // is null and the next line fails.
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        if (granted) {
            // Granting in the shadow application makes later permission checks pass as well, not
            // just this callback.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The result array carries one entry: 0 for PERMISSION_GRANTED or -1 for
        // PERMISSION_DENIED.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted ? 0 : -1});
    }

    /** The device's GPS fix. */
    private static void locationFix(double latitude, double longitude) {
        // Fine location is granted first, so the app may read the fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix has five metres' accuracy and is stamped with the current time.
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // delivered to the listeners that the app registered
        shadowOf(Looper.getMainLooper()).idle();
    }
}
