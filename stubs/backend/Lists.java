/*
 * Part of the backend stand-in (see Backend): the lists of the dashboard - the location and
 * customer pickers, assets, service-request assets, work orders, proposals, RFPs and invoices -
 * paged, searched and filtered from the state, with the status counts of the filter dialog.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Lists {
    /** Endpoint, collection, id key, module (of statuses, flags and saved filters), key of the status counts. */
    private static final String[][] MODULES = {
            {"wo_list", "workorders", "work_order_id", "WorkOrder", "workorderstatus"},
            {"proposalList", "proposals", "proposal_id", "Proposal", "Proposalstatus"},
            {"rfp_list", "rfps", "request_for_pricing_id", "RFP", "rfpstatus"},
            {"invoiceList", "invoices", "invoice_id", "Invoice", "INVstatus"}};

    private Lists() {
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("customer_locations", r -> locations(s, r, null));
        b.route("geo_locations", r -> locations(s, r, point(r)));
        b.route("spCustomerList", r -> {
            JsonArray customers = new JsonArray();
            for (JsonObject c : customersOf(s, r.user())) {
                customers.add(Json.obj("UserProfile", Json.pick(c, "user_id", "company_name")));
            }
            JsonObject reply = Json.ok("");
            reply.add("customers", customers);
            return reply;
        });
        b.route("user_assets", r -> assets(s, r, null));
        b.route("sr_list", r -> assets(s, r, null));
        b.route("near_me_assets", r -> assets(s, r, point(r)));
        for (String[] m : MODULES) {
            b.route(m[0], r -> records(s, r, m));
        }
    }

    /** The customers whose records a user works on: a customer its own account, a provider those it serves. */
    static List<JsonObject> customersOf(State s, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        if (Json.str(user, "role_id").equals("2")) {
            for (JsonElement id : user.has("customers") ? user.getAsJsonArray("customers") : new JsonArray()) {
                out.add(s.byId("users", "user_id", id.getAsString()));
            }
        } else {
            out.add(s.byId("users", "user_id", State.uid(user)));
        }
        return out;
    }

    /** The point and the radius (km) of a near-me request. */
    private static double[] point(Request r) {
        return new double[]{number(r.param("latitude")), number(r.param("longitude")), number(r.param("distance"))};
    }

    /** Distance in km between two points, or the nearest of comma lists of points (MAX_VALUE if none). */
    static double km(double[] from, String lats, String lons) {
        double best = Double.MAX_VALUE;
        String[] la = lats.split(","), lo = lons.split(",");
        for (int i = 0; i < Math.min(la.length, lo.length); i++) {
            double dLat = Math.toRadians(number(la[i]) - from[0]), dLon = Math.toRadians(number(lo[i]) - from[1]);
            double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(from[0]))
                    * Math.cos(Math.toRadians(number(la[i]))) * Math.pow(Math.sin(dLon / 2), 2);
            best = la[i].isBlank() ? best : Math.min(best, 12742 * Math.asin(Math.sqrt(a)));
        }
        return best;
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** customer_locations and geo_locations/{1 active only | 0 all}: nearest first when a point is given. */
    private static JsonObject locations(State s, Request r, double[] point) throws Request.Unauthorized {
        JsonObject user = r.user();
        boolean activeOnly = r.param("active_locations").equals("1") || (point != null && r.rest.length > 0 && r.rest[0].equals("1"));
        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Double> distance = new IdentityHashMap<>();
        for (JsonObject customer : customersOf(s, user)) {
            if (customer == null || (r.has("customer_id") && !r.param("customer_id").equals(Json.str(customer, "user_id")))) {
                continue;
            }
            for (JsonElement e : s.all("locations")) {
                JsonObject l = e.getAsJsonObject();
                double km = point == null ? 0 : km(point, Json.str(l, "latitude"), Json.str(l, "longitude"));
                if (Json.str(l, "customer_id").equals(Json.str(customer, "user_id")) && (!activeOnly || Json.str(l, "status").equals("1"))
                        && (point == null || km <= point[2])) {
                    JsonObject location = Json.pick(l, "location_name", "location_id", "store_number", "location_status", "status", "store_open_date");
                    if (point != null) {
                        location.addProperty("distance", String.format("%.3f", km));
                    }
                    found.add(Json.obj("Location", location, "Customer", Json.pick(customer, "company_name", "user_id"),
                            "User", Json.obj("email", Json.str(customer, "admin_email"))));
                    distance.put(found.get(found.size() - 1), km);
                }
            }
        }
        found.sort(Comparator.comparingDouble(distance::get));
        JsonObject reply = Json.ok(found.isEmpty() ? "No location found." : "");
        reply.add("record", toArray(found));
        return reply;
    }

    /** user_assets/{role}, sr_list and near_me_assets/{role}: the active assets at the picked location. */
    private static JsonObject assets(State s, Request r, double[] point) throws Request.Unauthorized {
        JsonObject user = r.user();
        String search = r.param("search").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        Map<JsonObject, Double> distance = new IdentityHashMap<>();
        for (JsonObject a : s.visible(user, "assets")) {
            double km = point == null ? 0 : km(point, Json.str(a, "latitude"), Json.str(a, "longitude"));
            if (!Json.str(a, "status").equals("1") || (r.has("location_id") && !r.param("location_id").equals(Json.str(a, "location_id")))
                    || (point != null && km > point[2])) {
                continue;
            }
            JsonObject row = Json.obj(
                    "Asset", Json.pick(a, "flag_deactive", "asset_name", "asset_id", "warranty_status", "model_number", "serial_number",
                            "asset_condition", "default_asset_status"),
                    "Assettypes", join(s, "asset_types", "asset_type_id", a, "description", "asset_type_id"),
                    "Manufacturers", join(s, "manufacturers", "user_id", Json.obj("user_id", Json.str(a, "manufacturer_id")), "company_name", "user_id"),
                    "Locations", join(s, "locations", "location_id", a, "location_name", "location_id"),
                    "Thumbnail", Json.str(a, "Thumbnail"), "large_img", Json.str(a, "large_img"));
            if (text(row).contains(search)) {
                rows.add(row);
                distance.put(row, km);
            }
        }
        rows.sort(point != null ? Comparator.comparingDouble(distance::get)
                : Comparator.comparing(o -> Json.str(o.getAsJsonObject("Asset"), "asset_name").toLowerCase()));
        JsonObject reply = Json.ok(rows.isEmpty() ? "No asset found." : "");
        reply.addProperty("count", rows.size());
        reply.add("flags", flags(s, user, "Asset"));
        reply.add("record", page(rows, r));
        return reply;
    }

    /** wo_list, proposalList, rfp_list, invoiceList: newest first, with the filters that the app sends, which are saved for the user. */
    private static JsonObject records(State s, Request r, String[] m) throws Request.Unauthorized {
        JsonObject user = r.user();
        JsonObject filters = r.has("filters") ? JsonParser.parseString(r.param("filters")).getAsJsonObject() : new JsonObject();
        Set<String> locations = strings(filters, "Location"), statuses = strings(filters, "Status"), customers = strings(filters, "Customer");
        boolean mine = r.param("assigned_to_me").equals("1") && Json.str(user, "role_id").equals("5");
        String search = r.param("search").trim().toLowerCase();

        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject st : statuses(s, m[3])) {
            counts.put(Json.str(st, "status_id"), 0);
        }
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> records = s.visible(user, m[1]);
        records.sort(Comparator.comparingLong(o -> -(long) number(Json.str(o, m[2]))));
        for (JsonObject rec : records) {
            if ((!customers.isEmpty() && !customers.contains(Json.str(rec, "customer_id")))
                    || (!locations.isEmpty() && !locations.contains(Json.str(rec, "location_id")))
                    || (mine && !approver(rec).equals(Json.str(user, "user_id")))) {
                continue;
            }
            JsonObject row = row(s, user, m[3], rec);
            if (!(text(row) + text(Json.pick(rec, "description", "invoice_no"))).contains(search)) {
                continue;
            }
            String status = statusId(s, m[3], Json.str(rec, "status"));
            counts.merge(status, 1, Integer::sum);
            if (!statuses.contains(status)) {
                rows.add(row);
            }
        }
        if (r.has("filters")) {
            user.getAsJsonObject("filters").add(m[3], filters);
        }

        JsonObject statusCounts = new JsonObject();
        for (Map.Entry<String, Integer> c : counts.entrySet()) {
            statusCounts.add(c.getKey(), Json.obj("label", label(s, c.getKey()), "count", c.getValue(), "checked", !statuses.contains(c.getKey())));
        }
        JsonObject reply = Json.ok(rows.isEmpty() ? "No record found." : "");
        reply.addProperty("count", rows.size());
        reply.add("flags", flags(s, user, m[3]));
        reply.add("record", page(rows, r));
        reply.add(m[4], statusCounts);
        reply.add("savedFilter", user.getAsJsonObject("filters").get(m[3]));
        if (m[3].equals("WorkOrder")) {
            reply.add("priorities", toArray(s.all("priorities"), "priority_id", "description"));
        }
        return reply;
    }

    /** One row of a module's list, in the shape its parser reads. */
    private static JsonObject row(State s, JsonObject user, String module, JsonObject rec) {
        boolean provider = Json.str(user, "role_id").equals("2");
        JsonObject customer = s.byId("users", "user_id", Json.str(rec, "customer_id"));
        JsonObject sp = s.byId("users", "user_id", Json.str(rec, "service_provider_id"));
        JsonObject asset = s.byId("assets", "asset_id", Json.str(rec, "asset_id"));
        JsonObject wo = s.byId("workorders", "work_order_id", Json.str(rec, "work_order_id"));
        JsonObject status = Json.obj("description", Json.str(rec, "status"), "status_id", statusId(s, module, Json.str(rec, "status")));
        JsonObject row = Json.obj(
                "Location", join(s, "locations", "location_id", rec, "location_name", "location_id"),
                "Asset", asset == null ? new JsonObject() : Json.pick(asset, "asset_name", "default_asset_status"),
                "CategoryTypes", join(s, "categories", "category_type_id", wo == null ? rec : wo, "category_type_name"));
        JsonObject problem = join(s, "problem_types", "problem_type_id", wo == null ? rec : wo, "description", "problem_type_id");
        switch (module) {
            case "WorkOrder":
                JsonObject w = Json.pick(rec, "flag_deactive", "work_order_id", "asset_id", "nte", "current_eta", "wo_type", "priority_id");
                w.addProperty("pms_id", Json.str(rec, "pms_id").isEmpty() ? "0" : Json.str(rec, "pms_id"));
                w.addProperty("eta_passed", etaPassed(rec));
                row.add("WorkOrder", w);
                row.add("UserProfile", Json.pick(provider ? customer : sp, "company_name", "phone_number"));
                row.add("Assettype", join(s, "asset_types", "asset_type_id", asset, "description", "asset_type_id"));
                row.add("Problemtype", problem);
                row.add("Status", status);
                row.add("GeneralConfiguration", Json.obj("proposal_document_required", Proposals.documentRequired(customer) ? 1 : 0,
                        "invoice_document_required", Json.str(customer, "invoice_document_required").equals("1") ? 1 : 0));
                break;
            case "Proposal":
                JsonObject p = Json.pick(rec, "flag_deactive", "title", "proposal_id", "asset_id", "total_amount");
                p.addProperty("status", Json.str(rec, "active"));
                row.add("Proposal", p);
                row.add("WorkOrder", workOrder(s, wo));
                row.add("UserProfile", Json.pick(sp, "company_name", "phone_number"));
                row.add("CustomerProfiles", Json.pick(customer, "company_name"));
                row.add("Assettype", join(s, "asset_types", "asset_type_id", asset, "description", "asset_type_id"));
                row.add("Problemtype", problem);
                JsonObject invoice = null;
                for (JsonElement e : s.all("invoices")) {
                    invoice = Json.str(e.getAsJsonObject(), "work_order_id").equals(Json.str(rec, "work_order_id")) ? e.getAsJsonObject() : invoice;
                }
                row.add("Invoice", Json.obj("invoice_status", invoice == null ? "0" : statusId(s, "Invoice", Json.str(invoice, "status"))));
                row.add("Approver", Json.pick(s.byId("users", "user_id", approver(rec)), "approval_limit", "super_approver"));
                row.add("Statuses", status);
                row.add("action_icons", Proposals.actionIcons(user, rec));
                break;
            case "RFP":
                JsonObject rfp = Json.pick(rec, "flag_deactive", "title", "request_for_pricing_id", "requested_by", "work_description");
                rfp.addProperty("aset_id", Json.str(rec, "asset_id"));
                row.add("RequestForPricing", rfp);
                row.add("ProblemTypes", problem);
                row.add("Status", status);
                break;
            default:
                row.add("Invoice", Json.pick(rec, "flag_deactive", "invoice_id", "asset_id", "total_amount"));
                row.add("InvoiceApprovers", Json.obj("current_assign", Json.str(s.byId("users", "user_id", approver(rec)), "name")));
                JsonObject woRow = workOrder(s, wo);
                woRow.add("location_id", rec.get("location_id"));
                row.add("WO", woRow);
                row.add("ProblemTypes", problem);
                row.add("INVStatus", Json.obj("description", Json.str(rec, "status")));
                row.add("UserProfile", Json.pick(sp, "company_name", "phone_number"));
                row.add("CustomerProfiles", Json.pick(customer, "company_name"));
                int act = actionable(user, rec, "Pending Approval", "Approval in Process", "Hold");
                row.add("action_icons", Json.obj("accept", act, "reject", act, "more_info", act, "not_fixed", act, "hold", act, "paid", 0));
        }
        return row;
    }

    /** 1 when the work order's current ETA has gone by. */
    static int etaPassed(JsonObject wo) {
        return Json.str(wo, "current_eta").isEmpty() || Json.str(wo, "current_eta")
                .compareTo(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))) > 0 ? 0 : 1;
    }

    /** The WorkOrder part of a proposal or invoice row. */
    static JsonObject workOrder(State s, JsonObject wo) {
        return wo == null ? new JsonObject() : Json.obj("work_order_id", Json.str(wo, "work_order_id"), "wo_type", Json.str(wo, "wo_type"),
                "wo_status_id", statusId(s, "WorkOrder", Json.str(wo, "status")),
                "pms_id", Json.str(wo, "pms_id").isEmpty() ? "0" : Json.str(wo, "pms_id"));
    }

    /** Who approves a proposal or invoice: its approver, else the customer's own account. */
    static String approver(JsonObject rec) {
        return Json.str(rec, "approver_id").isEmpty() ? Json.str(rec, "customer_id") : Json.str(rec, "approver_id");
    }

    /** 1 when the user is the record's approver and the record waits in one of the given statuses. */
    static int actionable(JsonObject user, JsonObject rec, String... waiting) {
        boolean waits = List.of(waiting).contains(Json.str(rec, "status"));
        return waits && approver(rec).equals(Json.str(user, "user_id")) ? 1 : 0;
    }

    static List<JsonObject> statuses(State s, String module) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.all("statuses")) {
            if (Json.str(e.getAsJsonObject(), "module").equals(module)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The id of a module's status by its label. */
    static String statusId(State s, String module, String label) {
        for (JsonObject st : statuses(s, module)) {
            if (Json.str(st, "description").equals(label)) {
                return Json.str(st, "status_id");
            }
        }
        return "0";
    }

    private static String label(State s, String statusId) {
        return Json.str(s.byId("statuses", "status_id", statusId), "description");
    }

    /** The flags of the user's account that the module uses. */
    static JsonArray flags(State s, JsonObject user, String module) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.all("flags")) {
            JsonObject f = e.getAsJsonObject();
            if (Json.str(f, "user_id").equals(State.uid(user)) && List.of(Json.str(f, "used_where").split(",")).contains(module)) {
                out.add(Json.obj("Flag", f));
            }
        }
        return out;
    }

    /** The given fields of the record that `from` refers to by `key`; {} when there is none. */
    static JsonObject join(State s, String collection, String key, JsonObject from, String... fields) {
        JsonObject target = from == null ? null : s.byId(collection, key, Json.str(from, key));
        return target == null ? new JsonObject() : Json.pick(target, fields);
    }

    /** The values of a row, lower case, for the search. */
    private static String text(JsonElement e) {
        StringBuilder out = new StringBuilder();
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(entry -> out.append(text(entry.getValue())));
        } else if (e.isJsonPrimitive()) {
            out.append(e.getAsString().toLowerCase()).append('\n');
        }
        return out.toString();
    }

    private static Set<String> strings(JsonObject filters, String key) {
        Set<String> out = new HashSet<>();
        if (filters.has(key)) {
            filters.getAsJsonArray(key).forEach(v -> out.add(v.getAsString()));
        }
        return out;
    }

    /** The rows from offset to offset + limit (all after offset when no limit is sent). */
    private static JsonArray page(List<JsonObject> rows, Request r) {
        int from = Math.min(Math.max(r.intParam("offset", 0), 0), rows.size());
        int limit = r.intParam("limit", rows.size());
        return toArray(rows.subList(from, Math.min(rows.size(), from + Math.max(limit, 0))));
    }

    private static JsonArray toArray(Iterable<? extends JsonElement> items, String... fields) {
        JsonArray out = new JsonArray();
        items.forEach(i -> out.add(fields.length == 0 ? i : Json.pick(i.getAsJsonObject(), fields)));
        return out;
    }
}
