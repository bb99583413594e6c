/*
 * Part of the backend stand-in (see Backend): a proposal's details; its approval (up to the
 * approver's limit), rejection, questions and answers, and (in)activation; and a service
 * provider's new proposal, for one of its open work orders or for an asset, which moves the work
 * order on.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;

final class Proposals {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] AMOUNTS = {"labor", "parts", "freight", "tax", "other"};
    private static final String[] NEW_WORK_ORDER = {"customer_id", "location_id", "asset_id", "problem_type_id", "priority_id",
            "category_type_id", "requested_by"};

    private Proposals() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("proposalManagement", r -> details(s, r.user(), r.param("proposal_id")));
        b.route("proposalStatusUpdate", r -> update(s, r));
        b.route("proposals", r -> r.isPost() ? create(s, r) : openWorkOrders(s, r));
    }

    /** Approve, reject and more info for the proposal's approver while it waits; approve only up to the approver's limit. */
    static JsonObject actionIcons(JsonObject user, JsonObject rec) {
        int decide = List.of("Pending Client Approval", "Request More Info").contains(Json.str(rec, "status"))
                && Lists.approver(rec).equals(Json.str(user, "user_id")) ? 1 : 0;
        String limit = Json.str(user, "approval_limit");
        boolean within = Json.str(user, "super_approver").equals("1") || limit.isEmpty()
                || Lists.number(Json.str(rec, "total_amount")) <= Lists.number(limit);
        return Json.obj("accept", within ? decide : 0, "reject", decide, "more_info", decide);
    }

    /** proposalManagement: the proposal with its work order, asset, location, parties, status, approver and actions. */
    private static JsonObject details(State s, JsonObject user, String id) {
        JsonObject p = s.visibleById(user, "proposals", "proposal_id", id);
        if (p == null) {
            return Json.fail("Proposal not found.");
        }
        JsonObject customer = s.byId("users", "user_id", Json.str(p, "customer_id"));
        JsonObject asset = s.byId("assets", "asset_id", Json.str(p, "asset_id"));
        JsonObject wo = s.byId("workorders", "work_order_id", Json.str(p, "work_order_id"));
        JsonObject location = s.byId("locations", "location_id", Json.str(p, "location_id"));
        JsonObject approver = s.byId("users", "user_id", Lists.approver(p));
        JsonObject assetType = Lists.join(s, "asset_types", "asset_type_id", asset, "description", "asset_type_id");

        JsonObject proposal = Json.pick(p, "title", "proposal_id", "customer_id", "total_amount", "work_description", "date_created",
                "completion_time", "labor", "parts", "freight", "tax", "other", "flag_deactive");
        proposal.addProperty("status", Json.str(p, "active"));
        JsonObject record = Json.obj("User", Json.obj("email", Json.str(customer, "admin_email")), "Proposal", proposal,
                "Statuses", Json.obj("description", Json.str(p, "status"), "status_id", Lists.statusId(s, "Proposal", Json.str(p, "status"))),
                "Approver", Json.obj("approval_limit", Json.str(approver, "approval_limit"),
                        "super_approver", Json.str(approver, "super_approver").equals("1") ? "1" : "0"),
                "CategoryTypes", Lists.join(s, "categories", "category_type_id", wo == null ? p : wo, "category_type_name", "category_type_id"),
                "Problemtype", Lists.join(s, "problem_types", "problem_type_id", wo == null ? p : wo, "description"),
                "CustomerProfiles", Json.pick(customer, "company_name"),
                "UserProfile", Json.pick(s.byId("users", "user_id", Json.str(p, "service_provider_id")), "company_name", "phone_number"),
                "Assettype", assetType, "action_icons", actionIcons(user, p));
        JsonArray assigned = new JsonArray();
        assigned.add(Json.pick(approver, "name", "job_title", "email"));
        record.add("AssignedTo", assigned);
        if (asset != null) {
            JsonObject basic = Json.pick(asset, "asset_name", "asset_type_id", "status", "warranty_status", "Thumbnail", "large_img");
            basic.addProperty("asset_type", Json.str(assetType, "description"));
            record.add("Assetbasic", basic);
            record.add("Asset", Json.pick(asset, "default_asset_status", "asset_id", "asset_name"));
        }
        if (wo != null) {
            JsonObject w = Lists.workOrder(s, wo);
            w.add("location_id", wo.get("location_id"));
            w.addProperty("request_for_pricing_id", Json.str(wo, "request_for_pricing_id"));
            w.addProperty("age_of_workorder", ChronoUnit.DAYS.between(LocalDateTime.parse(Json.str(wo, "date_created"), TIME),
                    LocalDateTime.now()) + " Days");
            record.add("WorkOrders", w);
            // the work order's not-to-exceed is the proposal's budget
            if (!Json.str(wo, "nte").isEmpty()) {
                proposal.addProperty("budget", Json.str(wo, "nte"));
                proposal.addProperty("remaining_budget", money(Lists.number(Json.str(wo, "nte")) - Lists.number(Json.str(p, "total_amount"))));
            }
            for (JsonElement e : s.all("invoices")) {
                if (Json.str(e.getAsJsonObject(), "work_order_id").equals(Json.str(wo, "work_order_id"))) {
                    record.add("Invoice", Json.obj("invoice_id", Json.str(e.getAsJsonObject(), "invoice_id"),
                            "invoice_status", Lists.statusId(s, "Invoice", Json.str(e.getAsJsonObject(), "status"))));
                }
            }
        }
        if (location != null) {
            record.add("Location", Json.pick(location, "location_name", "location_id", "location_status", "status", "store_number",
                    "address1", "address2", "latitude", "longitude"));
            record.add("City", Json.obj("city_name", Json.str(location, "city")));
            record.add("State", Json.obj("state_name", Json.str(location, "state")));
            record.add("Zipcode", Json.obj("zipcode", Json.str(location, "zipcode")));
        }
        JsonObject reply = Json.ok("");
        reply.add("record", record);
        reply.add("flags", Lists.flags(s, user, "Proposal"));
        return reply;
    }

    /** proposalStatusUpdate: Accept, Reject, More Info (the approver asks, the provider answers) and Acitve-Inactive (the provider). */
    private static JsonObject update(State s, Request r) throws Request.Unauthorized {
        JsonObject user = r.user();
        JsonObject p = s.visibleById(user, "proposals", "proposal_id", r.param("proposal_id"));
        if (p == null) {
            return Json.fail("Proposal not found.");
        }
        boolean provider = Json.str(user, "role_id").equals("2");
        String status = r.param("status");
        if (status.equals("Acitve-Inactive") && provider) {
            boolean active = !Json.str(p, "active").equals("0");
            p.addProperty("active", active ? "0" : "1");
            return Json.ok(active ? "Proposal has been inactivated." : "Proposal has been activated.");
        }
        if (!status.equals("Accept") && r.param("proposal_note").isBlank()) {
            return Json.fail("Please add a note.");
        }
        if (provider && status.equals("More Info") && Json.str(p, "status").equals("Request More Info")) {
            note(s, user, p, r.param("proposal_note"));
            p.addProperty("status", "Pending Client Approval");
            Notifications.notify(s, user, "Proposal", p, "proposal_id");
            return Json.ok("More information has been sent to the client.");
        }
        JsonObject icons = actionIcons(user, p);
        String[] move = status.equals("Accept") && icons.get("accept").getAsInt() == 1
                ? new String[]{"Proposal Approved", "Proposal Approved", "Proposal has been approved."}
                : status.equals("Reject") && icons.get("reject").getAsInt() == 1
                ? new String[]{"Proposal Rejected", "Proposal Rejected", "Proposal has been rejected."}
                : status.equals("More Info") && icons.get("more_info").getAsInt() == 1
                ? new String[]{"Request More Info", null, "More information has been requested."} : null;
        if (move == null) {
            return Json.fail("You can't " + status.toLowerCase() + " this proposal.");
        }
        if (r.has("proposal_note")) {
            note(s, user, p, r.param("proposal_note"));
        }
        p.addProperty("status", move[0]);
        Notifications.notify(s, user, "Proposal", p, "proposal_id");
        JsonObject wo = s.byId("workorders", "work_order_id", Json.str(p, "work_order_id"));
        if (move[1] != null && wo != null) {
            wo.addProperty("status", move[1]);
        }
        return Json.ok(move[2]);
    }

    private static void note(State s, JsonObject user, JsonObject p, String note) {
        s.all("notes").add(Json.obj("note_id", s.nextId("notes", "note_id"), "model_name", "Proposal",
                "reference_id", Json.str(p, "proposal_id"), "note", note.trim(), "user_id", Json.str(user, "user_id"),
                "date_created", LocalDateTime.now().format(TIME)));
    }

    /** A work order that can still get a proposal: taken on, not closed, and without one. */
    private static boolean open(State s, JsonObject wo) {
        for (JsonElement e : s.all("proposals")) {
            if (Json.str(e.getAsJsonObject(), "work_order_id").equals(Json.str(wo, "work_order_id"))) {
                return false;
            }
        }
        return !List.of("Pending SP Acceptance", "Rejected", "ReAssign", "UnAssigned", "Complete", "Cancelled")
                .contains(Json.str(wo, "status"));
    }

    /** GET proposals: the provider's open work orders of the asset, the categories and whether the customer wants a document. */
    private static JsonObject openWorkOrders(State s, Request r) throws Request.Unauthorized {
        JsonArray orders = new JsonArray();
        for (JsonObject wo : s.visible(r.user(), "workorders")) {
            boolean matches = true;
            for (String key : new String[]{"asset_id", "location_id", "customer_id"}) {
                matches &= !r.has(key) || r.param(key).equals(Json.str(wo, key));
            }
            if (matches && open(s, wo)) {
                orders.add(Json.obj("key", Json.str(wo, "work_order_id"),
                        "value", Json.str(wo, "work_order_id") + " - " + Json.str(wo, "description")));
            }
        }
        JsonArray categories = new JsonArray();
        for (JsonElement e : s.all("categories")) {
            categories.add(Json.obj("key", Json.str(e.getAsJsonObject(), "category_type_id"),
                    "value", Json.str(e.getAsJsonObject(), "category_type_name")));
        }
        JsonObject reply = Json.ok(orders.isEmpty() ? "No open work order." : "");
        reply.add("record", orders);
        reply.add("category_type", categories);
        reply.add("GeneralConfiguration", Json.obj("proposal_document_required",
                documentRequired(s.byId("users", "user_id", r.param("customer_id"))) ? 1 : 0));
        return reply;
    }

    static boolean documentRequired(JsonObject customer) {
        return Json.str(customer, "proposal_document_required").equals("1");
    }

    /** POST proposals: a provider's proposal for its open work order, or for an asset with a new work order. */
    private static JsonObject create(State s, Request r) throws Request.Unauthorized {
        JsonObject user = r.user();
        JsonObject wo = null;
        if (r.has("workorder_id")) {
            wo = s.visibleById(user, "workorders", "work_order_id", r.param("workorder_id"));
            if (wo == null || !open(s, wo)) {
                return Json.fail("This work order can't take a proposal.");
            }
        } else {
            for (String key : NEW_WORK_ORDER) {
                if (!r.has(key)) {
                    return Json.fail("Please enter " + key.replace("_id", "").replace('_', ' ') + ".");
                }
            }
        }
        double total = 0;
        for (String amount : AMOUNTS) {
            total += Lists.number(r.param(amount).isBlank() ? "0" : r.param(amount));
        }
        String customer = wo == null ? r.param("customer_id") : Json.str(wo, "customer_id");
        if (r.param("title").isBlank()) {
            return Json.fail("Proposal title is empty");
        } else if (!(total > 0) || Math.abs(total - Lists.number(r.param("total_amount"))) > 0.005) {
            return Json.fail("Please enter value in one of the Labor, Material, Freight, Tax, Other");
        } else if (r.param("work_description").isBlank()) {
            return Json.fail("Please enter a description of work");
        } else if (r.files.isEmpty() && documentRequired(s.byId("users", "user_id", customer))) {
            return Json.fail("Please upload an attachment");
        }
        String now = LocalDateTime.now().format(TIME);
        if (wo == null) {
            wo = Json.obj("work_order_id", s.nextId("workorders", "work_order_id"), "service_provider_id", State.uid(user),
                    "description", r.param("title"), "date_created", now, "flag_deactive", "");
            for (String key : NEW_WORK_ORDER) {
                wo.addProperty(key, r.param(key));
            }
            s.all("workorders").add(wo);
        }
        wo.addProperty("status", "Proposal Submitted");
        JsonObject p = Json.pick(wo, "customer_id", "service_provider_id", "work_order_id", "location_id", "asset_id");
        String id = s.nextId("proposals", "proposal_id");
        p.addProperty("proposal_id", id);
        p.addProperty("title", r.param("title").trim());
        p.addProperty("status", "Pending Client Approval");
        for (String amount : AMOUNTS) {
            p.addProperty(amount, money(Lists.number(r.param(amount).isBlank() ? "0" : r.param(amount))));
        }
        p.addProperty("total_amount", money(total));
        p.addProperty("work_description", r.param("work_description").trim());
        p.addProperty("completion_time", r.param("ct1") + " " + r.param("ct2"));
        p.addProperty("date_created", now);
        p.addProperty("active", "1");
        p.addProperty("flag_deactive", "");
        s.all("proposals").add(p);
        for (Request.Upload file : r.files.values()) {
            Photos.store(s, "Proposal", id, file, user);
        }
        JsonObject reply = Json.ok("Proposal has been submitted.");
        reply.add("record", Json.obj("proposal_id", id));
        return reply;
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }
}
