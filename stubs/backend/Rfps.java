/*
 * Part of the backend stand-in (see Backend): requests for pricing - the assets and choices of the
 * RFP form, creating an RFP, its details, the customer's cancel, the provider's accept, reject and
 * price quote, and the customer's decision on a price quote.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Rfps {
    private static final String PENDING = "Pending Price Quote from SP", ACCEPTED = "Accepted by SP",
            SUBMITTED = "Price Quote Submitted", MORE_INFO = "Request More Info", AWARDED = "Awarded", REJECTED = "Rejected";
    private static final String[] COSTS = {"parts", "labor", "freight", "tax", "other"};
    /** Per decision on a price quote: its new status, the key of the note, the RFP's new status (null: kept), the reply. */
    private static final Map<String, String[]> DECISIONS = Map.of(
            "Accept", new String[]{AWARDED, null, AWARDED, "Price quote approved."},
            "Reject", new String[]{REJECTED, "reject_note", null, "Price quote rejected."},
            "More Info", new String[]{MORE_INFO, "info_request", MORE_INFO, "More information requested."},
            "Answer", new String[]{SUBMITTED, "info_answer", SUBMITTED, "Information sent."});

    private Rfps() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("asset_list", r -> {
            JsonArray record = new JsonArray();
            for (JsonObject a : s.visible(r.user(), "assets")) {
                if (Json.str(a, "status").equals("1") && Json.str(a, "location_id").equals(r.param("location_id"))
                        && Json.str(a, "asset_type_id").equals(r.param("asset_type_id"))) {
                    record.add(Json.obj("Asset", Json.pick(a, "asset_name", "asset_id")));
                }
            }
            JsonObject reply = Json.ok(record.size() == 0 ? "No asset found." : "");
            reply.add("record", record);
            return reply;
        });
        b.route("rfp", r -> r.isPost() ? create(s, r) : choices(s, r));
        b.route("RfpDetails", withRfp(s, (r, user, rfp) -> details(s, user, rfp)));
        b.route("RfpCancel", withRfp(s, (r, user, rfp) -> {
            if (provider(user)) {
                return Json.fail("Request for Pricing not found.");
            }
            if (!Json.str(rfp, "status").equals(PENDING)) {
                return Json.fail("Only a Request for Pricing that waits for price quotes can be cancelled.");
            }
            rfp.addProperty("status", "Cancelled");
            Notifications.notify(s, user, "Request For Pricing", rfp, "request_for_pricing_id");
            return Json.ok("Request for Pricing " + Json.str(rfp, "request_for_pricing_id") + " has been cancelled.");
        }));
        b.route("RfpAcceptReject", withRfp(s, (r, user, rfp) -> answer(s, r, user, rfp)));
        b.route("RfpProposal", withRfp(s, (r, user, rfp) -> quotes(s, user, rfp)));
        b.route("RFPProposalStatusUpdate", withRfp(s, (r, user, rfp) -> decide(s, r, user, rfp)));
    }

    /** A request about one of the user's RFPs (rfp_id). */
    private interface RfpHandler {
        JsonObject handle(Request r, JsonObject user, JsonObject rfp) throws Exception;
    }

    /** Hands the user's RFP that the request names to the handler; "not found" when the user has none by that id. */
    private static Backend.Handler withRfp(State s, RfpHandler handler) {
        return r -> {
            JsonObject user = r.user();
            JsonObject rfp = s.visibleById(user, "rfps", "request_for_pricing_id", r.param("rfp_id"));
            return rfp == null ? Json.fail("Request for Pricing not found.") : handler.handle(r, user, rfp);
        };
    }

    private static boolean provider(JsonObject user) {
        return Json.str(user, "role_id").equals("2");
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The active asset that the form names, if it is the user's and stands at the location; else null. */
    private static JsonObject asset(State s, Request r) throws Request.Unauthorized {
        for (JsonObject a : s.visible(r.user(), "assets")) {
            if (Json.str(a, "asset_id").equals(r.param("asset_id")) && Json.str(a, "location_id").equals(r.param("location_id"))
                    && Json.str(a, "status").equals("1")) {
                return a;
            }
        }
        return null;
    }

    private static JsonArray keyValues(Iterable<JsonElement> items, String key, String value, boolean defaultsOnly) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            if (!defaultsOnly || Json.str(e.getAsJsonObject(), "default").equals("1")) {
                out.add(Json.obj("key", Json.str(e.getAsJsonObject(), key), "value", Json.str(e.getAsJsonObject(), value)));
            }
        }
        return out;
    }

    /** GET rfp: the problems, priorities (and the default one), categories and providers for an asset. */
    private static JsonObject choices(State s, Request r) throws Request.Unauthorized {
        JsonObject asset = asset(s, r);
        if (asset == null) {
            return Json.fail("Asset not found.");
        }
        JsonObject reply = Json.ok("");
        reply.add("record", Json.obj(
                "Assetproblems", keyValues(s.all("problem_types"), "problem_type_id", "description", false),
                "Priorties", keyValues(s.all("priorities"), "priority_id", "description", false),
                "Priority_default", keyValues(s.all("priorities"), "priority_id", "description", true),
                "category_type", keyValues(s.all("categories"), "category_type_id", "category_type_name", false),
                "Serviceproviders", Providers.serving(s, Json.str(asset, "customer_id"))));
        return reply;
    }

    /** POST rfp: a new RFP for the providers chosen, with the photos uploaded. */
    private static JsonObject create(State s, Request r) throws Request.Unauthorized {
        JsonObject user = r.user();
        JsonObject asset = asset(s, r);
        if (asset == null || provider(user)) {
            return Json.fail("Asset not found.");
        }
        for (String field : new String[]{"title", "requested_by", "work_description"}) {
            if (r.param(field).isBlank()) {
                return Json.fail("Please enter the " + field.replace('_', ' ') + ".");
            }
        }
        if (s.byId("problem_types", "problem_type_id", r.param("problem_type_id")) == null
                || s.byId("priorities", "priority_id", r.param("priority_id")) == null
                || s.byId("categories", "category_type_id", r.param("category_type_id")) == null) {
            return Json.fail("Please select the problem type, priority and category.");
        }
        String serving = Providers.serving(s, Json.str(asset, "customer_id")).toString();
        List<String> providers = new ArrayList<>();
        for (String id : r.param("serviceproviders").split(",")) {
            if (!serving.contains("\"key\":\"" + id.trim() + "\"")) {
                return Json.fail("Please select service providers that serve this customer.");
            }
            providers.add(id.trim());
        }
        String id = s.nextId("rfps", "request_for_pricing_id");
        JsonArray photos = new JsonArray();
        for (Request.Upload upload : r.files.values()) {
            photos.add(Json.str(Photos.store(s, "RequestForPricing", id, upload, user), "path"));
        }
        JsonObject rfp = Json.obj("request_for_pricing_id", id, "customer_id", Json.str(asset, "customer_id"),
                "service_provider_id", providers.get(0), "sp_ids", String.join(",", providers),
                "location_id", r.param("location_id"), "asset_id", r.param("asset_id"), "problem_type_id", r.param("problem_type_id"),
                "priority_id", r.param("priority_id"), "category_type_id", r.param("category_type_id"), "title", r.param("title").trim(),
                "status", PENDING, "requested_by", r.param("requested_by").trim(), "work_description", r.param("work_description").trim(),
                "flag_deactive", "", "date_created", now(), "created_by", Json.str(user, "user_id"), "photos", photos);
        s.all("rfps").add(rfp);
        JsonObject reply = Json.ok("Request for Pricing " + id + " created successfully.");
        reply.addProperty("rfp_id", id);
        return reply;
    }

    /** RfpDetails: the RFP with its location, asset, choices and status; a provider's own price quotes; the user's flags. */
    private static JsonObject details(State s, JsonObject user, JsonObject rfp) {
        JsonObject customer = s.byId("users", "user_id", Json.str(rfp, "customer_id"));
        JsonObject location = s.byId("locations", "location_id", Json.str(rfp, "location_id"));
        JsonObject asset = s.byId("assets", "asset_id", Json.str(rfp, "asset_id"));
        List<String> names = new ArrayList<>();
        for (String id : (rfp.has("sp_ids") ? Json.str(rfp, "sp_ids") : Json.str(rfp, "service_provider_id")).split(",")) {
            names.add(Json.str(s.byId("users", "user_id", id), "company_name"));
        }
        JsonObject head = Json.pick(rfp, "request_for_pricing_id", "title", "date_created", "sp_ids", "flag_deactive", "work_description",
                "requested_by", "status", "asset_id", "location_id");
        head.addProperty("user_id", Json.str(rfp, "customer_id"));
        head.addProperty("rfp_status_id", Lists.statusId(s, "RFP", Json.str(rfp, "status")));
        head.addProperty("sp_names", String.join(", ", names));
        head.addProperty("submitted_by", Json.str(s.byId("users", "user_id", rfp.has("created_by") ? Json.str(rfp, "created_by") : Json.str(rfp, "customer_id")), "name"));
        JsonObject assetPart = Json.pick(asset, "asset_name", "asset_type_id", "status", "default_asset_status", "warranty_status", "large_img", "Thumbnail");
        assetPart.addProperty("asset_type", Json.str(s.byId("asset_types", "asset_type_id", Json.str(asset, "asset_type_id")), "description"));
        JsonObject record = Json.obj(
                "RequestForPricing", head,
                "Location", Json.pick(location, "location_name", "location_status", "status", "store_number", "address1", "address2", "latitude", "longitude"),
                "City", Json.obj("city_name", Json.str(location, "city")),
                "State", Json.obj("state_name", Json.str(location, "state")),
                "Zipcode", Json.obj("zipcode", Json.str(location, "zipcode")),
                "Status", Json.obj("description", Json.str(rfp, "status")),
                "ProblemTypes", Lists.join(s, "problem_types", "problem_type_id", rfp, "problem_type_id", "description"),
                "CategoryTypes", Lists.join(s, "categories", "category_type_id", rfp, "category_type_id", "category_type_name"),
                "Priorities", Lists.join(s, "priorities", "priority_id", rfp, "description"),
                "Asset", assetPart,
                "User", Json.obj("email", Json.str(customer, "admin_email")));
        JsonArray proposals = new JsonArray();
        for (JsonObject quote : quotesOf(s, user, rfp)) {
            proposals.add(Json.obj("RfpProposal", Json.pick(quote, "rfp_proposal_id", "request_for_pricing_id", "sp_id", "parts", "labor",
                    "freight", "tax", "other", "work_description")));
        }
        JsonObject reply = Json.ok("");
        reply.add("record", record);
        reply.add("proposals", provider(user) ? proposals : new JsonArray());
        reply.add("flags", Lists.flags(s, user, "RFP"));
        return reply;
    }

    /** The price quotes of an RFP that the user sees: a provider its own, the customer all. */
    private static List<JsonObject> quotesOf(State s, JsonObject user, JsonObject rfp) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.all("rfp_proposals")) {
            JsonObject q = e.getAsJsonObject();
            if (Json.str(q, "request_for_pricing_id").equals(Json.str(rfp, "request_for_pricing_id"))
                    && (!provider(user) || Json.str(q, "sp_id").equals(State.uid(user)))) {
                out.add(q);
            }
        }
        return out;
    }

    /** RfpAcceptReject: the provider accepts or rejects (with a note) a pending RFP, or prices one it accepted. */
    private static JsonObject answer(State s, Request r, JsonObject user, JsonObject rfp) {
        if (!provider(user)) {
            return Json.fail("Request for Pricing not found.");
        }
        String status = Json.str(rfp, "status");
        switch (r.param("status")) {
            case "Accept":
            case "Reject":
                if (!status.equals(PENDING)) {
                    return Json.fail("This Request for Pricing is " + status + ".");
                }
                if (r.param("status").equals("Accept")) {
                    rfp.addProperty("status", ACCEPTED);
                    Notifications.notify(s, user, "Request For Pricing", rfp, "request_for_pricing_id");
                    return Json.ok("Request for Pricing accepted.");
                }
                if (r.param("rfp_note").isBlank()) {
                    return Json.fail("Please enter a note.");
                }
                rfp.addProperty("status", REJECTED);
                Notifications.notify(s, user, "Request For Pricing", rfp, "request_for_pricing_id");
                rfp.addProperty("rfp_note", r.param("rfp_note").trim());
                return Json.ok("Request for Pricing rejected.");
            case "Submit Proposal":
                if (!status.equals(ACCEPTED)) {
                    return Json.fail("Please accept the Request for Pricing before you price it.");
                }
                return submit(s, r, user, rfp);
            default:
                return Json.fail("Unknown status " + r.param("status") + ".");
        }
    }

    /** A price quote: the costs (each blank or a non-negative amount, their sum above 0) with the completion time and the work. */
    private static JsonObject submit(State s, Request r, JsonObject user, JsonObject rfp) {
        JsonObject quote = Json.obj("rfp_proposal_id", s.nextId("rfp_proposals", "rfp_proposal_id"),
                "request_for_pricing_id", Json.str(rfp, "request_for_pricing_id"), "sp_id", State.uid(user));
        double total = 0;
        for (String cost : COSTS) {
            double amount;
            try {
                amount = r.param(cost).isBlank() ? 0 : Double.parseDouble(r.param(cost).trim());
            } catch (NumberFormatException e) {
                amount = -1;
            }
            if (amount < 0) {
                return Json.fail("Please enter a valid amount for " + cost + ".");
            }
            quote.addProperty(cost, String.format("%.2f", amount));
            total += amount;
        }
        if (total <= 0) {
            return Json.fail("Please enter value in one of the Labor, Material, Freight, Tax, Other");
        }
        if (r.param("work_description").isBlank()) {
            return Json.fail("Please enter a description of work");
        }
        quote.addProperty("total_amount", String.format("%.2f", total));
        quote.addProperty("completion_time", (r.param("ct1") + " " + r.param("ct2")).trim());
        quote.addProperty("work_description", r.param("work_description").trim());
        quote.addProperty("status", SUBMITTED);
        quote.addProperty("date_created", now());
        s.all("rfp_proposals").add(quote);
        rfp.addProperty("status", SUBMITTED);
        Notifications.notify(s, user, "Request For Pricing", rfp, "request_for_pricing_id");
        return Json.ok("Price quote submitted.");
    }

    /** Whether the user may approve the amount: a super approver any, others up to their approval limit. */
    private static boolean mayApprove(JsonObject user, JsonObject quote) {
        try {
            return Json.str(user, "super_approver").equals("1")
                    || Double.parseDouble(Json.str(quote, "total_amount")) <= Double.parseDouble(Json.str(user, "approval_limit"));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** RfpProposal: the price quotes of an RFP, with the actions open to the user. */
    private static JsonObject quotes(State s, JsonObject user, JsonObject rfp) {
        JsonArray out = new JsonArray();
        for (JsonObject q : quotesOf(s, user, rfp)) {
            String status = Json.str(q, "status");
            int decide = !provider(user) && status.equals(SUBMITTED) ? 1 : 0;
            out.add(Json.obj(
                    "RfpProposal", Json.pick(q, "rfp_proposal_id", "request_for_pricing_id", "completion_time", "date_created", "total_amount"),
                    "UserProfile", Json.pick(s.byId("users", "user_id", Json.str(q, "sp_id")), "company_name", "phone_number"),
                    "Status", Json.obj("description", status, "status_id", Lists.statusId(s, "RFP", status)),
                    "action_icons", Json.obj("accept", mayApprove(user, q) ? decide : 0, "reject", decide, "more_info", decide)));
        }
        JsonObject reply = Json.ok(out.size() == 0 ? "No price quote found." : "");
        if (user.has("approval_limit")) {
            reply.add("approval_limit", user.get("approval_limit"));
        }
        reply.add("RfpProposals", out);
        return reply;
    }

    /**
     * RFPProposalStatusUpdate: the customer approves a submitted price quote (within the approval
     * limit; the RFP is awarded), rejects it or asks for more information (both with a note); the
     * provider answers a request for more information (with a note), which submits the quote again.
     */
    private static JsonObject decide(State s, Request r, JsonObject user, JsonObject rfp) {
        JsonObject quote = null;
        for (JsonObject q : quotesOf(s, user, rfp)) {
            quote = Json.str(q, "rfp_proposal_id").equals(r.param("rfp_proposal_id")) ? q : quote;
        }
        if (quote == null) {
            return Json.fail("Price quote not found.");
        }
        String status = r.param("status"), note = r.param("rfp_proposal_reject_note").trim();
        String waits = provider(user) ? MORE_INFO : SUBMITTED;
        if (!Json.str(quote, "status").equals(waits) || (provider(user) && !status.equals("More Info"))) {
            return Json.fail("This price quote is " + Json.str(quote, "status") + ".");
        }
        if (!status.equals("Accept") && note.isEmpty()) {
            return Json.fail("Please enter a note.");
        }
        String[] decision = DECISIONS.get(provider(user) ? "Answer" : status);
        if (decision == null) {
            return Json.fail("Unknown status " + status + ".");
        }
        if (status.equals("Accept") && !mayApprove(user, quote)) {
            return Json.fail("The price quote is above your approval limit.");
        }
        quote.addProperty("status", decision[0]);
        if (decision[1] != null) {
            quote.addProperty(decision[1], note);
        }
        if (decision[2] != null) {
            rfp.addProperty("status", decision[2]);
            Notifications.notify(s, user, "Request For Pricing", rfp, "request_for_pricing_id");
        }
        return Json.ok(decision[3]);
    }
}
