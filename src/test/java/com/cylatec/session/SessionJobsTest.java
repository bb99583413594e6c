/*
 * Tests sign-in and session handling on Robolectric: logging in, login validation, the mailed-code
 * password reset, Home's badges and support tile, a leftover mail link, logout, and exiting. Each
 * test starts the app through AppTest's launch or loginAs and then checks stored preferences and
 * backend.state records for the customer (user 101) or the provider (user 201). Some tests change
 * backend records first, so that later screens show the change.
 */
package com.cylatec.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylatec.AppTest;
import com.cylatec.R;
import com.cylatec.activities.ForgetPasswordOldActivity;
import com.cylatec.activities.HomeActivity;
import com.cylatec.activities.LoginActivity;
import com.cylatec.activities.SplashActivity;
import com.cylatec.dialogues.AlertDialogue;
import com.cylatec.dialogues.CloseAppDialogue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.Json;
import zendesk.messaging.MessagingActivity;

/** Log in, reset the password, Home's tiles and badges, support chat, log out, exit. */
public class SessionJobsTest extends AppTest {

    /** The customer's records of a module, as the backend counts them. */
    private static String count(String collection) {
        // Counts the records of a collection that backend.state marks visible to user 101, as a
        // string that can be compared with a badge.
        return String.valueOf(backend.state.visible(user("101"), collection).size());
    }

    private LoginActivity loginScreen(String user, String password) {
        // launch starts the app, and next picks up the login screen it opens.
        launch();
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_user)).setText(user);
        ((EditText) login.findViewById(R.id.edt_pass)).setText(password);
        return login;
    }

    @Test
    public void loggingInShowsHomeWithTheModulesAndTheirBadges() {
        HomeActivity home = loginAs(CUSTOMER);
        // After login, the stored token equals the session token the backend gave user 101.
        assertEquals(Json.str(user("101"), "session_token"), prefs().getString("token", ""));
        assertEquals("101", prefs().getString("user_id", ""));
        // badges counted by the backend from its work orders, proposals, RFPs and invoices
        waitFor(() -> count("workorders").equals(badge(home, "Work Orders")));
        assertEquals(count("proposals"), badge(home, "Proposals"));
        assertTrue(textShown(home, "Support"));
    }

    @Test
    public void loginChecksTheUsernameThePasswordAndTheCredentials() {
        LoginActivity login = loginScreen("not-an-email", "secret1");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("Invalid username.");

        ((EditText) login.findViewById(R.id.edt_user)).setText(CUSTOMER[0]);
        ((EditText) login.findViewById(R.id.edt_pass)).setText("");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("Password can not be empty.");

        ((EditText) login.findViewById(R.id.edt_pass)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("Invalid username or password.");
        // A rejected login starts no activity and leaves the backend without a session token.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(user("101").has("session_token"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheMailedCodeAndTheNewOneLogsIn() {
        LoginActivity login = loginScreen(CUSTOMER[0], "");
        login.findViewById(R.id.btn_forget).performClick();
        ForgetPasswordOldActivity reset = next(ForgetPasswordOldActivity.class);
        // The code is read from the backend record, the way the user would read it from the mail.
        String mailed = Json.str(user("101"), "mailed_otp");
        // the code is the server's: the device neither makes nor keeps it
        assertFalse(prefs().contains("generated_otp"));

        // A wrong code is rejected before the passwords are compared.
        type(reset, R.id.edt_otp, "000000");
        type(reset, R.id.edt_newPassword, "newSecret");
        type(reset, R.id.edt_confirmPassword, "newSecret");
        reset.findViewById(R.id.txt_submit).performClick();
        waitForToast("Enter OTP doesn't match.");

        type(reset, R.id.edt_otp, mailed);
        type(reset, R.id.edt_confirmPassword, "other");
        reset.findViewById(R.id.txt_submit).performClick();
        waitForToast("Enter Password doesn't match.");

        type(reset, R.id.edt_confirmPassword, "newSecret");
        reset.findViewById(R.id.txt_submit).performClick();
        waitFor(reset::isFinishing);
        assertEquals("newSecret", Json.str(user("101"), "password"));

        // The login screen still has the empty password that loginScreen set, so the first tap is
        // rejected.
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("Password can not be empty.");
        ((EditText) login.findViewById(R.id.edt_pass)).setText("newSecret");
        login.findViewById(R.id.btn_login).performClick();
        next(HomeActivity.class);
    }

    @Test
    public void aMailLinkLeftAtLoginDoesNotStopALaterLoginFromTheLauncher() {
        // A browsable link aimed at SplashActivity, opened while logged out.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/app/WorkOrders/details/1001"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        // logged out: the link's login screen, which the user leaves
        next(LoginActivity.class).finish();
        // A normal login afterwards must still reach Home.
        loginAs(CUSTOMER);
    }

    @Test
    public void logoutAsksThenEndsTheSessionAndShowsLogin() {
        HomeActivity home = loginAs(PROVIDER);
        // Up on Home asks for confirmation before logging out.
        home.onSupportNavigateUp();
        Dialog confirm = waitFor(() -> dialog() instanceof AlertDialogue ? dialog() : null);
        confirm.findViewById(R.id.lyt_yes).performClick();
        next(LoginActivity.class);
        // Logging out removes the provider's session token on the backend.
        assertFalse(user("201").has("session_token"));
    }

    @Test
    public void theBadgesAndTheSupportTileFollowTheBackendWhenHomeIsPulledToRefresh() throws Exception {
        HomeActivity home = loginAs(CUSTOMER);
        String before = count("invoices");
        waitFor(() -> before.equals(badge(home, "Invoices")));
        // One more invoice and support_chat set to "0" must both show up after a refresh.
        backend.state.all("invoices").add(Json.obj("invoice_id", "4999", "customer_id", "101"));
        user("101").addProperty("support_chat", "0");
        SwipeRefreshLayout pull = home.findViewById(R.id.srl_list);
        // The refresh listener is only reachable through the private mListener field, so
        // reflection fetches it and calls onRefresh the way a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        waitFor(() -> count("invoices").equals(badge(home, "Invoices")));
        assertFalse(textShown(home, "Support"));
    }

    @Test
    public void theSupportTileOpensTheChat() {
        HomeActivity home = loginAs(CUSTOMER);
        click(home, "Support");
        next(MessagingActivity.class);
    }

    @Test
    public void backOnHomeAsksAndExits() {
        HomeActivity home = loginAs(CUSTOMER);
        home.onBackPressed();
        Dialog ask = waitFor(() -> dialog() instanceof CloseAppDialogue ? dialog() : null);
        assertEquals("Are you sure you want to exit?", ((TextView) ask.findViewById(R.id.txt_msg)).getText().toString());
        // The temporary security manager turns System.exit into a SecurityException that carries
        // the status, so the test process keeps running; checkPermission is left empty so every
        // other check passes.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            ask.findViewById(R.id.lyt_yes).performClick();
            // Reached only if the Yes tap returned without calling exit.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException exited) {
            assertEquals("exit 0", exited.getMessage());
        } finally {
            // The earlier security manager is put back whatever the outcome.
            System.setSecurityManager(before);
        }
        assertTrue(home.isFinishing());
    }
}
