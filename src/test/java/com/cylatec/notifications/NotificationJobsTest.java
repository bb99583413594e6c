/*
 * Covers the notification list behind the toolbar bell, push messages and incoming links, all
 * checked against the in-memory backend's notification records. The list marks rows read as they
 * are opened or all at once, pages by twenty and filters the rows it has loaded, and opening a row
 * goes to the record for its module. Push messages and links both arrive through the splash
 * screen, which sends the user to the record, to the map, to login first when logged out, or back
 * to Home when the record belongs to another customer. The helpers count unread records, find a
 * record by id, tap the bell and deliver a link.
 */
package com.cylatec.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cylatec.AppTest;
import com.cylatec.R;
import com.cylatec.activities.DashBoardActivity;
import com.cylatec.activities.HomeActivity;
import com.cylatec.activities.LoginActivity;
import com.cylatec.activities.MapActivity;
import com.cylatec.activities.NotificationListActivity;
import com.cylatec.activities.ProposalDetailsActivity;
import com.cylatec.activities.RfpDetailsActivity;
import com.cylatec.activities.SplashActivity;
import com.cylatec.activities.WorkOrderDetailsActivity;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.firebase.FirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.Json;

/** The notifications behind the bell, push messages, links to a record and to its map. */
public class NotificationJobsTest extends AppTest {

    /** The user's notifications that are unread. */
    private static int unread(String userId) {
        // Counts by reading the backend directly, so the count reflects the read marks that the
        // app has stored.
        int n = 0;
        for (JsonElement e : backend.state.all("notifications")) {
            n += Json.str(e.getAsJsonObject(), "user_id").equals(userId) && Json.str(e.getAsJsonObject(), "read_status").equals("0") ? 1 : 0;
        }
        return n;
    }

    private static JsonObject notification(String id) {
        return backend.state.byId("notifications", "user_push_notification_id", id);
    }

    /** Taps the bell of the screen's toolbar. */
    private NotificationListActivity bell(Activity screen) {
        // Waits for the bell to be laid out, taps it and returns the list it starts.
        tap(waitFor(() -> screen.findViewById(R.id.lytNotification)));
        return next(NotificationListActivity.class);
    }

    /** A link tapped in a mail: the VIEW intent goes where the system resolves it. */
    private static void link(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving goes through the manifest's intent filters; the assertion checks that the
        // splash screen catches such links before it is started explicitly.
        String target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), target);
        Robolectric.buildActivity(SplashActivity.class, view.setClassName(RuntimeEnvironment.getApplication(), target)).setup();
    }

    @Test
    public void theDashboardBellListsTheNotificationsAndMarksThemAllRead() {
        HomeActivity home = loginAs(CUSTOMER);
        click(home, "Work Orders");
        // The dashboard is built from the started intent so its controller can pause and resume it
        // later.
        ActivityController<DashBoardActivity> dash = Robolectric.buildActivity(DashBoardActivity.class,
                waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())).setup();
        TextView badge = waitFor(() -> dash.get().findViewById(R.id.txtNotification));
        // The badge shows the count of user 101's unread notifications.
        waitFor(() -> badge.getText().toString().equals(String.valueOf(unread("101"))));
        NotificationListActivity list = bell(dash.get());
        TextView row = waitFor(() -> reveal(list.getWindow().getDecorView(), "Work order 1001 was created."));
        // An unread row is drawn in black; after Mark all as read the same row is drawn in brown
        // and the save control hides.
        assertEquals(list.getColor(R.color.appBlack), row.getCurrentTextColor());

        click(list, "Mark all as read");
        waitForToast("All notifications have been marked as read.");
        assertEquals(0, unread("101"));
        assertEquals(list.getColor(R.color.notificationBrown), row.getCurrentTextColor());
        assertFalse(list.findViewById(R.id.txt_save).isShown());
        list.findViewById(R.id.img_back).performClick();
        // Pausing and resuming the dashboard refreshes its badge, which drops to zero.
        dash.pause().resume();
        waitFor(() -> badge.getText().toString().equals("0"));
    }

    @Test
    public void aNotificationOpensItsRecordAndIsRead_theAnswerNotifiesTheOtherParty() {
        HomeActivity home = loginAs(PROVIDER);
        int customerUnread = unread("101");
        NotificationListActivity list = bell(home);
        // The provider's notification opens its work order, and the notification is then stored as
        // read.
        tap(waitFor(() -> reveal(list.getWindow().getDecorView(), "Work order 1001 was assigned to you.")));
        WorkOrderDetailsActivity details = next(WorkOrderDetailsActivity.class);
        waitFor(() -> Json.str(notification("2"), "read_status").equals("1"));

        // Accepting the work order adds one unread notification for the customer, and the newest
        // record carries its message.
        tap(waitFor(() -> findText(details.findViewById(R.id.rv_grid_items), "Accept")));
        shown(AlertDialogue.class).findViewById(R.id.lyt_yes).performClick();
        waitForToast("Work order accepted.");
        assertEquals(customerUnread + 1, unread("101"));
        JsonObject told = backend.state.all("notifications").get(backend.state.all("notifications").size() - 1).getAsJsonObject();
        assertEquals("Work Order #1001 is now Accepted.", Json.str(told, "notification_msg"));

        // an RFP's notification too
        String id = backend.state.nextId("notifications", "user_push_notification_id");
        backend.state.all("notifications").add(Json.obj("user_push_notification_id", id, "user_id", "201", "read_status", "0",
                "module", "Request For Pricing", "reference_id", "2001", "notification_msg", "RFP 2001 was sent to you.",
                "date_created", "2026-12-02 09:00:00"));
        NotificationListActivity again = bell(home);
        tap(waitFor(() -> reveal(again.getWindow().getDecorView(), "RFP 2001 was sent to you.")));
        next(RfpDetailsActivity.class);
        waitFor(() -> Json.str(notification(id), "read_status").equals("1"));
    }

    @Test
    public void theListPagesByTwentyAtItsEnd_andTheSearchFiltersTheLoadedRows() {
        HomeActivity home = loginAs(CUSTOMER);
        // 24 read notifications are added, with ids 901 to 9024, so the total is the unread ones
        // plus 24.
        for (int i = 1; i <= 24; i++) {
            backend.state.all("notifications").add(Json.obj("user_push_notification_id", "90" + i, "user_id", "101",
                    "read_status", "1", "module", "Invoice", "reference_id", "4001", "notification_msg", "Invoice reminder " + i + ".",
                    "date_created", "2026-12-08 10:00:00"));
        }
        int total = unread("101") + 24;
        NotificationListActivity list = bell(home);
        RecyclerView rows = list.findViewById(R.id.listNotification);
        // The first page holds 20 rows; scrolling to index 19 loads the rest.
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        rows.scrollToPosition(19);
        waitFor(() -> rows.getAdapter().getItemCount() == total);

        // Typing filters the loaded rows: "reminder 2" matches reminders 2 and 20 to 24, six rows,
        // and clearing the search brings back a first page of 20.
        type(list, R.id.edt_search, "reminder 2");
        assertEquals(6, rows.getAdapter().getItemCount());
        type(list, R.id.edt_search, "");
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
    }

    @Test
    public void aPushMessageIsShownAndItsTapOpensTheRecord() {
        loginAs(CUSTOMER);
        // Play services broadcasts a high-priority message; Firebase's receiver starts the service that the manifest registers for it
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("module_name", "WorkOrder").putExtra("id", "1001")
                .putExtra("content", "Work order 1001 was created.").putExtra("user_push_notification_id", "1"), null);
        // The service is only recorded as started, so the test builds it and runs its start
        // command itself.
        Intent started = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(FirebaseMessagingService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(FirebaseMessagingService.class, started).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The posted notification takes the module as its title and the content as its text.
        Notification shown = waitFor(() -> shadowOf(manager).getAllNotifications().stream().findFirst().orElse(null));
        assertEquals("WorkOrder", shadowOf(shown).getContentTitle().toString());
        assertEquals("Work order 1001 was created.", shadowOf(shown).getContentText().toString());
        try {
            // send can throw a checked exception, which is turned into a test failure.
            shown.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The tap goes through the splash screen, which starts the work order's details with the
        // id from the message.
        next(SplashActivity.class);
        WorkOrderDetailsActivity details = next(WorkOrderDetailsActivity.class);
        assertEquals("1001", details.getIntent().getStringExtra("_id"));
        waitFor(() -> textShown(details, "Pending SP Acceptance"));
        // Opening the record marks notification 1 read.
        waitFor(() -> Json.str(notification("1"), "read_status").equals("1"));
        // back from a record that a message opened goes to Home
        details.onBackPressed();
        next(HomeActivity.class);
    }

    @Test
    public void linksOpenTheDetailsTheNotesOrTheMap() {
        loginAs(CUSTOMER);
        // A details link opens the RFP's details with the id from its path.
        link("https://portal.example/app/RequestForPricing/details/2001");
        RfpDetailsActivity rfp = next(RfpDetailsActivity.class);
        assertEquals("2001", rfp.getIntent().getStringExtra("_id"));

        link("https://portal.example/app/WorkOrders/details/1001/Notes");
        WorkOrderDetailsActivity notes = next(WorkOrderDetailsActivity.class);
        // A link ending in Notes selects the Notes tab of the work order's details.
        assertTrue(WorkOrderDetailsActivity.tabLayout.getTabAt(((ViewPager) notes.findViewById(R.id.viewPager)).getCurrentItem()).getText().toString().startsWith("Notes"));

        // the local server's form: one more leading segment; the host is only read, not called
        link("http://192.168.168.201/app/web/WorkOrders/view_map/1001/39.7990/-89.6440");
        MapActivity map = next(MapActivity.class);
        // The title joins the module and the id, and the latitude keeps its string form.
        assertEquals("WorkOrder - 1001", ((TextView) map.findViewById(R.id.txt_title_name)).getText().toString());
        assertEquals("39.7990", map.getIntent().getStringExtra("lat"));
        // its navigation goes to the maps app
        map.findViewById(R.id.img_nav_map).performClick();
        Intent navigate = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        // The navigation intent carries the coordinates as parsed numbers, so a trailing zero
        // drops: "39.7990" becomes 39.799.
        assertEquals("http://maps.google.com/maps?daddr=39.799,-89.644", navigate.getDataString());
    }

    @Test
    public void aLinkWhileLoggedOutOpensTheRecordAfterLogin() {
        // Logged out, the link leads to login, and after a successful login the proposal from the
        // link opens.
        link("https://portal.example/app/Proposals/details/3001");
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.edt_user, CUSTOMER[0]);
        type(login, R.id.edt_pass, CUSTOMER[1]);
        login.findViewById(R.id.btn_login).performClick();
        ProposalDetailsActivity proposal = next(ProposalDetailsActivity.class);
        assertEquals("3001", proposal.getIntent().getStringExtra("_id"));
        waitFor(() -> textShown(proposal, "Fan motor replacement"));
    }

    @Test
    public void aLinkToAnotherCustomersRecordIsRefused() {
        loginAs(CUSTOMER);
        // Work order 1023 belongs to customer 102, not the logged-in customer, so its link lands
        // on Home instead.
        assertEquals("102", Json.str(backend.state.byId("workorders", "work_order_id", "1023"), "customer_id"));
        link("https://portal.example/app/WorkOrders/details/1023");
        next(HomeActivity.class);
    }
}
