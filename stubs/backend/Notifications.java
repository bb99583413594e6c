/*
 * Part of the backend stand-in (see Backend): the in-app notifications, which the status changes
 * of work orders, RFPs, proposals and invoices leave for the other party, marking them read, and
 * the access check of a link or push message to a record.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Notifications {
    /** The records that a link or push names, by the module the app sends: collection and id key. */
    private static final Map<String, String[]> MODULES = Map.of(
            "WorkOrder", new String[]{"workorders", "work_order_id"},
            "servicerequests", new String[]{"workorders", "work_order_id"},
            "RFP", new String[]{"rfps", "request_for_pricing_id"},
            "Proposal", new String[]{"proposals", "proposal_id"},
            "Invoice", new String[]{"invoices", "invoice_id"});

    private Notifications() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("inAppNotifications", r -> list(s, r));
        b.route("PN_mark_all_read", r -> {
            List<JsonObject> mine = of(s, r.user());
            if (!r.param("flag").equals("1")) {
                return Json.fail("Nothing to mark.");
            }
            for (JsonObject n : mine) {
                n.addProperty("read_status", "1");
            }
            return Json.ok("All notifications have been marked as read.");
        });
        b.route("refrence_access_check", r -> {
            String[] kind = MODULES.get(r.param("module"));
            JsonObject record = kind == null ? null : s.visibleById(r.user(), kind[0], kind[1], r.param("reference_id"));
            JsonObject reply = Json.ok(record == null ? "You do not have access to this record." : "");
            reply.addProperty("access_check", record != null);
            reply.addProperty("wo_id", Json.str(record, "work_order_id").isEmpty() ? "0" : Json.str(record, "work_order_id"));
            return reply;
        });
    }

    /**
     * Tells the other party of the record (the customer when a provider made the change, else the
     * provider) of its new status; module is the app's name of its type, e.g. "Work Order".
     */
    static void notify(State s, JsonObject by, String module, JsonObject record, String idKey) {
        String to = Json.str(record, Json.str(by, "role_id").equals("2") ? "customer_id" : "service_provider_id");
        if (to.isEmpty() || to.equals("0")) {
            return;
        }
        s.all("notifications").add(Json.obj("user_push_notification_id", s.nextId("notifications", "user_push_notification_id"),
                "user_id", to, "read_status", "0", "module", module, "reference_id", Json.str(record, idKey),
                "notification_msg", module + " #" + Json.str(record, idKey) + " is now " + Json.str(record, "status") + ".",
                "date_created", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
    }

    /** The user's notifications, the newest first. */
    private static List<JsonObject> of(State s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = s.all("notifications").size() - 1; i >= 0; i--) {
            JsonObject n = s.all("notifications").get(i).getAsJsonObject();
            if (Json.str(n, "user_id").equals(Json.str(user, "user_id"))) {
                out.add(n);
            }
        }
        return out;
    }

    /** inAppNotifications: a page of the user's notifications (offset, limit) and how many are unread. */
    private static JsonObject list(State s, Request r) throws Request.Unauthorized {
        List<JsonObject> mine = of(s, r.user());
        JsonArray record = new JsonArray();
        int unread = 0, offset = Math.max(0, r.intParam("offset", 0)), limit = r.intParam("limit", 20);
        for (int i = 0; i < mine.size(); i++) {
            JsonObject n = mine.get(i);
            unread += Json.str(n, "read_status").equals("0") ? 1 : 0;
            if (i >= offset && i < offset + limit) {
                record.add(Json.obj("UserPushNotification", Json.pick(n, "user_push_notification_id", "user_id", "read_status"),
                        "PushNotification", Json.pick(n, "date_created", "reference_id", "notification_msg"),
                        "ModuleType", Json.obj("description", Json.str(n, "module"))));
            }
        }
        JsonObject reply = Json.ok(mine.isEmpty() ? "You have no notifications." : "");
        reply.addProperty("unread_count", unread);
        reply.add("record", record);
        return reply;
    }
}
