/*
 * Drives the customer's locations list and a location's details screen, whose two tabs load the
 * details and the lease separately. The tests cover paging and search on the list, opening an
 * address in a registered maps app, the lease tab, leaving the screen before its replies arrive,
 * refused token requests and a location with no lease. Each test starts from Home's Location tile
 * through locations(), and details() opens the screen of the tapped row.
 */
package com.cylatec.locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.AppTest;
import com.cylatec.R;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.activities.LocationDetailsActivity;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.helper.MapsHelper;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The locations list, a location's details and lease, the map. */
public class LocationJobsTest extends AppTest {

    /** Home's Locations tile, as the customer. */
    private DashBoardActivity locations() {
        click(loginAs(CUSTOMER), "Location");
        DashBoardActivity list = next(DashBoardActivity.class);
        waitFor(() -> textShown(list, "Downtown Store"));
        return list;
    }

    /** A row of the list opens the location's details. */
    private LocationDetailsActivity details(DashBoardActivity list, String name) {
        click(list, name);
        return next(LocationDetailsActivity.class);
    }

    private static void leaseTab(LocationDetailsActivity details) {
        TabLayout tabs = details.findViewById(R.id.location_details_tab_layout);
        // Tab 1 holds the lease.
        tabs.getTabAt(1).select();
    }

    @Test
    public void theLocationsTileListsTheUsersLocationsPageByPageAndSearches() {
        DashBoardActivity list = locations();
        RecyclerView rows = list.findViewById(R.id.list);
        // The first page holds five locations.
        assertEquals(5, rows.getAdapter().getItemCount());
        // the second page comes as the list scrolls to its end
        waitFor(() -> textShown(list, "Campus Store"));
        assertTrue(rows.getAdapter().getItemCount() > 5);

        EditText search = list.findViewById(R.id.edt_search_list);
        // The search runs on the keyboard's search action, and the matching row shows its city as
        // well.
        search.setText("river");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !textShown(list, "Downtown Store"));
        assertTrue(textShown(list, "Riverside Store"));
        assertTrue(textShown(list, "St. Louis"));
    }

    @Test
    public void aLocationShowsItsDetailsAndOpensItsAddressInTheMapsApp() {
        LocationDetailsActivity details = details(locations(), "Downtown Store");
        waitFor(() -> textShown(details, "Retail Store"));
        assertTrue(textShown(details, "Central Illinois"));
        assertTrue(textShown(details, "S-001"));

        // A maps activity with a geo intent filter is registered so the address has an app to open
        // in; the question quotes the full address, and yes starts a VIEW intent for that app.
        ComponentName maps = new ComponentName(MapsHelper.MAPS_PACKAGE, "maps.MapsActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, geo);
        click(details, "100 Main St");
        AlertDialogue ask = (AlertDialogue) dialog();
        assertEquals("Do you want to open this address \n '100 Main St, Springfield, IL, 62701' \n in map view?",
                ((TextView) ask.findViewById(R.id.txt_msg)).getText().toString());
        ask.findViewById(R.id.lyt_yes).performClick();
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MapsHelper.MAPS_PACKAGE, shown.getPackage());
        // The data string is decoded before comparing, because the address in the query is
        // URI-encoded.
        assertEquals("geo:0,0?q=100 Main St, Springfield, IL, 62701", Uri.decode(shown.getDataString()));
    }

    @Test
    public void theLeaseTabShowsTheLocationsLease() {
        LocationDetailsActivity details = details(locations(), "Downtown Store");
        leaseTab(details);
        waitFor(() -> textShown(details, "Main Street Properties LLC"));
        assertTrue(textShown(details, "Landlord"));
        assertTrue(textShown(details, "alex.kim@mainstreet.example"));
    }

    @Test
    public void aLocationLeftBeforeItsRepliesComeTakesThemQuietly() {
        click(locations(), "Airport Store");
        Intent open = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The details screen is built by hand from the started intent so its controller can take
        // it through pause, stop and destroy.
        ActivityController<LocationDetailsActivity> screen = Robolectric.buildActivity(LocationDetailsActivity.class, open).setup();
        leaseTab(screen.get());
        screen.pause().stop().destroy();
        // the details and the lease error come after the user has left
        long end = System.currentTimeMillis() + 2000;
        // Waits two seconds of wall time while the late replies arrive; the test passes as long as
        // they raise nothing.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void withoutATokenNothingIsLoaded() {
        DashBoardActivity list = locations();
        // Changing the client secret in the backend's settings makes each later token request
        // fail.
        backend.state.data.getAsJsonObject("settings").addProperty("oauth_client_secret", "changed");
        LocationDetailsActivity details = details(list, "Downtown Store");
        leaseTab(details);
        // both tabs asked for a token, were refused and closed their progress
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertFalse(textShown(details, "Retail Store"));
        assertFalse(textShown(details, "Landlord"));
        // The backend still holds just one token, so neither tab was given a new one.
        assertEquals(1, backend.state.tokens.size());
    }

    @Test
    public void aLocationWithoutALeaseShowsTheLeaseError() {
        LocationDetailsActivity details = details(locations(), "Airport Store");
        leaseTab(details);
        // Waits past the progress dialog for the dialog that reports the error.
        Dialog error = waitFor(() -> dialog() instanceof ProgressDialog ? null : dialog());
        assertEquals("Unable to load the lease details.",
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // The details tab still shows its content when the lease fails.
        assertTrue(textShown(details, "Airport Kiosk"));
    }
}
