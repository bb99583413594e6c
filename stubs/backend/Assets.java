/*
 * Part of the backend stand-in (see Backend): one asset - its details, warranties, service
 * history, its repair-or-replace (DMT) values and cost per year, and its active status.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

final class Assets {
    private static final String INACTIVE = "Sorry the Asset is In-active.";
    /** The statuses after which a record is no longer open, per collection. */
    private static final List<String> WO_CLOSED = List.of("Complete", "Cancelled", "Rejected"),
            RFP_CLOSED = List.of("Accepted", "Cancelled", "Rejected", "Awarded"),
            PROPOSAL_CLOSED = List.of("Proposal Approved", "Proposal Rejected", "Proposal Closed");
    /** The DMT values that the user edits, as the app names them when it saves them. */
    private static final String[] DMT = {"original_value", "replacement_cost", "useful_life", "total_spend", "age_of_asset", "estimated_repair"};

    private Assets() {
    }

    /** A reply about an asset that the request names and the user may see. */
    private interface Reply {
        JsonObject of(JsonObject asset) throws Exception;
    }

    static void register(Backend b) {
        State s = b.state;
        b.route("asset_details", r -> answer(s, r, true, a -> details(s, r, a)));
        b.route("asset_warranty_info", r -> answer(s, r, true, a -> warranty(s, a)));
        b.route("asset_history", r -> answer(s, r, false, a -> history(s, r, a)));
        b.route("asset_status_changer", r -> answer(s, r, false, a -> {
            boolean active = Json.str(a, "status").equals("1");
            a.addProperty("status", active ? "0" : "1");
            return Json.ok(active ? "Asset has been inactivated." : "Asset has been activated.");
        }));
        b.route("AssetDmt", r -> answer(s, r, true, a -> r.isPost() ? saveDmt(r, a) : dmt(s, a)));
    }

    private static JsonObject answer(State s, Request r, boolean activeOnly, Reply reply) throws Exception {
        for (JsonObject a : s.visible(r.user(), "assets")) {
            if (Json.str(a, "asset_id").equals(r.param("asset_id"))) {
                return activeOnly && !Json.str(a, "status").equals("1") ? Json.fail(INACTIVE) : reply.of(a);
            }
        }
        return Json.fail("Asset not found.");
    }

    private static JsonObject details(State s, Request r, JsonObject a) throws Request.Unauthorized {
        JsonObject asset = Json.pick(a, "asset_id", "asset_name", "tag_id", "serial_number", "model_number", "asset_condition", "asset_note",
                "sp_expiration_date", "flag_deactive", "location_id", "warranty_status", "age_of_asset", "replacement_cost", "installation_date",
                "manufacturer_date", "warranty_start_date", "warranty_start_from_date");
        asset.addProperty("default_sp_id", Json.str(a, "service_provider_id"));
        asset.addProperty("default_sp_name", Json.str(s.byId("users", "user_id", Json.str(a, "service_provider_id")), "company_name"));
        asset.addProperty("total_spend", spend(s, a));
        if (a.has("original_value")) {
            // straight-line depreciation of the original value over the useful life
            double life = number(a, "useful_life"), left = life <= 0 ? 1 : Math.max(0, life - number(a, "age_of_asset")) / life;
            asset.add("original_cost", a.get("original_value"));
            asset.addProperty("net_book_value", String.format("%.2f", number(a, "original_value") * left));
        }
        JsonArray geotags = new JsonArray();
        if (!Json.str(a, "latitude").isEmpty()) {
            geotags.add(Json.obj("Geotags", Json.pick(a, "latitude", "longitude", "altitude", "vertical")));
        }
        List<JsonObject> attached = Photos.listed(s, r.user(), "Asset", Json.str(a, "asset_id"));
        JsonArray pictures = new JsonArray();
        for (JsonObject p : attached) {
            if (Photos.picture(Json.str(p, "path"))) {
                String url = Catalog.url(r, Json.str(p, "path"));
                pictures.add(Json.obj("Document", Json.obj("document_id", Json.str(p, "photo_id"), "large_img_path", url, "thumbnail_path", url)));
            }
        }
        JsonObject reply = Json.ok("");
        reply.add("record", Json.with(Json.obj("Asset", asset, "Users", Json.pick(a, "customer_id"),
                "Assettypes", Lists.join(s, "asset_types", "asset_type_id", a, "description", "asset_type_id"),
                "Assetareas", Lists.join(s, "areas", "area_type_id", a, "description", "area_type_id"),
                "Manufacturers", Lists.join(s, "manufacturers", "user_id", Json.obj("user_id", Json.str(a, "manufacturer_id")), "company_name", "user_id"),
                "Geotags", geotags, "Picture", pictures, "photo_count", attached.size(), "notes_count", Notes.count(s, "Asset", Json.str(a, "asset_id")),
                "Locations", Lists.join(s, "locations", "location_id", a, "location_id", "location_name", "store_open_date")),
                a, "large_img", "Thumbnail"));
        reply.add("flags", Lists.flags(s, r.user(), "Asset"));
        return reply;
    }

    /** The manufacturer's warranty, the provider's on its last completed work, and the warranties of replaced components. */
    private static JsonObject warranty(State s, JsonObject a) {
        JsonArray manufacturer = new JsonArray(), provider = new JsonArray(), components = new JsonArray();
        if (a.has("warranty_start_from_date")) {
            manufacturer.add(Json.obj("Asset", Json.pick(a, "warranty_start_from_date", "purchase_date", "installation_date", "startup_date",
                    "warranty_period1", "warranty_period2", "warranty_period3", "warranty_period4")));
        }
        JsonObject sp = s.byId("users", "user_id", Json.str(a, "service_provider_id"));
        JsonObject terms = s.byId("sp_warranties", "service_provider_id", Json.str(a, "service_provider_id"));
        if (terms != null) {
            String lastWork = "";
            for (JsonElement e : s.all("workorders")) {
                JsonObject w = e.getAsJsonObject();
                if (Json.str(w, "asset_id").equals(Json.str(a, "asset_id")) && Json.str(w, "status").equals("Complete")
                        && Json.str(w, "date_created").compareTo(lastWork) > 0) {
                    lastWork = Json.str(w, "date_created");
                }
            }
            provider.add(Json.obj("Serviceprovider_warranty", Json.obj("service_provider_name", Json.str(sp, "company_name"),
                    "material", Json.str(terms, "material_days") + " Days", "material_warranty", covered(lastWork, terms, "material_days"),
                    "labor", Json.str(terms, "labor_days") + " Days", "labor_warranty", covered(lastWork, terms, "labor_days"))));
        }
        for (JsonElement e : s.all("component_warranties")) {
            JsonObject c = e.getAsJsonObject();
            if (Json.str(c, "asset_id").equals(Json.str(a, "asset_id"))) {
                LocalDate installed = LocalDate.parse(Json.str(c, "installation_date"));
                long period = (long) number(c, "warranty_period");
                LocalDate expires = Json.str(c, "warranty_period_type").equals("Years") ? installed.plusYears(period)
                        : Json.str(c, "warranty_period_type").equals("Months") ? installed.plusMonths(period) : installed.plusDays(period);
                JsonObject warranty = Json.pick(c, "installation_date", "warranty_period", "warranty_period_type");
                warranty.addProperty("expiration_date", expires.toString());
                warranty.addProperty("warranty_status", expires.isBefore(LocalDate.now()) ? 0 : 1);
                components.add(Json.obj("Invoice", Json.pick(c, "work_order_id"), "ComponentWarranty", warranty,
                        "Assetfailuretype", Json.obj("description", Json.str(c, "failure")),
                        "Serviceprovider", Json.obj("UserProfile", Json.pick(s.byId("users", "user_id", Json.str(c, "service_provider_id")), "company_name"))));
            }
        }
        JsonObject reply = Json.ok("");
        reply.add("record", Json.obj("Manufacturer_warranty", manufacturer, "SP_warranty", provider, "Component_warranty", components));
        return reply;
    }

    /** 1 while the provider's warranty period (days in terms[key]) since its last completed work lasts. */
    private static int covered(String lastWork, JsonObject terms, String key) {
        return !lastWork.isEmpty() && !LocalDate.parse(lastWork.substring(0, 10)).plusDays((long) number(terms, key)).isBefore(LocalDate.now()) ? 1 : 0;
    }

    /** The asset's work orders, RFPs and proposals that the user sees, open ones (all_items 0) or all, with the work orders' invoiced total. */
    private static JsonObject history(State s, Request r, JsonObject a) throws Request.Unauthorized {
        JsonObject user = r.user();
        boolean all = r.param("all_items").equals("1");
        JsonArray workOrders = new JsonArray(), rfps = new JsonArray(), proposals = new JsonArray();
        double total = 0;
        for (JsonObject w : of(s, user, "workorders", a, all, WO_CLOSED)) {
            JsonObject invoice = s.byId("invoices", "work_order_id", Json.str(w, "work_order_id"));
            total += number(invoice, "total_amount");
            workOrders.add(Json.obj("WorkOrder", Json.str(w, "work_order_id"), "status_id", Lists.statusId(s, "WorkOrder", Json.str(w, "status")),
                    "Status", Json.str(w, "status"), "created_date", Json.str(w, "date_created"), "last_status_date", Json.str(w, "date_created"),
                    "service_provider", company(s, w, "service_provider_id"), "current_eta", Json.str(w, "current_eta"),
                    "invoice_amount", Json.str(invoice, "total_amount"), "problem", Json.str(Lists.join(s, "problem_types", "problem_type_id", w, "description"), "description")));
        }
        for (JsonObject rfp : of(s, user, "rfps", a, all, RFP_CLOSED)) {
            JsonObject row = Json.obj("rfp", Json.str(rfp, "request_for_pricing_id"), "rfp_title", Json.str(rfp, "title"), "created_date", Json.str(rfp, "date_created"),
                    "Serviceprovider", company(s, rfp, "service_provider_id"), "customer", company(s, rfp, "customer_id"), "Status", Json.str(rfp, "status"),
                    "requested_by", Json.str(rfp, "requested_by"), "description", Json.str(rfp, "work_description"));
            described(s, rfp, row, "Problemtype", "Priority", "Category");
            rfps.add(row);
        }
        for (JsonObject p : of(s, user, "proposals", a, all, PROPOSAL_CLOSED)) {
            JsonObject row = Json.obj("proposal_id", Json.str(p, "proposal_id"), "proposal_title", Json.str(p, "title"), "create_date", Json.str(p, "date_created"),
                    "Status", Json.str(p, "status"), "Serviceprovider", company(s, p, "service_provider_id"), "total_amount", Json.str(p, "total_amount"));
            described(s, s.byId("workorders", "work_order_id", Json.str(p, "work_order_id")), row, "Problemtype", "Priority", "Categorytype");
            proposals.add(row);
        }
        JsonObject reply = Json.ok("");
        reply.add("record", Json.obj("Work_order", workOrders, "rfp", rfps, "proposals", proposals, "total_amount", String.format("%.2f", total)));
        return reply;
    }

    /** The records of a collection about the asset that the user sees; only open ones unless all. */
    private static List<JsonObject> of(State s, JsonObject user, String collection, JsonObject a, boolean all, List<String> closed) {
        List<JsonObject> out = s.visible(user, collection);
        out.removeIf(o -> !Json.str(o, "asset_id").equals(Json.str(a, "asset_id")) || (!all && closed.contains(Json.str(o, "status"))));
        return out;
    }

    private static String company(State s, JsonObject record, String key) {
        return Json.str(s.byId("users", "user_id", Json.str(record, key)), "company_name");
    }

    /** Adds the names of a record's problem type, priority and category under the given keys. */
    private static void described(State s, JsonObject from, JsonObject row, String problem, String priority, String category) {
        row.addProperty(problem, Json.str(Lists.join(s, "problem_types", "problem_type_id", from, "description"), "description"));
        row.addProperty(priority, Json.str(Lists.join(s, "priorities", "priority_id", from, "description"), "description"));
        row.addProperty(category, Json.str(Lists.join(s, "categories", "category_type_id", from, "category_type_name"), "category_type_name"));
    }

    /** What was spent on the asset: the value the user keeps in its DMT, else the total of its invoices. */
    private static String spend(State s, JsonObject a) {
        if (a.has("total_spend")) {
            return Json.str(a, "total_spend");
        }
        double total = 0;
        for (JsonElement e : s.all("invoices")) {
            total += Json.str(e.getAsJsonObject(), "asset_id").equals(Json.str(a, "asset_id")) ? number(e.getAsJsonObject(), "total_amount") : 0;
        }
        return String.format("%.2f", total);
    }

    /** The asset's DMT values and its invoiced cost in each of the last five years. */
    private static JsonObject dmt(State s, JsonObject a) {
        JsonObject values = Json.pick(a, DMT);
        values.addProperty("total_spend", spend(s, a));
        JsonObject graph = new JsonObject();
        int year = LocalDate.now().getYear();
        for (int i = 1; i <= 5; i++) {
            double total = 0;
            String y = String.valueOf(year - 5 + i);
            for (JsonElement e : s.all("invoices")) {
                JsonObject invoice = e.getAsJsonObject();
                if (Json.str(invoice, "asset_id").equals(Json.str(a, "asset_id")) && Json.str(invoice, "date_created").startsWith(y)) {
                    total += number(invoice, "total_amount");
                }
            }
            graph.add(String.valueOf(i), Json.obj("year", y, "total", String.format("%.2f", total)));
        }
        JsonArray details = new JsonArray();
        details.add(values);
        JsonObject reply = Json.ok("");
        reply.add("record", Json.obj("AssetDetails", details, "GraphDetails", graph));
        return reply;
    }

    /** Keeps the values that the user entered (numbers as Java writes floats, e.g. 1.0E7); the age comes as new_age_of_asset, the repair estimate as estimate_repair. */
    private static JsonObject saveDmt(Request r, JsonObject a) {
        String[] sent = {r.param("original_value"), r.param("replacement_cost"), r.param("useful_life"), r.param("total_spend"),
                r.param("new_age_of_asset"), r.param("estimate_repair")};
        for (String value : sent) {
            if (!value.matches("\\d+(\\.\\d+)?(E\\d+)?")) {
                return Json.fail("Please enter valid values.");
            }
        }
        for (int i = 0; i < DMT.length; i++) {
            a.addProperty(DMT[i], sent[i]);
        }
        return Json.ok("Asset DMT updated successfully.");
    }

    private static double number(JsonObject o, String key) {
        try {
            return Double.parseDouble(Json.str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
