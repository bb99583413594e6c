/*
 * Part of the backend stand-in (see Backend): one work order with what its details screen shows,
 * and what the service provider (accept, reject, ETA, en route, arrived, check-out statuses) and
 * the customer (cancel, reassign, unassign, not fixed, NTE, priority, overtime) do to it; a push
 * notification marked as read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class WorkOrders {
    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The form in which the app's date and time pickers send an ETA. */
    private static final DateTimeFormatter PICKED = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a", Locale.US);
    /** The statuses in which a provider may still take or turn down an assignment. */
    private static final List<String> OFFERED = List.of("Pending SP Acceptance", "ReAssign", "Not Fixed", "Rejected");

    private WorkOrders() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("work_order_by_woid", r -> details(s, r));
        b.route("WorkOrderAccept", r -> {
            JsonObject wo = mine(s, r, "2");
            if (wo == null || !OFFERED.contains(Json.str(wo, "status"))) {
                return Json.fail("This work order can no longer be accepted.");
            }
            return change(s, r, wo, "Accepted", "Work order accepted.");
        });
        b.route("WorkOrderReject", r -> {
            JsonObject wo = mine(s, r, "2");
            if (wo == null || !(OFFERED.contains(Json.str(wo, "status")) || Json.str(wo, "status").equals("Accepted"))) {
                return Json.fail("This work order can no longer be rejected.");
            }
            if (r.param("reject_note").isBlank()) {
                return Json.fail("Please give a reason.");
            }
            wo.addProperty("reject_note", r.param("reject_note").trim());
            return change(s, r, wo, "Rejected", "Work order rejected.");
        });
        b.route("work_order_common_get", r -> onSite(s, r));
        b.route("work_order_common_post", r -> checkOut(s, r));
        b.route("WorkOrderCancel", r -> noted(s, r, "cancel_note", null, "Cancelled", "Work order cancelled."));
        b.route("wo_notfixed", r -> noted(s, r, "wo_note", "Complete", "Not Fixed", "Work order marked as not fixed."));
        b.route("wo_unassign", r -> {
            JsonObject wo = mine(s, r, "5");
            if (wo == null) {
                return Json.fail("Work order not found.");
            }
            wo.addProperty("service_provider_id", "0");
            return change(s, r, wo, "UnAssigned", "The service provider has been unassigned.");
        });
        b.route("update_sp", r -> {
            JsonObject wo = mine(s, r, "5");
            if (wo == null || !providers(s, wo).contains(s.byId("users", "user_id", r.param("service_provider_id")))) {
                return Json.fail("Please select a service provider.");
            }
            wo.addProperty("service_provider_id", r.param("service_provider_id"));
            return change(s, r, wo, "ReAssign", "Work order reassigned.");
        });
        b.route("nte_update", r -> {
            JsonObject wo = mine(s, r, "5");
            double nte = Lists.number(r.param("new_nte"));
            if (wo == null || !(nte >= 0)) {
                return Json.fail("Please enter a valid NTE.");
            }
            wo.addProperty("nte", String.format(Locale.US, "%.2f", nte));
            return change(s, r, wo, Json.str(wo, "status"), "NTE updated.");
        });
        b.route("priority_update", r -> {
            JsonObject wo = mine(s, r, "5");
            if (wo == null || s.byId("priorities", "priority_id", r.param("new_priority_id")) == null) {
                return Json.fail("Please select a priority.");
            }
            wo.addProperty("priority_id", r.param("new_priority_id"));
            return change(s, r, wo, Json.str(wo, "status"), "Priority updated.");
        });
        b.route("overtime_approved_update", r -> {
            JsonObject wo = mine(s, r, "5");
            if (wo == null || !List.of("Yes", "No").contains(r.param("new_ot_approved"))) {
                return Json.fail("Please select Yes or No.");
            }
            wo.addProperty("ota", r.param("new_ot_approved"));
            return change(s, r, wo, Json.str(wo, "status"), "Overtime approval updated.");
        });
        b.route("updateNotificationReadStatus", r -> {
            JsonObject user = r.user();
            JsonObject n = s.byId("notifications", "user_push_notification_id", r.param("user_push_notification_id"));
            if (n == null || !Json.str(n, "user_id").equals(Json.str(user, "user_id"))) {
                return Json.fail("Notification not found.");
            }
            n.addProperty("read_status", "1");
            return Json.ok("");
        });
    }

    /** The user's own work order of that id, or null. */
    private static JsonObject own(State s, JsonObject user, String id) {
        return s.visibleById(user, "workorders", "work_order_id", id);
    }

    /** The work order that the request names, when the user has the role and the work order is its own; else null. */
    private static JsonObject mine(State s, Request r, String role) throws Request.Unauthorized {
        JsonObject user = r.user();
        return Json.str(user, "role_id").equals(role) ? own(s, user, r.param("work_order_id")) : null;
    }

    /** A change to the work order by the user of the request; a new status is told to the other party. */
    private static JsonObject change(State s, Request r, JsonObject wo, String status, String msg) throws Request.Unauthorized {
        boolean moved = !status.equals(Json.str(wo, "status"));
        wo.addProperty("status", status);
        if (moved) {
            Notifications.notify(s, r.user(), "Work Order", wo, "work_order_id");
        }
        wo.addProperty("date_updated", LocalDateTime.now().format(STORED));
        return Json.ok(msg);
    }

    /** A customer's change that needs a note (cancel, not fixed), from the given status only, if one is named. */
    private static JsonObject noted(State s, Request r, String note, String from, String to, String msg) throws Request.Unauthorized {
        JsonObject wo = mine(s, r, "5");
        if (wo == null || (from != null && !Json.str(wo, "status").equals(from))) {
            return Json.fail("This work order can not be changed now.");
        }
        if (r.param(note).isBlank()) {
            return Json.fail("Please enter a note.");
        }
        wo.addProperty(note, r.param(note).trim());
        return change(s, r, wo, to, msg);
    }

    /** En route and arrived (CheckIn), with the provider's position. */
    private static JsonObject onSite(State s, Request r) throws Request.Unauthorized {
        JsonObject wo = mine(s, r, "2");
        String status = r.param("status_name").equals("EnRoute") ? "EnRoute" : r.param("status_name").equals("CheckIn") ? "Arrived" : null;
        if (wo == null || status == null) {
            return Json.fail("Work order not found.");
        }
        if (!(Math.abs(Lists.number(r.param("latitude"))) <= 90 && Math.abs(Lists.number(r.param("longitude"))) <= 180)) {
            return Json.fail("Your location is needed.");
        }
        wo.addProperty("sp_latitude", r.param("latitude"));
        wo.addProperty("sp_longitude", r.param("longitude"));
        return change(s, r, wo, status, status.equals("EnRoute") ? "You are en route." : "You have arrived.");
    }

    /** A new ETA (UpdateETA), or a check-out status by its id (CheckOut), which may bring an ETA too. */
    private static JsonObject checkOut(State s, Request r) throws Request.Unauthorized {
        JsonObject wo = mine(s, r, "2");
        boolean update = r.param("status_name").equals("UpdateETA");
        String status = update ? Json.str(wo, "status") : Json.str(s.byId("statuses", "status_id", r.param("status")), "description");
        if (wo == null || (!update && !(r.param("status_name").equals("CheckOut")
                && List.of("28", "31", "37", "14").contains(r.param("status"))))) {
            return Json.fail("Work order not found.");
        }
        if (update || r.has("update_eta")) {
            try {
                String eta = LocalDateTime.parse(r.param("update_eta"), PICKED).format(STORED);
                wo.addProperty("current_eta", eta);
                if (Json.str(wo, "orignal_eta").isEmpty()) {
                    wo.addProperty("orignal_eta", eta);
                }
            } catch (DateTimeParseException e) {
                return Json.fail("Please select the date and time of the ETA.");
            }
        }
        return change(s, r, wo, status, update ? "ETA updated." : "Status updated to " + status + ".");
    }

    /** The providers that serve the work order's customer and take its problem type, but its own provider. */
    private static List<JsonObject> providers(State s, JsonObject wo) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.all("users")) {
            JsonObject u = e.getAsJsonObject();
            if (Json.str(u, "role_id").equals("2") && !Json.str(u, "user_id").equals(Json.str(wo, "service_provider_id"))
                    && u.has("customers") && u.getAsJsonArray("customers").contains(wo.get("customer_id"))
                    && u.has("problem_types") && u.getAsJsonArray("problem_types").contains(wo.get("problem_type_id"))) {
                out.add(u);
            }
        }
        return out;
    }

    /** work_order_by_woid: the work order with its asset, location, parties, proposal, invoice and decline reasons. */
    private static JsonObject details(State s, Request r) throws Request.Unauthorized {
        JsonObject user = r.user();
        JsonObject wo = own(s, user, r.param("workorder_id"));
        if (wo == null) {
            return Json.fail("Work order not found.");
        }
        JsonObject asset = s.byId("assets", "asset_id", Json.str(wo, "asset_id"));
        JsonObject location = s.byId("locations", "location_id", Json.str(wo, "location_id"));
        JsonObject customer = s.byId("users", "user_id", Json.str(wo, "customer_id"));
        JsonObject proposal = null, invoice = null;
        for (JsonElement e : s.all("proposals")) {
            proposal = Json.str(e.getAsJsonObject(), "work_order_id").equals(Json.str(wo, "work_order_id")) ? e.getAsJsonObject() : proposal;
        }
        for (JsonElement e : s.all("invoices")) {
            invoice = Json.str(e.getAsJsonObject(), "work_order_id").equals(Json.str(wo, "work_order_id")) ? e.getAsJsonObject() : invoice;
        }
        String invoiceStatus = invoice == null ? "0" : Lists.statusId(s, "Invoice", Json.str(invoice, "status"));

        JsonObject w = Json.pick(wo, "work_order_id", "service_provider_id", "description", "ota", "wo_type", "nte", "current_eta",
                "orignal_eta", "priority_id", "flag_deactive");
        w.addProperty("pms_id", Json.str(wo, "pms_id").isEmpty() ? "0" : Json.str(wo, "pms_id"));
        w.addProperty("eta_passed", Lists.etaPassed(wo));
        w.addProperty("date_updated", Json.str(wo, Json.str(wo, "date_updated").isEmpty() ? "date_created" : "date_updated"));
        w.addProperty("invoice_status", invoiceStatus);
        w.addProperty("request_for_pricing_id", Json.str(wo, "request_for_pricing_id").isEmpty() ? "0" : Json.str(wo, "request_for_pricing_id"));
        w.addProperty("raised_nte", Json.str(wo, "raised_nte").isEmpty() ? "0" : Json.str(wo, "raised_nte"));

        JsonObject assets = asset == null ? new JsonObject() : Json.pick(asset, "asset_name", "asset_id", "status", "warranty_status");
        assets.addProperty("default_asset_status", asset == null || Json.str(asset, "default_asset_status").isEmpty() ? "0"
                : Json.str(asset, "default_asset_status"));

        JsonObject data = Json.with(Json.obj(
                "User", Json.obj("email", Json.str(customer, "admin_email")),
                "WarrantyTracking", Json.obj("warranty_tracking", Json.str(customer, "warranty_tracking").isEmpty() ? "0"
                        : Json.str(customer, "warranty_tracking")),
                "Assets", assets,
                "WorkOrder", w,
                "Proposals", Json.obj("proposal_id", proposal == null ? "0" : Json.str(proposal, "proposal_id"),
                        "proposal_status_id", proposal == null ? "0" : Lists.statusId(s, "Proposal", Json.str(proposal, "status"))),
                "Invoice", Json.obj("invoice_id", invoice == null ? "0" : Json.str(invoice, "invoice_id"), "invoice_status", invoiceStatus),
                "Locations", location == null ? new JsonObject() : Json.pick(location, "location_name", "location_id", "location_status",
                        "status", "store_number", "address1", "address2", "latitude", "longitude"),
                "City", Json.obj("city_name", Json.str(location, "city")),
                "State", Json.obj("state_name", Json.str(location, "state")),
                "Zipcode", Json.obj("zipcode", Json.str(location, "zipcode")),
                "SpEnforcement", Json.obj("status", Json.str(wo, "sp_enforcement").isEmpty() ? "0" : Json.str(wo, "sp_enforcement")),
                "Statuses", Json.obj("description", Json.str(wo, "status")),
                "ProblemTypes", Lists.join(s, "problem_types", "problem_type_id", wo, "description", "problem_type_id"),
                "Customers", customer == null ? new JsonObject() : Json.pick(customer, "company_name", "user_id"),
                "Serviceproviders", Lists.join(s, "users", "user_id", Json.obj("user_id", Json.str(wo, "service_provider_id")),
                        "company_name", "phone_number"),
                "Assettypes", Lists.join(s, "asset_types", "asset_type_id", asset, "description", "asset_type_id"),
                "CategoryTypes", Lists.join(s, "categories", "category_type_id", wo, "category_type_name", "category_type_id")),
                asset, "large_img", "Thumbnail");
        JsonObject reply = Json.ok("");
        reply.add("declineType", s.all("decline_types"));
        reply.add("data", data);
        reply.add("flags", Lists.flags(s, user, "WorkOrder"));
        return reply;
    }
}
