/*
 * Drives the asset screens from the customer's Downtown Store list through an asset's details,
 * warranty list, inactivation, service history and DMT tab, checking both what the screens show
 * and the asset records the backend then holds. Each test reaches its screen through openAsset or
 * dmt, which build on AppTest's login and assets helpers, and every step waits on the main looper
 * until the expected screen, row, dialog or toast appears. asset() reads an asset record of the
 * backend's state by its asset_id so tests can check, or change, what the app will load next.
 */
package com.cylatec.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylatec.AppTest;
import com.cylatec.R;
import com.cylatec.activities.AssetDetailActivity;
import com.cylatec.activities.AssetWarranty;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.activities.DmtChartActivity;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.fragments.dmt.DMTFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.Json;

import com.google.gson.JsonObject;

/** An asset's details, warranty, inactivation, service history and DMT. */
public class AssetJobsTest extends AppTest {

    @Test
    public void theRowOfAnAssetShowsItsDetailsAndTiles() {
        AssetDetailActivity detail = openAsset("Rooftop Unit 1");
        // Waits for a value that only the reply fills in, so the other fields are loaded before
        // they are checked; the value below works out as 12000 × 8/15 = 6400.
        waitFor(() -> textShown(detail, "RTU-50"));
        // 12000 of original value, 7 of 15 years gone
        assertTrue(textShown(detail, "$6,400.00") && textShown(detail, "Roof") && textShown(detail, "Carrier"));
        // Both tiles sit in the details grid; other tests tap them.
        assertTrue(textShown(detail, "Inactive Asset") && textShown(detail, "Warranty"));
    }

    @Test
    public void theWarrantyIconOfARowShowsTheAssetsWarranties() {
        DashBoardActivity dash = assets();
        // rowShowing scrolls the list until the row is bound, so its warranty icon exists to be
        // clicked.
        View row = waitFor(() -> rowShowing(dash.findViewById(R.id.list), "Rooftop Unit 1"));
        row.findViewById(R.id.img_warranty).performClick();
        AssetWarranty warranty = next(AssetWarranty.class);
        // Waits for the first warranty name before checking the rest of the loaded list.
        waitFor(() -> textShown(warranty, "1 Year Parts"));
        assertTrue(textShown(warranty, "installation  04/15/2019") && textShown(warranty, "10 Years Compressor"));
        assertTrue(textShown(warranty, "Acme HVAC Services") && textShown(warranty, "90 Days"));
        // the compressor replaced under work order 1003, twelve months from its installation
        assertTrue(textShown(warranty, "1003") && textShown(warranty, "12 Months") && textShown(warranty, "2027-11-01"));
    }

    @Test
    public void inactivatingAnAssetAsksFirstThenInactivatesIt() {
        AssetDetailActivity detail = openAsset("Dock Door");
        // The grid's tiles react to touches, so the tile is tapped with a touch down and up rather
        // than performClick.
        tap(waitFor(() -> rowShowing(detail.findViewById(R.id.rv_grid_items), "Inactive Asset")));
        // Only a showing AlertDialogue counts, since the loading dialog may be the latest dialog
        // until the reply is in.
        Dialog confirm = waitFor(() -> dialog() instanceof AlertDialogue && dialog().isShowing() ? dialog() : null);
        assertTrue(textShown(confirm, "Are you sure you want to change status?"));
        // No leaves the asset as it was, so its status is still 1 below.
        confirm.findViewById(R.id.lyt_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", Json.str(asset("4"), "status"));

        tap(rowShowing(detail.findViewById(R.id.rv_grid_items), "Inactive Asset"));
        // The second tap opens a new dialog; comparing with confirm keeps the test from pressing
        // Yes on the one already dismissed.
        waitFor(() -> dialog() != confirm && dialog().isShowing() ? dialog() : null).findViewById(R.id.lyt_yes).performClick();
        // The toast comes only after the backend's reply, so by then the screen has finished and
        // the record holds status 0.
        waitForToast("Asset has been inactivated.");
        assertTrue(detail.isFinishing());
        assertEquals("0", Json.str(asset("4"), "status"));
    }

    @Test
    public void theDetailsOfAnAssetInactivatedMeanwhileCloseAgain() {
        DashBoardActivity dash = assets();
        waitFor(() -> rowShowing(dash.findViewById(R.id.list), "Dock Door"));
        // The list has already loaded Dock Door as active; the status changes only now, so just
        // the details screen's own request sees it.
        asset("4").addProperty("status", "0");
        click(dash, "Dock Door");
        AssetDetailActivity detail = next(AssetDetailActivity.class);
        // (the other tabs' toasts may come later)
        waitFor(() -> ShadowToast.showedToast("Sorry the Asset is In-active."));
        // The details screen closes itself once its reply says the asset is inactive.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void serviceHistoryLeftBeforeItsReplyComesTakesItQuietly() {
        // The intent is built into a screen by hand rather than through next(), so the test keeps
        // the controller and can tear the screen down.
        click(assets(), "Walk-in Cooler");
        Intent open = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ActivityController<AssetDetailActivity> screen = Robolectric.buildActivity(AssetDetailActivity.class, open).setup();
        ((View) findText(screen.get().findViewById(R.id.tabs), "Service History").getParent()).performClick();
        // The screen is destroyed right after Service History sends its request, so the reply
        // arrives for a screen that is gone.
        screen.pause().stop().destroy();
        long end = System.currentTimeMillis() + 2000;
        // Runs the looper for two seconds so that late reply is handled; the test passes if
        // handling it throws nothing.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void serviceHistoryShowsTheOpenRecordsThenAll() {
        AssetDetailActivity detail = openAsset("Walk-in Cooler");
        tab(detail, "Service History");
        RecyclerView history = detail.findViewById(R.id.list_history);
        // Waits for the first listed record before checking which work orders are in the list.
        waitFor(() -> rowShowing(history, "Fan motor replacement"));
        // At first only part of the records show: 1002 is listed, 1005 is not.
        assertTrue(rowShowing(history, "Work Order #: 1002") != null && rowShowing(history, "Work Order #: 1005") == null);
        assertTrue(textShown(detail, "Total Spent: 157.50"));

        // All adds the hidden records: 236.25 − 157.50 = 78.75 comes from them, 1005 among them.
        click(detail, "All");
        waitFor(() -> rowShowing(history, "Work Order #: 1005"));
        assertTrue(textShown(detail, "Total Spent: 236.25"));
    }

    @Test
    public void dmtValuesAreSavedAndTheCostsChartedPerYear() {
        View dmt = dmt("Walk-in Cooler");
        // nothing kept for this asset yet: what it cost from its invoices, the rest to fill in
        waitFor(() -> text(dmt, R.id.edt_ts).equals("236.25"));
        // With no replacement cost kept yet, the tab raises this check on loading, before any
        // save.
        waitForToast("Replacement cost can't be zero or blank.");
        ((EditText) dmt.findViewById(R.id.edt_rc)).setText("9000");
        ((EditText) dmt.findViewById(R.id.edt_eul)).setText("12");
        ((EditText) dmt.findViewById(R.id.edt_aoa)).setText("6");
        // txt_gs saves the four typed values along with the loaded spend.
        dmt.findViewById(R.id.txt_gs).performClick();
        waitForToast("Asset DMT updated successfully.");
        // The cost comes back as a decimal number, 9000 becoming 9000.0, while the age stays the
        // whole number 6.
        assertEquals("9000.0", Json.str(asset("2"), "replacement_cost"));
        assertEquals("6", Json.str(asset("2"), "age_of_asset"));
        // The shown 50 % equals the typed age 6 over the useful life 12.
        assertEquals("50 %", text(dmt, R.id.txt_spdBv));

        // img_ts opens the yearly chart of the asset's costs.
        dmt.findViewById(R.id.img_ts).performClick();
        DmtChartActivity chart = next(DmtChartActivity.class);
        // The fifth year label is the current year, so the five columns end with this year.
        assertEquals(String.valueOf(LocalDate.now().getYear()), text(chart.getWindow().getDecorView(), R.id.txt_y5));
        double sum = 0;
        // The five yearly costs add back up to 236.25, so every invoice of the asset falls within
        // the charted years.
        for (int id : new int[]{R.id.txt_c1, R.id.txt_c2, R.id.txt_c3, R.id.txt_c4, R.id.txt_c5}) {
            sum += Double.parseDouble(text(chart.getWindow().getDecorView(), id));
        }
        assertEquals(236.25, sum, 0.001);
    }

    @Test
    public void aLoneDecimalPointInAMoneyFieldIsSavedAsZero() {
        View dmt = dmt("Walk-in Cooler");
        // Waits for the load first so the reply does not overwrite the values typed next.
        waitFor(() -> text(dmt, R.id.edt_ts).equals("236.25"));
        ((EditText) dmt.findViewById(R.id.edt_ov)).setText(".");
        ((EditText) dmt.findViewById(R.id.edt_rc)).setText("9000");
        ((EditText) dmt.findViewById(R.id.edt_eul)).setText("12");
        ((EditText) dmt.findViewById(R.id.edt_aoa)).setText("6");
        // Saves with "." as the original value and valid values in the four required fields.
        dmt.findViewById(R.id.txt_gs).performClick();
        waitForToast("Asset DMT updated successfully.");
        // The lone point goes through as zero, stored as 0.0.
        assertEquals("0.0", Json.str(asset("2"), "original_value"));
    }

    @Test
    public void dmtScoreNeedsReplacementCostUsefulLifeSpendAndAgeAndSendsNothingElse() {
        View dmt = dmt("Rooftop Unit 1");
        // 15000.00 is Rooftop Unit 1's kept replacement cost; waiting for it keeps the load from
        // overwriting the zeros typed below.
        waitFor(() -> text(dmt, R.id.edt_rc).equals("15000.00"));
        // The checks in the order the save runs them; checks[i] is the message for fields[i].
        int[] fields = {R.id.edt_rc, R.id.edt_eul, R.id.edt_ts, R.id.edt_aoa};
        String[] checks = {"Replacement cost can't be zero or blank.", "Estimated useful life can't be zero or blank.",
                "Total Spend can't be zero or blank.", "Age of Asset can't be zero or blank."};
        // All four become zero and then the age blank, so both zero and blank values are rejected.
        for (int id : fields) {
            ((EditText) dmt.findViewById(id)).setText("0");
        }
        ((EditText) dmt.findViewById(R.id.edt_aoa)).setText("");
        // Each click fails on the first bad field; setting it to 5 moves the next click on to the
        // following check, so the i-th click must show checks[i].
        for (int i = 0; i < fields.length; i++) {
            dmt.findViewById(R.id.txt_gs).performClick();
            waitForToast(checks[i]);
            ((EditText) dmt.findViewById(fields[i])).setText("5");
        }
        // After the last field is fixed no click follows, so nothing was sent and the kept cost is
        // unchanged.
        assertEquals("15000.00", Json.str(asset("1"), "replacement_cost"));
    }

    // ---- helpers

    private static JsonObject asset(String id) {
        // An asset record of the backend's state, looked up by asset_id.
        return backend.state.byId("assets", "asset_id", id);
    }

    /** The details of an asset of Downtown Store, from its row. */
    private AssetDetailActivity openAsset(String name) {
        // Goes through the customer's Downtown Store list, so the name must be one of that store's
        // assets.
        DashBoardActivity dash = assets();
        click(dash, name);
        return next(AssetDetailActivity.class);
    }

    /** Taps the tab with that name. */
    private static void tab(AssetDetailActivity detail, String name) {
        ((View) findText(detail.findViewById(R.id.tabs), name).getParent()).performClick();
        // Idles the looper so the chosen tab's fragment is added before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The DMT tab of an asset of Downtown Store. */
    private View dmt(String asset) {
        AssetDetailActivity detail = openAsset(asset);
        tab(detail, "DMT");
        // Looks through the activity's fragments for the DMT one; gives null if that fragment has
        // not been added.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof DMTFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Casts to TextView, so the id must name a text view or an EditText.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the dialog's own window, not the activity's, and with findText rather than reveal,
     * so no list is scrolled.
     */
    private static boolean textShown(Dialog dialog, String text) {
        TextView view = findText(dialog.getWindow().getDecorView(), text);
        return view != null && view.isShown();
    }
}
