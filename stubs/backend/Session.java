/*
 * Part of the backend stand-in (see Backend): login, password reset, logout and the dashboard badges.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

final class Session {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Session() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("login", r -> login(s, r));
        b.route("forgotPassword", r -> forgotPassword(s, r));
        b.route("logout", r -> {
            r.user().remove("session_token");
            return Json.ok("You have been logged out.");
        });
        b.route("user_dashboard", r -> dashboard(s, r.user()));
    }

    static JsonObject byEmail(State s, String email) {
        for (JsonElement e : s.all("users")) {
            if (Json.str(e.getAsJsonObject(), "email").equalsIgnoreCase(email.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject login(State s, Request r) {
        JsonObject user = byEmail(s, r.param("username"));
        if (user == null || !Json.str(user, "password").equals(r.param("password"))) {
            return Json.fail("Invalid username or password.");
        }
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        user.addProperty("session_token", token);
        user.addProperty("push_token", r.param("push_token"));
        user.addProperty("device_id", r.param("device_id"));

        JsonObject record = new JsonObject();
        record.add("Admin", Json.obj("email", Json.str(user, "admin_email")));
        record.add("User", Json.pick(user, "user_id", "role_id", "parent_id", "company_id"));
        record.add("filters", user.has("filters") ? user.get("filters") : new JsonObject());
        record.add("Userappaccess", s.data.getAsJsonObject("access").get(Json.str(user, "access")));
        JsonObject reply = Json.ok("Login successful.");
        reply.addProperty("token", token);
        reply.add("record", record);
        return reply;
    }

    /** The server makes the code and mails it; the new password is taken only with that code. */
    private static JsonObject forgotPassword(State s, Request r) {
        JsonObject user = byEmail(s, r.param("email"));
        if (user == null) {
            return Json.fail("This email address is not registered.");
        }
        if (r.param("request").equals("otp_generation")) {
            user.addProperty("mailed_otp", String.valueOf(RANDOM.nextInt(900000) + 100000));
            return Json.ok("A verification code has been sent to " + Json.str(user, "email") + ".");
        }
        if (r.param("request").equals("password_update") && user.has("mailed_otp") && r.has("new_password")) {
            if (!Json.str(user, "mailed_otp").equals(r.param("otp"))) {
                return Json.fail("Enter OTP doesn't match.");
            }
            user.remove("mailed_otp");
            user.addProperty("password", r.param("new_password"));
            return Json.ok("Your password has been updated.");
        }
        return Json.fail("Please request a verification code first.");
    }

    /** Badges: the user's records of each module, and unread notifications. */
    private static JsonObject dashboard(State s, JsonObject user) {
        JsonArray dashboard = new JsonArray();
        String[][] modules = {{"WorkOrder", "workorders"}, {"Proposal", "proposals"},
                {"RequestForPricing", "rfps"}, {"Invoice", "invoices"}};
        for (String[] m : modules) {
            dashboard.add(Json.obj("model_name", m[0], "count", s.visible(user, m[1]).size()));
        }
        int unread = 0;
        for (JsonElement e : s.all("notifications")) {
            JsonObject n = e.getAsJsonObject();
            if (Json.str(n, "user_id").equals(Json.str(user, "user_id")) && Json.str(n, "read_status").equals("0")) {
                unread++;
            }
        }
        dashboard.add(Json.obj("model_name", "Notification", "count", unread));
        dashboard.add(Json.obj("model_name", "zendesk", "count", Json.str(user, "support_chat").equals("1") ? 1 : 0));
        JsonObject reply = Json.ok("");
        reply.add("dashboard", dashboard);
        return reply;
    }
}
