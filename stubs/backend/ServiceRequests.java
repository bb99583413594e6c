/*
 * Part of the backend stand-in (see Backend): the service request form of an asset - its problem
 * types and priorities with the asset's open items, the overview of those items - and the service
 * request itself, which becomes a work order for the provider.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

final class ServiceRequests {
    /** Collection, id key, the statuses in which a record is no longer open, the keys of asset_overview's groups. */
    private static final String[][] OPEN_ITEMS = {
            {"workorders", "work_order_id", "Complete,Cancelled", "Workorders", "WorkOrder"},
            {"proposals", "proposal_id", "Proposal Approved,Proposal Rejected,Proposal Closed", "Proposals", "Proposal"},
            {"rfps", "request_for_pricing_id", "Cancelled,Awarded", "RFP", "RequestForPricing"}};

    private ServiceRequests() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("servicerequest", r -> r.isPost() ? create(s, r) : form(s, r));
        b.route("asset_overview", r -> {
            JsonObject asset = asset(s, r);
            if (asset == null) {
                return Json.fail("Asset not found.");
            }
            JsonObject record = new JsonObject();
            for (String[] kind : OPEN_ITEMS) {
                JsonArray items = new JsonArray();
                for (JsonObject item : open(s, kind, asset)) {
                    JsonObject wo = s.byId("workorders", "work_order_id", Json.str(item, "work_order_id"));
                    items.add(Json.obj(kind[4], Json.pick(item, kind[1], "date_created"),
                            "Status", Json.obj("description", Json.str(item, "status")),
                            "ProblemType", Lists.join(s, "problem_types", "problem_type_id", item.has("problem_type_id") ? item : wo, "description")));
                }
                record.add(kind[3], items);
            }
            JsonObject reply = Json.ok("");
            reply.add("record", record);
            return reply;
        });
    }

    /** The asset of a request, when it is one of the customer's and the user works for that customer; else null. */
    private static JsonObject asset(State s, Request r) throws Request.Unauthorized {
        JsonObject asset = s.byId("assets", "asset_id", r.param("asset_id"));
        return Providers.customer(s, r) == null || asset == null || !Json.str(asset, "customer_id").equals(r.param("customer_id")) ? null : asset;
    }

    /** The records of a kind (work orders, proposals, RFPs) on the asset that are still open. */
    private static List<JsonObject> open(State s, String[] kind, JsonObject asset) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.all(kind[0])) {
            JsonObject item = e.getAsJsonObject();
            if (Json.str(item, "asset_id").equals(Json.str(asset, "asset_id")) && !List.of(kind[2].split(",")).contains(Json.str(item, "status"))) {
                out.add(item);
            }
        }
        return out;
    }

    /** GET servicerequest: the choices of the form, the default priority, and how many items are open on the asset. */
    private static JsonObject form(State s, Request r) throws Request.Unauthorized {
        JsonObject asset = asset(s, r);
        if (asset == null) {
            return Json.fail("Asset not found.");
        }
        JsonArray problems = new JsonArray(), priorities = new JsonArray(), byDefault = new JsonArray();
        s.all("problem_types").forEach(e -> problems.add(Json.obj("key", Json.str(e.getAsJsonObject(), "problem_type_id"),
                "value", Json.str(e.getAsJsonObject(), "description"))));
        for (JsonElement e : s.all("priorities")) {
            JsonObject p = e.getAsJsonObject();
            priorities.add(Json.obj("key", Json.str(p, "priority_id"), "value", Json.str(p, "description"), "ota", Json.str(p, "ota")));
            if (Json.str(p, "default").equals("1")) {
                byDefault.add(Json.obj("key", Json.str(p, "priority_id"), "value", Json.str(p, "description")));
            }
        }
        JsonObject sp = s.byId("users", "user_id", Json.str(asset, "service_provider_id"));
        JsonArray defaultSp = new JsonArray();
        if (sp != null) {
            defaultSp.add(Json.obj("key", Json.str(sp, "user_id"), "value", Json.str(sp, "company_name")));
        }
        JsonObject record = Json.obj("Assetproblems", problems, "Priorities", priorities, "Priority_default", byDefault,
                "open_workorders", open(s, OPEN_ITEMS[0], asset).size(), "open_proposals", open(s, OPEN_ITEMS[1], asset).size(),
                "open_rfp", open(s, OPEN_ITEMS[2], asset).size(), "defaultSP", defaultSp);
        JsonObject reply = Json.ok("");
        reply.add("record", record);
        return reply;
    }

    /** POST servicerequest (multipart): a new work order, pending the provider's acceptance, with the photos sent along. */
    private static JsonObject create(State s, Request r) throws Request.Unauthorized {
        JsonObject asset = asset(s, r);
        JsonObject location = s.byId("locations", "location_id", r.param("location_id"));
        if (asset == null || location == null || !Json.str(asset, "location_id").equals(r.param("location_id"))) {
            return Json.fail("Asset not found.");
        }
        if (Json.str(location, "location_status").equals("70")) {
            return Json.fail("Unable to create a service request: " + Json.str(location, "location_name") + " is on hold.");
        }
        if (s.byId("problem_types", "problem_type_id", r.param("sr_problem_type_id")) == null) {
            return Json.fail("Please select problem type");
        }
        if (s.byId("priorities", "priority_id", r.param("sr_priority_id")) == null) {
            return Json.fail("Please select priority");
        }
        if (r.param("sr_requested_by").isBlank() || r.param("sr_description").isBlank()) {
            return Json.fail("Please enter your name and a description.");
        }
        String sp = r.has("service_provider_id") ? r.param("service_provider_id") : Json.str(asset, "service_provider_id");
        JsonObject provider = s.byId("users", "user_id", sp);
        if (provider == null || !Lists.customersOf(s, provider).contains(s.byId("users", "user_id", r.param("customer_id")))) {
            return Json.fail("Service provider not found.");
        }
        String id = s.nextId("workorders", "work_order_id");
        String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        JsonObject wo = Json.obj("work_order_id", id, "customer_id", r.param("customer_id"), "service_provider_id", sp,
                "location_id", r.param("location_id"), "asset_id", r.param("asset_id"), "problem_type_id", r.param("sr_problem_type_id"),
                "priority_id", r.param("sr_priority_id"), "status", "Pending SP Acceptance", "description", r.param("sr_description"),
                "requested_by", r.param("sr_requested_by"), "ota", r.param("ota").equals("Yes") ? "Yes" : "No", "date_created", now,
                "flag_deactive", "");
        s.all("workorders").add(wo);
        for (Request.Upload upload : r.files.values()) {
            Photos.store(s, "WorkOrder", id, upload, r.user());
        }
        return Json.ok("Service request created. Work order #" + id + " has been sent to " + Json.str(provider, "company_name") + ".");
    }
}
